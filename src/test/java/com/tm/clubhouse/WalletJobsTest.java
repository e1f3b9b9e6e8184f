/*
 * Robolectric tests that drive the wallet, withdrawal-account and noble-title screens through
 * AppHost. Each test signs in with a chosen real-name state, moves between tabs and screens by
 * clicking views and following started activities, and reads toasts, popups and list rows. It then
 * checks the same facts on the backend's User fields. Payments stay unpaid until a test passes an
 * id from backend().unpaid() to backend().pay(), so each test can assert the state both before and
 * after payment. No two tests share a phone number.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Room_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Family_Activity;
import com.tm.clubhouse.view.activity.user.MYMember_Activity;
import com.tm.clubhouse.view.activity.user.MyAuthentication_Activity;
import com.tm.clubhouse.view.activity.user.MyBank_Activity;
import com.tm.clubhouse.view.activity.user.MyDisburse_Detail_Activity;
import com.tm.clubhouse.view.activity.user.MyIncome_Detail_Activity;
import com.tm.clubhouse.view.activity.user.MyTop_Up_Activity;
import com.tm.clubhouse.view.activity.user.MyTop_Uping_Activity;
import com.tm.clubhouse.view.activity.user.MyUser_Setting_Activity;
import com.tm.clubhouse.view.activity.user.MyWallet_Activity;
import com.tm.clubhouse.view.activity.user.MyWithdraw_Detaile_Activity;
import com.tm.clubhouse.view.activity.user.My_Alipay_Activity;
import com.tm.clubhouse.view.activity.user.WithdrawActivity;
import com.tm.clubhouse.view.activity.user.Withdraw_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Wallet balance, recharge, histories, withdrawal accounts, withdraw cash, nobility. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        // Every helper below goes through AppHost and its backend(), so this runs before each
        // test.
        AppHost.install();
    }

    private static String text(Activity a, int id) {
        // A missing id throws a NullPointerException at getText, and a view that is not a TextView
        // throws a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // This does the same lookup inside one view; the tests use it on list rows and popup
        // content.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Row i of a list on screen. */
    private static View row(Activity a, int listId, int i) {
        RecyclerView rv = a.findViewById(listId);
        // Too few items fail here as an assertion, not later as a null view holder.
        assertTrue(rv.getAdapter().getItemCount() > i);
        rv.scrollToPosition(i);
        // RecyclerView creates view holders only during layout. Without a fixed 1080x1920 measure
        // and layout, findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int rows(Activity a, int listId) {
        // This counts adapter items, not laid-out views, so no layout pass is needed.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Opens a history from the wallet: its only row this month. */
    private static View onlyRow(MyWallet_Activity w, int entry, Class<? extends Activity> history) {
        // Every history screen opened from the wallet lists its entries in income_D_rv.
        click(w, entry);
        Activity h = follow(history);
        // The test fails unless exactly one entry is listed.
        assertEquals(1, rows(h, R.id.income_D_rv));
        return row(h, R.id.income_D_rv, 0);
    }

    private static String last(List<String> ids) {
        // The newest id is the last one; an empty list throws IndexOutOfBoundsException.
        return ids.get(ids.size() - 1);
    }

    /** Signed in with the real-name state (0 none, -1 under review, 1 verified), on the Me tab. */
    private static MainActivity me(String phone, int realName) {
        // This is set before signing in, so the signed-in screens see the chosen state.
        backend().account(phone).realName = realName;
        // The nickname is 钱包 plus the phone's last four digits, so 13870000001 gives 钱包0001.
        MainActivity main = AppHost.signIn(phone, "钱包" + phone.substring(7));
        // Tab index 4 is the Me tab; index 3 is the message tab used by create().
        AppHost.tab(main, 4);
        return main;
    }

    private static MyWallet_Activity wallet(MainActivity main) {
        click(main, R.id.wallet_tv);
        return follow(MyWallet_Activity.class);
    }

    /** Wallet → 充值: picks package i, pays with the chooser's view (alipay_tv / weichat_tv); the payment's id. */
    private static String recharge(MyWallet_Activity w, int i, int payWith) {
        click(w, R.id.top_up_tv);
        MyTop_Uping_Activity top = follow(MyTop_Uping_Activity.class);
        // A package must be selected before commit, or commit only shows the choose-amount toast.
        click(row(top, R.id.top_uping_rv, i));
        click(top, R.id.commit_tv);
        // Picking a pay option creates a payment that stays unpaid, which is why the not-completed
        // toast follows.
        click(popup().getContentView().findViewById(payWith));
        assertEquals("支付未完成", toast());
        // The id just created is the newest unpaid one, ready for backend().pay.
        return last(backend().unpaid());
    }

    /** Settings → 提现账号 (the settings screen opened from the Me tab). */
    private static Withdraw_Activity accounts(MainActivity main) {
        click(main, R.id.u_set_layout);
        click(follow(MyUser_Setting_Activity.class), R.id.withdraw_layout);
        return follow(Withdraw_Activity.class);
    }

    private static void bindAlipay(My_Alipay_Activity alipay, String name, String account) {
        type((EditText) alipay.findViewById(R.id.name_edt), name);
        type((EditText) alipay.findViewById(R.id.alipay_edt), account);
        click(alipay, R.id.submit_tv);
    }

    private static void bindBank(MyBank_Activity bank, String name, String card) {
        type((EditText) bank.findViewById(R.id.name_edt), name);
        type((EditText) bank.findViewById(R.id.card_id_edt), card);
        type((EditText) bank.findViewById(R.id.bank_name_edt), "工商银行");
        type((EditText) bank.findViewById(R.id.bank_name_child_edt), "西湖支行");
        // Bank name and branch are fixed, and only the holder and card number vary.
        click(bank, R.id.submit_tv);
    }

    @Test
    public void walletShowsDiamondsAndCash() {
        User u = backend().account("13870000001");
        u.money = 120;
        u.cash = 35.5;
        MyWallet_Activity w = wallet(me(u.phone, 0));
        // Diamonds show with one decimal and the 钻 unit, so 120 becomes 120.0钻; cash shows as a
        // plain number.
        assertEquals("120.0钻", text(w, R.id.my_balance_tv));
        assertEquals("35.5", text(w, R.id.balance_tv));
    }

    @Test
    public void rechargeGrowsTheBalanceOnlyWhenPaid() {
        User u = backend().account("13870000002");
        u.money = 5;
        MyWallet_Activity w = wallet(me(u.phone, 0));
        click(w, R.id.top_up_tv);
        MyTop_Uping_Activity top = follow(MyTop_Uping_Activity.class);
        assertEquals("5.0钻", text(top, R.id.my_balance_tv));
        View pkg = row(top, R.id.top_uping_rv, 1);
        assertEquals("300钻", text(pkg, R.id.top_up_tv));
        click(pkg);
        click(top, R.id.commit_tv);
        click(popup().getContentView().findViewById(R.id.alipay_tv));
        assertEquals("支付未完成", toast());
        // The balance does not change while the payment is unpaid.
        assertEquals(5, u.money, 0);

        // Paying package 1 (300钻) adds 300, so 5 + 300 = 305.
        backend().pay(last(backend().unpaid()));
        assertEquals(305, u.money, 0);
        // The top-up screen is reopened so that it reads the new balance.
        click(w, R.id.top_up_tv);
        assertEquals("305.0钻", text(follow(MyTop_Uping_Activity.class), R.id.my_balance_tv));
    }

    @Test
    public void rechargeNeedsAPackageAndAPayChoice() {
        MyWallet_Activity w = wallet(me("13870000003", 0));
        click(w, R.id.top_up_tv);
        MyTop_Uping_Activity top = follow(MyTop_Uping_Activity.class);
        // This is the count of unpaid payments before the attempt.
        int unpaid = backend().unpaid().size();
        click(top, R.id.commit_tv);
        assertEquals("请选择充值金额", toast());

        click(row(top, R.id.top_uping_rv, 0));
        click(top, R.id.commit_tv);
        // Confirming without choosing a pay option creates no payment, so the count is unchanged.
        click(popup().getContentView().findViewById(R.id.confirm_tv));
        assertEquals(unpaid, backend().unpaid().size());
    }

    @Test
    public void historiesListPaidRechargesSpendingNobleGiftsAndOrderIncome() {
        User u = backend().account("13870000004");
        u.money = 100;
        MainActivity main = me(u.phone, 0);
        CompanionHost.skill(u, 2, "钻石", 3);
        User buyer = AppHost.user("13870000014", "下单人");
        String order = CompanionHost.order(buyer, u, 2, 3, 2);
        // The order is confirmed by the seller and then started and finished by the buyer; this
        // gives the +20 income row checked below.
        CompanionHost.as(u, "skill/confirm", "id", order);
        CompanionHost.as(buyer, "skill/start", "id", order);
        CompanionHost.as(buyer, "skill/finish", "id", order);
        MyWallet_Activity w = wallet(main);
        // Package 0 is paid by WeChat and is listed below as 充值60.0.
        backend().pay(recharge(w, 0, R.id.weichat_tv));
        // This leaves a payment unpaid so the histories can be shown to skip it.
        recharge(w, 2, R.id.alipay_tv); // left unpaid
        // spend records a 52-diamond spending entry and returns true.
        assertTrue(backend().spend(u, 52, "送礼物", "爱心 x1"));
        click(main, R.id.member_tv);
        MYMember_Activity member = follow(MYMember_Activity.class);
        click(member, R.id.buy_tv);
        ((CheckBox) popup().getContentView().findViewById(R.id.alipay_checkBox)).setChecked(true);
        // In this popup, cancel_tv submits the payment with the checked option.
        click(popup().getContentView().findViewById(R.id.cancel_tv));
        backend().pay(last(backend().unpaid()));
        // The balance is 100 + 60 from package 0 − 52 for the gift + 300 from the noble purchase =
        // 408. The unpaid package 2 adds nothing.
        assertEquals(100 + 60 - 52 + 300, u.money, 0);

        // Only the paid recharge is listed.
        View r = onlyRow(w, R.id.top_up_layout, MyTop_Up_Activity.class);
        assertEquals("充值60.0", text(r, R.id.content_tv));
        assertEquals("微信", text(r, R.id.price_name_tv));

        assertEquals("-52钻", text(onlyRow(w, R.id.disburse_layout, MyDisburse_Detail_Activity.class), R.id.price_tv));

        click(w, R.id.income_layout);
        Activity income = follow(MyIncome_Detail_Activity.class);
        // The noble purchase is row 0 and the order earning is row 1.
        assertEquals(2, rows(income, R.id.income_D_rv));
        View gift = row(income, R.id.income_D_rv, 0);
        assertEquals("+300钻", text(gift, R.id.price_tv));
        assertEquals("开通藩王", text(gift, R.id.price_name_tv));
        View earned = row(income, R.id.income_D_rv, 1);
        assertEquals("+20钻", text(earned, R.id.price_tv));
        assertEquals("和平精英", text(earned, R.id.price_name_tv));

        click(w, R.id.withdraw_layout);
        // No withdrawal has been made, so this history is empty.
        assertEquals(0, rows(follow(MyWithdraw_Detaile_Activity.class), R.id.income_D_rv));
    }

    @Test
    public void bindAlipayAndBankCard() {
        MainActivity main = me("13870000005", 1);
        Withdraw_Activity accounts = accounts(main);
        // Until an Alipay account is bound, its label reads 未认证.
        assertEquals("未认证", text(accounts, R.id.alipay_tv));
        click(accounts, R.id.alipay_layout);
        bindAlipay(follow(My_Alipay_Activity.class), "王五", "13870000005");
        assertEquals("绑定成功", toast());

        click(accounts, R.id.bank_layout);
        MyBank_Activity bank = follow(MyBank_Activity.class);
        bindBank(bank, "王五", "6222021234567890123");
        // A successful bank binding finishes its screen.
        assertTrue(bank.isFinishing());

        // The accounts screen is reopened from settings so the labels show the new bindings.
        accounts = accounts(main);
        assertEquals("13870000005", text(accounts, R.id.alipay_tv));
        assertEquals("6222021234567890123", text(accounts, R.id.bank_tv));
        click(accounts, R.id.alipay_layout);
        // Both bound accounts show as reviewed, not pending.
        assertEquals("已审核", text(follow(My_Alipay_Activity.class), R.id.state_tv));
        click(accounts, R.id.bank_layout);
        assertEquals("已审核", text(follow(MyBank_Activity.class), R.id.state_tv));
    }

    @Test
    public void accountsNeedAVerifiedNameAndValidNumbersAlsoFromTheWeChatRow() {
        MainActivity main = me("13870000006", 0);
        click(main, R.id.u_set_layout);
        click(follow(MyUser_Setting_Activity.class), R.id.withdraw_layout);
        // An unverified user is stopped in settings with a toast before any accounts screen opens.
        assertEquals("请先认证身份", toast());

        backend().account("13870000006").realName = 1;
        // Leaving the Me tab and coming back re-enters it after realName changed to 1.
        AppHost.tab(main, 3);
        AppHost.tab(main, 4);
        Withdraw_Activity accounts = accounts(main);
        // The WeChat row also opens the Alipay binding screen.
        click(accounts, R.id.weichat_layout);
        My_Alipay_Activity alipay = follow(My_Alipay_Activity.class);
        // An empty name is rejected before the account is checked.
        bindAlipay(alipay, "", "13870000006");
        assertEquals("请输入真实姓名", toast());
        // A phone number and an email are accepted elsewhere in this class, but zhaoliu is
        // rejected.
        bindAlipay(alipay, "赵六", "zhaoliu");
        assertEquals("请输入正确的支付宝账号", toast());

        click(accounts, R.id.bank_layout);
        MyBank_Activity bank = follow(MyBank_Activity.class);
        // An 8-digit card is rejected, while the 19-digit card in bindAlipayAndBankCard is
        // accepted.
        bindBank(bank, "赵六", "62220212");
        assertEquals("请输入正确的银行卡号", toast());
        // The failed binding leaves the bank label unbound.
        assertEquals("未认证", text(accounts(main), R.id.bank_tv));
    }

    @Test
    public void withdrawCashToTheBoundAlipay() {
        User u = backend().account("13870000007");
        u.cash = 50;
        MainActivity main = me(u.phone, 1);
        MyWallet_Activity w = wallet(main);
        click(w, R.id.withdraw_tv);
        // A verified user with no Alipay bound gets a popup asking to bind one.
        assertEquals("请先进行支付宝绑定", text(popup().getContentView(), R.id.t_tv));
        // qq_tv is the popup's confirm view; here it opens the Alipay binding screen.
        click(popup().getContentView().findViewById(R.id.qq_tv));
        bindAlipay(follow(My_Alipay_Activity.class), "孙七", "sunqi@example.com");

        // The wallet is opened again so the withdraw button sees the new binding.
        w = wallet(main);
        click(w, R.id.withdraw_tv);
        WithdrawActivity cash = follow(WithdrawActivity.class);
        assertEquals("50.0", text(cash, R.id.cash_tv));
        assertEquals("支付宝：sunqi@example.com", text(cash, R.id.account_tv));
        click(cash, R.id.commit_tv);
        // An empty amount is rejected first.
        assertEquals("请输入提现金额", toast());
        type((EditText) cash.findViewById(R.id.money_edt), "80");
        click(cash, R.id.commit_tv);
        // 80 is more than the 50 in cash.
        assertEquals("余额不足", toast());
        type((EditText) cash.findViewById(R.id.money_edt), "20");
        click(cash, R.id.commit_tv);
        assertEquals("提现申请已提交", toast());
        // 50 − 20 = 30, both on screen and in the backend.
        assertEquals("30.0", text(cash, R.id.cash_tv));
        assertEquals(30, u.cash, 0);

        View r = onlyRow(w, R.id.withdraw_layout, MyWithdraw_Detaile_Activity.class);
        // The withdrawal shows as a negative amount in 魅力值 and waits for review.
        assertEquals("-20.0魅力值", text(r, R.id.content_tv));
        assertEquals("审核中", text(r, R.id.wiht_tv));
    }

    @Test
    public void withdrawingNeedsAVerifiedName() {
        MainActivity main = me("13870000008", 0);
        MyWallet_Activity w = wallet(main);
        click(w, R.id.withdraw_tv);
        // With realName 0, the popup asks for identity verification.
        assertEquals("请先进行身份认证", text(popup().getContentView(), R.id.t_tv));
        click(popup().getContentView().findViewById(R.id.qq_tv));
        // Robolectric records the activity the confirm started, so the test can check that
        // authentication would open.
        assertEquals(MyAuthentication_Activity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        // Under review (-1), the popup text changes again.
        backend().account("13870000008").realName = -1;
        AppHost.tab(main, 3);
        AppHost.tab(main, 4);
        w = wallet(main);
        click(w, R.id.withdraw_tv);
        assertEquals("身份证审核中", text(popup().getContentView(), R.id.t_tv));
    }

    /** Msg tab → + → 创建房间 / 创建家族群: what the app starts, or the upsell popup it shows. */
    private static void create(MainActivity main, int what) {
        // Visiting Me and then the message tab makes the message tab's + button act on the current
        // account state.
        AppHost.tab(main, 4);
        AppHost.tab(main, 3);
        click(main, R.id.activity_title_right_iv);
        // Depending on the noble title, this starts the create screen or shows the upsell popup.
        click(popup().getContentView().findViewById(what));
    }

    @Test
    public void buyNobilityThroughTheRoomGate() {
        User u = backend().account("13870000010");
        MainActivity main = me(u.phone, 0);
        create(main, R.id.create_room_tv);
        assertEquals("购买爵位才能创建房间!", text(popup().getContentView(), R.id.create_tv));
        // The popup's commit_tv opens the noble purchase screen.
        click(popup().getContentView().findViewById(R.id.commit_tv));
        MYMember_Activity member = follow(MYMember_Activity.class);
        assertEquals("暂未开通爵位", text(member, R.id.noble_time_tv));
        // Selecting row 1 updates the buy button's price and the privilege count.
        click(row(member, R.id.member_H_rv, 1));
        assertEquals("开通郡王 3000钻", text(member, R.id.buy_tv));
        assertEquals("郡王特权(6/10)", text(member, R.id.tq_tv));
        click(member, R.id.buy_tv);
        // Submitting without a pay option only shows a toast.
        click(popup().getContentView().findViewById(R.id.cancel_tv));
        assertEquals("请选择充值方式", toast());
        ((CheckBox) popup().getContentView().findViewById(R.id.weichat_checkBox)).setChecked(true);
        click(popup().getContentView().findViewById(R.id.cancel_tv));
        assertEquals("支付未完成", toast());
        // While unpaid, no title is granted and the family gate below still shows.
        assertEquals(0, u.noble_id);
        create(main, R.id.create_family_tv);
        assertEquals("购买爵位才能创建家族群!", text(popup().getContentView(), R.id.create_tv));

        backend().pay(last(backend().unpaid()));
        // Paying for the row-1 title sets noble_id to 2.
        assertEquals(2, u.noble_id);
        create(main, R.id.create_room_tv);
        // With a title, the create-room screen starts instead of the upsell popup.
        assertEquals(Sausage_Create_Room_Activity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        create(main, R.id.create_family_tv);
        assertEquals(Sausage_Create_Family_Activity.class.getName(),
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
