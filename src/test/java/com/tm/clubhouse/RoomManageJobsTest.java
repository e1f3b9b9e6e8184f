/*
 * Tests a host's room management from inside the room screen. manage() opens the management
 * activity from the room's "more" menu and waits for its lists to load. The first test acts on the
 * online list (make manager, mute, kick), then reopens the activity to check the manage, log, mute
 * and blacklist lists and to undo the mute and the ban. The second test works the notice popup,
 * the theme and option tabs, and the countdown and public-chat toggles, checking each change on
 * the Room's fields.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.fragment;
import static com.tm.clubhouse.RoomHost.row;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_RoomManage_Activity;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Banned;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Online;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Shutup;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Frament_Log;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Framgent_Manage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's management lists; the room's theme, options and notice. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageJobsTest extends RoomJobs {

    /**
     * Reaches the management screen the way a host would: "more" menu, then the manage item, then
     * launching the activity the app started.
     */
    private static Sausage_RoomManage_Activity manage(Sausage_MicrophoneActivity mic) {
        click(mic, R.id.more_iv);
        tap(R.id.manage_tv);
        Sausage_RoomManage_Activity manage = RoomHost.open(Sausage_RoomManage_Activity.class);
        AppHost.wait(1000); // the lists load as their pull-to-refresh runs
        return manage;
    }

    @Test
    public void managementLists() {
        User host = user("13850000201", "管理房主");
        User a = user("13850000202", "在线甲");
        User b = user("13850000203", "在线乙");
        // Seating both users on seats 2 and 3 puts them in the room, so they appear in the online
        // list.
        Room room = Room.create(host, "管理房", 2).sit(2, a).sit(3, b);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000201", "管理房主", room);

        Sausage_RoomManage_Activity manage = manage(mic);
        View online = fragment(manage, Sa_Fragment_Online.class).getView();
        click(row(online, "在线甲"));
        tap(R.id.manage_tv);
        // Making the user a manager sets their room power to 3.
        assertEquals(3, room.power(a));
        click(row(online, "在线乙"));
        tap(R.id.banned_tv);
        click(row(popup().getContentView(), "五分钟"));
        assertTrue(room.isMuted(b));
        click(row(online, "在线乙"));
        // Kicking takes the user out of the room; the banned list below shows them after this.
        tap(R.id.kick_tv);
        assertFalse(room.isOnline(b));
        // Finishes the screen so the next manage() opens a new one whose lists load again.
        manage.finish();

        // opened again, each list shows what was done
        manage = manage(mic);
        assertNotNull(RoomHost.shown(fragment(manage, Sa_Framgent_Manage.class).getView(), "在线甲"));
        // The log records the kick.
        assertNotNull(RoomHost.shown(fragment(manage, Sa_Frament_Log.class).getView(), "踢出了"));
        click(row(fragment(manage, Sa_Fragment_Shutup.class).getView(), "在线乙"));
        tap(R.id.confirm_tv);
        // Confirming in the mute list lifts the five-minute mute.
        assertFalse(room.isMuted(b));
        click(row(fragment(manage, Sa_Fragment_Banned.class).getView(), "在线乙"));
        tap(R.id.relieve_tv);
        // Relieving in the banned list takes the kicked user off the blacklist.
        assertFalse(room.isBlacklisted(b));
    }

    @Test
    public void themeOptionsAndNotice() {
        User host = user("13850000211", "主题房主");
        Room room = Room.create(host, "主题房", 2);
        // Set on the backend before entering, so the notice popup shows it.
        room.notice = "欢迎光临";
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000211", "主题房主", room);

        click(mic, R.id.notice_tv);
        assertEquals("欢迎光临", ((TextView) popup().getContentView().findViewById(R.id.affiche_edt)).getText().toString());

        click(mic, R.id.more_iv);
        tap(R.id.theme_tv);
        RecyclerView themes = popup().getContentView().findViewById(R.id.theme_rv);
        click(RoomHost.item(themes, 2));
        // The theme at list position 2 sets the room's bg_id to 3.
        assertEquals(3, room.bg_id);
        click(mic, R.id.more_iv);
        tap(R.id.theme_tv);
        tap(R.id.option_tv);
        tap(R.id.boss_SwitchView);
        // Toggling the boss switch on the option tab sets show_boss to 0.
        assertEquals(0, room.show_boss);

        click(mic, R.id.more_iv);
        tap(R.id.countdown_tv);
        // The countdown item sets is_free to 1.
        assertEquals(1, room.is_free);
        click(mic, R.id.more_iv);
        tap(R.id.screen_tv);
        assertEquals(1, room.chat);
        AppHost.type((EditText) mic.findViewById(R.id.chat_edt), "有人吗");
        click(mic, R.id.send_tv);
        // With the public chat turned off (chat 1), sending is refused with a toast and nothing
        // reaches the room's chat.
        assertEquals("公屏已关闭", toast());
        assertTrue(room.chats().isEmpty());
    }
}
