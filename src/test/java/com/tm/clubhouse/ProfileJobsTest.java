package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.AppHost.withText;
import static com.tm.clubhouse.PeopleHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.tm.clubhouse.backend.ProfileApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.user.MyChange_User_Info_Activity;
import com.tm.clubhouse.view.activity.user.MyUserSetting_activity;
import com.tm.clubhouse.view.activity.user.SaProfession_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 my profile, J16 profile videos, J26 sweet guard, J66 pictures full-screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Before
    public void setUp() {
        AppHost.install();
    }

    @Test
    public void editMyProfile() {
        User me = AppHost.user("13830000001", "小王");
        ProfileApi.of(me).addPhoto(backend().host() + "files/p1.jpg");
        ProfileApi.of(me).addPhoto(backend().host() + "files/p2.jpg");
        MainActivity main = AppHost.signIn(me.phone, "小王");
        AppHost.tab(main, 4);
        click(main, R.id.u_head_image);
        MyUserSetting_activity page = follow(MyUserSetting_activity.class);
        assertEquals("小王", text(page, R.id.user_name));

        click(page, R.id.activity_title_include_right_tv);
        MyChange_User_Info_Activity edit = follow(MyChange_User_Info_Activity.class);
        click(popup().getContentView().findViewById(R.id.qq_tv));
        type((EditText) edit.findViewById(R.id.name_tv), "王小二");
        type((EditText) edit.findViewById(R.id.sign_tv), "一起开黑");
        click(edit, R.id.label_layout);
        click(PeopleHost.row(PeopleHost.popupView(), "夜猫子"));
        click(edit, R.id.profession_layout);
        SaProfession_Activity jobs = PeopleHost.forResult(edit, SaProfession_Activity.class);
        click(PeopleHost.row(jobs.getWindow().getDecorView(), "产品经理"));
        PeopleHost.returnResult(edit, jobs);
        GridView photos = edit.findViewById(R.id.gridview);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(popup().getContentView().findViewById(R.id.delete_Photo));
        assertEquals(2, photos.getAdapter().getCount());

        click(edit, R.id.affirm_tv);
        assertEquals("修改成功", toast());
        assertTrue(edit.isFinishing());
        assertEquals("王小二", me.nick_name);
        assertEquals("一起开黑", me.sign);
        assertEquals("夜猫子", me.tag);
        assertEquals("产品经理", me.job);
        assertEquals(java.util.Arrays.asList(backend().host() + "files/p2.jpg"), ProfileApi.of(me).photos());
    }
}
