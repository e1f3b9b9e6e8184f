/*
 * Drives the family-group screens end to end under Robolectric, with users and the backend reached
 * through AppHost, ChatHost and GroupApi. Each test creates users and, where it needs an existing
 * family, builds one with the family helper as the owner's own API call before signing in through
 * the UI. The familyChat and settings helpers walk from the main screen's plus menu to a family's
 * conversation and then to its management screen. forResult opens an activity that was started for
 * a result, and the test feeds its reply back with receiveResult. Assertions check toasts, view
 * text and the users' group_id fields after each step.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tm.clubhouse.backend.GroupApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.bean.fragment.MyFrendBean;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.msg.ConversationActivity;
import com.tm.clubhouse.view.activity.msg.Manage_Friend_Actiivty;
import com.tm.clubhouse.view.activity.msg.Sausage_Change_Friend_Actiivty;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Family_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Family_Crowd_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Family_Manage_Actiivty;
import com.tm.clubhouse.view.activity.msg.Sausage_Family_Msg_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_LabelActivity;
import com.tm.clubhouse.view.activity.user.MyFamily_Presentation_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Create a family, my family groups, a family's introduction, managing a family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJobsTest {

    /**
     * Every test starts from what AppHost.install sets up, so users, groups and preferences from
     * other tests don't leak in.
     */
    @Before
    public void setUp() {
        AppHost.install();
    }

    /** The owner's family of the members, made by the owner's own call (a noble title; the avatar already uploaded). */
    private static String family(User owner, String name, User... members) {
        // noble_id is set before the call, matching the nobility requirement that the first test
        // sees in the UI.
        owner.noble_id = 1;
        // Joins member ids with commas and no leading comma: for ids 7 and 9 the loop yields
        // "7,9", and with no members the string stays empty.
        StringBuilder ids = new StringBuilder();
        for (User m : members) {
            ids.append(ids.length() == 0 ? "" : ",").append(m.id);
        }
        // img points at a file on backend().host(), so no upload step is needed, unlike the UI
        // flow in the first test.
        String answer = ChatHost.as(owner, "Chat/createGroup", "userIds", ids.toString(), "group_name", name,
                "img", backend().host() + "files/family.png", "tag", "交友,唱歌,游戏,情感", "type", "2");
        // Reads data.group_id from the JSON answer as a string; the tests compare it with a user's
        // numeric group_id through String.valueOf.
        return new JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("group_id").getAsString();
    }

    /** Tab 3's "+" → 我的家族群 → the family's chat. */
    private static ConversationActivity familyChat(MainActivity main, String name) {
        // Opens the plus popup, checks the entry's label so a wrong popup fails here, then picks
        // the family row by its name.
        ChatHost.plusMenu(main);
        TextView families = popup().getContentView().findViewById(R.id.create_family_tv);
        assertEquals("我的家族群", families.getText().toString());
        click(families);
        Sausage_Family_Crowd_Activity crowd = ChatHost.follow(Sausage_Family_Crowd_Activity.class);
        ChatHost.tapRow(crowd.findViewById(R.id.crowd_rv), name);
        return ChatHost.follow(ConversationActivity.class);
    }

    /**
     * The right icon in the conversation's title bar leads to the management screen, which the
     * owner and member tests both use.
     */
    private static Sausage_Family_Manage_Actiivty settings(MainActivity main, String name) {
        click(familyChat(main, name), R.id.activity_title_include_right_iv);
        return ChatHost.follow(Sausage_Family_Manage_Actiivty.class);
    }

    /** Launches what the activity started for a result, and hands the result back as Android would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> c) {
        // Starts the intent recorded by the last startActivityForResult on from; the caller later
        // passes the reply back with receiveResult.
        return c.cast(AppHost.start(shadowOf(from).getNextStartedActivityForResult().intent));
    }

    /**
     * The form's checks fire in a fixed order: the nobility gate, then members, then name, then
     * avatar, and only then success.
     */
    @Test
    public void createAFamilyBehindTheNobilityGate() throws Exception {
        User zhang = AppHost.user("13840000102", "张三");
        User ming = AppHost.user("13840000103", "阿明");
        MainActivity main = AppHost.signIn("13840000101", "小东");
        User me = backend().account("13840000101");
        GroupApi.befriend(me, zhang);
        GroupApi.befriend(me, ming);
        ChatHost.plusMenu(main);
        // Without a noble title the create entry shows a popup with the nobility message instead
        // of opening the form.
        click(popup().getContentView().findViewById(R.id.create_family_tv));
        assertNotNull(withText(popup().getContentView(), "购买爵位才能创建家族群!"));

        me.noble_id = 1;
        AppHost.tab(main, 1);
        ChatHost.plusMenu(main);
        click(popup().getContentView().findViewById(R.id.create_family_tv));
        Sausage_Create_Family_Activity create = ChatHost.follow(Sausage_Create_Family_Activity.class);
        // Committing an empty form stops at the first check, the member list.
        click(create, R.id.commit_tv);
        assertEquals("请选择成员", toast());

        // Row 0 of family_rv is the tile that starts the friend picker for a result.
        click(ChatHost.item((RecyclerView) create.findViewById(R.id.family_rv), 0).findViewById(R.id.family_iv));
        Sausage_Change_Friend_Actiivty pick = forResult(create, Sausage_Change_Friend_Actiivty.class);
        // Two friends exist but only one is checked, so the result's "list" extra must hold
        // exactly one entry with that friend's id.
        ChatHost.check(ChatHost.row(pick.findViewById(R.id.sortlist), "阿明").findViewById(R.id.sort_check));
        click(pick, R.id.activity_title_include_right_tv);
        @SuppressWarnings("unchecked")
        List<MyFrendBean.DataBean> picked = (List<MyFrendBean.DataBean>) shadowOf(pick).getResultIntent().getSerializableExtra("list");
        assertEquals(1, picked.size());
        assertEquals(ming.id, picked.get(0).getUser_id());
        // The reply goes back under the picker's own intent, as the request the form made.
        shadowOf(create).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        click(create, R.id.label_layout);
        Sausage_LabelActivity labels = forResult(create, Sausage_LabelActivity.class);
        View tags = labels.findViewById(R.id.label_rv);
        // Tags are checked in this order, and tag_tv shows them joined with commas in the same
        // order.
        for (String tag : new String[]{"交友", "唱歌", "游戏", "情感"}) {
            ChatHost.check(ChatHost.row(tags, tag).findViewById(R.id.label_checkBox));
        }
        click(labels, R.id.activity_title_include_right_tv);
        shadowOf(create).receiveResult(labels.getIntent(), shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        assertEquals("交友,唱歌,游戏,情感", ((TextView) create.findViewById(R.id.tag_tv)).getText().toString());
        // With members and tags set, the next check is the name.
        click(create, R.id.commit_tv);
        assertEquals("请填写名称", toast());

        AppHost.type((EditText) create.findViewById(R.id.family_edt), "星光家族");
        click(create, R.id.commit_tv);
        assertEquals("请上传头像", toast());
        // The gallery is made ready before the image tile is tapped, so the Photo item of the
        // popup has a picture to return.
        AppHost.galleryReady();
        click(create, R.id.family_image);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        AppHost.pickPhoto(create);
        // The upload must report success before committing, or the avatar check would fire again.
        assertEquals("Upload Success", AppHost.qiniuUpload());
        click(create, R.id.commit_tv);
        assertEquals("创建成功", toast());
        assertTrue(create.isFinishing());
        // A nonzero group_id shows the backend put the creator into the new family.
        assertTrue(me.group_id != 0);
        // The next activity's data URI carries the family name as its title query parameter.
        assertEquals("星光家族", Uri.parse(shadowOf(create).getNextStartedActivity().getDataString()).getQueryParameter("title"));
    }

    @Test
    public void myFamilyGroups() {
        User owner = AppHost.user("13840000111", "族长");
        User me = AppHost.user("13840000112", "小西");
        family(owner, "星光家族", me);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        ConversationActivity chat = familyChat(main, "星光家族");
        assertEquals("星光家族", ((TextView) chat.findViewById(R.id.activity_title_include_center_tv)).getText().toString());
        // The count reads 2/50: the owner plus the one member passed to family.
        assertEquals("成员(2/50)", ((TextView) chat.findViewById(R.id.group_num_tv)).getText().toString());
    }

    /**
     * Covers the introduction button's three states: quit while a member, apply after quitting,
     * and a pending notice on a second application.
     */
    @Test
    public void familyIntroductionQuitAndApplyAgain() {
        User owner = AppHost.user("13840000121", "族长");
        User me = AppHost.user("13840000122", "小南");
        String id = family(owner, "月光家族", me);
        ConversationActivity chat = familyChat(AppHost.signIn(me.phone, me.nick_name), "月光家族");
        click(chat, R.id.group_layout);
        MyFamily_Presentation_Activity intro = ChatHost.follow(MyFamily_Presentation_Activity.class);
        assertEquals("族长", ((TextView) intro.findViewById(R.id.owner_name_tv)).getText().toString());
        assertNotNull(withText(intro.getWindow().getDecorView(), "家族成员(2/50)"));
        TextView join = intro.findViewById(R.id.join_tv);
        assertEquals("退出家族", join.getText().toString());
        click(join);
        assertEquals("退出成功", toast());
        // Quitting resets the member's group_id to 0 at once.
        assertEquals(0, me.group_id);

        // The first introduction screen is finished before group_layout is tapped again, so follow
        // returns the new one.
        intro.finish();
        click(chat, R.id.group_layout);
        intro = ChatHost.follow(MyFamily_Presentation_Activity.class);
        join = intro.findViewById(R.id.join_tv);
        // After quitting, the same button offers to apply.
        assertEquals("申请加入", join.getText().toString());
        click(join);
        assertEquals("申请已发送", toast());
        assertTrue(intro.isFinishing());
        // The application is checked on the owner's side: applyList for the family id includes the
        // member's id.
        assertTrue(ChatHost.as(owner, "Chat/applyList", "id", id).contains(me.id));

        click(chat, R.id.group_layout);
        // A second application while the first is pending gives the awaiting-review toast instead.
        click(ChatHost.follow(MyFamily_Presentation_Activity.class), R.id.join_tv);
        assertEquals("已申请，请等待审核", toast());
    }

    @Test
    public void ownerRemovesAndInvitesMembers() {
        User owner = AppHost.user("13840000131", "族长");
        User ming = AppHost.user("13840000132", "阿明");
        User zhang = AppHost.user("13840000133", "张三");
        // Only the owner's friend can be invited, so that user is befriended after the family is
        // built without them.
        String id = family(owner, "星河家族", ming);
        GroupApi.befriend(owner, zhang);
        Sausage_Family_Manage_Actiivty manage = settings(AppHost.signIn(owner.phone, owner.nick_name), "星河家族");
        RecyclerView members = manage.findViewById(R.id.member_rv);
        // With two members in the grid, position 2 opens the removal list and position 3 the
        // invite list.
        click(ChatHost.item(members, 2).findViewById(R.id.member_image));
        Manage_Friend_Actiivty remove = ChatHost.follow(Manage_Friend_Actiivty.class);
        // The list is read only after the wait, before the row is looked up by name.
        AppHost.wait(1000);
        ChatHost.check(ChatHost.row(remove.findViewById(R.id.sortlist), "阿明").findViewById(R.id.sort_check));
        click(remove, R.id.activity_title_include_right_tv);
        assertEquals("删除成功", toast());
        // The removed member's group_id drops to 0.
        assertEquals(0, ming.group_id);

        click(ChatHost.item(members, 3).findViewById(R.id.member_image));
        Manage_Friend_Actiivty invite = ChatHost.follow(Manage_Friend_Actiivty.class);
        AppHost.wait(1000);
        ChatHost.check(ChatHost.row(invite.findViewById(R.id.sortlist), "张三").findViewById(R.id.sort_check));
        click(invite, R.id.activity_title_include_right_tv);
        assertEquals("添加成功", toast());
        // The invited friend's group_id becomes the new family's id.
        assertEquals(id, String.valueOf(zhang.group_id));
    }

    /**
     * Both applications are sent through the API before sign-in, so they are already listed when
     * the owner opens the requests.
     */
    @Test
    public void ownerAnswersRequestsMutesAndRenames() {
        User owner = AppHost.user("13840000141", "族长");
        User ming = AppHost.user("13840000142", "阿明");
        User d = AppHost.user("13840000143", "小丁");
        User e = AppHost.user("13840000144", "小鹅");
        String id = family(owner, "晨星家族", ming);
        ChatHost.as(d, "chat/applyGroup", "id", id);
        ChatHost.as(e, "chat/applyGroup", "id", id);
        Sausage_Family_Manage_Actiivty manage = settings(AppHost.signIn(owner.phone, owner.nick_name), "晨星家族");
        // The quit button is hidden for the owner; the last test shows it for a member.
        assertEquals(View.GONE, manage.findViewById(R.id.quit_tv).getVisibility());

        click(manage, R.id.activity_title_include_right_tv);
        Sausage_Family_Msg_Activity requests = ChatHost.follow(Sausage_Family_Msg_Activity.class);
        AppHost.wait(1000);
        View rows = requests.findViewById(R.id.family_msg_rv);
        // One request is accepted and the other ignored, so only the accepted user gets the family
        // id and the other keeps 0.
        click(ChatHost.row(rows, "小丁").findViewById(R.id.consent_tv));
        assertEquals("添加成功", toast());
        AppHost.wait(1000);
        click(ChatHost.row(rows, "小鹅").findViewById(R.id.neglect_tv));
        assertEquals("已拒绝", toast());
        assertEquals(id, String.valueOf(d.group_id));
        assertEquals(0, e.group_id);

        // The switch mutes the group's messages, which the groupManage answer later reports as
        // is_shield 1.
        click(manage, R.id.manage_SwitchView);
        assertEquals("已屏蔽群消息", toast());
        // The new name is only typed; leaving with the back icon saves it.
        AppHost.type((EditText) manage.findViewById(R.id.family_name_edt), "晨曦家族");
        click(manage, R.id.activity_title_include_left_iv);
        assertTrue(manage.isFinishing());
        // The check is a substring match, so group_name, has_power and is_shield must appear
        // adjacent and in this order.
        assertTrue(ChatHost.as(owner, "chat/groupManage", "id", id).contains("\"group_name\":\"晨曦家族\",\"has_power\":1,\"is_shield\":1"));
    }

    @Test
    public void aMemberCannotRemoveButQuitsFromTheSettings() {
        User owner = AppHost.user("13840000151", "族长");
        User me = AppHost.user("13840000152", "小北");
        family(owner, "暮光家族", me);
        Sausage_Family_Manage_Actiivty manage = settings(AppHost.signIn(me.phone, me.nick_name), "暮光家族");
        // For a plain member, position 2 of the grid refuses with the no-permission toast instead
        // of opening the removal list.
        click(ChatHost.item((RecyclerView) manage.findViewById(R.id.member_rv), 2).findViewById(R.id.member_image));
        assertEquals("没有管理权限", toast());
        // Quitting from the settings returns to MainActivity and clears the member's group_id.
        click(manage, R.id.quit_tv);
        ChatHost.follow(MainActivity.class);
        assertEquals(0, me.group_id);
    }
}
