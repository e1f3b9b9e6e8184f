/*
 * Drives the app's ordering flows end to end under Robolectric and checks them: a companion's
 * skill page, placing and paying an order, walking an order through its states from either side,
 * refunds and appeals, lightning quick orders, grabbing orders from the order messages, and
 * dispatching from an order room. Each test seeds users and orders through the CompanionHost and
 * AppHost helpers and the backend calls, then clicks through real activities. It asserts on
 * toasts, on-screen text, order status numbers, balances and the invite cards the app posted to
 * chat. The private helpers skillPage, detail, receipts and cards carry the navigation and lookups
 * several tests repeat.
 */
package com.tm.clubhouse;

import androidx.test.platform.app.InstrumentationRegistry;
import com.tm.clubhouse.backend.Room;
import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.CompanionHost.companion;
import static com.tm.clubhouse.CompanionHost.item;
import static com.tm.clubhouse.CompanionHost.page;
import static com.tm.clubhouse.CompanionHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.tm.clubhouse.backend.OrderApi;
import com.tm.clubhouse.backend.SkillApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.chatmessage.InviteMessage;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Call_okami_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Frist_Child_List_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_Offer_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_PayOrderActivity;
import com.tm.clubhouse.view.activity.home.Sausage_SendOrder_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_Server_Detail_Activity;
import com.tm.clubhouse.view.activity.msg.Sau_OrderMgsListActivity;
import com.tm.clubhouse.view.activity.user.MyExplain_Activity;
import com.tm.clubhouse.view.activity.user.MyInvite_Activity;
import com.tm.clubhouse.view.activity.user.MyWait_Decided_Activity;
import com.tm.clubhouse.view.popwindows.TG_Popwindows;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Message;

/** A companion's skill page, order and pay, quick order, grab, my orders, dispatch. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs before every test, so each test begins from whatever AppHost.install sets up rather
     * than from the previous test's screens.
     */
    @Before
    public void setUp() {
        AppHost.install();
    }

    /** Home, 陪玩, the game, the companion: their skill page. */
    private static Sausage_Server_Detail_Activity skillPage(MainActivity main, String game, String nick) {
        // Page 2 of the home pager holds the game list. Each follow picks up the activity that the
        // click just before it started, so the three clicks must stay in this order.
        ViewPager pages = main.findViewById(R.id.first_vp);
        click(item((RecyclerView) page(pages, 2).findViewById(R.id.about_play_rv), game));
        Sausage_Frist_Child_List_Activity list = follow(Sausage_Frist_Child_List_Activity.class);
        click(item((RecyclerView) list.findViewById(R.id.hot_list_rv), nick));
        return follow(Sausage_Server_Detail_Activity.class);
    }

    @Test
    public void companionSkillPage() {
        // The rated call below adds one review with rating "4". The skill page should therefore
        // show a count of 1, a score of 4.0 and that review's text.
        User tian = companion("13860000201", "小甜甜", 2, 2, "皇冠", 3);
        CompanionHost.rated(AppHost.user("13860000202", "老顾客"), tian, 2, 3, 4, "4", "枪法很准");
        Sausage_Server_Detail_Activity page = skillPage(AppHost.signIn("13860000200", "新客"), "和平精英", "小甜甜");
        assertEquals("小甜甜", text(page, R.id.name_tv));
        assertEquals("皇冠", text(page, R.id.class_tv));
        assertEquals("小甜甜陪你玩", text(page, R.id.introduce_tv));
        assertEquals("评论(1)", text(page, R.id.comment_num_tv));
        assertEquals("4.0", text(page, R.id.num_tv));
        assertNotNull(item((RecyclerView) page.findViewById(R.id.comment_v_rv), "枪法很准"));

        // Follow is a toggle. The first click shows a toast and changes the label to 已关注, and the
        // second click turns it back to 关注.
        click(page, R.id.attention_layout);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(page, R.id.attention_tv));
        click(page, R.id.attention_layout);
        assertEquals("关注", text(page, R.id.attention_tv));

        // The offer screen opens already set to the game the page came from, with the default
        // style 娱乐陪玩.
        click(page, R.id.offer_tv);
        Sausage_Offer_Activity offer = follow(Sausage_Offer_Activity.class);
        assertEquals("和平精英", text(offer, R.id.class_tv));
        assertEquals("娱乐陪玩", text(offer, R.id.style_tv));
    }

    @Test
    public void orderACompanionPaidFromTheBalance() {
        User sweet = companion("13860000211", "甜心", 2, 2, "王牌", 3);
        // Gives the companion a further skill before the buyer opens the page.
        CompanionHost.skill(sweet, 1, "王者", 1, 2);
        User me = AppHost.user("13860000210", "土豪");
        me.money = 200;
        click(skillPage(AppHost.signIn(me.phone, me.nick_name), "和平精英", "甜心"), R.id.offer_tv);
        Sausage_Offer_Activity offer = follow(Sausage_Offer_Activity.class);
        CompanionHost.pick(offer, R.id.class_layout, R.id.categ_rv, "王者荣耀");
        // Picking a different class on the offer screen leaves the style at its default.
        assertEquals("娱乐陪玩", text(offer, R.id.style_tv));
        click(offer, R.id.style_layout);
        // The style list is a screen started for a result. After its back icon is pressed, the
        // result is handed back to the offer screen by hand at 121. Without that step, the style
        // label would not change.
        Activity style = CompanionHost.forResult(offer);
        click(item((RecyclerView) style.findViewById(R.id.offer_rv), "上分陪练"));
        click(style, R.id.activity_title_include_left_iv);
        CompanionHost.result(offer, style);
        assertEquals("上分陪练", text(offer, R.id.style_tv));
        click(offer, R.id.time_layout);
        View time = popup().getContentView();
        // The time is set by ticking the check box on the "2次  局" row and then confirming the
        // popup.
        CompanionHost.tap(item((RecyclerView) time.findViewById(R.id.change_rv), "2次  局").findViewById(R.id.time_check));
        click(time.findViewById(R.id.confirm_TV));
        click(item((RecyclerView) offer.findViewById(R.id.offer_rv), "爱心"));
        click(offer, R.id.offer_tv);

        Sausage_PayOrderActivity pay = follow(Sausage_PayOrderActivity.class);
        assertEquals("王者荣耀【上分陪练】", text(pay, R.id.skill_tv));
        // The balance check works out as 200 − 104 = 96, which is the balance asserted after
        // paying.
        assertEquals("104.0钻", text(pay, R.id.price_tv));
        assertEquals("余额：200.0", text(pay, R.id.balance_tv));
        click(pay, R.id.balance_rb);
        click(pay, R.id.pay_tv);
        assertEquals("下单成功", toast());
        assertTrue(pay.isFinishing());
        assertEquals(96, me.money, 0);
        // Reads the new order back through the backend as the buyer. Paying from the balance
        // should leave it at status 1 with the chosen style name.
        Map<?, ?> order = (Map<?, ?>) CompanionHost.as(me, "skill/inviteDetail", "id", OrderApi.lastOrder());
        assertEquals("上分陪练", order.get("form_name"));
        assertEquals(1, ((Number) order.get("status")).intValue());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilPaidAndTheBalanceMustCoverIt() {
        User sweet = companion("13860000221", "糖糖", 2, 2, "钻石", 3);
        User me = AppHost.user("13860000220", "穷学生");
        me.money = 5;
        click(skillPage(AppHost.signIn(me.phone, me.nick_name), "和平精英", "糖糖"), R.id.offer_tv);
        Sausage_Offer_Activity offer = follow(Sausage_Offer_Activity.class);
        click(offer, R.id.time_layout);
        // Confirms the time popup without ticking a row, so the default time is used.
        click(popup().getContentView().findViewById(R.id.confirm_TV));
        click(item((RecyclerView) offer.findViewById(R.id.offer_rv), "棒棒糖"));
        click(offer, R.id.offer_tv);
        Sausage_PayOrderActivity pay = follow(Sausage_PayOrderActivity.class);
        // A balance of 5 cannot cover the price. The pay screen must show 余额不足 and stay open.
        click(pay, R.id.balance_rb);
        click(pay, R.id.pay_tv);
        assertEquals("余额不足", toast());
        assertFalse(pay.isFinishing());

        click(pay, R.id.other_pay_rb);
        click(pay, R.id.pay_tv);
        // Choosing Alipay without finishing the payment leaves the order at status 0. The balance
        // stays at 5, and the order is not yet in the companion's list.
        click(popup().getContentView().findViewById(R.id.alipay_tv));
        assertEquals("支付未完成", toast());
        String id = OrderApi.lastOrder();
        assertEquals(0, OrderApi.status(id));
        assertEquals(5, me.money, 0);
        assertFalse(receipts(sweet).contains(id));
        // Only once the backend records the payment does the status move to 1 and the order appear
        // among the companion's receipts.
        backend().pay(id);
        assertEquals(1, OrderApi.status(id));
        assertTrue(receipts(sweet).contains(id));
    }

    /** The companion's orders as their list has them. */
    private static String receipts(User companion) {
        // The whole response is turned into a string, so callers test membership with contains(id)
        // as a substring check.
        return String.valueOf(CompanionHost.as(companion, "skill/receipt", "type", "receipt"));
    }

    /** Me, 邀约, the tab (0 接单记录, 1 邀约记录), the order with the user: its detail. */
    private static MyWait_Decided_Activity detail(MainActivity main, int tab, String nick) {
        // Tab 4 is the "me" page. Tab 0 of the invite pager lists the orders the user received and
        // tab 1 the orders they placed. The invite list is finished after the row click, and the
        // detail screen that click started is still the one followed.
        AppHost.tab(main, 4);
        click(main, R.id.invite_tv);
        MyInvite_Activity invites = follow(MyInvite_Activity.class);
        click(item((RecyclerView) page((ViewPager) invites.findViewById(R.id.contacts_viewpager), tab).findViewById(R.id.invite_rv), nick));
        invites.finish();
        return follow(MyWait_Decided_Activity.class);
    }

    /** The statuses of the order cards the app sent to the user's chat. */
    private static List<Integer> cards(String userId) throws Exception {
        // Skips every chat message that is not an InviteMessage. For each invite card, it parses
        // the card's JSON and collects its status, in the order the chat returns the messages.
        List<Integer> statuses = new ArrayList<>();
        for (Message m : CompanionHost.chat(userId)) {
            if (m.getContent() instanceof InviteMessage) {
                statuses.add(new JSONObject(((InviteMessage) m.getContent()).getTt_invite_jsonString()).getInt("status"));
            }
        }
        return statuses;
    }

    @Test
    public void buyerStartsFinishesAndRatesAnOrder() throws Exception {
        User coach = companion("13860000231", "陪练阿明", 1, 2, "王牌", 4);
        User me = AppHost.user("13860000230", "阿明的老板");
        String id = CompanionHost.order(me, coach, 2, 4, 2);
        // The companion confirms through the backend, so the buyer's detail screen opens at 待开始.
        CompanionHost.as(coach, "skill/confirm", "id", id);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);

        MyWait_Decided_Activity order = detail(main, 1, "陪练阿明");
        assertEquals("待开始", text(order, R.id.state_tv));
        // Each bottom-button step closes the detail screen, so the test opens it again to read the
        // next state.
        click(order, R.id.bottom_tv);
        assertEquals("订单已开始", toast());
        assertTrue(order.isFinishing());
        order = detail(main, 1, "陪练阿明");
        assertEquals("进行中", text(order, R.id.state_tv));
        click(order, R.id.bottom_tv);
        // Finishing the order credits the companion. Cash of 20 is expected after this second
        // bottom click.
        assertEquals(20, coach.cash, 0);

        order = detail(main, 1, "陪练阿明");
        assertEquals("已完成", text(order, R.id.state_tv));
        click(order, R.id.bottom_tv);
        View rate = popup().getContentView();
        ((RatingBar) rate.findViewById(R.id.data_rb)).setRating(5);
        click(rate.findViewById(R.id.commit_tv));
        assertEquals("请选择标签", toast());
        click(item((RecyclerView) rate.findViewById(R.id.evapop_rv), "会开车"));
        type((EditText) rate.findViewById(R.id.evalute_edt), "稳稳上分");
        click(rate.findViewById(R.id.commit_tv));
        assertEquals("评价成功", toast());
        assertEquals(5, OrderApi.status(id));
        // The app posts a card to the companion's chat for each of the three steps taken in the
        // app. The confirm done through the backend posts none.
        assertEquals(Arrays.asList(3, 4, 5), cards(coach.id));
    }

    @Test
    public void buyerCancelsAnOrderAndGetsThePriceBack() throws Exception {
        User coach = companion("13860000236", "鸽子王", 1, 2, "钻石", 3);
        User me = AppHost.user("13860000235", "改主意");
        String id = CompanionHost.order(me, coach, 2, 3, 1);
        MyWait_Decided_Activity order = detail(AppHost.signIn(me.phone, me.nick_name), 1, "鸽子王");
        assertEquals("待确定", text(order, R.id.state_tv));
        // Cancelling while the order is still 待确定 needs a second confirm in a popup. It sets
        // status 6, leaves the buyer's balance at 10 and posts a single card.
        click(order, R.id.refund_tv);
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        assertEquals("订单已取消", toast());
        assertEquals(6, OrderApi.status(id));
        assertEquals(10, me.money, 0);
        assertEquals(Arrays.asList(6), cards(coach.id));
    }

    @Test
    public void companionConfirmsAndAcceptsARefund() throws Exception {
        User boss = AppHost.user("13860000241", "退款老板");
        User me = companion("13860000240", "好脾气", 2, 2, "钻石", 3);
        String id = CompanionHost.order(boss, me, 2, 3, 1);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        MyWait_Decided_Activity order = detail(main, 0, "退款老板");
        assertEquals("待确定", text(order, R.id.state_tv));
        // In the companion's view, the bottom button accepts the order after a popup confirm,
        // which moves it to status 2.
        click(order, R.id.bottom_tv);
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        assertEquals("已接受邀约", toast());
        assertEquals(2, OrderApi.status(id));

        CompanionHost.as(boss, "skill/start", "id", id);
        // The boss starts the order and asks for a refund through the backend. The detail screen
        // must show the reason with the 退款原因: prefix.
        CompanionHost.as(boss, "skill/refundApply", "id", id, "reason", "没有上线");
        order = detail(main, 0, "退款老板");
        assertEquals("退款原因:没有上线", text(order, R.id.reason_tv));
        click(order, R.id.refund_tv);
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        // Agreeing to the refund sets status 11 and leaves the boss at 10. Both app steps are
        // posted to the boss as cards, in order.
        assertEquals(11, OrderApi.status(id));
        assertEquals(10, boss.money, 0);
        assertEquals(Arrays.asList(2, 11), cards(boss.id));
    }

    @Test
    public void aStepTheBackendRefusesShowsItsMessageAndLeavesTheOrder() throws Exception {
        User boss = AppHost.user("13860000251", "反悔老板");
        User me = companion("13860000250", "慢半拍", 2, 2, "钻石", 3);
        String id = CompanionHost.order(boss, me, 2, 3, 1);
        MyWait_Decided_Activity order = detail(AppHost.signIn(me.phone, me.nick_name), 0, "反悔老板");
        // The boss cancels after the detail screen has opened, so the screen is showing a stale
        // state. The companion's accept is then refused with the backend's message, the screen
        // stays open, the cancel's status 6 stands, and no card is sent.
        CompanionHost.as(boss, "skill/orderCancel", "id", id);
        click(order, R.id.bottom_tv);
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        assertEquals("订单状态已变更", toast());
        assertFalse(order.isFinishing());
        assertEquals(6, OrderApi.status(id));
        assertEquals(10, boss.money, 0);
        assertTrue(cards(boss.id).isEmpty());
    }

    @Test
    public void refusedRefundIsAppealedWithPhotosUploadedToQiniu() throws Exception {
        User coach = companion("13860000261", "硬脾气", 1, 2, "钻石", 3);
        User me = AppHost.user("13860000260", "申诉人");
        String id = CompanionHost.order(me, coach, 2, 3, 1);
        CompanionHost.as(coach, "skill/confirm", "id", id);
        CompanionHost.as(me, "skill/start", "id", id);
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        MyWait_Decided_Activity order = detail(main, 1, "硬脾气");
        click(order, R.id.refund_tv);
        View refund = popup().getContentView();
        // Submitting the refund popup with no reason picked is refused. Choosing the reason row
        // and submitting again moves the order to status 7.
        click(refund.findViewById(R.id.commit_tv));
        assertEquals("请选择退款原因", toast());
        click(refund.findViewById(R.id.refund_tv));
        click(refund.findViewById(R.id.commit_tv));
        assertEquals(7, OrderApi.status(id));
        // The companion rejects the refund through the backend with status 8, which the detail
        // screen shows as 退款驳回.
        CompanionHost.as(coach, "skill/check", "id", id, "status", "8");

        order = detail(main, 1, "硬脾气");
        assertEquals("退款驳回", text(order, R.id.state_tv));
        click(order, R.id.bottom_tv);
        // The appeal screen is started for a result. The test launches it itself from the intent
        // the detail screen recorded.
        MyExplain_Activity appeal = (MyExplain_Activity) AppHost.start(shadowOf(order).getNextStartedActivityForResult().intent);
        type((EditText) appeal.findViewById(R.id.evalute_edt), "他没来");
        click(appeal, R.id.commit_tv);
        // Text alone is not enough: the appeal needs a photo, and the order stays at status 8.
        assertEquals("请上传申诉照片", toast());
        assertEquals(8, OrderApi.status(id));
        AppHost.galleryReady();
        ((GridView) appeal.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        AppHost.pickPhoto(appeal);
        assertEquals("Upload Success", AppHost.qiniuUpload());
        click(appeal, R.id.commit_tv);
        assertEquals("申诉已提交", toast());
        assertTrue(appeal.isFinishing());
        assertEquals(9, OrderApi.status(id));
    }

    @Test
    public void lightningQuickOrderGathersCompanionsUntilCancelled() {
        User flash = companion("13860000271", "闪电侠", 1, 2, "王牌", 3);
        MainActivity main = AppHost.signIn("13860000270", "急性子");
        ViewPager pages = main.findViewById(R.id.first_vp);
        click(item((RecyclerView) page(pages, 2).findViewById(R.id.about_play_rv), "和平精英"));
        Sausage_Frist_Child_List_Activity list = follow(Sausage_Frist_Child_List_Activity.class);
        click(list, R.id.right_image);
        View lightning = popup().getContentView();
        click(lightning.findViewById(R.id.call_tv));
        // The expected toast ends in a space and must match exactly. Calling before a time is set
        // is refused.
        assertEquals("请选择预约时间 ", toast());
        click(lightning.findViewById(R.id.time_layout));
        click(popup().getContentView().findViewById(R.id.confirm_TV));
        click(lightning.findViewById(R.id.call_tv));
        Sausage_Call_okami_Activity call = follow(Sausage_Call_okami_Activity.class);
        // The id of the quick order just sent, which the companion uses to accept it.
        String group = OrderApi.lastCall();

        CompanionHost.as(flash, "skill/accept", "group_id", group);
        // Waits 3000 ms so the call screen's list can show the companion who accepted.
        AppHost.wait(3000);
        assertNotNull(item((RecyclerView) call.findViewById(R.id.call_ok_rv), "闪电侠"));
        // Back on the call screen opens a popup rather than leaving. Cancelling the call takes a
        // second confirm, after which the screen finishes and a later accept gets 抢单已结束.
        call.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(popup().getContentView().findViewById(R.id.cancel_call_tv));
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        assertTrue(call.isFinishing());
        assertEquals("抢单已结束", SkillApi.as(flash, "skill/accept", "group_id", group).get("msg"));
    }

    @Test
    public void aQuickOrderNoCompanionFitsEndsAtOnce() {
        // No companion is seeded here. A quick order for the 青铜 row finds no one, and the call
        // screen shows a TG_Popwindows at once.
        MainActivity main = AppHost.signIn("13860000280", "挑剔鬼");
        click(item((RecyclerView) page((ViewPager) main.findViewById(R.id.first_vp), 2).findViewById(R.id.about_play_rv), "和平精英"));
        Sausage_Frist_Child_List_Activity list = follow(Sausage_Frist_Child_List_Activity.class);
        click(list, R.id.right_image);
        View lightning = popup().getContentView();
        click(item((RecyclerView) lightning.findViewById(R.id.lightining_rv), "青铜"));
        click(lightning.findViewById(R.id.time_layout));
        click(popup().getContentView().findViewById(R.id.confirm_TV));
        click(lightning.findViewById(R.id.call_tv));
        Sausage_Call_okami_Activity call = follow(Sausage_Call_okami_Activity.class);
        assertTrue(popup() instanceof TG_Popwindows);
        // The popup's qq_tv entry closes the call screen.
        click(popup().getContentView().findViewById(R.id.qq_tv));
        assertTrue(call.isFinishing());
    }

    @Test
    public void companionGrabsAQuickOrderAndARoomDispatchFromTheOrderMessages() {
        User boss = AppHost.user("13860000291", "大老板");
        User me = companion("13860000290", "抢单王", 1, 1, "王者", 1);
        // An order time one hour ahead, in seconds. For example, a clock of 1,000,000,000 ms gives
        // 1,000,000 s, plus 3600, which is 1,003,600.
        String later = "" + (System.currentTimeMillis() / 1000 + 3600);
        CompanionHost.as(boss, "skill/fastOrder", "skill_id", "1", "form_id", "1", "order_time", later, "num", "1", "sex", "0", "tag", "");
        // lastCall is read right after each fastOrder call, so fast and dispatch hold the ids of
        // the first and second calls. The second call, with type order, a room id and a remark, is
        // the room dispatch.
        String fast = OrderApi.lastCall();
        CompanionHost.as(boss, "skill/fastOrder", "skill_id", "1", "form_id", "1", "order_time", later, "num", "1", "sex", "0",
                "type", "order", "room_id", "8801", "remark", "来个会玩的");
        String dispatch = OrderApi.lastCall();
        MainActivity main = AppHost.signIn(me.phone, me.nick_name);
        // The backend's notices reach the phone only when pushed, so they are delivered before the
        // messages tab is read.
        CompanionHost.deliverNotices(me);

        AppHost.tab(main, 3);
        ListView chats = main.findViewById(R.id.rc_list);
        for (int i = 0; i < chats.getCount(); i++) {
            // Opens the conversation whose target id is sysOrder, which leads to the order message
            // list.
            if (((UIConversation) chats.getItemAtPosition(i)).getConversationTargetId().equals("sysOrder")) {
                chats.performItemClick(null, i, i);
            }
        }
        Sau_OrderMgsListActivity grabs = follow(Sau_OrderMgsListActivity.class);
        RecyclerView list = grabs.findViewById(R.id.order_msg_rv);
        // Clicking a row joins the companion. The quick order's row is found by its 闪电抢单 label and
        // the dispatch's row by its remark.
        click(item(list, "闪电抢单"));
        assertEquals(Arrays.asList(me), OrderApi.joined(fast));
        click(item(list, "来个会玩的"));
        assertEquals(Arrays.asList(me), OrderApi.joined(dispatch));
    }

    @Test
    public void dispatchAnOrderInAnOrderRoom() {
        User fit = companion("13860000301", "房间接单员", 2, 1, "钻石", 1);
        // The host owns the room created here and signs into it, so the room's more menu offers
        // the dispatch entries.
        Room room = Room.create(AppHost.user("13860000300", "派单主持"), "派单厅", 3);
        Sausage_MicrophoneActivity mic = RoomHost.signInTo("13860000300", "派单主持", room);
        click(mic, R.id.more_iv);
        RoomHost.tap(R.id.send_order_tv);
        Sausage_SendOrder_Activity send = RoomHost.open(Sausage_SendOrder_Activity.class);
        assertEquals("王者荣耀", text(send, R.id.class_tv));
        // Sending checks come in order: first the time, then the explanation. Each refusal leaves
        // the screen open.
        click(send, R.id.call_tv);
        assertEquals("请选择预约时间 ", toast());
        click(send, R.id.time_layout);
        click(popup().getContentView().findViewById(R.id.confirm_TV));
        click(send, R.id.call_tv);
        assertEquals("请填写说明", toast());
        type((EditText) send.findViewById(R.id.evalute_edt), "缺一个辅助");
        click(send, R.id.call_tv);
        assertTrue(send.isFinishing());
        // Exactly one notice reaches the fitting companion. Its first field carries the remark and
        // its second field contains "order".
        List<String[]> notices = OrderApi.notices(fit);
        assertEquals(1, notices.size());
        assertTrue(notices.get(0)[0].contains("缺一个辅助"));
        assertTrue(notices.get(0)[1].contains("order"));

        // back in the room (singleTask), the order line shows the dispatch; a new batch re-sends it; it ends
        Intent back = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Sausage_MicrophoneActivity.class.getName(), back.getComponent().getClassName());
        // The new intent and the resume are delivered by hand so the existing room screen
        // refreshes its order line.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(mic, back);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mic);
        AppHost.idle();
        assertEquals("派单中：王者荣耀 娱乐陪玩", text(mic, R.id.order_tv));
        click(mic, R.id.more_iv);
        RoomHost.tap(R.id.in_a_batch_tv);
        // After the new batch, the fitting companion still has exactly one notice.
        assertEquals(1, OrderApi.notices(fit).size());
        click(mic, R.id.more_iv);
        RoomHost.tap(R.id.end_order_tv);
        // Ending the dispatch hides the order line. The rooms are closed at the end of the test.
        assertEquals(View.GONE, mic.findViewById(R.id.order_tv).getVisibility());
        RoomHost.closeRooms();
    }
}
