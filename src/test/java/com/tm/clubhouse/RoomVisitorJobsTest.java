/*
 * Robolectric tests that sign one visitor into a room screen through RoomHost and drive it the way
 * a user would: chat and expressions, following and reporting, buying a guard seat, minimising to
 * a floating window and leaving, and downloading and playing a song. Each test checks two things.
 * One is what the screen shows, through toasts, popups, chat rows and texts. The other is what the
 * in-process backend recorded, through room.chats(), followedBy, seatOf, isOnline, reportsOn and
 * calls(). Every test creates its own host, visitor and room with phone numbers no other test
 * uses, so the tests share no backend records.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.item;
import static com.tm.clubhouse.RoomHost.seat;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.SocialApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.chatroom.messageview.ExpressionMsgView;
import com.tm.clubhouse.chatroom.messageview.TextMsgView;
import com.tm.clubhouse.chatroom.messageview.UserBanView;
import com.tm.clubhouse.chatroom.messageview.WelcomeMsgView;
import com.tm.clubhouse.service.MyDownloadService;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Report_Activity;
import com.tm.clubhouse.view.popwindows.Microphone_Expression_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Open_Vip_Popwindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Chat and expressions, music, a visitor's actions, guard seats, leaving and minimising a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomVisitorJobsTest extends RoomJobs {

    /** The message views the room's public chat shows, in order. */
    private static List<Class<?>> chat(Sausage_MicrophoneActivity mic) {
        // The chat list's adapter is read directly rather than through the on-screen children, so
        // rows scrolled out of view are counted too.
        ListView lv = mic.findViewById(R.id.chat_lv);
        List<Class<?>> views = new ArrayList<>();
        // Passing null as the recycled view makes the adapter build a fresh view for each
        // position. The class it returns therefore reflects that row's own message kind, not a
        // reused row of another kind.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            views.add(lv.getAdapter().getView(i, null, lv).getClass());
        }
        return views;
    }

    @Test
    public void chatAndExpressions() {
        User host = user("13850000401", "聊天主");
        Room room = Room.create(host, "聊天房", 2);
        // Set on the backend room before the visitor signs in, so the room screen reads it when it
        // loads the room.
        room.is_free = 1;
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000402", "聊天人", room);
        type((EditText) mic.findViewById(R.id.chat_edt), "大家好");
        click(mic, R.id.send_tv);
        // The backend stores a chat line as sender nickname, a colon, then the text. It is element
        // 0 because this is the first thing said in the new room.
        assertEquals("聊天人:大家好", room.chats().get(0));

        // off the seats the expressions offer the guard seats; on one, an expression shows on the seat and in the chat
        click(mic, R.id.expression_tv);
        // The visitor has not taken a seat yet, but the expression button still opens the
        // expression popup. The test's own comment notes that off the seats it offers the guard
        // seats.
        assertTrue(popup() instanceof Microphone_Expression_Popwindows);
        seat(mic, 1);
        click(mic, R.id.expression_tv);
        // Picks the expression at position 1 of the popup's grid. This produces the
        // ExpressionMsgView row checked further down.
        click(item((RecyclerView) popup().getContentView().findViewById(R.id.gift_rv), 1));

        // what others send: someone comes in, the host mutes someone
        ChatroomWelcome welcome = new ChatroomWelcome();
        // The welcome carries isOut "0", the case the comment calls someone coming in.
        welcome.setIsOut("0");
        RoomHost.says(room, user("13850000403", "新来的"), welcome);
        ChatroomUserBan ban = new ChatroomUserBan();
        ban.setId("捣乱的");
        ban.setDuration(5);
        RoomHost.says(room, host, ban);
        List<Class<?>> views = chat(mic);
        // Only the last four rows are compared, so rows the screen adds before the visitor's text
        // don't affect the check. The order is the order the four messages were produced: the
        // text, the expression, the welcome, then the ban.
        assertEquals(java.util.Arrays.asList(TextMsgView.class, ExpressionMsgView.class, WelcomeMsgView.class, UserBanView.class),
                views.subList(views.size() - 4, views.size()));

        // muted, the backend refuses what is said
        room.mute(backend().account("13850000402"), 5);
        type((EditText) mic.findViewById(R.id.chat_edt), "还在吗");
        click(mic, R.id.send_tv);
        assertEquals("你已被禁言", toast());
        // The count stays at 1. The refused text was not stored, and the expression sent earlier
        // never counted among room.chats() either.
        assertEquals(1, room.chats().size());
    }

    @Test
    public void visitorFollowsAndReportsTheRoom() {
        Room room = Room.create(user("13850000411", "被关注主"), "关注房", 2);
        User me = user("13850000412", "关注人");
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000412", "关注人", room);
        // Each follow or report action starts with more_iv, because every tap on it opens a new
        // popup whose items tap() then acts on.
        click(mic, R.id.more_iv);
        tap(R.id.attention_tv);
        assertEquals("已关注", toast());
        assertTrue(room.followedBy(me));
        click(mic, R.id.more_iv);
        // After following, the same popup item reads as "unfollow", so the second tap on it
        // removes the follow.
        assertEquals("取消关注", ((TextView) popup().getContentView().findViewById(R.id.attention_tv)).getText().toString());
        tap(R.id.attention_tv);
        assertFalse(room.followedBy(me));

        click(mic, R.id.more_iv);
        tap(R.id.report_tv);
        Sausage_Report_Activity report = RoomHost.open(Sausage_Report_Activity.class);
        click(report, R.id.commit_tv);
        // Submitting with no reason checked and no text is refused before anything reaches
        // SocialApi.
        assertEquals("请选择举报原因或填写举报内容", toast());
        RadioGroup reasons = report.findViewById(R.id.report_rg);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        click(report, R.id.commit_tv);
        // Reports are keyed by "room:" plus the room id. Entry 0 is this visitor's report: index 0
        // holds the reporter's id and index 1 the reason, which equals the checked radio button's
        // label.
        String[] made = SocialApi.reportsOn("room:" + room.id).get(0);
        assertEquals(me.id, made[0]);
        assertEquals(((RadioButton) reasons.getChildAt(0)).getText().toString(), made[1]);
    }

    @Test
    public void guardSeatOfARadioRoom() {
        User anchor = user("13850000421", "主播");
        // The room is created with 1 rather than 2, and the anchor is seated on seat 0 before the
        // visitor arrives.
        Room room = Room.create(anchor, "电台守护", 1).sit(0, anchor);
        User me = user("13850000422", "守护人");
        // 150 is too little for the seat-1 guard seat but enough for the seat-3 one. Paying for
        // seat 3 leaves 51, so that seat costs 150 − 51 = 99.
        me.money = 150;
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000422", "守护人", room);
        seat(mic, 1);
        // Tapping a guard seat the visitor has not bought opens the purchase popup instead of
        // seating them.
        assertTrue(popup() instanceof Microphone_Open_Vip_Popwindows);
        assertEquals("黄金守护位", ((TextView) popup().getContentView().findViewById(R.id.souwei_tv)).getText().toString());
        tap(R.id.open_tv);
        assertEquals("余额不足", toast());

        seat(mic, 3);
        assertEquals("青铜守护位", ((TextView) popup().getContentView().findViewById(R.id.souwei_tv)).getText().toString());
        tap(R.id.open_tv);
        assertEquals(51, me.money, 0);
        // Once bought, a second tap on seat 3 seats the visitor, and the backend then reports seat
        // 3 for them.
        seat(mic, 3);
        assertEquals(3, room.seatOf(me));
        // The second-to-last backend call is checked because one more call follows the seat
        // request.
        assertEquals("v1.radio/upWheat", backend().calls().get(backend().calls().size() - 2));
    }

    @Test
    public void minimiseComeBackAndLeave() {
        Room room = Room.create(user("13850000431", "留房主"), "悬浮房", 2);
        User me = user("13850000432", "悬浮人");
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000432", "悬浮人", room);
        click(mic, R.id.mini_tv);
        // Minimising can start more than one service. Started services queue in order, so the loop
        // drains them until it reaches the floating service's intent.
        Intent floating = shadowOf(AppHost.app()).getNextStartedService();
        while (!MyFloatingService.class.getName().equals(floating.getComponent().getClassName())) {
            floating = shadowOf(AppHost.app()).getNextStartedService();
        }
        // Minimising keeps the visitor in the room on the backend.
        assertTrue(room.isOnline(me));

        // the floating window brings the room back (singleTask: the same room screen gets the intent)
        MyFloatingService service = Robolectric.setupService(MyFloatingService.class);
        // The captured intent is replayed into a service built by Robolectric, since the shadow
        // only records starts and does not run the service.
        service.onStartCommand(floating, 0, 1);
        // getShow() reads 2 while the window is up and 0 after onDestroy, as the two assertions
        // show.
        assertEquals(2, MyFloatingService.getShow());
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(AppHost.app().getSystemService(android.content.Context.WINDOW_SERVICE))).getViews();
        // The floating window is the most recently added view in the shadow window manager.
        View window = windows.get(windows.size() - 1);
        click(window);
        Intent back = shadowOf(AppHost.app()).getNextStartedActivity();
        // Starts without a component are skipped until the explicit intent back to the room screen
        // is found.
        while (back.getComponent() == null) {
            back = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        assertEquals(String.valueOf(room.id), back.getStringExtra("room_id"));
        // The room screen is singleTask, so the intent goes to the existing activity's
        // onNewIntent, and AppHost.idle() lets what it posts run.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(mic, back);
        AppHost.idle();
        service.onDestroy();
        assertEquals(0, MyFloatingService.getShow());

        // Leaving needs a confirmation in a second popup. Once confirmed, the screen finishes, the
        // backend marks the visitor offline and ChatroomKit no longer holds a current room.
        click(mic, R.id.close_tv);
        tap(R.id.confirm_tv);
        assertTrue(mic.isFinishing());
        assertFalse(room.isOnline(me));
        assertNull(ChatroomKit.getCurrentRoomId());
    }

    @Test
    public void musicDownloadedAndPlayed() {
        Room room = Room.create(user("13850000441", "音乐房主"), "音乐房", 2);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000442", "听歌人", room);
        // the download service, bound as Android binds the app's own service
        IBinder binder = Robolectric.setupService(MyDownloadService.class).onBind(null);
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(AppHost.app(), MyDownloadService.class),
                new ComponentName(AppHost.app(), MyDownloadService.class), binder);
        click(RoomHost.bar(mic, R.id.music_tv));
        // The one-second wait lets the song list load in the music popup before a row is looked up
        // by title.
        AppHost.wait(1000);
        click(RoomHost.row(popup().getContentView(), "小幸运"));
        File song = new File(mic.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cutechat/1_小幸运_田馥甄.mp3");
        // The file is polled up to 50 times at 100 ms, about 5 seconds in all, for the download to
        // land under the app's external downloads directory.
        for (int t = 0; t < 50 && !song.exists(); t++) {
            AppHost.wait(100);
        }
        assertTrue(song.exists());

        // the phone plays the downloaded file
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        click(RoomHost.row(popup().getContentView(), "小幸运"));
        assertEquals("小幸运", ((TextView) mic.findViewById(R.id.music_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, mic.findViewById(R.id.music_layout).getVisibility());
        // PlayID is a static field on the activity. Here it is "1", the same number that starts
        // the downloaded file's name.
        assertEquals("1", Sausage_MicrophoneActivity.PlayID);
    }
}
