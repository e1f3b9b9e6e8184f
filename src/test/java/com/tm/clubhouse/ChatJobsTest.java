/*
 * Drives private chat, gifts and group chat through the app's own screens. Each test creates users
 * on the test backend and signs one in. It plays the others through ChatHost.send, so their
 * messages arrive as the chat service would deliver them, and checks list rows against backend
 * balances and the call log. A partner's message must exist before the conversation list is
 * tapped, and friendships must be made before the friend picker loads.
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

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tm.clubhouse.backend.GroupApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.chatmessage.InviteMessage;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.msg.ConversationActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Change_Friend_Actiivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Private chat and the conversation list, a gift in a private chat, a group chat from friends. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * A fresh install before every test: the app points at the test backend, its token header is
     * empty and EventBus subscribers from the previous test are gone, which signIn relies on.
     */
    @Before
    public void setUp() {
        AppHost.install();
    }

    /** The partner wrote first; the conversation list on tab 3 opens the chat. */
    private static ConversationActivity chatWith(MainActivity main, User partner) {
        // Sending first is what puts the partner's row into the conversation list; without it
        // tapRow fails. A private message's target id is the sender's own id.
        ChatHost.send(partner, Conversation.ConversationType.PRIVATE, partner.id, TextMessage.obtain("在吗"));
        AppHost.tab(main, 3);
        ChatHost.tapRow(main.findViewById(R.id.rc_list), partner.nick_name);
        // ChatHost.follow, because the chat is opened by an implicit intent that must be resolved
        // through the manifest.
        return ChatHost.follow(ConversationActivity.class);
    }

    @Test
    public void privateChatFromTheConversationList() {
        User b = AppHost.user("13840000002", "小北");
        MainActivity main = AppHost.signIn("13840000001", "小东");
        InviteMessage invite = new InviteMessage();
        // The invite row's sentence is built from create_time, skill_name and the bracketed
        // form_name, so editing any of them changes the string asserted below.
        invite.setTt_invite_jsonString("{\"sendUserId\":\"" + b.id + "\",\"status\":\"1\",\"create_time\":\"12-01 20:00\","
                + "\"skill_name\":\"王者荣耀\",\"form_name\":\"语音\"}");
        // Delivered before chatWith, so the chat holds the invite and then the opening text; rows
        // are matched by text, not position.
        ChatHost.send(b, Conversation.ConversationType.PRIVATE, b.id, invite);
        ConversationActivity chat = chatWith(main, b);
        assertEquals("小北", ((TextView) chat.findViewById(R.id.activity_title_include_center_tv)).getText().toString());
        ListView messages = chat.findViewById(R.id.rc_list);
        assertNotNull(ChatHost.row(messages, "对方发起了在12-01 20:00 王者荣耀[语音]的一次邀约请求"));
        assertNotNull(ChatHost.row(messages, "在吗"));

        AppHost.type((EditText) chat.findViewById(R.id.rc_edit_text), "你好");
        click(chat, R.id.rc_send_toggle);
        assertNotNull(ChatHost.row(messages, "你好"));
        // Only checks that the backend logged a call to this path during the test.
        assertTrue(backend().calls().contains("api/usersInfo"));
    }

    /** Picks the gift and the count in the chat's gift popup and sends it. */
    private static void sendGift(ConversationActivity chat, String gift, int count) {
        click(chat, R.id.gift_iv);
        View pop = popup().getContentView();
        ChatHost.tapRow(pop.findViewById(R.id.gift_rv), gift);
        // The count starts at one, so add is pressed count − 1 times: once for 2.
        for (int i = 1; i < count; i++) {
            click(pop.findViewById(R.id.gitf_add_tv));
        }
        click(pop.findViewById(R.id.gift_reward_tv));
    }

    @Test
    public void giftInAPrivateChat() {
        User b = AppHost.user("13840000004", "小南");
        MainActivity main = AppHost.signIn("13840000003", "小西");
        User me = backend().account("13840000003");
        me.money = 100;
        ConversationActivity chat = chatWith(main, b);
        sendGift(chat, "棒棒糖", 2);
        // 100 − 80 = 20 for two gifts, so the chosen gift must cost 10 each; 0 is the allowed
        // delta.
        assertEquals(80, me.money, 0);
        View sent = ChatHost.row(chat.findViewById(R.id.rc_list), "棒棒糖");
        assertNotNull(withText(sent, "x2"));
    }

    @Test
    public void aGiftBeyondTheBalanceLeadsToTopUp() {
        User b = AppHost.user("13840000006", "小中");
        MainActivity main = AppHost.signIn("13840000005", "小上");
        User me = backend().account("13840000005");
        me.money = 5;
        ConversationActivity chat = chatWith(main, b);
        sendGift(chat, "城堡", 1);
        // With 5 in the balance the gift is refused before any charge: toast, balance still 5,
        // top-up screen started.
        assertEquals("余额不足,请充值", toast());
        assertEquals(5, me.money, 0);
        ChatHost.follow(com.tm.clubhouse.view.activity.user.MyTop_Uping_Activity.class);
        // One row is only the partner's opening message; no gift message was added.
        assertEquals(1, ((ListView) chat.findViewById(R.id.rc_list)).getCount());
    }

    /** The friends listed in server order: 张三 made first, 阿明 second; the list shows them sorted by pinyin. */
    static Sausage_Change_Friend_Actiivty pickFriends(MainActivity main, User me, String... phones) {
        // Friendships are made on the backend first, so the list the picker loads already holds
        // them.
        for (String phone : phones) {
            GroupApi.befriend(me, backend().account(phone));
        }
        ChatHost.plusMenu(main);
        click(popup().getContentView().findViewById(R.id.create_chat_tv));
        return ChatHost.follow(Sausage_Change_Friend_Actiivty.class);
    }

    @Test
    public void groupChatFromFriends() {
        AppHost.user("13840000008", "张三");
        User ming = AppHost.user("13840000009", "阿明");
        MainActivity main = AppHost.signIn("13840000007", "小东");
        Sausage_Change_Friend_Actiivty pick = pickFriends(main, backend().account("13840000007"), "13840000008", "13840000009");
        ListView friends = pick.findViewById(R.id.sortlist);
        click(pick, R.id.commit_tv);
        // Committing with nobody checked is refused by toast and starts nothing.
        assertEquals("请选择群成员", toast());

        ChatHost.check(ChatHost.row(friends, "阿明").findViewById(R.id.sort_check));
        click(pick, R.id.commit_tv);
        ConversationActivity chat = ChatHost.follow(ConversationActivity.class);
        // The title joins the creator's nick and the checked friend's with 、; 张三 was not checked,
        // hence 2 of 50 members.
        assertEquals("小东、阿明", ((TextView) chat.findViewById(R.id.activity_title_include_center_tv)).getText().toString());
        assertEquals("成员(2/50)", ((TextView) chat.findViewById(R.id.group_num_tv)).getText().toString());

        // The group id is the targetId query parameter of the conversation's data URI, so ming's
        // message lands in this group.
        ChatHost.send(ming, Conversation.ConversationType.GROUP, chat.getIntent().getData().getQueryParameter("targetId"),
                TextMessage.obtain("大家好"));
        View row = ChatHost.row(chat.findViewById(R.id.rc_list), "大家好");
        assertNotNull(withText(row, "阿明"));
    }
}
