package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.AppHost.user;
import static com.tm.clubhouse.RoomHost.item;
import static com.tm.clubhouse.RoomHost.seat;
import static com.tm.clubhouse.RoomHost.shown;
import static com.tm.clubhouse.RoomHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tm.clubhouse.backend.Room;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.chatroom.messageview.ExpressionMsgView;
import com.tm.clubhouse.chatroom.messageview.TextMsgView;
import com.tm.clubhouse.chatroom.messageview.UserBanView;
import com.tm.clubhouse.chatroom.messageview.WelcomeMsgView;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Report_Activity;
import com.tm.clubhouse.view.popwindows.Microphone_Expression_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Open_Vip_Popwindows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J39 chat and expressions, J44 a visitor's actions, J45 guard seats, J46 leaving and minimising a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomVisitorJobsTest {

    @Before
    public void setUp() {
        AppHost.install();
    }

    @After
    public void tearDown() {
        RoomHost.closeRooms();
    }

    /** The message views the room's public chat shows, in order. */
    private static List<Class<?>> chat(Sausage_MicrophoneActivity mic) {
        ListView lv = mic.findViewById(R.id.chat_lv);
        List<Class<?>> views = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            views.add(lv.getAdapter().getView(i, null, lv).getClass());
        }
        return views;
    }

    @Test
    public void chatAndExpressions() {
        User host = user("13850000401", "聊天主");
        Room room = Room.create(host, "聊天房", 2);
        room.is_free = 1;
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13850000402", "聊天人", room);
        type((EditText) mic.findViewById(R.id.chat_edt), "大家好");
        click(mic, R.id.send_tv);
        assertEquals("聊天人:大家好", room.chats().get(0));

        // off the seats the expressions offer the guard seats; on one, an expression shows on the seat and in the chat
        click(mic, R.id.expression_tv);
        assertTrue(popup() instanceof Microphone_Expression_Popwindows);
        seat(mic, 1);
        click(mic, R.id.expression_tv);
        click(item((RecyclerView) popup().getContentView().findViewById(R.id.gift_rv), 1));

        // what others send: someone comes in, the host mutes someone
        ChatroomWelcome welcome = new ChatroomWelcome();
        welcome.setIsOut("0");
        RoomHost.says(room, user("13850000403", "新来的"), welcome);
        ChatroomUserBan ban = new ChatroomUserBan();
        ban.setId("捣乱的");
        ban.setDuration(5);
        RoomHost.says(room, host, ban);
        List<Class<?>> views = chat(mic);
        assertEquals(java.util.Arrays.asList(TextMsgView.class, ExpressionMsgView.class, WelcomeMsgView.class, UserBanView.class),
                views.subList(views.size() - 4, views.size()));

        // muted, the backend refuses what is said
        room.mute(backend().account("13850000402"), 5);
        type((EditText) mic.findViewById(R.id.chat_edt), "还在吗");
        click(mic, R.id.send_tv);
        assertEquals("你已被禁言", toast());
        assertEquals(1, room.chats().size());
    }
}
