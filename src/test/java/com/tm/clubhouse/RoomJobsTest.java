/*
 * Robolectric tests cover the home tab's room lists, entering a room, creating and editing the
 * signed-in user's own room, and the star-show ranking tabs. Each test first creates users and
 * rooms in the test backend through static helpers on User and Room. It then signs in with AppHost
 * and reaches the room screens through RoomHost, which taps list rows and opens the started
 * activities. Results are checked in three places: in views found by id or row text, in the
 * backend's Room and User objects, and in the list of endpoint paths the backend records for each
 * call it serves.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.fragment;
import static com.tm.clubhouse.RoomHost.row;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Room_Activity;
import com.tm.clubhouse.view.fragment.main.Sa_Fragment_ChatRonm;
import com.tm.clubhouse.view.fragment.main.chatchild.Fragment_ChatRoom_Hot;
import com.tm.clubhouse.view.fragment.main.fristchild.Sa_ChatRoom_Hot_Fragment;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_Guard;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_Nobility;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_True_Love;
import com.tm.clubhouse.view.popwindows.Create_Room_Popwindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;


/** The home tab's rooms, entering a room, creating and editing my room, the star-show rankings. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest extends RoomJobs {

    @Test
    public void hotRoomsAndTheBanner() {
        // Two rooms with different third arguments, one of them locked, so the list's lock icon
        // and the category filter can each be told apart.
        Room radio = Room.create(user("13850000001", "电台主"), "午夜电台", 1);
        Room fun = Room.create(user("13850000002", "娱乐主"), "欢乐派对", 2).lock("2468");
        fun.sit(1, user("13850000003", "麦上人"));
        MainActivity main = AppHost.signIn("13850000004", "看房人");

        View hot = fragment(main, Sa_ChatRoom_Hot_Fragment.class).getView();
        View party = row(hot, "欢乐派对");
        // The hot number is whatever the backend reports for the room; the test pins it at 10 for
        // a room with one seated user.
        assertEquals("10", ((TextView) party.findViewById(R.id.hot_num_tv)).getText().toString());
        assertEquals(View.VISIBLE, party.findViewById(R.id.lock_iv).getVisibility());
        assertEquals(View.GONE, row(hot, "午夜电台").findViewById(R.id.lock_iv).getVisibility());
        // The banner view's first child is its ViewPager, whose adapter must hold three pages.
        ViewPager banner = (ViewPager) ((ViewGroup) hot.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());

        // the chat-room tab's categories ask for one type of room
        View chatRooms = fragment(main, Fragment_ChatRoom_Hot.class).getView();
        // Tapping a category must leave only matching rooms: the first room is shown, the locked
        // party room is not.
        click(row(chatRooms, "电台"));
        assertNotNull(RoomHost.shown(chatRooms, "午夜电台"));
        assertNull(RoomHost.shown(chatRooms, "欢乐派对"));

        // back to the home tab from another, the chat-room tab has its two tabs again and shows its rooms
        AppHost.tab(main, 1);
        AppHost.tab(main, 0);
        View chatTab = fragment(main, Sa_Fragment_ChatRonm.class).getView();
        assertEquals(2, ((ViewGroup) ((SlidingTabLayout) chatTab.findViewById(R.id.chat_room_tl)).getChildAt(0)).getChildCount());
        assertNotNull(RoomHost.shown(chatTab, "欢乐派对"));
    }

    @Test
    public void enterARoomFromTheList() {
        User host = user("13850000011", "主持人");
        Room room = Room.create(host, "进房测试", 2);
        MainActivity main = AppHost.signIn("13850000012", "进房人");
        // Entering from the list opens the room screen, which must show the room's name and eight
        // seat views.
        Sausage_MicrophoneActivity mic = RoomHost.enter(main, room);
        assertEquals("进房测试", ((TextView) mic.findViewById(R.id.room_name_tv)).getText().toString());
        assertEquals(8, ((ViewGroup) mic.findViewById(R.id.mic_rv)).getChildCount());
        assertTrue(room.isOnline(backend().account("13850000012")));
        // Checks membership only: these four endpoints must each have been called, in any order
        // and among any others.
        assertTrue(backend().calls().containsAll(java.util.Arrays.asList("user/getUser", "play/bgList", "guard/guardPrice", "play/joinRoom")));
        // The chat SDK's current room id is a string, so it is compared with the room id as text.
        assertEquals(String.valueOf(room.id), com.tm.clubhouse.chatroom.ChatroomKit.getCurrentRoomId());
    }

    @Test
    public void lockedRoomAsksItsPassword() {
        Room room = Room.create(user("13850000021", "锁房主"), "上锁的房间", 2).lock("1357");
        MainActivity main = AppHost.signIn("13850000022", "猜密码");
        // Tapping a locked room opens a password popup instead of the room.
        RoomHost.tapHotRoom(main, room);
        EditText pin = popup().getContentView().findViewById(R.id.password_edt);
        type(pin, "1234");
        // Lets the server's answer to the typed password run before the toast is read.
        AppHost.idle();
        assertEquals("房间密码错误", toast()); // the server checks it: the list carries no password
        // A wrong password must not start the room screen; the retry with the right one must open
        // it and put the user online.
        assertFalse(RoomHost.startedRoom());
        RoomHost.tapHotRoom(main, room);
        type((EditText) popup().getContentView().findViewById(R.id.password_edt), "1357");
        AppHost.idle();
        RoomHost.open(Sausage_MicrophoneActivity.class);
        assertTrue(room.isOnline(backend().account("13850000022")));
    }

    @Test
    public void blacklistedUserIsRefused() {
        Room room = Room.create(user("13850000031", "拉黑者"), "不欢迎你", 2);
        // The user is blacklisted for 30 before signing in, so the room refuses them at the list.
        room.blacklist(user("13850000032", "被拉黑"), 30);
        MainActivity main = AppHost.signIn("13850000032", "被拉黑");
        RoomHost.tapHotRoom(main, room);
        assertTrue(popup() instanceof MicropClosePopwindows);
        String text = ((TextView) popup().getContentView().findViewById(R.id.text_tv)).getText().toString();
        // The popup text holds the end of the ban between a fixed start and end, so only those two
        // ends are compared.
        assertTrue(text, text.startsWith("您已被拉入黑名单，直到") && text.endsWith("解除"));
        assertFalse(RoomHost.startedRoom());
        // The refused user must not be online in the room.
        assertTrue(!room.isOnline(backend().account("13850000032")));
    }

    /** The chat-room tab's "+": MY_CIRCLE, then the popup to create, enter or edit my room. */
    private static void plus(MainActivity main) {
        // Opens the popup whose entries create, enter or edit the user's own room; the tests then
        // tap one entry by id.
        click(fragment(main, Sa_Fragment_ChatRonm.class).getView().findViewById(R.id.chat_room_add_iv));
    }

    @Test
    public void createARoomTakesNobilityAndACoverUploadedToQiniu() throws Exception {
        MainActivity main = AppHost.signIn("13850000041", "想开房");
        plus(main);
        tap(R.id.my_chat_tv);
        // With no nobility the create entry shows a popup instead of starting the create screen.
        assertTrue(popup() instanceof Create_Room_Popwindows);
        assertFalse(RoomHost.startedRoom());

        User me = backend().account("13850000041");
        // Giving the account a nobility lets the same tap open the create screen.
        me.noble_id = 1;
        plus(main);
        tap(R.id.my_chat_tv);
        Sausage_Create_Room_Activity create = RoomHost.open(Sausage_Create_Room_Activity.class);
        type((EditText) create.findViewById(R.id.room_name_edt), "我的新房");
        // The checks run in a fixed order: first category, then the length of the four-digit
        // password, then the cover. Each test step satisfies one check and hits the next.
        click(create, R.id.create_tv);
        assertEquals("请选择房间分类", toast());

        click(create, R.id.class_layout);
        // The category picker is started for a result. The test starts it itself, taps a category,
        // and hands its result code and intent back to the create screen.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity classes = AppHost.start(pick);
        click(row(classes.getWindow().getDecorView(), "唱歌"));
        shadowOf(create).receiveResult(pick, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertEquals("唱歌", ((TextView) create.findViewById(R.id.class_Tv)).getText().toString());

        click(create, R.id.piazza_SwitchView);
        type((EditText) create.findViewById(R.id.room_pwd_edt), "12");
        click(create, R.id.create_tv);
        assertEquals("房间4位数密码位数不正确", toast());
        type((EditText) create.findViewById(R.id.room_pwd_edt), "2468");
        click(create, R.id.create_tv);
        assertEquals("请上传房间封面", toast());
        // Every refusal so far left the account without a room, so its room id is still 0.
        assertEquals(0, me.room_id);

        // The gallery must be made ready before the photo popup's entry is tapped.
        AppHost.galleryReady();
        click(create, R.id.add_iv);
        tap(R.id.item_popupwindows_Photo);
        File cover = AppHost.pickPhoto(create);
        // The picked cover has to finish its Qiniu upload before create is pressed, or the cover
        // check would refuse again.
        assertEquals("Upload Success", AppHost.qiniuUpload());
        click(create, R.id.create_tv);
        Sausage_MicrophoneActivity mic = RoomHost.open(Sausage_MicrophoneActivity.class);
        assertEquals("我的新房", ((TextView) mic.findViewById(R.id.room_name_tv)).getText().toString());
        Room room = Room.get(me.room_id);
        assertEquals("2468", room.password);
        // The stored cover URL must resolve to the very file that was picked from the gallery.
        assertEquals(cover.getName(), AppHost.served(room.img));
    }

    @Test
    public void editMyRoomAndGoIn() {
        User owner = user("13850000051", "改房主");
        // A nobility lets the owner reach the edit entry of the popup.
        owner.noble_id = 2;
        Room room = Room.create(owner, "旧房名", 2);
        MainActivity main = AppHost.signIn("13850000051", "改房主");
        plus(main);
        tap(R.id.change_chat_tv);
        Sausage_Create_Room_Activity edit = RoomHost.open(Sausage_Create_Room_Activity.class);
        EditText name = edit.findViewById(R.id.room_name_edt);
        // The edit screen opens filled with the room's current name.
        assertEquals("旧房名", name.getText().toString());
        type(name, "新房名");
        type((EditText) edit.findViewById(R.id.cancle_edt), "欢迎来玩");
        click(edit, R.id.create_tv);
        Sausage_MicrophoneActivity mic = RoomHost.open(Sausage_MicrophoneActivity.class);
        assertEquals("新房名", ((TextView) mic.findViewById(R.id.room_name_tv)).getText().toString());
        assertEquals("欢迎来玩", room.notice);
        assertEquals(1, room.power(owner));
        // After saving, the new name and notice must be in the room, the owner's power in the room
        // must be 1, and the name must be in the owner's cached room info map.
        assertEquals("新房名", ((java.util.Map<?, ?>) owner.roomInfo).get("room_name"));
    }

    @Test
    public void starShowRankings() {
        // A user of nobility 5 must show on the nobility tab without doing anything else.
        user("13850000061", "上神贵族").noble_id = 5;
        User host = user("13850000062", "真爱主");
        Room room = Room.create(host, "真爱房", 2).sit(0, host);
        user("13850000063", "真爱人").money = 2000;
        MainActivity main = AppHost.signIn("13850000063", "真爱人");
        // With 2000 to spend, the giver sends gift 3 to the seated host. The giver must then
        // appear on the guard tab and on the true-love tab next to the room's name.
        RoomHost.give(RoomHost.enter(main, room), 3);
        RoomHost.closeRooms();

        // back on the home tab (rebuilt), the star show ranks the nobles, the big gift and its giver
        AppHost.tab(main, 1);
        AppHost.tab(main, 0);
        assertNotNull(RoomHost.shown(fragment(main, Sa_Fragment_Nobility.class).getView(), "上神贵族"));
        assertNotNull(RoomHost.shown(fragment(main, Sa_Fragment_Guard.class).getView(), "真爱人"));
        View love = fragment(main, Sa_Fragment_True_Love.class).getView();
        assertEquals("真爱房", ((TextView) row(love, "真爱人").findViewById(R.id.love_room_name_tv)).getText().toString());
        // Tapping the true-love row must take the giver into that room.
        click(row(love, "真爱人"));
        RoomHost.open(Sausage_MicrophoneActivity.class);
        assertTrue(room.isOnline(backend().account("13850000063")));
    }
}
