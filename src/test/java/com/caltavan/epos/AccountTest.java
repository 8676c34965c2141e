/*
 * Tests for login, registration, forgotten and reset passwords, logout and account details, run
 * through the real activities under Robolectric against the StubServer held by AppTestBase. Each
 * test seeds its own phone number, because the server object is static for the whole class and
 * users from one test would otherwise meet another's. Results are read from three places: the
 * latest toast, the "EPOS" shared preferences and the server's user records. Answers arrive
 * asynchronously, so checks that follow a request use waitFor, which idles the main looper and
 * polls for up to 10 s. Started activities are not launched automatically; the helpers next and
 * waitNext take the intent and build the next screen by hand.
 */
package com.caltavan.epos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caltavan.epos.app.App;
import com.caltavan.epos.stubserver.StubServer;
import com.caltavan.epos.view.activity.AggrementActivity;
import com.caltavan.epos.view.activity.AuthenticateActivity;
import com.caltavan.epos.view.activity.BindOrChangeDepositBankCardActivity;
import com.caltavan.epos.view.activity.ForgetActivity;
import com.caltavan.epos.view.activity.InformationActivity;
import com.caltavan.epos.view.activity.LoginActivity;
import com.caltavan.epos.view.activity.MainActivity;
import com.caltavan.epos.view.activity.RegisterActivity;
import com.caltavan.epos.view.activity.ResetPasswordActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** Log in, register, forget and reset password, log out and account details, driven through the screens. */
public class AccountTest extends AppTestBase {

    /**
     * Controller of the MainActivity last started by mineTab; tests pause and resume it so the
     * mine tab redraws from the current login.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void loggedOut() {
        // Every test starts logged out: the stored login, the in-memory login in App and any
        // earlier toast are all cleared, so toast() cannot return a message left by a previous
        // test.
        prefs().edit().clear().commit();
        App.setLoginInfo(null);
        ShadowToast.reset();
    }

    // ------------------------------------------------------------------ account screens

    @Test
    public void logInFromMineTabShowsTheAccount() {
        // Stage 3 lets login go straight through; the stages 1 and 2 used below lead to
        // authentication and card binding instead.
        StubServer.User u = server.seedUser("13700000001", "pass001", 3);
        MainActivity home = mineTab();
        // Before login the header shows the login/register label and the logout row reads as not
        // logged in.
        assertEquals("登录/注册", text(home, R.id.tv_mine_name));
        assertEquals("未登录", text(home, R.id.tv_mine_logout));
        tap(home, R.id.prl_mine);
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.ed_login_name, u.phone);
        type(login, R.id.ed_login_pwd, "pass001");
        tap(login, R.id.btn_login);
        // Login ends once the server answers and LoginActivity finishes itself; waitFor keeps the
        // looper running until then.
        waitFor(login::isFinishing);
        // Cycling the activity through pause and resume makes the tab read the new login; the
        // checks below depend on that refresh.
        main.pause().resume();
        // The name comes from a later user-info answer, so it is polled rather than asserted at
        // once.
        waitFor(() -> "张三".equals(text(home, R.id.tv_mine_name)));
        assertEquals(u.certId, text(home, R.id.tv_mine_idNo));
        assertEquals("邀请码：" + u.recomCode, text(home, R.id.tv_mine_share_code));
        assertEquals("退出登录", text(home, R.id.tv_mine_logout));
    }

    @Test
    public void registerFromLoginPageOpensAuthentication() {
        String phone = "13700000002";
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_toolbar_right);
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.ed_register_phone, phone);
        TextView getCode = reg.findViewById(R.id.btn_register_verify_code);
        tap(getCode);
        // The code button is disabled once the request is sent; the countdown here runs on the
        // real scheduler, and waitFor sleeps real time between idles, so its first tick turns the
        // label to "59s".
        waitFor(() -> !getCode.isEnabled());
        assertEquals("获取验证码成功", toast());
        waitFor(() -> "59s".equals(getCode.getText().toString()));
        // lastSmsCode returns the code the server issued for this phone, which is the only value
        // that passes the server's check.
        type(reg, R.id.ed_register_verify_code, server.lastSmsCode(phone));
        type(reg, R.id.ed_register_invited_code, StubServer.RECOMMEND_CODE);
        type(reg, R.id.ed_register_pwd, "pass002");
        type(reg, R.id.ed_register_ensure_pwd, "pass002");
        tap(reg, R.id.btn_register_next);
        // waitNext, not next, because AuthenticateActivity starts only after the asynchronous
        // register answer; the intent is checked but the screen is not built.
        Intent auth = waitNext(reg, AuthenticateActivity.class);
        assertEquals("RE_AUTH", auth.getStringExtra("flag"));
        assertEquals("pass002", server.user(phone).pwd);
        // Registration stores the new merchant's merId in preferences, and it must match the
        // server's record.
        assertEquals(server.user(phone).merId, prefs().getString("merId", null));
    }

    @Test
    public void forgetPasswordLetsOnlyTheNewOneLogIn() {
        String phone = "13700000003";
        server.seedUser(phone, "oldpass", 3);
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.forgetpassword_phone, phone);
        tap(forget, R.id.btn_forgetpassword_get_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        type(forget, R.id.forgetpassword_verify_code, server.lastSmsCode(phone));
        type(forget, R.id.forgetpassword_pwd, "newpass");
        type(forget, R.id.forgetpassword_ensuer_pwd, "newpass");
        tap(forget, R.id.btn_forgetpassword);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        // Passing false leaves the remember box off, so each attempt starts from a fresh login
        // page; the old password gets the wrong-password toast and the page stays open, while the
        // new one closes it.
        LoginActivity old = logIn(phone, "oldpass", false);
        waitFor(() -> "密码输入错误".equals(toast()));
        assertFalse(old.isFinishing());
        LoginActivity fresh = logIn(phone, "newpass", false);
        waitFor(fresh::isFinishing);
    }

    @Test
    public void resetPasswordFromMineTab() {
        String phone = "13700000004";
        server.seedUser(phone, "oldpass", 3);
        // The login page closes on success, so waiting for it to finish means the login answer has
        // been stored.
        waitFor(logIn(phone, "oldpass", true)::isFinishing);
        MainActivity home = mineTab();
        // The third row of the mine list opens the password reset; tapRow sends a real down and up
        // so a listener on the list's touches sees a tap.
        tapRow(home.findViewById(R.id.rv_mine_category), 2);
        ResetPasswordActivity reset = next(home, ResetPasswordActivity.class);
        TextView phoneField = reset.findViewById(R.id.ed_reset_password_phone);
        assertEquals(phone, phoneField.getText().toString());
        // With a login present the phone field is filled from it and locked; the test below shows
        // it editable when nobody is logged in.
        assertFalse(phoneField.isEnabled());
        resetWithTheTextedCode(reset, phone);
        assertEquals("密码修改成功", toast());
        assertEquals("newpass", server.user(phone).pwd);
        // A successful reset removes the stored login, so after the resume the header is back to
        // the logged-out label.
        assertFalse(prefs().contains("loginInfo"));
        main.pause().resume();
        assertEquals("登录/注册", text(home, R.id.tv_mine_name));
    }

    @Test
    public void resetWithoutALoginUsesTheTypedPhone() {
        String phone = "13700000007";
        server.seedUser(phone, "oldpass", 3);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        assertTrue(reset.findViewById(R.id.ed_reset_password_phone).isEnabled());
        type(reset, R.id.ed_reset_password_phone, phone);
        resetWithTheTextedCode(reset, phone);
        assertEquals("newpass", server.user(phone).pwd);
    }

    @Test
    public void logOutFromMineTab() {
        server.seedUser("13700000005", "pass005", 3);
        waitFor(logIn("13700000005", "pass005", true)::isFinishing);
        MainActivity home = mineTab();
        waitFor(() -> "张三".equals(text(home, R.id.tv_mine_name)));
        tap(home, R.id.prl_mine_logout);
        assertEquals("登录/注册", text(home, R.id.tv_mine_name));
        // Both fields are joined, so the empty-string check passes only when the ID number and the
        // share code are both blank.
        assertEquals("", text(home, R.id.tv_mine_idNo) + text(home, R.id.tv_mine_share_code));
        assertEquals("未登录", text(home, R.id.tv_mine_logout));
        SharedPreferences p = prefs();
        assertFalse(p.contains("loginInfo"));
        // The default is true, so this passes only if logout wrote isCheck as false rather than
        // just removing it.
        assertFalse(p.getBoolean("isCheck", true));
        // The default is null, so this passes only if an empty password string was written.
        assertEquals("", p.getString("loginPassword", null));
        // press waits out the debounce that the logout tap started; a plain tap here could be
        // swallowed.
        press(home, R.id.prl_mine);
        next(home, LoginActivity.class);
    }

    @Test
    public void accountDetailsFromMineHeader() {
        StubServer.User u = server.seedUser("13700000006", "pass006", 3);
        // Login without remember, so only the in-memory login in App carries the account into the
        // tab.
        waitFor(logIn(u.phone, "pass006", false)::isFinishing);
        MainActivity home = mineTab();
        tap(home, R.id.prl_mine);
        InformationActivity info = next(home, InformationActivity.class);
        waitFor(() -> "张三".equals(text(info, R.id.tv_info_name)));
        assertEquals(u.phone, text(info, R.id.tv_info_tel));
        assertEquals(u.certId, text(info, R.id.tv_info_IDNo));
        assertEquals(u.deposit.acctNo, text(info, R.id.tv_info_bank));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginChecksFieldsAndFollowsTheServerStatus() {
        LoginActivity login = open(LoginActivity.class);
        // Each row is {phone, password, expected toast}; the ten-digit number starting with 2
        // fails the format check, and a five-character password fails the length check. The toasts
        // are asserted without waiting, so these checks run locally before any request.
        String[][] cases = {{"", "", "请输入手机号"}, {"2370000000", "pass010", "请输入正确的手机号"},
                {"13700000010", "", "请输入密码"}, {"13700000010", "12345", "请输入不少于6位的密码"}};
        for (String[] c : cases) {
            type(login, R.id.ed_login_name, c[0]);
            type(login, R.id.ed_login_pwd, c[1]);
            // press idles two seconds and clears the toast, so each case's message is its own and
            // not the previous one.
            press(login, R.id.btn_login);
            assertEquals(c[2], toast());
        }
        // Stage 1 is the not-yet-authenticated account used by the 000001 case below.
        server.seedUser("13700000011", "pass011", 1);
        type(login, R.id.ed_login_name, "13700000011");
        type(login, R.id.ed_login_pwd, "wrongpw");
        press(login, R.id.btn_login);
        waitFor(() -> "密码输入错误".equals(toast()));
        // The password field still holds "wrongpw"; only the unknown number changes, and the
        // server answers that the user is not registered.
        type(login, R.id.ed_login_name, "13700000019");
        press(login, R.id.btn_login);
        waitFor(() -> "用户未注册".equals(toast()));
        // 000001: not yet authenticated, the login page stays under AuthenticateActivity
        type(login, R.id.ed_login_name, "13700000011");
        type(login, R.id.ed_login_pwd, "pass011");
        press(login, R.id.btn_login);
        assertEquals("LOGIN_AUTH", waitNext(login, AuthenticateActivity.class).getStringExtra("flag"));
        assertFalse(login.isFinishing());
        assertEquals(server.user("13700000011").merId, prefs().getString("merId", null));
        // 000002: no settlement card yet, the login page closes
        server.seedUser("13700000012", "pass012", 2);
        type(login, R.id.ed_login_name, "13700000012");
        type(login, R.id.ed_login_pwd, "pass012");
        press(login, R.id.btn_login);
        assertEquals("LOGIN_ADD", waitNext(login, BindOrChangeDepositBankCardActivity.class).getStringExtra("flag"));
        // Unlike stage 1, stage 2 finishes the login page and stores the phone as userId.
        assertTrue(login.isFinishing());
        assertEquals("13700000012", prefs().getString("userId", null));
    }

    @Test
    public void rememberPasswordDecidesWhatIsKeptAndWhatLogOutClears() {
        String phone = "13700000013";
        server.seedUser(phone, "pass013", 3);
        waitFor(logIn(phone, "pass013", true)::isFinishing);
        // With remember on, the whole login answer is written to preferences.
        assertNotNull(prefs().getString("loginInfo", null));
        LoginActivity again = open(LoginActivity.class);
        // Name and password are joined with "/" so one assertion checks both, e.g.
        // "13700000013/pass013".
        assertEquals(phone + "/pass013", text(again, R.id.ed_login_name) + "/" + text(again, R.id.ed_login_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.ck_login_remember)).isChecked());
        // remember off: the login lives in memory only, the next visit fills the name alone
        prefs().edit().clear().commit();
        waitFor(logIn(phone, "pass013", false)::isFinishing);
        assertFalse(prefs().contains("loginInfo"));
        // The in-memory login is the server's JSON answer, so it holds the merchant's merId.
        assertTrue(App.getLoginInfo().contains(server.user(phone).merId));
        LoginActivity third = open(LoginActivity.class);
        // Expected "13700000013/": the name is refilled and the password field stays empty.
        assertEquals(phone + "/", text(third, R.id.ed_login_name) + "/" + text(third, R.id.ed_login_pwd));
        assertFalse(((CheckBox) third.findViewById(R.id.ck_login_remember)).isChecked());
        // log out with remember off: the in-memory login is blanked and the tab stays logged out
        MainActivity home = mineTab();
        waitFor(() -> "张三".equals(text(home, R.id.tv_mine_name)));
        tap(home, R.id.prl_mine_logout);
        // After logout the in-memory login is an empty string, not null, while loginName stays in
        // preferences.
        assertEquals("", App.getLoginInfo());
        assertEquals(phone, prefs().getString("loginName", null));
        main.pause().resume();
        assertEquals("登录/注册", text(home, R.id.tv_mine_name));
        assertEquals("未登录", text(home, R.id.tv_mine_logout));
    }

    @Test
    public void registerChecksFieldsServerErrorsAndAgreements() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        // Asking for a code checks the phone first; seven digits fail the format check before any
        // request.
        type(reg, R.id.ed_register_phone, "1370000");
        press(reg, R.id.btn_register_verify_code);
        assertEquals("请输入正确的手机号", toast());
        String p = "13700000020";
        // Each row is {phone, code, invite code, password, confirmation, toast}; every row fills
        // one more field than the last, so the checks are reached in their order. "12345" fails
        // the invite length check and "888888" passes it.
        String[][] cases = {{"", "", "", "", "", "请输入手机号"}, {"1370000", "", "", "", "", "请输入正确的手机号"},
                {p, "", "", "", "", "请输入验证码"}, {p, "123456", "", "", "", "请输入邀请码"},
                {p, "123456", "12345", "", "", "请输入不少于6位的邀请码"}, {p, "123456", "888888", "", "", "请输入密码"},
                {p, "123456", "888888", "12345", "", "请输入不少于6位的密码"},
                {p, "123456", "888888", "pass020", "", "请确认密码"},
                {p, "123456", "888888", "pass020", "pass021", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            fillRegister(reg, c);
            press(reg, R.id.btn_register_next);
            assertEquals(c[5], toast());
        }
        // The phone field still holds p from the last case, so this requests a real code for that
        // number.
        press(reg, R.id.btn_register_verify_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        // "abcdef" passes the local checks but the server refuses it as the wrong code.
        fillRegister(reg, new String[]{p, "abcdef", StubServer.RECOMMEND_CODE, "pass020", "pass020"});
        press(reg, R.id.btn_register_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // The referrer's phone is already registered, so the server refuses it; neither attempt
        // creates p.
        fillRegister(reg, new String[]{StubServer.REFERRER_PHONE, "123456", StubServer.RECOMMEND_CODE, "pass020", "pass020"});
        press(reg, R.id.btn_register_next);
        waitFor(() -> "手机号码已使用".equals(toast()));
        assertNull(server.user(p));
        // the two agreement links open the server's pages 5 and 6
        int[] links = {R.id.tv_register_user_agreement, R.id.tv_register_service_agreement};
        String[] titles = {"用户协议", "服务协议"};
        for (int i = 0; i < 2; i++) {
            tap(reg, links[i]);
            AggrementActivity page = next(reg, AggrementActivity.class);
            assertEquals(titles[i], text(page, R.id.tv_toolbar_center));
            String url = shadowOf((WebView) page.findViewById(R.id.wbv_tbsContent)).getLastLoadedUrl();
            // i = 0 gives noticeType=5 for the user agreement and i = 1 gives 6 for the service
            // agreement.
            assertEquals(server.baseUrl() + "QCPAYAPP/000024?noticeType=" + (5 + i), url);
            // The page is fetched over HTTP from the server; the "\\A" delimiter makes Scanner
            // return the whole body as one token.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains(titles[i]));
            }
        }
    }

    @Test
    public void forgetAndResetCheckTheirFieldsAndTheCode() {
        // A stored loginName is prefilled into the forgot-password phone field.
        prefs().edit().putString("loginName", "13700000030").commit();
        ForgetActivity forget = open(ForgetActivity.class);
        assertEquals("13700000030", text(forget, R.id.forgetpassword_phone));
        String p = "13700000030";
        // Each row is {phone, code, password, confirmation, toast}; the last passes every local
        // check, and the server answers "用户未注册" because this phone was never seeded, which is why
        // the loop waits instead of asserting at once.
        String[][] cases = {{"", "", "", "", "请输入手机号"}, {"1370000", "", "", "", "请输入正确的手机号"},
                {p, "", "", "", "请输入验证码"}, {p, "12345", "", "", "请输入有效的验证码"},
                {p, "123456", "", "", "请输入密码"}, {p, "123456", "pass030", "", "请确认密码"},
                {p, "123456", "12345", "12345", "请输入6位以上的密码"},
                {p, "123456", "pass030", "pass031", "两次输入的密码不一致"},
                {p, "123456", "pass030", "pass030", "用户未注册"}};
        for (String[] c : cases) {
            type(forget, R.id.forgetpassword_phone, c[0]);
            type(forget, R.id.forgetpassword_verify_code, c[1]);
            type(forget, R.id.forgetpassword_pwd, c[2]);
            type(forget, R.id.forgetpassword_ensuer_pwd, c[3]);
            press(forget, R.id.btn_forgetpassword);
            waitFor(() -> c[4].equals(toast()));
        }
        // reset: the code must be long enough, the passwords equal, and the SMS code right
        server.seedUser("13700000031", "pass031", 3);
        waitFor(logIn("13700000031", "pass031", false)::isFinishing);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        // The phone comes from the login, so each row is {code, password, confirmation, toast};
        // the last row passes the local checks and only the server refuses the code.
        String[][] resets = {{"12345", "newpass", "newpass", "请输入有效的验证码"},
                {"123456", "newpass", "", "请确认密码"}, {"123456", "newpass", "newpas", "两次输入的密码不一致"},
                {"123456", "newpass", "newpass", "验证码错误"}};
        for (String[] c : resets) {
            type(reset, R.id.ed_reset_verify_code, c[0]);
            type(reset, R.id.ed_reset_password_new_pwd, c[1]);
            type(reset, R.id.ed_reset_password_new_ensure_pwd, c[2]);
            press(reset, R.id.btn_reset_password);
            waitFor(() -> c[3].equals(toast()));
        }
        // None of the refused attempts changed the password or closed the screen.
        assertEquals("pass031", server.user("13700000031").pwd);
        assertFalse(reset.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static SharedPreferences prefs() {
        // The same "EPOS" preferences file whose keys (loginInfo, merId, isCheck, loginPassword,
        // loginName, userId) the tests check.
        return App.getAppContext().getSharedPreferences("EPOS", Context.MODE_PRIVATE);
    }

    private static String toast() {
        // Null after ShadowToast.reset until a new toast is shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts MainActivity and taps the mine tab. */
    private MainActivity mineTab() {
        // setup runs the activity up to resumed; the controller is kept in main for later
        // pause/resume, and child 3 of the tab layout is the mine tab.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(((CommonTabLayout) main.get().findViewById(R.id.tab_layout)).getChildAt(3));
        return main.get();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // The controller is dropped, so screens opened this way cannot be paused or resumed.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the activity that `from` just started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent waitNext(Activity from, Class<?> cls) {
        // peek does not take the intent, so the wait can poll until the asynchronous start happens
        // and the next line takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the login page, fills it in and taps 登录. */
    private static LoginActivity logIn(String phone, String pwd, boolean remember) {
        // The remember box is always set explicitly, so a value restored from preferences never
        // decides the case.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_login_name, phone);
        type(login, R.id.ed_login_pwd, pwd);
        ((CheckBox) login.findViewById(R.id.ck_login_remember)).setChecked(remember);
        tap(login, R.id.btn_login);
        return login;
    }

    /** Asks for the code, enters the one texted to the phone with "newpass" twice, and waits for the screen to close. */
    private static void resetWithTheTextedCode(ResetPasswordActivity reset, String phone) {
        // Ends with the screen finished, so callers can check the server and preferences straight
        // after.
        tap(reset, R.id.btn_reset_get_code);
        waitFor(() -> "获取验证码成功".equals(toast()));
        type(reset, R.id.ed_reset_verify_code, server.lastSmsCode(phone));
        type(reset, R.id.ed_reset_password_new_pwd, "newpass");
        type(reset, R.id.ed_reset_password_new_ensure_pwd, "newpass");
        tap(reset, R.id.btn_reset_password);
        waitFor(reset::isFinishing);
    }

    /** A tap after the anti-shake second has passed, with the toast cleared first. */
    private static void press(Activity activity, int id) {
        // Moving the main looper's clock two seconds lets the click debounce pass; clearing the
        // toast makes toast() return only this tap's message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowToast.reset();
        tap(activity, id);
    }

    private static void fillRegister(Activity reg, String[] c) {
        int[] ids = {R.id.ed_register_phone, R.id.ed_register_verify_code, R.id.ed_register_invited_code,
                R.id.ed_register_pwd, R.id.ed_register_ensure_pwd};
        // Only the first five entries are used, so the register cases can carry their expected
        // toast as a sixth.
        for (int i = 0; i < ids.length; i++) type(reg, ids[i], c[i]);
    }
}
