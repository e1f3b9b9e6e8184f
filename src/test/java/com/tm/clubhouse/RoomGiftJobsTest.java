/*
 * Robolectric tests work the room screen as a signed-in user against the in-process test backend.
 * Giving gifts charges the giver and credits the seated host, the host's income and ranking pages
 * show what was given, and opening boxes moves their contents into the backpack and onto the luck
 * list. Each test first sets up users and a room through the backend's static helpers, then signs
 * in with RoomHost and drives the UI by clicks and taps. It checks the outcome both in views and
 * in the backend's User and Room objects.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.give;
import static com.tm.clubhouse.RoomHost.shown;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.view.activity.home.Sausage_Crunchies_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Income_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_LuckList_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.popwindows.Sau_Open_Pack_Popwindows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Giving a gift in a room, boxes, backpack and the luck list, the room's income and rankings. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftJobsTest extends RoomJobs {

    @Test
    public void giveAGift() {
        User host = user("13850000301", "收礼主");
        Room room = Room.create(host, "送礼房", 2).sit(0, host);
        User me = user("13850000302", "送礼人");
        me.money = 100;
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000302", "送礼人", room);
        // Gift 2 takes 52 of the giver's 100, leaving 48, and the seated host's seat counter rises
        // by the same 52. The chat list then carries the giving message.
        give(mic, 2);
        assertEquals(48, me.money, 0);
        assertEquals(52, room.seatAt(0).countNum);
        assertNotNull(shown(mic.findViewById(R.id.chat_lv), "打赏收礼主"));

        // Gift 3 costs more than the 48 left, so it is refused with the balance toast and the
        // balance stays at 48.
        give(mic, 3);
        assertEquals("余额不足,请充值", toast());
        assertEquals(48, me.money, 0);
    }

    @Test
    public void incomeAndRankings() {
        User host = user("13850000311", "算账主");
        Room room = Room.create(host, "算账房", 2).sit(0, host);
        user("13850000312", "打赏人").money = 10;
        // The only gift the host receives in this test is this gift 1, from a giver holding 10.
        give(RoomHost.signInTo("13850000312", "打赏人", room), 1);
        // The giver's room is closed and the app reinstalled, so the host can sign in fresh on the
        // same device.
        RoomHost.closeRooms();
        RoomHost.freshInstall();
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000311", "算账主", room);
        click(mic, R.id.more_iv);
        tap(R.id.income_tv);
        Sausage_Income_Activity income = RoomHost.open(Sausage_Income_Activity.class);
        // The balance of 10 comes from that single gift; the gift's name must also be listed on
        // the income page.
        assertEquals("10钻", ((TextView) income.findViewById(R.id.my_balance_tv)).getText().toString());
        assertNotNull(shown(income.getWindow().getDecorView(), "棒棒糖"));

        click(mic, R.id.rank_tv);
        Sausage_Crunchies_Activity ranks = RoomHost.open(Sausage_Crunchies_Activity.class);
        // Gives the ranking lists time to arrive before their rows are looked up.
        AppHost.wait(1000);
        assertNotNull(shown(ranks.getWindow().getDecorView(), "打赏人"));

        // While this thread holds the backend's monitor, backend code that synchronizes on it must
        // wait. A second rankings screen is therefore built and destroyed before its lists are
        // answered. The test passes only if nothing throws when those answers come in later.
        synchronized (AppHost.backend()) { // the rankings are left while their lists are on the way
            ActivityController<Sausage_Crunchies_Activity> left = Robolectric.buildActivity(Sausage_Crunchies_Activity.class, ranks.getIntent()).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            left.pause().stop().destroy();
        }
        // Lets the held-back list answers run against the destroyed screen.
        AppHost.idle();
    }

    @Test
    public void boxesBackpackAndLuckList() {
        Room room = Room.create(user("13850000321", "宝箱主"), "宝箱房", 2);
        User me = user("13850000322", "开箱人");
        // The user starts with three boxes of kind 4 in the pack.
        Room.giveBoxes(me, 4, 3);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000322", "开箱人", room);
        click(mic, R.id.box_tv);
        tap(R.id.minus_tv); // not below one
        tap(R.id.add_tv);
        // The count starts at one, the minus tap keeps it at one, and the plus tap makes it two.
        assertEquals("2", ((TextView) popup().getContentView().findViewById(R.id.num_tv)).getText().toString());
        tap(R.id.open_more_tv);
        assertTrue(popup() instanceof Sau_Open_Pack_Popwindows);
        assertNotNull(shown(popup().getContentView(), "玫瑰"));
        // Opening two of the three boxes leaves one box and puts two items of kind 1 in the pack.
        assertEquals(1, Room.inPack(me, 4));
        assertEquals(2, Room.inPack(me, 1));

        click(RoomHost.bar(mic, R.id.gift_iv));
        tap(R.id.pack_tv);
        // The remaining box shows on the gift bar's pack tab; its more entry leads to the luck
        // list, where the opener appears.
        assertNotNull(shown(popup().getContentView(), "铜宝箱"));
        tap(R.id.more_tv);
        Sausage_LuckList_Activity luck = RoomHost.open(Sausage_LuckList_Activity.class);
        assertNotNull(shown(luck.getWindow().getDecorView(), "开箱人"));
    }
}
