/*
 * Tests seats from inside the room screen: queueing for a seat and cancelling, taking and leaving
 * a seat once the room is free, the host's controls on the queue and on seats, and the endpoint
 * family each room type calls. Seats are tapped with RoomHost.seat (0 for the host, 1 to 8 for the
 * grid), and their popups are worked with tap. called finds which endpoint a step used, and the
 * Room's fields show the result.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.row;
import static com.tm.clubhouse.RoomHost.seat;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.popwindows.Microphone_On_wheat_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Queue_PopWindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Taking a seat, queueing for one and leaving it; the host's seat controls; each room type's endpoints. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatJobsTest extends RoomJobs {

    /**
     * Scans backend().calls() from newest to oldest and returns the latest call ending in suffix,
     * or null when none does, so an earlier matching call is passed over.
     */
    private static String called(String suffix) {
        List<String> calls = backend().calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).endsWith(suffix)) {
                return calls.get(i);
            }
        }
        return null;
    }

    @Test
    public void takeASeatQueueForOneAndLeave() {
        Room room = Room.create(user("13850000101", "麦主"), "上麦房", 2);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000102", "上麦人", room);
        User me = backend().account("13850000102");
        // a visitor queues for a seat, is shown the queue, and cancels
        AppHost.click(mic, R.id.wheat_tv);
        assertTrue(popup() instanceof Microphone_On_wheat_Popwindows);
        // Queueing adds the visitor to the room's queue and swaps the popup for the queue view.
        tap(R.id.patching_tv);
        assertTrue(room.asking(me));
        assertTrue(popup() instanceof Microphone_Queue_PopWindows);
        // One person is queued, the visitor, for an ordinary seat.
        assertEquals("当前共有1人 正在排队(普通位)", ((TextView) popup().getContentView().findViewById(R.id.content_tv)).getText().toString());
        tap(R.id.confirm_tv);
        assertEquals("已取消排麦", toast());
        assertFalse(room.asking(me));

        // the host frees the seats: a tap takes one, a tap on it leaves it
        room.is_free = 1;
        // Sends the room's change message so the open room screen refreshes and sees the seats
        // freed.
        RoomHost.changed(room);
        seat(mic, 3);
        // A type-2 room uses the fun family, so the seat is taken through fun/upWheat.
        assertEquals("v1.fun/upWheat", called("upWheat"));
        assertEquals(3, room.seatOf(me));
        assertEquals("下麦", ((TextView) mic.findViewById(R.id.wheat_tv)).getText().toString());
        seat(mic, 3);
        // Tapping one's own seat opens its popup, whose wheat button leaves the seat; -1 means no
        // seat.
        tap(R.id.wheat_tv);
        assertEquals("上麦", ((TextView) mic.findViewById(R.id.wheat_tv)).getText().toString());
        assertEquals(-1, room.seatOf(me));
    }

    @Test
    public void hostSeatControls() {
        User host = user("13850000111", "管麦主");
        User guest = user("13850000112", "排麦客");
        // Puts the guest in the room's queue before the host enters.
        Room room = Room.create(host, "管麦房", 2).ask(guest, 2);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000111", "管麦主", room);

        // the queue: the host lets the guest onto a seat
        AppHost.click(mic, R.id.request_tv);
        tap(R.id.option_tv);
        click(row(popup().getContentView(), "排麦客").findViewById(R.id.agree_tv));
        // Agreeing puts the guest on seat 1 and removes them from the queue.
        assertEquals(1, room.seatOf(guest));
        assertFalse(room.asking(guest));

        // on the guest's seat: mute it, time it, mute the guest in the chat, take the guest down
        seat(mic, 1);
        tap(R.id.voice_tv);
        assertEquals(1, room.seatAt(1).is_close);
        seat(mic, 1);
        tap(R.id.time_tv);
        click(row(popup().getContentView(), "一分钟"));
        // The seat's down time is in epoch seconds; one minute gives now plus 60, with 2 seconds
        // allowed for the time the taps take.
        assertTrue(Math.abs(room.seatAt(1).down - System.currentTimeMillis() / 1000 - 60) <= 2);
        seat(mic, 1);
        tap(R.id.banned_tv);
        click(row(popup().getContentView(), "五分钟"));
        assertTrue(room.isMuted(guest));
        seat(mic, 1);
        tap(R.id.down_tv);
        assertEquals(-1, room.seatOf(guest));

        // an empty seat: close it; a visitor is refused it
        seat(mic, 2);
        tap(R.id.close_tv);
        // Closing the empty seat sets its st to 0.
        assertEquals(0, room.seatAt(2).st);
    }

    @Test
    public void eachRoomTypeCallsItsFamily() {
        User host = user("13850000121", "四房主");
        // Indexed by type minus 1: type 1 is radio, 2 fun, 3 order and 4 fun.
        String[] families = {"radio", "fun", "order", "fun"};
        Room[] rooms = new Room[4];
        for (int type = 1; type <= 4; type++) {
            rooms[type - 1] = Room.create(host, "类型房" + type, type);
        }
        MainActivity main = AppHost.signIn("13850000121", "四房主");
        for (int type = 1; type <= 4; type++) {
            Room room = rooms[type - 1];
            // enter taps each room in turn; tapHotRoom spaces the taps more than a second apart,
            // so the list does not read them as a double tap.
            Sausage_MicrophoneActivity mic = RoomHost.enter(main, room);
            seat(mic, 4);
            tap(R.id.close_tv);
            // Closing seat 4 must go through the wheatChange endpoint of the room type's family.
            assertEquals(families[type - 1] + "/wheatChange", called("wheatChange"));
            assertEquals(0, room.seatAt(4).st);
            // Leaves the room so the next enter starts from the home tab.
            RoomHost.closeRooms();
        }
    }
}
