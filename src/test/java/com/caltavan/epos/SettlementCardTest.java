/*
 * Tests the settlement card binding screen under each flag it is opened with, plus the card screen
 * reached from the home menu. login() returns the next started intent. pick() runs
 * AreaSelectActivity or BankSelectActivity by hand and feeds the result back. confirm() types the
 * card twice, waits for a fresh SMS code from the server and submits. The form's checks run in a
 * fixed order, each toast appearing only once the fields before it are filled. The tests assert
 * which screens finish under each flag and what the server stores as the user's deposit.
 */
package com.caltavan.epos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.caltavan.epos.app.App;
import com.caltavan.epos.core.utils.SPUtils;
import com.caltavan.epos.stubserver.StubServer;
import com.caltavan.epos.view.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SettlementCardTest extends AppTestBase {
    /**
     * A 16-digit number that passes the screen's checks; the screen shows it in groups of four.
     */
    private static final String CARD = "6228480012345671";

    @Before
    public void reset() {
        // Cleared before each test, so no login survives from an earlier one.
        App.setLoginInfo(null);
    }

    @Test
    public void loginAddBindsPickedAreaAndBankThenLoginIsComplete() {
        String phone = "13600000011";
        server.seedUser(phone, "123456", 2);
        Intent next = login(phone);
        // This seeded user's login leads straight to binding, with flag LOGIN_ADD.
        assertEquals("LOGIN_ADD", next.getStringExtra("flag"));
        assertTrue(lastLogin.isFinishing());
        BindOrChangeDepositBankCardActivity bind = open(next);
        // The phone field is filled from the login and cannot be edited.
        assertEquals(phone, text(bind, R.id.ed_bind_deposited_bank_phone));
        assertFalse(bind.findViewById(R.id.ed_bind_deposited_bank_phone).isEnabled());

        // One row tap per list level, province then city then district; rows 2, 1, 2 give the
        // three names asserted next.
        area(bind, 2, 1, 2);
        assertEquals("广东省 深圳市 南山区", text(bind, R.id.ed_bind_deposited_bank_area));
        bank(bind, 3);
        assertEquals("中国建设银行", text(bind, R.id.ed_bind_deposited_bank_bank));
        type(bind, R.id.ed_bind_deposited_bank_name, "张三");
        confirm(bind, phone, CARD);
        // The card field shows 16 digits as four groups of four.
        assertEquals("6228 4800 1234 5671", text(bind, R.id.ed_bind_deposited_bank_no));
        waitFor(bind::isFinishing);
        assertEquals("结算卡绑定成功", ShadowToast.getTextOfLatestToast());
        StubServer.Deposit d = server.user(phone).deposit;
        // The six stored fields are joined with spaces so one comparison checks them all.
        assertEquals("广东省 深圳市 南山区 中国建设银行 张三 " + CARD,
                String.join(" ", d.provName, d.cityName, d.areaName, d.bankName, d.acctName, d.acctNo));

        login(phone); // 000000: the login screen just closes
        waitFor(lastLogin::isFinishing);
        // After binding, login starts no screen: the started-activity queue is empty.
        assertNull(shadowOf(lastLogin).getNextStartedActivity());
    }

    @Test
    public void cardChecksStopTheRequestAndAWrongCodeKeepsTheScreen() {
        String phone = "13600000012";
        server.seedUser(phone, "123456", 2);
        BindOrChangeDepositBankCardActivity bind = open(login(phone));
        // Each expect taps submit with one more field filled than before, so the toasts follow the
        // screen's check order.
        expect(bind, "请选择地址");
        area(bind, 0, 0, 0);
        expect(bind, "请选择银行");
        bank(bind, 0);
        expect(bind, "请输入持卡人姓名");
        type(bind, R.id.ed_bind_deposited_bank_name, "张三");
        expect(bind, "请输入结算卡卡号");
        String bad = "6228480012345672"; // fails the check digit
        // Rows are card, repeated card and expected toast; the first row has 15 digits, one short
        // of CARD's 16.
        String[][] cards = {{"622848001234567", "", "请输入完整的结算卡卡号"}, {CARD, "", "请再次输入结算卡卡号"},
                {CARD, bad, "请检查两次输入的卡号是否一致"}, {"1228480012345671", "1228480012345671", "请输入合法银行卡号"},
                {bad, bad, "请输入合法银行卡号"}, {CARD, CARD, "请输入验证码"}};
        for (String[] c : cards) {
            type(bind, R.id.ed_bind_deposited_bank_no, c[0]);
            type(bind, R.id.ed_bind_deposited_bank_no_ensure, c[1]);
            expect(bind, c[2]);
        }
        // A code with a trailing letter gets past the local checks, so the server decides.
        type(bind, R.id.ed_bind_deposited_bank_verify_code, "000000x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(bind, R.id.btn_bind_bank);
        // The rejection comes back from the server, so the toast is polled rather than asserted at
        // once.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A null deposit shows that no card was stored.
        assertNull(server.user(phone).deposit);
    }

    @Test
    public void eachFlagFillsTheFormAndLeavesAsCoded() {
        String phone = "13600000013";
        server.seedUser(phone, "123456", 2);
        login(phone);
        SPUtils.putValue(App.getAppContext(), "EPOS", "merName", "张三"); // as the real-name check leaves it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // MAIN_ADD (home -> real-name check -> here): skip closes both screens
        Activity auth = screen(AuthenticateActivity.class, "MAIN_AUTH");
        BindOrChangeDepositBankCardActivity bind = screen(BindOrChangeDepositBankCardActivity.class, "MAIN_ADD");
        // Skip is the toolbar's right text.
        tap(bind, R.id.tv_toolbar_right);
        assertTrue(bind.isFinishing() && auth.isFinishing());
        // the name comes from the real-name check; success closes only this screen, with no result
        auth = screen(AuthenticateActivity.class, "MAIN_AUTH");
        bind = screen(BindOrChangeDepositBankCardActivity.class, "MAIN_ADD");
        // The holder name comes from merName in the EPOS preferences, put there above.
        assertEquals("张三", text(bind, R.id.ed_bind_deposited_bank_name));
        area(bind, 0, 0, 0);
        bank(bind, 0);
        confirm(bind, phone, CARD);
        waitFor(bind::isFinishing);
        assertFalse(auth.isFinishing());
        // RESULT_CANCELED is what an activity reports when no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(bind).getResultCode());

        // RE_ADD (login/register -> real-name check -> here): ids from preferences, success closes three
        App.setLoginInfo(null); // after registering nobody is logged in
        // The flag extra is null, as a login screen opened without one.
        Activity login = screen(LoginActivity.class, null);
        auth = screen(AuthenticateActivity.class, "RE_AUTH");
        bind = screen(BindOrChangeDepositBankCardActivity.class, "RE_ADD");
        // RE_ADD leaves the name empty, so it is typed before confirming.
        assertEquals("", text(bind, R.id.ed_bind_deposited_bank_name));
        area(bind, 0, 0, 0);
        bank(bind, 0);
        type(bind, R.id.ed_bind_deposited_bank_name, "张三");
        confirm(bind, phone, CARD);
        waitFor(bind::isFinishing);
        assertTrue(auth.isFinishing() && login.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeMenuShowsTheCardAndChangesIt() {
        String phone = "13600000014";
        server.seedUser(phone, "123456", 3);
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.home_menu);
        View first = menu.getChildAt(0);
        // The centre of the first menu row, in the menu's own coordinates, since the events go to
        // the menu itself.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at the same point act as a finger's tap on the row.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DepositedBankActivity.class.getName(), next.getComponent().getClassName());

        DepositedBankActivity deposit = Robolectric.buildActivity(DepositedBankActivity.class, next).setup().get();
        // The card arrives from the server after the screen opens, so the title is polled until it
        // has text.
        waitFor(() -> text(deposit, R.id.tv_item_depositbank_title).length() > 0);
        assertEquals("中国工商银行", text(deposit, R.id.tv_item_depositbank_title));
        // The card's background colour is checked against a fixed red.
        assertEquals(Color.parseColor("#C7000B"), ((ColorDrawable) deposit.findViewById(R.id.prl_deposit_card).getBackground()).getColor());
        waitFor(() -> ((ImageView) deposit.findViewById(R.id.img_deposit_card)).getDrawable() != null); // Glide: images/card_icbc.png

        tap(deposit, R.id.btn_deposit_bank_change);
        // Change is started for result with flag CHANGE.
        Intent change = shadowOf(deposit).getNextStartedActivityForResult().intent;
        assertEquals("CHANGE", change.getStringExtra("flag"));
        BindOrChangeDepositBankCardActivity bind = open(change);
        // The form is filled from the server's card after opening, so the card field is polled.
        waitFor(() -> text(bind, R.id.ed_bind_deposited_bank_no).length() > 0);
        assertEquals("更换结算卡", text(bind, R.id.tv_toolbar_center));
        assertEquals("北京市 北京市 东城区", text(bind, R.id.ed_bind_deposited_bank_area));
        // Under CHANGE the area and bank cannot be edited.
        assertFalse(bind.findViewById(R.id.ed_bind_deposited_bank_area).isEnabled() || bind.findViewById(R.id.ed_bind_deposited_bank_bank).isEnabled());
        // The 19-digit card shows as four groups of four and a last group of three.
        assertEquals("6222 0202 0011 2233 446", text(bind, R.id.ed_bind_deposited_bank_no));
        confirm(bind, phone, CARD);
        waitFor(bind::isFinishing);
        assertEquals("结算卡变更成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is set on change, so the card screen can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(CARD, server.user(phone).deposit.acctNo);
    }

    @Test
    public void withoutACardTheAddRowBindsOneAndTheScreenReloads() {
        String phone = "13600000015";
        server.seedUser(phone, "123456", 2);
        login(phone);
        DepositedBankActivity deposit = Robolectric.buildActivity(DepositedBankActivity.class).setup().get();
        // With no card bound, the add row is shown and the card row is gone.
        waitFor(() -> deposit.findViewById(R.id.prl_deposit_card_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, deposit.findViewById(R.id.prl_deposit_card).getVisibility());
        tap(deposit, R.id.prl_deposit_card_no);
        Intent add = shadowOf(deposit).getNextStartedActivityForResult().intent;
        assertEquals("ADD", add.getStringExtra("flag"));
        BindOrChangeDepositBankCardActivity bind = open(add);
        assertEquals("张三", text(bind, R.id.ed_bind_deposited_bank_name)); // merName from login
        area(bind, 0, 0, 0);
        bank(bind, 1);
        confirm(bind, phone, CARD);
        waitFor(bind::isFinishing);
        // The binding screen's result is handed to the card screen under the same request, as the
        // system would.
        shadowOf(deposit).receiveResult(add, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The reload after the result shows bank row 1's name.
        waitFor(() -> "中国农业银行".equals(text(deposit, R.id.tv_item_depositbank_title)));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.prl_deposit_card).getVisibility());
    }

    private LoginActivity lastLogin;

    private Intent login(String phone) {
        lastLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(lastLogin).getNextStartedActivity() != null) ; // forget screens opened before
        type(lastLogin, R.id.ed_login_name, phone);
        type(lastLogin, R.id.ed_login_pwd, "123456");
        tap(lastLogin, R.id.btn_login);
        // Login either closes without a next screen or starts one; in the first case the returned
        // intent is null.
        waitFor(() -> lastLogin.isFinishing() || shadowOf(lastLogin).peekNextStartedActivity() != null);
        return shadowOf(lastLogin).getNextStartedActivity();
    }

    /**
     * Idles two seconds so the tap is not dropped as a repeat, then compares the latest toast.
     */
    private static void expect(Activity bind, String toast) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(bind, R.id.btn_bind_bank);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The intent names no component; only the flag, which may be null, is set.
     */
    private static <T extends Activity> T screen(Class<T> cls, String flag) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("flag", flag)).setup().get();
    }

    private static BindOrChangeDepositBankCardActivity open(Intent intent) {
        return Robolectric.buildActivity(BindOrChangeDepositBankCardActivity.class, intent).setup().get();
    }

    /**
     * One row index per list level of the area picker.
     */
    private static void area(Activity bind, int... rows) {
        pick(bind, R.id.prl_bind_card_area, AreaSelectActivity.class, R.id.lv_area_select, rows);
    }

    private static void bank(Activity bind, int row) {
        pick(bind, R.id.prl_bind_card_bank, BankSelectActivity.class, R.id.refresh_list_view, row);
    }

    /** Taps a row, runs the picker the app opens (tapping the given list rows) and hands its result back. */
    private static void pick(Activity bind, int row, Class<? extends Activity> picker, int list, int... rows) {
        tap(bind, row);
        // The intent the row started for result, reused below to build the picker and to match its
        // result.
        Intent intent = shadowOf(bind).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(picker, intent).setup();
        ListView listView = controller.get().findViewById(list);
        for (int r : rows) {
            // The list may fill later, so each tap waits until row r exists, that is until the
            // count exceeds r.
            waitFor(() -> listView.getAdapter().getCount() > r);
            // Clicks row r with no view and id r.
            listView.performItemClick(null, r, r);
            // Idles the main looper, so the picker can move to its next level or finish before the
            // next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker must close after the last row.
        assertTrue(controller.get().isFinishing());
        shadowOf(bind).receiveResult(intent, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
        // Tears the picker down, so it does not stay alive for the rest of the test.
        controller.pause().stop().destroy();
    }

    /** Types the card twice, asks for the SMS code, types it and confirms. */
    private static void confirm(Activity bind, String phone, String card) {
        type(bind, R.id.ed_bind_deposited_bank_no, card);
        type(bind, R.id.ed_bind_deposited_bank_no_ensure, card);
        // The previous code is remembered, so the wait below needs a newly sent code, not one left
        // by an earlier request for the same phone.
        String old = server.lastSmsCode(phone);
        tap(bind, R.id.btn_bind_deposited_bank_get_code);
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
        // The code is read back from the server, where the SMS the screen asked for is recorded.
        type(bind, R.id.ed_bind_deposited_bank_verify_code, server.lastSmsCode(phone));
        tap(bind, R.id.btn_bind_bank);
    }
}
