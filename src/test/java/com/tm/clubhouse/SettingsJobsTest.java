/*
 * Robolectric tests drive the settings screen reached from the Me tab of a signed-in user. They
 * cover closing the account by SMS code, changing the bound phone, binding QQ and WeChat, the
 * three switches and their effect on push notifications, real-name verification with Qiniu
 * uploads, and the guild, about and agreement pages. Each test reinstalls the app through AppHost,
 * builds a user in the test backend, and signs in through the settings helper. Verification codes
 * are read back from the backend's issued codes. Results are checked in toasts, in the app's
 * shared preferences, and in the backend's User object.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static com.tm.clubhouse.SettingsHost.installWeChat;
import static com.tm.clubhouse.SettingsHost.pref;
import static com.tm.clubhouse.SettingsHost.text;
import static com.tm.clubhouse.SettingsHost.weChatAnswer;
import static com.tm.clubhouse.SettingsHost.weChatApi;
import static com.tm.clubhouse.SettingsHost.weChatRequest;
import static com.tm.clubhouse.SettingsHost.withQq;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import ch.ielse.view.SwitchView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.SealNotificationReceiver;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;
import com.tm.clubhouse.view.activity.login.Sausage_Binding_Activity;
import com.tm.clubhouse.view.activity.user.MyAuthentication_Activity;
import com.tm.clubhouse.view.activity.user.MyChange_Phone_Activity;
import com.tm.clubhouse.view.activity.user.MyConference_Activity;
import com.tm.clubhouse.view.activity.user.MyUser_Setting_Activity;
import com.tm.clubhouse.view.activity.user.SaAbout_Activity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Close the account, change the phone, bind WeChat / QQ, switches, real name, pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        // Every test starts from a fresh install, so no token, preference or binding carries over
        // from another test.
        AppHost.install();
    }

    /**
     * Finds a view inside whichever popup is showing now; it fails if none is.
     */
    private static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /** Signed in, the Me tab's settings entry tapped. */
    private static MyUser_Setting_Activity settings(User u) {
        // Tab 4 is the Me tab, whose settings row reopen taps.
        MainActivity main = AppHost.signIn(u.phone, u.nick_name);
        AppHost.tab(main, 4);
        return reopen(main);
    }

    private static MyUser_Setting_Activity reopen(MainActivity main) {
        click(main, R.id.u_set_layout);
        // Returns the settings screen that the tap started.
        return follow(MyUser_Setting_Activity.class);
    }

    /** Settings → close the account → the code popup, its code requested. */
    private static void askToClose(MyUser_Setting_Activity settings) {
        // The first popup's confirm button leads to the code popup, whose code button asks the
        // backend to send a code to the bound phone.
        click(settings, R.id.logout_layout);
        click(inPopup(R.id.add_friend_tv));
        click(inPopup(R.id.get_code_iv));
    }

    @Test
    public void closeTheAccount() {
        User u = AppHost.user("13820000101", "小林");
        MyUser_Setting_Activity settings = settings(u);
        askToClose(settings);
        // Typing the code the backend issued must clear the stored token, delete the account,
        // finish settings and start the main screen again.
        type((EditText) inPopup(R.id.code_edt), backend().issuedCode(u.phone));
        click(inPopup(R.id.add_friend_tv));
        assertTrue(Tools.isEmpty(pref("token")));
        assertNull(backend().user(u.id));
        assertTrue(settings.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void closingNeedsTheCodeSentToThePhone() {
        User u = AppHost.user("13820000102", "小陈");
        MyUser_Setting_Activity settings = settings(u);
        askToClose(settings);
        // Confirming with no code is refused before any request.
        click(inPopup(R.id.add_friend_tv));
        assertEquals("请输入验证码", toast());
        // Picks a code that surely differs from the issued one, so the refusal below cannot pass
        // by chance.
        type((EditText) inPopup(R.id.code_edt), "0000".equals(backend().issuedCode(u.phone)) ? "1111" : "0000");
        click(inPopup(R.id.add_friend_tv));
        assertEquals("验证码错误", toast());
        // A refused close must leave the token in place and the very same user object in the
        // backend.
        assertEquals(u.token, pref("token"));
        assertSame(u, backend().user(u.id));
    }

    /** Settings → phone → the bound phone's code → the binding page. */
    private static Sausage_Binding_Activity confirmOldPhone(MyChange_Phone_Activity change, String code) {
        // The old code is not checked here: the binding page opens even for a wrong code. The
        // refusal only comes at the bind step.
        type((EditText) change.findViewById(R.id.code_edt), code);
        click(change, R.id.submit_tv);
        return follow(Sausage_Binding_Activity.class);
    }

    private static void bindNewPhone(Sausage_Binding_Activity binding, String phone) {
        type((EditText) binding.findViewById(R.id.login_phone_edt), phone);
        click(binding, R.id.activity_login_code_tv);
        // Asks for a code for the new number, then types the code the backend issued for it.
        type((EditText) binding.findViewById(R.id.login_code_edt), backend().issuedCode(phone));
        click(binding, R.id.binding_tv);
    }

    @Test
    public void changeTheBoundPhone() {
        User u = AppHost.user("13820000103", "小黄");
        click(settings(u), R.id.phone_layout);
        MyChange_Phone_Activity change = follow(MyChange_Phone_Activity.class);
        // The phone screen opens with the bound number filled in.
        assertEquals(u.phone, ((EditText) change.findViewById(R.id.phone_edt)).getText().toString());
        click(change, R.id.get_code_tv);
        Sausage_Binding_Activity binding = confirmOldPhone(change, backend().issuedCode(u.phone));
        bindNewPhone(binding, "13820000113");
        assertEquals("修改成功", toast());
        assertTrue(binding.isFinishing());
        // On success the backend's user carries the new number and the binding page finishes.
        assertEquals("13820000113", u.phone);
    }

    @Test
    public void changingThePhoneRefusesAWrongCodeOrATakenNumber() {
        User u = AppHost.user("13820000104", "小何");
        AppHost.user("13820000114", "小罗");
        click(settings(u), R.id.phone_layout);
        MyChange_Phone_Activity change = follow(MyChange_Phone_Activity.class);
        click(change, R.id.submit_tv);
        assertEquals("请输入验证码", toast());
        click(change, R.id.get_code_tv);
        String code = backend().issuedCode(u.phone);
        // The old phone's wrong code is only rejected when the new number is bound.
        bindNewPhone(confirmOldPhone(change, "0000".equals(code) ? "1111" : "0000"), "13820000124");
        assertEquals("原手机号验证码错误", toast());
        Sausage_Binding_Activity binding = confirmOldPhone(change, code);
        // A number already held by another account is refused; the binding page stays open and the
        // phone does not change.
        bindNewPhone(binding, "13820000114");
        assertEquals("该手机号已绑定其他账号", toast());
        assertFalse(binding.isFinishing());
        assertEquals("13820000104", u.phone);
    }

    @Test
    public void bindQqAndWeChat() throws Exception {
        User u = AppHost.user("13820000105", "小高");
        MyUser_Setting_Activity settings = settings(u);
        // QQ answers with this id, so the backend records the binding under the qq: prefix.
        withQq("qq-12-5", "QQ小高", settings.findViewById(R.id.QQ_layout));
        assertEquals("绑定成功", toast());
        assertTrue(u.thirdIds.contains("qq:qq-12-5"));

        // WeChat answers the bind as it answers a login; its own API is a small handler of the test's (wx_api)
        Tools.setSharedPreferencesValues(AppHost.app(), "wx_api", weChatApi("wx-12-5", "微信小高"));
        // WeChat is reported as installed, so tapping the WeChat row sends an auth request instead
        // of the missing-client toast.
        installWeChat();
        click(settings, R.id.weichat_layout);
        // The bind flag in preferences tells the WeChat answer to bind the account rather than log
        // in.
        assertEquals("bind", pref("bind"));
        SendAuth.Req req = weChatRequest();
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-5";
        // The answer must echo the request's state to be accepted.
        resp.state = req.state;
        AppHost.start(weChatAnswer(resp));
        assertEquals("绑定成功", toast());
        assertTrue(u.thirdIds.contains("wx:wx-12-5"));

        // a later WeChat login on this phone runs: logged out, WeChat signs in to the account it is bound to
        click(settings, R.id.quit_tv);
        MainActivity loggedOut = follow(MainActivity.class);
        AppHost.tab(loggedOut, 4);
        AppHost.wait(600);
        click(popup().getContentView().findViewById(R.id.weichat_iv));
        // A new login request carries a new state, so the reused answer takes that state before it
        // is sent.
        resp.state = weChatRequest().state;
        AppHost.start(weChatAnswer(resp));
        // The token starting with the user's id shows that the WeChat login reached the account
        // this WeChat was bound to.
        assertTrue(pref("token").startsWith(u.id)); // both main screens (under the settings, and after the logout) log in
    }

    @Test
    public void bindingRefusesAQqOfAnotherAccountOrWithoutWeChat() {
        // Another account already holds this QQ id, so binding it here must be refused.
        AppHost.user("13820000116", "小马").thirdIds.add("qq:qq-12-6");
        User u = AppHost.user("13820000106", "小梁");
        MyUser_Setting_Activity settings = settings(u);
        withQq("qq-12-6", "QQ小马", settings.findViewById(R.id.QQ_layout));
        assertEquals("该账号已绑定其他用户", toast());
        assertTrue(u.thirdIds.isEmpty());
        click(settings, R.id.weichat_layout);
        // No WeChat client was reported installed, so the tap stops at the toast and never sets
        // the bind flag.
        assertEquals("您还未安装微信客户端", toast());
        assertNull(pref("bind"));
    }

    @Test
    public void settingsSwitches() {
        User u = AppHost.user("13820000107", "小宋");
        MainActivity main = AppHost.signIn(u.phone, u.nick_name);
        AppHost.tab(main, 4);
        MyUser_Setting_Activity settings = reopen(main);
        SealNotificationReceiver push = new SealNotificationReceiver();
        // Before the switches are changed, the receiver returns false and leaves showing the
        // notification to the push SDK.
        assertFalse(push.onNotificationMessageArrived(AppHost.app(), PushType.RONG, null)); // false: the push SDK shows it
        click(settings, R.id.shielding_SwitchView);
        click(settings, R.id.invite_SwitchView);
        click(settings, R.id.message_SwitchView);
        // One tap each on the switches sets the filter flag to 1, the invite flag to 0 and the
        // notification preference to false.
        assertEquals(1, u.filter);
        assertEquals(0, u.invite);
        assertEquals("false", pref("OpenNotif"));
        // With notifications switched off, the receiver now returns true.
        assertTrue(push.onNotificationMessageArrived(AppHost.app(), PushType.RONG, null));
        settings.finish();
        settings = reopen(main);
        // A new settings screen must show each switch as stored by the backend and preferences,
        // not as a default.
        assertTrue(((SwitchView) settings.findViewById(R.id.shielding_SwitchView)).isOpened());
        assertFalse(((SwitchView) settings.findViewById(R.id.invite_SwitchView)).isOpened());
        assertFalse(((SwitchView) settings.findViewById(R.id.message_SwitchView)).isOpened());
    }

    @Test
    public void aTappedNotificationOpensTheMessagesTab() {
        // The main screen is finished first, so the click on the notification has to start a new
        // one.
        AppHost.signIn("13820000117", "小冯").finish();
        new SealNotificationReceiver().onReceive(AppHost.app(), new Intent(PushMessageReceiver.MESSAGE_CLICKED));
        MainActivity main = follow(MainActivity.class);
        // The tab host's third tab, the messages tab, must be the selected one.
        assertTrue(((ViewGroup) main.findViewById(android.R.id.tabhost)).getChildAt(2).isSelected());
    }

    @Test
    public void realNameVerificationGoesToReviewWithPhotosUploadedToQiniu() throws Exception {
        User u = AppHost.user("13820000108", "小唐");
        MyUser_Setting_Activity settings = settings(u);
        assertEquals("未认证", text(settings, R.id.authentication_tv));
        click(settings, R.id.authentication_layout);
        MyAuthentication_Activity check = follow(MyAuthentication_Activity.class);
        assertEquals("请上传本人身份证正反面及手持身份证照片，审核需1-3个工作日", text(check, R.id.cd_card_tv));
        // The checks run in a fixed order: first the id number, then the front photo. Each commit
        // is refused at the first thing still missing.
        click(check, R.id.commit_tv);
        assertEquals("请输入身份证号", toast());
        type((EditText) check.findViewById(R.id.id_card_edt), "11010519900307123X");
        type((EditText) check.findViewById(R.id.name_edt), "唐明");
        click(check, R.id.commit_tv);
        assertEquals("请上传正面照", toast());

        AppHost.galleryReady();
        // Each of the three photos (front, back, and the one held in hand) is picked from the
        // gallery and uploaded to Qiniu before the next.
        for (int photo : new int[]{R.id.id_card_z_image, R.id.id_card_f_image, R.id.zp_image}) {
            click(check, photo);
            click(inPopup(R.id.item_popupwindows_Photo));
            AppHost.pickPhoto(check);
            assertEquals("Upload Success", AppHost.qiniuUpload());
        }
        click(check, R.id.commit_tv);
        assertEquals("提交成功，请等待审核", toast());
        assertTrue(check.isFinishing());
        // A realName of -1 marks the verification as under review.
        assertEquals(-1, u.realName);
    }

    @Test
    public void verificationUnderReviewIsNotOpenedAgain() {
        User u = AppHost.user("13820000109", "小许");
        u.realName = -1;
        MyUser_Setting_Activity settings = settings(u);
        assertEquals("审核中", text(settings, R.id.authentication_tv));
        // Drains every activity started before, so the next check sees only what the tap starts.
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
            // what the app started before
        }
        click(settings, R.id.authentication_layout);
        // Under review, tapping the verification row starts nothing.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void guildAboutAndAgreementPages() throws Exception {
        MyUser_Setting_Activity settings = settings(AppHost.user("13820000110", "小邓"));
        click(settings, R.id.conference_layout);
        assertEquals("工会ID", text(follow(MyConference_Activity.class), R.id.activity_title_include_center_tv));
        click(settings, R.id.about_layout);
        SaAbout_Activity about = follow(SaAbout_Activity.class);
        // The about page shows the app's version name after a V.
        assertEquals("V" + Tools.getAppVersionName(about), text(about, R.id.v_tv));
        click(about, R.id.user_xieyi_tv);
        assertShows(follow(Sausage_WebViewActivity.class), "user_protocol.html");
        click(about, R.id.user_sxieyi_tv);
        assertShows(follow(Sausage_WebViewActivity.class), "privacy.html");
    }

    /**
     * The page must have loaded the asset's URL, and the asset must exist in the APK with at least
     * one byte available.
     */
    private static void assertShows(Sausage_WebViewActivity page, String asset) throws Exception {
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.app().getAssets().open(asset).available() > 0);
    }
}
