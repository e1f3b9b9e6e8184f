/*
 * Robolectric tests cover the companion side of the app: browsing companions by page, city and
 * game, applying for a skill with a recorded voice intro and a cover uploaded to Qiniu, putting
 * skills on and off the shelf, editing them, and the rule that a refused skill cannot go back on
 * the shelf. Two Robolectric shadows stand in for the media player and recorder: one lets the
 * recording screen read a duration before any source is set, the other writes known bytes into the
 * recorder's output file when recording stops. Tests create companions and skill records in the
 * test backend with CompanionHost and SkillApi, drive the UI through clicks, and read results back
 * through the backend's skill endpoints.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.CompanionHost.companion;
import static com.tm.clubhouse.CompanionHost.item;
import static com.tm.clubhouse.CompanionHost.page;
import static com.tm.clubhouse.CompanionHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.backend.SkillApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.CommitActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;
import com.tm.clubhouse.view.activity.user.MyHasPutaway_Activity;
import com.tm.clubhouse.view.activity.user.SaAdd_Detail_Acticity;
import com.tm.clubhouse.view.activity.user.SaAdd_Qualifications_Activity;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_RecordAudioDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** Browse companions, apply for a skill, manage my skills, and their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SkillJobsTest.IdleMediaPlayer.class, SkillJobsTest.Microphone.class})
public class SkillJobsTest {

    /** The host's MediaPlayer answering getDuration() before it has a source as Android does (0), not with an error. */
    @Implements(MediaPlayer.class)
    public static class IdleMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected int getDuration() {
            // Without media info set for the source, the duration is 0; with it, the shadow's own
            // duration is returned.
            return getMediaInfo() == null ? 0 : super.getDuration();
        }
    }

    /** The phone's microphone: what it heard is in the recorder's file once the recording stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Writing the file after the shadow stops gives the upload a non-empty voice file. The
            // later served-file check compares against these bytes.
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), "voice".getBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Before
    public void setUp() {
        AppHost.install();
    }

    @Test
    public void browseCompanions() {
        User yu = companion("13860000101", "小鱼儿", 2, 1, "钻石", 1);
        User qiang = companion("13860000102", "阿强哥", 1, 1, "王者", 2);
        User me = AppHost.user("13860000100", "看客");
        // The viewer and the first companion share a city and close coordinates; the second
        // companion is in a different city.
        SkillApi.locate(me, "杭州", 30.27, 120.15);
        SkillApi.locate(yu, "杭州", 30.25, 120.17);
        SkillApi.locate(qiang, "北京", 39.90, 116.40);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        ViewPager pages = main.findViewById(R.id.first_vp);

        RecyclerView square = page(pages, 0).findViewById(R.id.first_child_rv);
        assertNotNull(item(square, "小鱼儿"));
        assertNotNull(item(square, "阿强哥"));
        RecyclerView sameCity = page(pages, 1).findViewById(R.id.samecity_rv);
        assertNotNull(item(sameCity, "小鱼儿"));
        // The same-city page lists only companions in the viewer's city.
        assertNull(item(sameCity, "阿强哥"));

        assertNotNull(item((RecyclerView) page(pages, 3).findViewById(R.id.about_play_rv), "声优聊天"));
        RecyclerView games = page(pages, 2).findViewById(R.id.about_play_rv);
        // Page 3 lists the voice-chat entry, but the games page does not.
        assertNull(item(games, "声优聊天"));
        click(item(games, "王者荣耀"));
        Sausage_Frist_Child_List_Activity list = follow(Sausage_Frist_Child_List_Activity.class);
        assertEquals("王者荣耀", text(list, R.id.activity_title_include_center_tv));
        RecyclerView companions = list.findViewById(R.id.hot_list_rv);
        assertNotNull(item(companions, "小鱼儿"));
        // The game's list starts with only the first companion. Picking the sub-category switches
        // it to only the second.
        assertNull(item(companions, "阿强哥"));
        click(item((RecyclerView) list.findViewById(R.id.cj_rv), "上分陪练"));
        assertNull(item(companions, "小鱼儿"));
        assertNotNull(item(companions, "阿强哥"));
    }

    @Test
    public void applyForASkillWithVoiceAndCoverUploadedToQiniu() throws Exception {
        MainActivity main = AppHost.signIn("13860000110", "想当大神");
        // A pending application for skill 3 is created straight through the API, so the
        // qualification list already holds one entry under review.
        SkillApi.as(backend().account("13860000110"), "skill/apply", "skill_id", "3", "explain", "团战指挥",
                "voice", backend().host() + "files/v.mp3", "img", backend().host() + "files/c.png", "my_grade", "黄金", "my_ID", "召唤师",
                "forms", "[{\"form_id\":5,\"gift_id\":\"3,4\"}]");
        AppHost.tab(main, 1);
        click(item((RecyclerView) main.findViewById(R.id.qualification_rv), "英雄联盟"));
        CommitActivity mine = follow(CommitActivity.class);
        assertEquals("审核中", text(mine, R.id.status_tv));
        // An entry under review hides its change button.
        assertEquals(View.GONE, mine.findViewById(R.id.change_tv).getVisibility());
        mine.finish();

        click(item((RecyclerView) main.findViewById(R.id.classify_rv), "王者荣耀"));
        SaAdd_Detail_Acticity apply = follow(SaAdd_Detail_Acticity.class);
        // The checks run in a fixed order: first the explanation, then the voice intro, then the
        // cover, then the game nickname. Each commit below is refused at the first one still
        // missing.
        click(apply, R.id.commit_tv);
        assertEquals("请填写技能申请说明", toast());
        type((EditText) apply.findViewById(R.id.explain_edt), "国服打野带你飞");
        CompanionHost.pick(apply, R.id.grade_layout, R.id.grade_rv, "星耀");
        assertEquals("星耀", text(apply, R.id.grade_tv));
        click(apply, R.id.style_layout);
        click(popup().getContentView().findViewById(R.id.qq_tv));
        // The style picker is started for a result. A gift is chosen inside the form row, and the
        // result is handed back to the apply screen.
        Activity styles = CompanionHost.forResult(apply);
        View form = item((RecyclerView) styles.findViewById(R.id.style_rv), "上分陪练");
        click(item((RecyclerView) form.findViewById(R.id.gift_rv), "爱心"));
        click(styles, R.id.activity_title_include_right_tv);
        CompanionHost.result(apply, styles);
        assertEquals("上分陪练", text(apply, R.id.style_tv));

        click(apply, R.id.commit_tv);
        assertEquals("请语音介绍说明", toast());

        // the voice intro is recorded, then uploaded to Qiniu with the cover
        click(apply, R.id.voice_layout);
        Sa_RecordAudioDialogFragment recorder = (Sa_RecordAudioDialogFragment) apply.getSupportFragmentManager()
                .findFragmentByTag(Sa_RecordAudioDialogFragment.class.getSimpleName());
        click(recorder.getView().findViewById(R.id.record_tv));
        // Records for six seconds of looper time. The media info set next gives the recorded file
        // a 6000 ms duration when the screen reads it back.
        AppHost.wait(6000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // The second tap stops the recording, which makes the Microphone shadow write the file and
        // starts the Qiniu upload.
        click(recorder.getView().findViewById(R.id.record_tv));
        assertTrue(AppHost.qiniuUpload().startsWith("Upload Success"));
        click(apply, R.id.commit_tv);
        assertEquals("请上传技能封面照", toast());
        AppHost.galleryReady();
        click(apply, R.id.cover_image);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        File cover = AppHost.pickPhoto(apply);
        assertTrue(AppHost.qiniuUpload().startsWith("Upload Success"));
        click(apply, R.id.commit_tv);
        assertEquals("请填写游戏昵称", toast());
        type((EditText) apply.findViewById(R.id.game_name_edt), "峡谷小王子");
        click(apply, R.id.commit_tv);
        assertTrue(apply.isFinishing());
        User me = backend().account("13860000110");
        // The account now has two skills: the one applied through the API and the one from this
        // screen.
        assertEquals(2, ((List<?>) CompanionHost.as(me, "skill/skills")).size());
        Map<?, ?> applied = (Map<?, ?>) ((Map<?, ?>) CompanionHost.as(me, "skill/detail", "id", "1")).get("my");
        // The voice served back holds exactly the bytes written by the Microphone shadow, and the
        // cover is the picked file.
        assertEquals("voice", AppHost.served((String) applied.get("voice")));
        assertEquals(cover.getName(), AppHost.served((String) applied.get("img")));
    }

    @Test
    public void manageMySkillsShelveAndEdit() {
        User me = companion("13860000120", "老司机", 1, 2, "钻石", 3);
        User fan = AppHost.user("13860000121", "粉丝");
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        AppHost.tab(main, 4);
        click(main, R.id.qualification_tv);
        MyHasPutaway_Activity mine = follow(MyHasPutaway_Activity.class);
        AppHost.wait(500);
        RecyclerView list = mine.findViewById(R.id.qualification_rv);
        // A new companion's skill starts on the shelf.
        assertEquals("已上架", text(item(list, "和平精英"), R.id.accept_tv));

        click(item(list, "和平精英").findViewById(R.id.label_tv));
        assertEquals("下架成功", toast());
        assertEquals("已下架", text(item(list, "和平精英"), R.id.accept_tv));
        // Off the shelf, the skill's companion offers nothing: the invite rows come back empty.
        assertEquals("[]", String.valueOf(((Map<?, ?>) CompanionHost.as(fan, "skill/invite", "id", me.id)).get("rows")));
        click(item(list, "和平精英").findViewById(R.id.label_tv));
        assertEquals("上架成功", toast());

        click(mine, R.id.add_qualifications_tv);
        Activity more = follow(SaAdd_Qualifications_Activity.class);
        assertNotNull(item((RecyclerView) more.findViewById(R.id.classify_rv), "王者荣耀"));
        // Adding a skill lists only games the companion does not already hold.
        assertNull(item((RecyclerView) more.findViewById(R.id.classify_rv), "和平精英"));
        more.finish();

        click(item(list, "和平精英").findViewById(R.id.change_tv));
        SaAdd_Detail_Acticity edit = follow(SaAdd_Detail_Acticity.class);
        assertEquals("修改资质", text(edit, R.id.activity_title_include_center_tv));
        type((EditText) edit.findViewById(R.id.explain_edt), "新车上路");
        click(edit, R.id.style_layout);
        Activity styles = CompanionHost.forResult(edit);
        RecyclerView forms = styles.findViewById(R.id.style_rv);
        click(item((RecyclerView) item(forms, "娱乐陪玩").findViewById(R.id.gift_rv), "爱心"));
        // Rebinding the row checks that the chosen gift survives being drawn again.
        forms.getAdapter().notifyDataSetChanged(); // the row bound again, as after scrolling it off and back
        AppHost.idle();
        click(styles, R.id.activity_title_include_right_tv);
        CompanionHost.result(edit, styles);
        click(edit, R.id.commit_tv);
        assertEquals("提交成功，等待审核", toast());
        Object offered = ((Map<?, ?>) ((Map<?, ?>) CompanionHost.as(me, "skill/detail", "id", "2")).get("skill")).get("forms");
        // The saved form's gift ids must read 3,4.
        assertEquals("3,4", ((Map<?, ?>) ((List<?>) offered).get(0)).get("my_gift_id"));
        assertTrue(edit.isFinishing());
        ((SmartRefreshLayout) mine.findViewById(R.id.refresh_find)).autoRefresh();
        AppHost.wait(500);
        assertEquals("审核中", text(item(list, "和平精英"), R.id.labeing_tv));
    }

    @Test
    public void aRefusedSkillCannotGoBackOnTheShelf() {
        User me = companion("13860000130", "没过审", 2, 2, "钻石", 3);
        // The backend refuses skill 2, so the row shows the rejected label.
        SkillApi.review(me, 2, false);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        AppHost.tab(main, 4);
        click(main, R.id.qualification_tv);
        RecyclerView list = follow(MyHasPutaway_Activity.class).findViewById(R.id.qualification_rv);
        AppHost.wait(500);
        assertEquals("审核驳回", text(item(list, "和平精英"), R.id.labeing_tv));
        click(item(list, "和平精英").findViewById(R.id.label_tv));
        // Of the two taps, the last one tries to put the skill on the shelf and is refused with
        // the toast; the row stays off the shelf.
        click(item(list, "和平精英").findViewById(R.id.label_tv));
        assertEquals("资质未通过审核", toast());
        assertEquals("已下架", text(item(list, "和平精英"), R.id.accept_tv));
    }
}
