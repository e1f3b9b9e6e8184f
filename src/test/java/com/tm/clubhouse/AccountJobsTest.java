/*
 * Robolectric tests that drive the app's account flows through the AppHost helpers. Each test
 * starts from AppHost.install(), sets the backend() state, launches screens and taps views, then
 * checks toasts, popups, started activities and saved preferences. Version answers, forced updates
 * and a failing version endpoint are judged by which popup the loading screen shows. Phone login,
 * a QQ sign-up and a phone sign-up run through profile completion, and log out must clear the
 * token.
 */
package com.tm.clubhouse;

import static com.tm.clubhouse.AppHost.backend;
import static com.tm.clubhouse.AppHost.click;
import static com.tm.clubhouse.AppHost.follow;
import static com.tm.clubhouse.AppHost.popup;
import static com.tm.clubhouse.AppHost.toast;
import static com.tm.clubhouse.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tm.clubhouse.backend.User;
import com.tm.clubhouse.bean.activity.VersionBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.dialogview.AppUpdateProgressDialog;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.AppLoading;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.activity.login.Sausage_Perfect_Data_Activity;
import com.tencent.tauth.Tencent;
import com.tm.clubhouse.view.activity.user.MyUser_Setting_Activity;
import com.tm.clubhouse.view.popwindows.MainPopWindows;
import com.tm.clubhouse.view.popwindows.Main_Ohter_Login_PopWindows;
import com.tm.clubhouse.view.popwindows.XiYiPopWindows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;


/** First start, version check, phone login, profile completion, log out, and their gates. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one begins from whatever state AppHost.install() sets
        // up.
        AppHost.install();
    }

    /**
     * Reads a stored preference through the same Tools helper the app uses.
     */
    private static String pref(String key) {
        return Tools.getSharedPreferencesValues(AppHost.app(), key);
    }

    @Test
    public void firstStartAsksForConsent() {
        Activity loading = AppHost.launch();
        XiYiPopWindows agreement = (XiYiPopWindows) popup();
        // Closing without agreeing keeps the popup up, shows a toast and starts nothing.
        click(agreement.getContentView().findViewById(R.id.close_tv));
        assertEquals("请同意个人信息保护声明", toast());
        assertTrue(agreement.isShowing());
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());

        // Agreeing opens login, finishes the loading screen and records consent as ok in the frist
        // preferences.
        click(agreement.getContentView().findViewById(R.id.agree_tv));
        follow(Sausage_Login_Activity.class);
        assertTrue(loading.isFinishing());
        assertTrue(AppHost.app().getSharedPreferences("frist", 0).getBoolean("ok", false));
    }

    @Test
    public void versionAnswerLandsInPreferences() {
        // Only the code and detail are set; the force flag is left alone and is expected to land
        // as "0".
        backend().versionCode = 3;
        backend().versionDetail = "修复问题";
        AppHost.launch();
        assertEquals("3", pref("VersionCode"));
        assertEquals("修复问题", pref("VersionDetail"));
        assertEquals("0", pref("VersionForce"));
        // A non-forced answer still leads to the consent popup on a first start.
        assertTrue(popup() instanceof XiYiPopWindows);
    }

    @Test
    public void forcedUpdateHoldsTheApp() {
        // Code 2 with force set keeps the update popup up; back only shows a toast, and nothing is
        // started.
        backend().versionCode = 2;
        backend().force = 1;
        Activity loading = AppHost.launch();
        assertTrue(popup() instanceof MainPopWindows);
        assertTrue(popup().isShowing());
        loading.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("亲,请更新版本", toast());
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }

    @Test
    public void forcedUpdateOfTheInstalledVersionDoesNotHold() {
        // Code 1 with force set does not raise the update popup; the consent popup shows as it
        // does on any first start.
        backend().versionCode = 1;
        backend().force = 1;
        AppHost.launch();
        assertTrue(popup() instanceof XiYiPopWindows);
    }

    @Test
    public void firstStartAsksForConsentWhenTheVersionCheckFails() throws Exception {
        String version = URLs.VERSION;
        // Binding port 0 takes a free port, and the socket closes at the end of this block, so the
        // version URL points at a port that nothing here listens on.
        try (ServerSocket closed = new ServerSocket(0)) {
            URLs.VERSION = "http://127.0.0.1:" + closed.getLocalPort() + "/index/version";
        }
        try {
            AppHost.launch();
            assertTrue(popup() instanceof XiYiPopWindows);
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests with the
            // broken URL.
            URLs.VERSION = version;
        }
    }

    @Test
    public void phoneLogin() {
        User u = AppHost.user("13800000001", "小明");
        AppHost.login(AppHost.consent(), u.phone);
        MainActivity main = follow(MainActivity.class);
        assertEquals(u.token, pref("token"));
        assertEquals("小明", pref("nick_name"));
        // The main screen's tab host is expected to hold five children.
        assertEquals(5, ((ViewGroup) main.findViewById(android.R.id.tabhost)).getChildCount());
    }

    @Test
    public void loginRefusesWrongCodeEmptyPhoneAndUntickedAgreement() {
        Sausage_Login_Activity login = AppHost.consent();
        EditText phone = login.findViewById(R.id.login_phone_edt);
        // Asking for a code while the phone field is empty is refused first.
        click(login, R.id.activity_login_code_tv);
        assertEquals("电话不能为空", toast());

        type(phone, "13800000002");
        click(login, R.id.activity_login_code_tv);
        // Types a code that is sure to differ from the issued one: if the backend issued 0000 this
        // types 1111, otherwise it types 0000.
        type((EditText) login.findViewById(R.id.login_code_edt), "0000".equals(backend().issuedCode("13800000002")) ? "1111" : "0000");
        click(login, R.id.login_tv);
        // With the agreement box unticked, the wrong code is not even checked.
        assertEquals("请同意用户协议", toast());

        ((CheckBox) login.findViewById(R.id.xy_box)).setChecked(true);
        click(login, R.id.login_tv);
        assertEquals("验证码错误", toast());
        // A wrong code leaves no token and starts no screen.
        assertTrue(Tools.isEmpty(pref("token")));
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
    }

    /** A start of the app, signed in: the countdown, then the main screen. */
    private static MainActivity restart() {
        AppHost.launch();
        AppHost.wait(4000);
        return follow(MainActivity.class);
    }

    @Test
    public void loggedInStartGoesToMainAndOffersANewerVersion() throws Exception {
        AppHost.signIn("13800000003", "小红");
        backend().versionDetail = "新的声音";
        MainActivity main = restart();
        // The version answer reaches MainActivity as a serialized VersionBean extra.
        assertEquals("新的声音", ((VersionBean) main.getIntent().getSerializableExtra("VersionBean")).getDetail());
        assertFalse(popup() instanceof MainPopWindows); // the installed version: nothing to offer

        // A higher code with a download URL makes the next start offer the update and show its
        // detail text; back dismisses the offer.
        backend().versionCode = 9;
        backend().versionDetail = "1.房间更流畅";
        backend().versionUrl = backend().host() + "files/clubhouse-9.apk";
        main = restart();
        assertEquals("1.房间更流畅", ((TextView) popup().getContentView().findViewById(R.id.domain_tv)).getText().toString());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(popup().isShowing());

        // Accepting the offer opens the progress dialog; the download counts as done once an
        // install intent is started, which is polled up to 100 times with 100 ms waits.
        main = restart();
        click(popup().getContentView().findViewById(R.id.commit_tv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppUpdateProgressDialog);
        Intent install = null;
        for (int t = 0; install == null && t < 100; t++) {
            AppHost.wait(100);
            install = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // By then the dialog is closed, and update.apk in the app's Downloads folder holds what
        // the backend served for that URL.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals(AppHost.served(backend().versionUrl), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void logOut() {
        MainActivity main = AppHost.signIn("13800000004", "小刚");
        // Tab 4 holds the settings entry; after quitting, the same tab shows the third-party login
        // popup instead.
        AppHost.tab(main, 4);
        click(main, R.id.u_set_layout);
        MyUser_Setting_Activity settings = follow(MyUser_Setting_Activity.class);
        click(settings, R.id.quit_tv);
        assertTrue(Tools.isEmpty(pref("token")));
        MainActivity loggedOut = follow(MainActivity.class);
        AppHost.tab(loggedOut, 4);
        AppHost.wait(600);
        assertTrue(popup() instanceof Main_Ohter_Login_PopWindows);
        assertFalse(Sausage_Login_Activity.isLogin(loggedOut));
    }

    @Test
    public void newAccountCompletesItsProfile() throws Exception {
        // A QQ identity with gender 女 is set; the test expects it to give sex 2 and a prefilled
        // nickname.
        Tencent.setIdentity("qq-openid-1", "qq-token-1", "{\"nickname\":\"QQ小白\",\"gender\":\"女\",\"figureurl_2\":\"http://q.example/a.png\"}");
        // Consent is given and the login screen closed, so MainActivity is started directly while
        // logged out, and tab 2 then offers the login popup.
        AppHost.consent().finish();
        MainActivity main = (MainActivity) AppHost.start(new Intent(AppHost.app(), MainActivity.class));
        AppHost.tab(main, 2);
        AppHost.wait(600);
        click(popup().getContentView().findViewById(R.id.qq_iv));
        Sausage_Perfect_Data_Activity perfect = follow(Sausage_Perfect_Data_Activity.class);
        assertEquals("QQ小白", ((EditText) perfect.findViewById(R.id.nick_name_edt)).getText().toString());

        click(perfect, R.id.birthday_edt);
        AppHost.confirmPicker();
        type((EditText) perfect.findViewById(R.id.login_phone_edt), "13800000005");
        click(perfect, R.id.activity_login_code_tv);
        type((EditText) perfect.findViewById(R.id.login_code_edt), backend().issuedCode("13800000005"));
        // Profile completion ends on a popup, and tapping its qq_tv view leads to the main screen.
        click(perfect, R.id.login_tv);
        click(popup().getContentView().findViewById(R.id.qq_tv));
        follow(MainActivity.class);
        User u = backend().account("13800000005");
        // is_register drops to 0 once the profile is complete.
        assertEquals(0, u.is_register);
        assertEquals(2, u.sex);
        assertEquals(u.token, pref("token"));
        // Cleared so that later tests do not see a QQ identity.
        Tencent.setIdentity(null, null, null);
    }

    @Test
    public void phoneSignUpCompletesTheProfileWithTheAvatarUploadedToQiniu() throws Exception {
        Sausage_Login_Activity login = AppHost.consent();
        AppHost.login(login, "13800000006");
        Sausage_Perfect_Data_Activity perfect = follow(Sausage_Perfect_Data_Activity.class);
        type((EditText) perfect.findViewById(R.id.nick_name_edt), "小新");
        click(perfect, R.id.birthday_edt);
        AppHost.confirmPicker();
        click(perfect, R.id.login_tv);
        click(popup().getContentView().findViewById(R.id.qq_tv));
        // Without an avatar, completion is refused and the account stays at is_register 1.
        assertEquals("请上传头像", toast());
        assertEquals(1, backend().account("13800000006").is_register);

        AppHost.galleryReady();
        click(perfect, R.id.perfect_image);
        click(popup().getContentView().findViewById(R.id.item_popupwindows_Photo));
        File photo = AppHost.pickPhoto(perfect);
        // The chosen photo must upload before completion can succeed; the saved header image is
        // expected to serve that photo's file name.
        assertEquals("Upload Success", AppHost.qiniuUpload());
        click(perfect, R.id.login_tv);
        click(popup().getContentView().findViewById(R.id.qq_tv));
        follow(MainActivity.class);
        User u = backend().account("13800000006");
        assertEquals(0, u.is_register);
        assertEquals("小新", u.nick_name);
        assertEquals(photo.getName(), AppHost.served(u.header_img));
    }
}
