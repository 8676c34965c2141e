/*
 * Robolectric tests walk from MainActivity's tabs and list rows into notice lists, detail web
 * pages, bundled asset pages, the share screen, the contact dialer and the login screen. They
 * check on-screen texts, the URL each WebView loaded, and the server pages behind those URLs. Each
 * test starts with no in-memory login; login() drives the real LoginActivity against the test
 * server. Activities are opened by taking the intent the previous screen started and building it
 * with that intent, so its extras carry across. prompt() builds a JsPromptResult through
 * reflection to call a page's WebChromeClient directly.
 */
package com.caltavan.epos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.app.App;
import com.caltavan.epos.view.activity.AboutActivity;
import com.caltavan.epos.view.activity.AggrementActivity;
import com.caltavan.epos.view.activity.ContactActivity;
import com.caltavan.epos.view.activity.CreditManegerActivity;
import com.caltavan.epos.view.activity.GuideActivity;
import com.caltavan.epos.view.activity.GuideDetailActivity;
import com.caltavan.epos.view.activity.GuideDetailActivity2;
import com.caltavan.epos.view.activity.LoginActivity;
import com.caltavan.epos.view.activity.MainActivity;
import com.caltavan.epos.view.activity.MessageActivity;
import com.caltavan.epos.view.activity.NewGuideActivity;
import com.caltavan.epos.view.activity.ShareActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.PlatformConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Messages, questions, bundled pages, share, contact and the app's start-up. */
public class NoticesShareStartTest extends AppTestBase {

    /**
     * Every seeded account and every typed login uses this one password, so the remembered-login
     * checks can compare the password field against it.
     */
    private static final String PWD = "abc123";

    @Before
    public void loggedOut() {
        // The login is static App state, so it is cleared before each test to stop an earlier
        // test's login from carrying over.
        App.setLoginInfo(null);
    }

    @Test
    public void messagesRowOpensTheTappedNoticeOnItsServerPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 holds serviceFragment; row 0 of its list leads to MessageActivity, as start()
        // asserts next.
        tapRow(main, 2, "serviceFragment", R.id.rv_service, 0);
        MessageActivity messages = start(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The rows arrive from the server asynchronously. After two rows exist, idling the main
        // looper lets pending main-thread work, such as laying out the rows, run before rowText
        // reads them.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("快捷收款上线", rowText(list, 1, R.id.tv_message_item_title));
        assertEquals("2018-02-20", rowText(list, 1, R.id.tv_message_item_time));
        assertEquals("无卡快捷收款功能已上线，欢迎使用。", rowText(list, 1, R.id.tv_message_item_subscribe));

        // Row 1 is both the row whose texts were checked and the row tapped, so the detail title
        // must match its title.
        tapRow(list, 1);
        GuideDetailActivity detail = start(messages, GuideDetailActivity.class);
        assertEquals("快捷收款上线", text(detail, R.id.tv_toolbar_center));
        String url = loadedUrl(detail);
        // The URL carries the notice's id and type, and fetch() then requires the server to answer
        // 200 for it.
        assertEquals(ApiConstants.BASE_HOST + "QCPAYAPP/000024?noticeId=302&noticeType=4", url);
        assertTrue(fetch(url).contains("无卡快捷收款功能已上线：绑定信用卡后输入金额即可完成收款。"));
    }

    @Test
    public void questionsRowListsTypeEightNoticesAndOpensTheirPage() throws Exception {
        // This row needs a login; the logged-out test shows the same row opening LoginActivity
        // instead.
        login("13400000001", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main, 3, "mineFragment", R.id.rv_mine_category, 1);
        GuideActivity guide = start(main, GuideActivity.class);
        RecyclerView list = guide.findViewById(R.id.rv_guide);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("如何完成实名认证", rowText(list, 0, R.id.tv_message_item_title));

        // Row 0's title was checked, but row 1 is tapped, so the detail page shows the second
        // notice.
        tapRow(list, 1);
        GuideDetailActivity detail = start(guide, GuideDetailActivity.class);
        assertEquals("如何绑定结算卡", text(detail, R.id.tv_toolbar_center));
        String url = loadedUrl(detail);
        assertEquals(ApiConstants.BASE_HOST + "QCPAYAPP/000024?noticeId=802&noticeType=8", url);
        assertTrue(fetch(url).contains("<h3>如何绑定结算卡</h3>"));
    }

    @Test
    public void bundledPagesLoadTheirAssetsAndTheSharePagePromptOpensMain() throws Exception {
        login("13400000002", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu position 3 opens NewGuideActivity, whose page is a bundled asset rather than a
        // server URL.
        tapRow(main, 0, "mainFragment", R.id.home_menu, 3);
        NewGuideActivity guide = start(main, NewGuideActivity.class);
        assertTrue(asset(loadedUrl(guide)).contains("<h3>新手指引</h3>"));

        tapRow(main, 3, "mineFragment", R.id.rv_mine_category, 3);
        AboutActivity about = start(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_toolbar_center));
        assertTrue(asset(loadedUrl(about)).contains("<h3>关于我们</h3>"));

        GuideDetailActivity2 share = Robolectric.buildActivity(GuideDetailActivity2.class).setup().get();
        assertTrue(asset(loadedUrl(share)).contains("prompt(\"js://webview\")"));
        assertTrue(prompt(share, "js://webview"));
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksInWebPagesLoadInTheAppView() {
        // One intent with both extras serves all five activities.
        Intent extras = new Intent().putExtra("noticeType", "1").putExtra("flag", "协议");
        for (Class<? extends Activity> c : Arrays.asList(AboutActivity.class, AggrementActivity.class,
                CreditManegerActivity.class, GuideDetailActivity.class, NewGuideActivity.class)) {
            WebView web = Robolectric.buildActivity(c, extras).setup().get().findViewById(R.id.wbv_tbsContent);
            String link = ApiConstants.BASE_HOST + "QCPAYAPP/000024?noticeType=9";
            // shouldOverrideUrlLoading returns true, and the last loaded URL equals the link, so
            // each client loads the link into its own WebView.
            assertTrue(c.getName(), shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void promptsOtherThanJsWebviewOpenNothing() throws Exception {
        GuideDetailActivity2 share = Robolectric.buildActivity(GuideDetailActivity2.class).setup().get();
        assertTrue(prompt(share, "js://other?x=1"));
        assertFalse(prompt(share, "http://example.com/js://webview"));
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void shareFromMenuAndInviteRowShowsTheRecommendCodeAndItsQrCode() throws Exception {
        login("13400000003", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the intent from home_item is checked, without building that activity; the menu
        // route is the one actually run.
        tapRow(main, 0, "mainFragment", R.id.home_item, 0);
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(main, 0, "mainFragment", R.id.home_menu, 4);
        ShareActivity share = start(main, ShareActivity.class);
        // The expected code is read from the server's seeded user, not written into the test.
        String code = server.user("13400000003").recomCode;
        waitFor(() -> text(share, R.id.tv_share_recom_code).length() > 0);
        assertEquals("我的邀请码：" + code, text(share, R.id.tv_share_recom_code));

        ImageView qr = share.findViewById(R.id.img_share_qrcode);
        // The QR image is set asynchronously, so the test waits for a drawable before casting it.
        waitFor(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource reads. HybridBinarizer turns it black and white for
        // QRCodeReader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code decodes to the server base URL plus "share/" and the code, and that page must
        // show the same code.
        assertEquals(server.baseUrl() + "share/" + code, link);
        assertTrue(fetch(link).contains("邀请码：" + code));
    }

    @Test
    public void shareOfAMerchantTheServerDoesNotKnowToastsItsMessage() {
        // A hand-built login names a merId the server has no user for, so the share request fails
        // with a message the activity toasts.
        App.setLoginInfo("{\"respCode\":\"000000\",\"merId\":\"999999\",\"userId\":\"13400000099\"}");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        waitFor(() -> "账户信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure neither the code text nor the QR image is filled.
        assertEquals("", text(share, R.id.tv_share_recom_code));
        assertNull(((ImageView) share.findViewById(R.id.img_share_qrcode)).getDrawable());
    }

    @Test
    public void contactRowOpensTheDialerWithTheServiceNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main, 2, "serviceFragment", R.id.rv_service, 1);
        ContactActivity contact = start(main, ContactActivity.class);
        assertEquals("联系客服", text(contact, R.id.tv_toolbar_center));
        tap(contact, R.id.tv_contact_phone);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI only opens the dialer; no call is placed.
        assertEquals("tel:4000000601", dial.getDataString());
    }

    @Test
    public void loggedOutRowsThatNeedALoginOpenLoginButAboutOpens() {
        // The user is logged out from @Before. Each assertStarted consumes the intent just
        // started, so the next check sees only the next tap's intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main, 0, "mainFragment", R.id.home_menu, 3);
        assertStarted(main, LoginActivity.class);
        tapRow(main, 0, "mainFragment", R.id.home_menu, 4);
        assertStarted(main, LoginActivity.class);
        tapRow(main, 0, "mainFragment", R.id.home_item, 0);
        assertStarted(main, LoginActivity.class);
        tapRow(main, 3, "mineFragment", R.id.rv_mine_category, 1);
        assertStarted(main, LoginActivity.class);
        tapRow(main, 3, "mineFragment", R.id.rv_mine_category, 3);
        // The about row is the only one checked here that opens without a login.
        assertStarted(main, AboutActivity.class);
    }

    @Test
    public void appStartsAndARememberedLoginIsReadBackAfterARestart() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The application Robolectric created is the same object App exposes statically.
        assertSame(app, App.getInstance());
        assertSame(app, App.getAppContext());
        assertEquals("YOUR_WEIXIN_APP_ID", PlatformConfig.weixinAppId);

        // Remember is on, so after restart() the form must be prefilled, the box checked, and the
        // main screen logged in. That state can only come from persisted data.
        login("13400000004", true);
        restart();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13400000004", text(again, R.id.ed_login_name));
        assertEquals(PWD, text(again, R.id.ed_login_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.ck_login_remember)).isChecked());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3));
        // The mine fragment fills the profile asynchronously, so the test waits on the share-code
        // text.
        waitFor(() -> text(main, R.id.tv_mine_share_code).length() > 0);
        assertEquals("张三", text(main, R.id.tv_mine_name));
        assertEquals("退出登录", text(main, R.id.tv_mine_logout));
        tapRow(main, 0, "mainFragment", R.id.home_menu, 4);
        ShareActivity share = start(main, ShareActivity.class);
        waitFor(() -> text(share, R.id.tv_share_recom_code).length() > 0);
        assertEquals("我的邀请码：" + server.user("13400000004").recomCode, text(share, R.id.tv_share_recom_code));
    }

    @Test
    public void withoutRememberOrAfterLogoutARestartIsLoggedOut() {
        // With remember off, the phone number is still prefilled after restart, but the password
        // is empty.
        login("13400000005", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3));
        assertEquals("退出登录", text(main, R.id.tv_mine_logout));
        restart();
        assertLoggedOutAfterRestart("13400000005");

        // Remember is on, but logging out must still leave a later restart logged out.
        login("13400000005", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3));
        tap(main, R.id.prl_mine_logout);
        assertEquals("未登录", text(main, R.id.tv_mine_logout));
        restart();
        assertLoggedOutAfterRestart("13400000005");
    }

    // ------------------------------------------------------------------ helpers

    private void assertLoggedOutAfterRestart(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone number is expected to be prefilled even when the login was not remembered.
        assertEquals(phone, text(login, R.id.ed_login_name));
        assertEquals("", text(login, R.id.ed_login_pwd));
        assertFalse(((CheckBox) login.findViewById(R.id.ck_login_remember)).isChecked());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3));
        assertEquals("登录/注册", text(main, R.id.tv_mine_name));
        assertEquals("未登录", text(main, R.id.tv_mine_logout));
    }

    /** What a new process loses: the in-memory login; SharedPreferences stay. */
    private static void restart() {
        App.setLoginInfo(null);
    }

    private static void login(String phone, boolean remember) {
        // The user is seeded only on the first login for a phone, so later logins reuse the same
        // account and its code.
        if (server.user(phone) == null) server.seedUser(phone, PWD, 3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_login_name, phone);
        type(login, R.id.ed_login_pwd, PWD);
        ((CheckBox) login.findViewById(R.id.ck_login_remember)).setChecked(remember);
        tap(login, R.id.btn_login);
        // LoginActivity finishes on success, so waiting for that means the login response has
        // arrived.
        waitFor(login::isFinishing);
    }

    /** Shows the tab, then taps a row of the fragment's list. */
    private static void tapRow(MainActivity main, int tab, String fragment, int list, int position) {
        tap(((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(tab));
        // The tab is tapped first so the fragment is shown and its view exists before its list is
        // looked up.
        tapRow(main.getSupportFragmentManager().findFragmentByTag(fragment).getView().findViewById(list), position);
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The null check turns "nothing started" into a clear assertion mismatch instead of a
        // NullPointerException.
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** Runs the activity that `from` started, checking it is the expected one. */
    private static <T extends FragmentActivity> T start(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building with the captured intent passes its extras to the new activity.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewByPosition only returns laid-out rows, which is why callers idle the looper
        // first.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    private static String loadedUrl(Activity activity) {
        // Every web-page activity here uses the same WebView id.
        return shadowOf((WebView) activity.findViewById(R.id.wbv_tbsContent)).getLastLoadedUrl();
    }

    private static boolean prompt(Activity activity, String message) throws Exception {
        WebView web = activity.findViewById(R.id.wbv_tbsContent);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // JsPromptResult's constructor is not public and takes the hidden JsResult.ResultReceiver
        // interface. A Proxy whose methods do nothing stands in, so the client's confirm or cancel
        // calls have no effect.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Constructor<JsPromptResult> c = JsPromptResult.class.getDeclaredConstructor(receiver);
        c.setAccessible(true);
        JsPromptResult result = c.newInstance(Proxy.newProxyInstance(receiver.getClassLoader(),
                new Class<?>[]{receiver}, (p, m, a) -> null));
        // The current page URL is passed as the origin, with an empty default value.
        return chrome.onJsPrompt(web, shadowOf(web).getLastLoadedUrl(), message, "", result);
    }

    /** The bundled page a file:///android_asset/ URL names. */
    private static String asset(String url) throws Exception {
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(prefix.length()))) {
            return read(in);
        }
    }

    /** GETs the URL from the stand-in server; it must answer 200. */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status is checked before reading, since getInputStream throws on an error status.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return read(in);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // A read into a non-empty buffer returns at least 1 byte, or -1 at the end, so the loop
        // stops only at end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // Decoding as UTF-8 lets the Chinese page text match the test's literals.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
