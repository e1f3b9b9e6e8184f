/*
 * Drives the Me side of the app under Robolectric: third-party login into an existing account
 * through QQ, WeChat and Weibo, the help screen, customer service, the feedback survey, the Me
 * tab's level and ID, and sharing. Login tests start from a fresh main screen whose login popup
 * appears when a tab needing a login is opened, then check the stored token preference and the
 * toasts. WeChat and Weibo flows are checked up to the point where their own APIs cannot be
 * reached; sharing is checked through the intent handed to a fake installed app.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.SettingsHost.installWeChat;
import static com.tm.clubhouse.SettingsHost.pref;
import static com.tm.clubhouse.SettingsHost.text;
import static com.tm.clubhouse.SettingsHost.weChatAnswer;
import static com.tm.clubhouse.SettingsHost.weChatRequest;
import static com.tm.clubhouse.SettingsHost.withQq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tm.clubhouse.backend.SettingsApi;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.activity.user.MyHelp_Activity;
import com.tm.clubhouse.view.activity.user.MyHelp_Detail_Activity;
import com.tm.clubhouse.view.activity.user.MyUser_Setting_Activity;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Third-party login of an existing account, customer service, the feedback survey, the Me tab, share. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @Before
    public void setUp() {
        // JUnit runs this before each test method, so every test starts with AppHost.install.
        AppHost.install();
    }

    /** A fresh start, the main screen not logged in, its Me tab tapped: the login popup shows. */
    private static MainActivity loginPopup() {
        // The consent screen is closed first so the main screen is started on its own.
        AppHost.consent().finish();
        MainActivity main = (MainActivity) AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        AppHost.tab(main, 4);
        // Waits long enough for the login popup to be shown before a test reads popup().
        AppHost.wait(600);
        return main;
    }

    @Test
    public void qqLoginOfAnExistingAccount() {
        User u = AppHost.user("13820000001", "老王");
        // Links a QQ identity to the account, so the later QQ login must land in this existing
        // account.
        u.thirdIds.add("qq:qq-12-1");
        MainActivity main = loginPopup();
        click(popup().getContentView().findViewById(R.id.qq_iv)); // QQ cancelled: the Me page stays as it was
        AppHost.tab(main, 2); // the Me page is put away; this tab asks for a login too
        AppHost.wait(600);
        withQq("qq-12-1", "QQ老王", popup().getContentView().findViewById(R.id.qq_iv));
        assertEquals(u.token, pref("token"));
        assertFalse(main.isFinishing());
        AppHost.tab(main, 4);
        // The account's own nickname is shown, not the name QQ reported; on the Me tab the ID
        // label has a space after the colon.
        assertEquals("老王", text(main, R.id.user_name_tv));
        assertEquals("ID: " + u.uuid, text(main, R.id.user_num_tv));
    }

    @Test
    public void weChatLoginStopsAtWeChatsOwnApi() throws Exception {
        installWeChat();
        // Points the app's WeChat API address at the test backend.
        Tools.setSharedPreferencesValues(AppHost.app(), "wx_api", backend().host());
        loginPopup();
        click(popup().getContentView().findViewById(R.id.weichat_iv));
        SendAuth.Req req = weChatRequest();
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-12";
        // The state is copied from the request so the answer matches the request it replies to.
        resp.state = req.state;
        // the code is exchanged at WeChat's own API (here pointed at this machine, which does not rebuild it)
        Activity entry = AppHost.start(weChatAnswer(resp));
        assertEquals("微信登录失败", toast());
        assertTrue(entry.isFinishing());
        // No token is stored, so nobody is logged in after the failed exchange.
        assertTrue(Tools.isEmpty(pref("token")));
    }

    @Test
    public void weiboLoginStopsAtWeibosUserApi() {
        // Gives the Weibo SSO a user for the next tap only; it is cleared right after the click.
        SsoHandler.setIdentity("wb-12-1", "wb-token");
        loginPopup();
        int mark = backend().calls().size();
        click(popup().getContentView().findViewById(R.id.wb_iv));
        SsoHandler.setIdentity(null, null);
        AppHost.wait(500);
        assertEquals("wb-token", AppHost.app().getSharedPreferences("com_weibo_sdk_android", 0).getString("access_token", null));
        // Nothing reaches the app's own third-party login endpoint after the mark.
        assertFalse(backend().calls().subList(mark, backend().calls().size()).contains("login/third"));
        assertTrue(Tools.isEmpty(pref("token")));
        // the Weibo profile is read from api.weibo.com, which can't be reached here: the login goes no further
        assertTrue(ShadowLog.getLogsForTag("OkGo").stream().anyMatch(l -> l.msg.equals("failed https://api.weibo.com/2/users/show.json")));
    }

    @Test
    public void withoutWeChatOrAfterARefusalNobodyIsLoggedIn() throws Exception {
        MainActivity main = loginPopup();
        click(popup().getContentView().findViewById(R.id.weichat_iv));
        // Without WeChat installed, a toast is shown and no auth request is sent.
        assertEquals("您还未安装微信客户端", toast());
        assertNull(weChatRequest());

        installWeChat();
        AppHost.tab(main, 2); // another tab that needs a login: the popup again
        AppHost.wait(600);
        click(popup().getContentView().findViewById(R.id.weichat_iv));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = weChatRequest().state;
        // The user cancels in WeChat, which the app reports with its own toast.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        AppHost.start(weChatAnswer(resp));
        assertEquals("取消授权", toast());

        AppHost.tab(main, 3);
        AppHost.wait(600);
        // With no Weibo identity set, the authorization fails.
        click(popup().getContentView().findViewById(R.id.wb_iv));
        assertEquals("授权失败", toast());
        assertTrue(Tools.isEmpty(pref("token")));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theHelpScreenListsItsTopics() {
        Activity help = AppHost.start(new Intent(AppHost.app(), MyHelp_Activity.class));
        RecyclerView topics = help.findViewById(R.id.help_bottom_rv);
        // The bottom list of the help screen holds 12 topics.
        assertEquals(12, topics.getAdapter().getItemCount());
        click(topics.getChildAt(0));
        assertEquals(MyHelp_Detail_Activity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactCustomerService() {
        MainActivity main = AppHost.signIn("13820000002", "小周");
        AppHost.tab(main, 4);
        click(main, R.id.u_help_layout);
        RecyclerView staff = popup().getContentView().findViewById(R.id.server_rv);
        // The popup's list is measured and laid out by hand so its first row exists before it is
        // tapped.
        staff.measure(0, 0);
        staff.layout(0, 0, 480, 800);
        click(staff.getChildAt(0));
        Uri chat = shadowOf(AppHost.app()).getNextStartedActivity().getData();
        // The query part is stripped so only the scheme, host and path of the private conversation
        // are compared.
        assertEquals("rong://com.tm.clubhouse/conversation/private", chat.toString().replaceAll("\\?.*", ""));
        assertEquals(backend().user(chat.getQueryParameter("targetId")).nick_name, chat.getQueryParameter("title"));
    }

    @Test
    public void feedbackSurvey() {
        User u = AppHost.user("13820000003", "小吴");
        MainActivity main = AppHost.signIn(u.phone, u.nick_name);
        AppHost.tab(main, 4);
        // The survey popup shows by itself when the Me tab is opened.
        PopupWindow survey = popup();
        click(survey.getContentView().findViewById(R.id.commit_tv));
        assertEquals("请填写内容", toast());
        AppHost.type((EditText) survey.getContentView().findViewById(R.id.estmate_edt), "房间音质很好");
        click(survey.getContentView().findViewById(R.id.commit_tv));
        assertEquals(Arrays.asList("房间音质很好"), SettingsApi.feedback(u));
        // After a submitted survey the preference is set to "4".
        assertEquals("4", pref("survey"));
        AppHost.tab(main, 0);
        AppHost.tab(main, 4);
        // Leaving and reopening the Me tab shows no new popup: the latest one is still the survey.
        assertSame(survey, popup());
    }

    @Test
    public void meTabShowsLevelIdAndEntries() {
        User u = AppHost.user("13820000004", "小郑");
        u.experience = 250;
        u.sex = 1;
        u.birthday = "2000-05-01";
        MainActivity main = AppHost.signIn(u.phone, u.nick_name);
        AppHost.tab(main, 4);
        assertEquals("小郑", text(main, R.id.user_name_tv));
        assertEquals("ID: " + u.uuid, text(main, R.id.user_num_tv));
        assertEquals(u.uuid, pref("uid"));
        // 250 experience gives grade 3 with a bar of 300, filled to 250.
        assertEquals("3", text(main, R.id.v_grade_tv));
        ProgressBar level = main.findViewById(R.id.user_center_pBar);
        assertEquals(300, level.getMax());
        assertEquals(250, level.getProgress());
        // The sex label shows the age: the current year minus the birth year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000), text(main, R.id.sex_iv));
        click(main, R.id.u_set_layout);
        MyUser_Setting_Activity settings = AppHost.follow(MyUser_Setting_Activity.class);
        assertEquals(u.phone, text(settings, R.id.phone_tv));
        assertEquals("未认证", text(settings, R.id.authentication_tv));
    }

    /** An app on the phone that takes shared text. */
    private static void installSharer(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".ShareActivity");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        // The default category is needed for an implicit share intent to resolve to this
        // component.
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(c, f);
    }

    @Test
    public void shareMyselfAndAnotherUser() throws Exception {
        // Only the WeChat and Weibo packages take shared text; QQ is left out, so its share item
        // fails.
        installSharer("com.tencent.mm");
        installSharer("com.sina.weibo");
        User her = AppHost.user("13820000006", "小蓝");
        User u = AppHost.user("13820000005", "小绿");
        MainActivity main = AppHost.signIn(u.phone, u.nick_name);
        AppHost.tab(main, 4);
        click(main, R.id.u_share_layout);
        click(popup().getContentView().findViewById(R.id.share_weichat_layout));
        Intent sent = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text carries the nickname and the ID in the form checked here.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("小绿」(ID:" + u.uuid + ")"));

        click(main, R.id.u_share_layout);
        click(popup().getContentView().findViewById(R.id.share_qq_layout));
        assertEquals("未安装该应用", toast());

        Sausage_UserInfoActivity page = PeopleHost.profile(main, "小蓝");
        click(page, R.id.activity_title_include_right_iv);
        // Sharing another user starts from their profile's title menu, whose share item opens the
        // same share popup.
        click(popup().getContentView().findViewById(R.id.my_share_tv));
        click(popup().getContentView().findViewById(R.id.share_wb_layout));
        sent = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("com.sina.weibo", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("小蓝」(ID:" + her.uuid + ")"));
    }
}
