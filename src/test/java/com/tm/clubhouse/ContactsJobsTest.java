package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.PeopleHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Search_Add_Friend_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** J17 another user's profile, J18 contacts, J19 blacklist, J20 search, J21 condition search, J24 paper plane, J25 notices. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Before
    public void setUp() {
        AppHost.install();
    }

    /** Tab 3's "+" → add friend: the search screen. */
    private static Sausage_Search_Add_Friend_Activity search(MainActivity main) {
        AppHost.tab(main, 3);
        click(main, R.id.activity_title_right_iv);
        click(popup().getContentView().findViewById(R.id.add_friend_tv));
        return follow(Sausage_Search_Add_Friend_Activity.class);
    }

    private static RecyclerView results(Sausage_Search_Add_Friend_Activity s, String nick) {
        type((EditText) s.findViewById(R.id.search_edt), nick);
        click(s, R.id.search_iv);
        return s.findViewById(R.id.search_rv);
    }

    /** Signed in as me, the profile of the user with the nickname, found through the search. */
    private static Sausage_UserInfoActivity profile(User me, String nick) {
        Sausage_Search_Add_Friend_Activity s = search(AppHost.signIn(me.phone, me.nick_name));
        click(results(s, nick).getChildAt(0));
        return follow(Sausage_UserInfoActivity.class);
    }

    @Test
    public void searchAndAddAFriend() {
        User me = AppHost.user("13830000101", "阿甲");
        User friend = AppHost.user("13830000102", "青柠汽水");
        AppHost.user("13830000103", "青柠");
        Sausage_Search_Add_Friend_Activity s = search(AppHost.signIn(me.phone, me.nick_name));
        RecyclerView found = results(s, "青柠汽");
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("+关注", text(found.getChildAt(0), R.id.gz_tv));
        click(found.getChildAt(0));
        Sausage_UserInfoActivity other = follow(Sausage_UserInfoActivity.class);
        click(other, R.id.offer_tv);
        assertEquals("关注成功", toast());
        assertEquals("取消关注", text(other, R.id.offer_tv));
        other.finish();
        click(s, R.id.cancel_tv);
        assertEquals("取消关注", text(results(s, "青柠汽").getChildAt(0), R.id.gz_tv));
    }

    @Test
    public void anotherUsersProfile() {
        User me = AppHost.user("13830000111", "阿乙");
        User other = PeopleHost.user("13830000112", "橘子海", 2, "2000-05-01");
        other.sign = "晚上好";
        other.tag = "声音控";
        other.room_id = 8301;
        Map<String, Object> room = new HashMap<>();
        room.put("room_name", "橘子电台");
        room.put("is_lock", 0);
        room.put("password", "");
        other.roomInfo = room;
        Sausage_UserInfoActivity page = profile(me, "橘子海");
        assertEquals("橘子海", text(page, R.id.user_name));
        assertEquals("晚上好", text(page, R.id.profession_iv));
        assertEquals("声音控", text(page, R.id.class_tv));
        assertEquals("ID:" + other.uuid, text(page, R.id.id_tv));
        assertEquals("橘子电台", text(((RecyclerView) page.findViewById(R.id.room_rv)).getChildAt(0), R.id.circle_name_tv));

        click(page, R.id.offer_tv);
        click(page, R.id.offer_tv);
        assertEquals("已取消关注", toast());
        assertEquals("+ 关注", text(page, R.id.offer_tv));

        click(page, R.id.connection_tv);
        Intent chat = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(other.id, chat.getData().getQueryParameter("targetId"));
        assertEquals("橘子海", chat.getData().getQueryParameter("title"));
    }
}
