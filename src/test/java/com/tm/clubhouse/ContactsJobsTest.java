/*
 * Drives the real activities of the contacts side under Robolectric: another user's profile,
 * search, following, blocking, reporting, the contacts tabs, the blacklist, condition search, the
 * paper plane and system notices. Each test seeds users and relations through AppHost, PeopleHost
 * and the backend APIs, signs in, taps through the screens, and checks view text, toasts, the next
 * started intent and what the backend recorded. The helpers contacts and people open the contacts
 * screen and return the list of one pager tab, in that order.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.PeopleHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tm.clubhouse.backend.ProfileApi;
import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.SkillApi;
import com.tm.clubhouse.backend.SocialApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.view.PlaneView;
import com.tm.clubhouse.view.activity.home.Sausage_Activiity_AllClassify;
import com.tm.clubhouse.view.activity.home.Sausage_Condition_Serach_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Cp_ListActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Report_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Search_Result_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;
import com.tm.clubhouse.view.activity.home.ZFJActivity;
import com.tm.clubhouse.view.activity.msg.Sau_SysListActivity;
import com.tm.clubhouse.view.activity.msg.Sau_Sys_Help_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Contacts_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Search_Add_Friend_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Another user's profile, contacts, blacklist, search, condition search, paper plane, notices. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    @Before
    public void setUp() {
        // JUnit runs this before each test method, so every test calls AppHost.install before
        // seeding its own users.
        AppHost.install();
    }

    @Test
    public void searchAndAddAFriend() {
        User me = AppHost.user("13830000101", "阿甲");
        User friend = AppHost.user("13830000102", "青柠汽水");
        // A third user whose nickname is shorter than the query, so the query below must match
        // only the longer nickname, giving one row.
        AppHost.user("13830000103", "青柠");
        Sausage_Search_Add_Friend_Activity s = PeopleHost.search(AppHost.signIn(me.phone, me.nick_name));
        RecyclerView found = PeopleHost.results(s, "青柠汽");
        assertEquals(1, found.getAdapter().getItemCount());
        // The row's button starts in the follow state because the searcher follows nobody yet.
        assertEquals("+关注", text(found.getChildAt(0), R.id.gz_tv));
        click(found.getChildAt(0));
        Sausage_UserInfoActivity other = follow(Sausage_UserInfoActivity.class);
        assertEquals(friend.id, other.getIntent().getStringExtra("user_id"));
        click(other, R.id.offer_tv);
        assertEquals("关注成功", toast());
        assertEquals("取消关注", text(other, R.id.offer_tv));
        other.finish();
        click(s, R.id.cancel_tv);
        // Running the same search again must show the follow made on the profile page: the row's
        // button now reads unfollow.
        assertEquals("取消关注", text(PeopleHost.results(s, "青柠汽").getChildAt(0), R.id.gz_tv));
    }

    @Test
    public void anotherUsersProfile() {
        User me = AppHost.user("13830000111", "阿乙");
        // Built with PeopleHost.user, which takes a sex value and a birthday besides phone and
        // nickname.
        User other = PeopleHost.user("13830000112", "橘子海", 2, "2000-05-01");
        other.sign = "晚上好";
        other.tag = "声音控";
        // The empty last argument is passed for the room, which then shows as the first row of the
        // profile's room list.
        PeopleHost.room(other, 8301, "橘子电台", "");
        Sausage_UserInfoActivity page = PeopleHost.profile(AppHost.signIn(me.phone, me.nick_name), "橘子海");
        assertEquals("橘子海", text(page, R.id.user_name));
        assertEquals("晚上好", text(page, R.id.profession_iv));
        assertEquals("声音控", text(page, R.id.class_tv));
        assertEquals("ID:" + other.uuid, text(page, R.id.id_tv));
        assertEquals("橘子电台", text(((RecyclerView) page.findViewById(R.id.room_rv)).getChildAt(0), R.id.circle_name_tv));

        // First tap follows (no toast is checked), second tap unfollows with a toast; note the
        // follow label here has a space after the plus sign, unlike the search row.
        click(page, R.id.offer_tv);
        assertEquals("取消关注", text(page, R.id.offer_tv));
        click(page, R.id.offer_tv);
        assertEquals("已取消关注", toast());
        assertEquals("+ 关注", text(page, R.id.offer_tv));

        click(page, R.id.connection_tv);
        // The chat screen is not followed; only the intent it was started with is read, whose data
        // URI carries the other user's id and nickname as query parameters.
        Intent chat = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(other.id, chat.getData().getQueryParameter("targetId"));
        assertEquals("橘子海", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void blockAndUnblockFromTheProfile() {
        User me = AppHost.user("13830000121", "阿丙");
        User other = AppHost.user("13830000122", "黑猫警长");
        // The other user follows the signed-in user first, so the fans tab would list them if the
        // block had not ended the follow.
        SocialApi.follow(other, me);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        Sausage_UserInfoActivity page = PeopleHost.profile(main, "黑猫警长");
        click(page, R.id.activity_title_include_right_iv);
        // The menu popup's block item is labelled block before, and unblock after, the first
        // block.
        assertEquals("拉黑", text(popup().getContentView(), R.id.block_tv));
        click(popup().getContentView().findViewById(R.id.block_tv));
        assertEquals("已拉黑", toast());
        click(page, R.id.activity_title_include_right_iv);
        assertEquals("取消拉黑", text(popup().getContentView(), R.id.block_tv));
        click(popup().getContentView().findViewById(R.id.block_tv));
        assertEquals("已移出黑名单", toast());
        // the block ended their follow
        assertEquals(0, people(contacts(main), 1).getAdapter().getItemCount());
    }

    @Test
    public void reportAUser() {
        User me = AppHost.user("13830000131", "阿丁");
        User other = AppHost.user("13830000132", "广告大王");
        Sausage_UserInfoActivity page = PeopleHost.profile(AppHost.signIn(me.phone, me.nick_name), "广告大王");
        click(page, R.id.activity_title_include_right_iv);
        click(popup().getContentView().findViewById(R.id.report_tv));
        Sausage_Report_Activity report = follow(Sausage_Report_Activity.class);
        // Committing with no reason chosen and no text is refused with a toast and the screen
        // stays open.
        click(report, R.id.commit_tv);
        assertEquals("请选择举报原因或填写举报内容", toast());
        click(report, R.id.report_three_rb);
        type((EditText) report.findViewById(R.id.report_edt), "天天发链接");
        click(report, R.id.commit_tv);
        assertEquals("举报成功，我们会尽快处理", toast());
        assertTrue(report.isFinishing());
        // Each stored report is an array of reporter id, reason label and typed text; the third
        // radio button maps to the reason label checked here.
        assertArrayEquals(new String[]{me.id, "广告骚扰", "天天发链接"}, SocialApi.reportsOn(other.id).get(0));
    }

    /** Tab 3's contacts screen. */
    private static Sausage_Contacts_Activity contacts(MainActivity main) {
        // The contacts screen is opened from the title bar's right icon, so tab 3 must be selected
        // first.
        AppHost.tab(main, 3);
        click(main, R.id.activity_title_include_right_iv);
        return follow(Sausage_Contacts_Activity.class);
    }

    /** The list of contacts tab i (0 follows, 1 fans, 2 friends, 3 groups, 4 families, 5 rooms, 6 blacklist). */
    private static RecyclerView people(Sausage_Contacts_Activity c, int i) {
        ViewPager pager = c.findViewById(R.id.contacts_viewpager);
        pager.setCurrentItem(i);
        // Lets pending work run so the chosen tab's fragment has a view and its list before it is
        // read.
        AppHost.idle();
        // Each tab's fragment holds its list under the same id, attention_iv, whichever tab is
        // asked for.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.attention_iv);
    }

    @Test
    public void contacts() {
        User me = AppHost.user("13830000141", "阿戊");
        User a = AppHost.user("13830000142", "好友甲"), b = AppHost.user("13830000143", "偶像乙"), c = AppHost.user("13830000144", "粉丝丙");
        // Follows me to a and a to me make a mutual pair; me to b is one-way out, c to me one-way
        // in.
        SocialApi.follow(me, a);
        SocialApi.follow(a, me);
        SocialApi.follow(me, b);
        SocialApi.follow(c, me);
        Room.create(me, "阿戊的小屋", 1);
        Sausage_Contacts_Activity contacts = contacts(AppHost.signIn(me.phone, me.nick_name));
        // Follows tab: everyone the user follows, a and b; fans tab below: everyone following the
        // user, a and c; friends: only the mutual pair, a.
        assertEquals(Arrays.asList("好友甲", "偶像乙"), PeopleHost.names(people(contacts, 0)));
        assertEquals(Arrays.asList("好友甲", "粉丝丙"), PeopleHost.names(people(contacts, 1)));
        RecyclerView friends = people(contacts, 2);
        assertEquals(Arrays.asList("好友甲"), PeopleHost.names(friends));
        // groups and families ask their endpoint (this user has none); the rooms tab lists the room they own
        assertTrue(backend().calls().contains("chat/groupList"));
        for (int i = 3; i <= 4; i++) {
            assertEquals(0, people(contacts, i).getAdapter().getItemCount());
        }
        // The room created above with the user as owner is the one row of the rooms tab.
        assertEquals(1, people(contacts, 5).getAdapter().getItemCount());
        click(friends.getChildAt(0));
        // Tapping a friend starts a chat whose URI names that friend as targetId.
        assertEquals(a.id, shadowOf(AppHost.app()).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void blacklist() {
        User me = AppHost.user("13830000151", "阿己");
        User x = AppHost.user("13830000152", "烦人精");
        SocialApi.block(me, x);
        Sausage_Contacts_Activity contacts = contacts(AppHost.signIn(me.phone, me.nick_name));
        RecyclerView blocked = people(contacts, 6);
        assertEquals(Arrays.asList("烦人精"), PeopleHost.names(blocked));
        click(blocked.getChildAt(0).findViewById(R.id.remove_tv));
        assertEquals("已移出黑名单", toast());
        // The row disappears from the blacklist at once, without reopening the tab.
        assertEquals(0, blocked.getAdapter().getItemCount());
        // Once unblocked, following the same user goes through, so removal from the blacklist ends
        // the block in the backend too.
        assertTrue(SocialApi.follow(me, x));
    }

    @Test
    public void conditionSearch() {
        User me = AppHost.user("13830000161", "阿庚");
        User her = PeopleHost.user("13830000162", "花花", 2, "2000-03-03");
        PeopleHost.user("13830000163", "阿伟", 1, "2000-03-03");
        PeopleHost.user("13830000164", "张阿姨", 2, "1970-03-03");
        Sausage_Search_Add_Friend_Activity s = PeopleHost.search(AppHost.signIn(me.phone, me.nick_name));
        click(s, R.id.search_layout);
        Sausage_Condition_Serach_Activity conditions = follow(Sausage_Condition_Serach_Activity.class);
        // The screen opens with a default age range of 18 to 40.
        assertEquals("18岁", text(conditions, R.id.min_age_tv));
        assertEquals("40岁", text(conditions, R.id.max_age_tv));
        click(conditions, R.id.woman_tv);
        click(conditions, R.id.class_layout);
        // The class picker is opened for a result and its choice handed back to the conditions
        // screen, which then shows the all-classes label.
        Sausage_Activiity_AllClassify classes = PeopleHost.forResult(conditions, Sausage_Activiity_AllClassify.class);
        click(classes, R.id.classify_image);
        PeopleHost.returnResult(conditions, classes);
        assertEquals("全部", text(conditions, R.id.class_name_Tv));
        click(conditions, R.id.search_tv);
        Sausage_Search_Result_Activity result = follow(Sausage_Search_Result_Activity.class);
        RecyclerView found = result.findViewById(R.id.search_result_rv);
        List<String> names = PeopleHost.names(found);
        assertTrue(names.contains("花花"));
        // Excluded: the user of the other sex, the woman whose birthday puts her above the 40
        // limit, and the searcher themselves.
        assertFalse(names.contains("阿伟") || names.contains("张阿姨") || names.contains("阿庚"));
        // The row is found by the name's index since the result order is not fixed by the test.
        click(PeopleHost.rowAt(found, names.indexOf("花花")).findViewById(R.id.same_city_image));
        assertEquals(her.id, follow(Sausage_UserInfoActivity.class).getIntent().getStringExtra("user_id"));
    }

    @Test
    public void paperPlane() {
        User me = AppHost.user("13830000171", "阿辛");
        AppHost.user("13830000172", "路人甲");
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        AppHost.tab(main, 2);
        PlaneView plane = PeopleHost.find(main.findViewById(R.id.plane_layout), PlaneView.class);
        // any user of the square and any line can come, the last ones too
        List<?> square = (List<?>) ((Map<?, ?>) SkillApi.as(me, "index/square", "page", "1", "pageSize", "30").get("data")).get("data");
        String lastUser = (String) ((Map<?, ?>) square.get(square.size() - 1)).get("nick_name");
        Set<String> seen = new HashSet<>();
        // Stops as soon as both the last user and the given line have been seen; 3000 taps bound
        // the loop so the asserts below report a miss instead of hanging.
        for (int tap = 0; tap < 3000 && !(seen.contains(lastUser) && seen.contains("全天都可哦")); tap++) {
            click(plane);
            seen.add(text(popup().getContentView(), R.id.name_tv));
            seen.add(text(popup().getContentView(), R.id.create_chat_tv));
        }
        assertTrue(seen.contains(lastUser));
        assertTrue(seen.contains("全天都可哦"));
        String name = text(popup().getContentView(), R.id.name_tv);
        // Tapping this layout in the plane popup starts a chat with the user named in that popup.
        click(popup().getContentView().findViewById(R.id.cancel_reason_layout));
        User stranger = backend().user(shadowOf(AppHost.app()).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals(name, stranger.nick_name);
        assertNotEquals(me, stranger);

        click(main, R.id.zfj_tv);
        ZFJActivity thrower = follow(ZFJActivity.class);
        click(thrower, R.id.throw_tv);
        // An empty message is refused with a toast and nothing is thrown.
        assertEquals("写一句话再扔吧", toast());
        type((EditText) thrower.findViewById(R.id.zfj_edt), "今晚月色真美");
        click(thrower, R.id.throw_tv);
        assertEquals("纸飞机已扔出", toast());
        assertTrue(thrower.isFinishing());
        // Each thrown plane is stored as recipient id and text; the recipient must be an existing
        // user other than the thrower.
        String[] thrown = SocialApi.planesFrom(me).get(0);
        assertNotEquals(me.id, thrown[0]);
        assertNotNull(backend().user(thrown[0]));
        assertEquals("今晚月色真美", thrown[1]);
    }

    @Test
    public void systemNoticesAndTheHelper() {
        User me = AppHost.user("13830000181", "阿壬");
        User fan = AppHost.user("13830000182", "守护者");
        User host = AppHost.user("13830000183", "房主");
        fan.money = 200;
        // The fan pays for a guard on the user, which yields the notice read in the top row below.
        ProfileApi.buyGuard(fan, me, 1);
        Room room = Room.create(host, "夜谈", 2).lock("2468");
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        PeopleHost.deliverNotices(me);
        // A system message whose extra JSON names the locked room's id, giving the list a room
        // notice in row 1.
        PeopleHost.systemMessage("system", "房主创建了房间夜谈", "{\"type\":\"createRoom\",\"data\":\"" + room.id + "\"}");
        PeopleHost.openConversation(main, "system");
        Sau_SysListActivity notices = follow(Sau_SysListActivity.class);
        RecyclerView list = notices.findViewById(R.id.order_msg_rv);
        assertEquals("守护者成为了你的小萌新", text(list.getChildAt(0), R.id.sys_content_tv));

        click(PeopleHost.rowAt(list, 1));
        // A wrong password; idle lets the room check finish before the toast is read.
        type((EditText) popup().getContentView().findViewById(R.id.password_edt), "1357");
        AppHost.idle();
        assertEquals("房间密码错误", toast());
        click(PeopleHost.rowAt(list, 0));
        // Tapping the guard notice opens the guard list for the signed-in user's own id.
        assertEquals(me.id, follow(Sausage_Cp_ListActivity.class).getIntent().getStringExtra("id"));

        // The helper conversation takes its article as JSON in the message content: title, image
        // and the url opened on tap.
        PeopleHost.systemMessage("sysCustomer", "{\"title\":\"新手指南\",\"img\":\"\",\"url\":\"file:///android_asset/guide.html\"}", "");
        PeopleHost.openConversation(main, "sysCustomer");
        Sau_Sys_Help_Activity helper = follow(Sau_Sys_Help_Activity.class);
        View article = ((RecyclerView) helper.findViewById(R.id.order_msg_rv)).getChildAt(0);
        assertEquals("新手指南", text(article, R.id.name_tv));
        click(article);
        assertEquals("file:///android_asset/guide.html", follow(Sausage_WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void myOwnProfileOffersNoFollowChatOrMenu() {
        User me = AppHost.user("13830000191", "阿癸");
        User idol = AppHost.user("13830000192", "偶像丁");
        me.money = 100;
        ProfileApi.buyGuard(me, idol, 1);
        // The idol's online image opens the list of their guards, where the buyer is the first
        // row.
        click(PeopleHost.profile(AppHost.signIn(me.phone, me.nick_name), "偶像丁"), R.id.online_image);
        Sausage_Cp_ListActivity guards = follow(Sausage_Cp_ListActivity.class);
        click(((RecyclerView) guards.findViewById(R.id.c_rv)).getChildAt(0));
        Sausage_UserInfoActivity mine = follow(Sausage_UserInfoActivity.class);
        assertEquals("阿癸", text(mine, R.id.user_name));
        // On one's own profile both the bottom bar with follow and chat and the title menu icon
        // are hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.userinfoBottom_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.activity_title_include_right_iv).getVisibility());
    }

    @Test
    public void whoBlockedMeCannotBeFollowed() {
        User me = AppHost.user("13830000193", "阿子");
        User x = AppHost.user("13830000194", "高冷丑");
        // The block runs the other way: the profile's owner has blocked the viewer.
        SocialApi.block(x, me);
        Sausage_UserInfoActivity page = PeopleHost.profile(AppHost.signIn(me.phone, me.nick_name), "高冷丑");
        click(page, R.id.offer_tv);
        assertEquals("对方已将你拉黑", toast());
        // The follow is refused, so the button keeps its follow label.
        assertEquals("+ 关注", text(page, R.id.offer_tv));
    }

    @Test
    public void searchRefusesNothingAndShowsNoneFound() {
        User me = AppHost.user("13830000195", "阿丑");
        Sausage_Search_Add_Friend_Activity s = PeopleHost.search(AppHost.signIn(me.phone, me.nick_name));
        // Marks the call count so only calls made after this point are checked.
        int before = backend().calls().size();
        click(s, R.id.search_iv);
        assertEquals("请输入搜索内容", toast());
        assertFalse(backend().calls().subList(before, backend().calls().size()).contains("api/search"));
        PeopleHost.results(s, "没有这个人");
        assertEquals(View.VISIBLE, s.findViewById(R.id.invite_no_layout).getVisibility());
        // A search with no match shows the invite layout and hides the result list.
        assertEquals(View.GONE, s.findViewById(R.id.search_rv).getVisibility());
    }
}
