/*
 * Tests for the home menu, credit card binding, quick and QR collection, fees, records and the
 * credit card manager, run through the activities under Robolectric against StubServer. Tests log
 * in by writing the login answer straight into App, not through the login page, and seed the
 * merchant at a stage, where stages 1 and 2 bring up the verification and settlement-card dialogs.
 * Cards and orders are added directly to the server's user record. Started intents are taken by
 * hand and the next screen is opened with open or fed back with receiveResult. The Before and
 * After hooks change RxJava's computation scheduler and drain late answers, so one test's async
 * work stays out of the next.
 */
package com.caltavan.epos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavan.epos.app.App;
import com.caltavan.epos.bean.CreditCardInfo;
import com.caltavan.epos.stubserver.StubServer;
import com.caltavan.epos.view.activity.AuthenticateActivity;
import com.caltavan.epos.view.activity.BindCreditBankCardActivity;
import com.caltavan.epos.view.activity.BindOrChangeDepositBankCardActivity;
import com.caltavan.epos.view.activity.CreditBankActivity;
import com.caltavan.epos.view.activity.CreditManegerActivity;
import com.caltavan.epos.view.activity.DepositedBankActivity;
import com.caltavan.epos.view.activity.LoginActivity;
import com.caltavan.epos.view.activity.MainActivity;
import com.caltavan.epos.view.activity.QCPayActivity;
import com.caltavan.epos.view.activity.QCPayWebActivity;
import com.caltavan.epos.view.activity.QRCodeActivity;
import com.caltavan.epos.view.activity.QRCodeSetNumberActivity;
import com.caltavan.epos.view.activity.RateActivity;
import com.caltavan.epos.view.adapter.CreditCardAdapter;
import com.caltavan.epos.view.fragment.RecordsItemAllFragment;
import com.caltavan.epos.view.fragment.RecordsItemQCFragment;
import com.caltavan.epos.view.fragment.RecordsItemQRFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Home menu routing, credit cards, quick and QR collection, fees, records, credit manager. */
public class CardsCollectionTest extends AppTestBase {

    /**
     * Clears any in-memory login; the hook returns a new TestScheduler each time the computation
     * scheduler is requested, and nothing here advances it, so timed work such as a countdown
     * stays at its first value.
     */
    @Before
    public void loggedOut() {
        App.setLoginInfo(null);
        // the code button's 60 s countdown runs on this clock, not into the next tests
        RxJavaHooks.setOnComputationScheduler(s -> new TestScheduler());
    }

    /** Late answers (user info, card pictures) land here, not in the next test's start. */
    @After
    public void settle() throws InterruptedException {
        // Five rounds of a 60 ms sleep and a looper idle, about 300 ms, let answers still in
        // flight be delivered before the scheduler hook is removed.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passing null removes the hook so later code gets the default computation scheduler.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void homeOpensQuickCollectionAfterServiceDialogAndPagesOfCompleteAccount() {
        // Seeded with the default quick-collection status, so the first tap on the quick button
        // asks to open the service.
        StubServer.User u = login("13500000001", 3);
        MainActivity main = open(MainActivity.class, null);
        tap(main, R.id.item_top_img_gathe);
        Dialog dialog = waitDialog();
        assertEquals("您尚未开通无卡快捷收款服务，是否立即开通？", text(dialog, R.id.tv_dialog_common_msg));
        tap(dialog.findViewById(R.id.tv_dialog_common_main));
        // The server sets the merchant's qcStatus to "Y" when the service is opened, checked next.
        waitFor(() -> "无卡快捷收款服务开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Y", u.qcStatus);
        // later moves the clock two seconds so the debounce lets the next tap on the same button
        // through.
        later();
        tap(main, R.id.item_top_img_gathe);
        opens(QCPayActivity.class, started(main));
        later();
        tap(main, R.id.item_top_img_qrcode);
        assertEquals("二维码收款功能暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        RecyclerView menu = main.findViewById(R.id.home_menu);
        // Home menu rows 0, 1 and 2 open these three pages in this order; started waits for each
        // intent.
        Class<?>[] pages = {DepositedBankActivity.class, RateActivity.class, CreditBankActivity.class};
        for (int i = 0; i < 3; i++) {
            tapRow(menu, i);
            assertEquals(pages[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void sixthHomeItemOpensTheCreditManager() {
        login("13500000004", 3);
        MainActivity main = open(MainActivity.class, null);
        RecyclerView menu = main.findViewById(R.id.home_menu);
        tapRow(menu, 5);
        // Row 5 is labelled as the credit card manager, and the intent it started opens that
        // screen.
        assertEquals("信用卡管理", text(menu.getLayoutManager().findViewByPosition(5), R.id.classify_ctxt));
        Activity manager = open(CreditManegerActivity.class, started(main));
        assertEquals("信用卡管理", text(manager, R.id.tv_toolbar_center));
    }

    @Test
    public void homeSendsLoggedOutToLoginAndIncompleteAccountsToTheirDialogs() {
        MainActivity main = open(MainActivity.class, null);
        RecyclerView menu = main.findViewById(R.id.home_menu);
        // With no login all six menu rows and both top buttons send the user to login; the
        // redirect starts at once, so the intent is taken without waiting.
        for (int i = 0; i < 6; i++) {
            tapRow(menu, i);
            opens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        }
        for (int id : new int[]{R.id.item_top_img_gathe, R.id.item_top_img_qrcode}) {
            tap(main, id);
            opens(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        }
        // not yet verified (000001): the ID check dialog, yes opens the check from the main page
        login("13500000002", 1);
        main = open(MainActivity.class, null);
        tapRow(main.findViewById(R.id.home_menu), 1);
        Dialog dialog = waitDialog();
        assertEquals("当前账户未完成实名认证，是否完成实名认证", text(dialog, R.id.tv_dialog_common_msg));
        tap(dialog.findViewById(R.id.tv_dialog_common_main));
        Intent intent = shadowOf(main).getNextStartedActivity();
        opens(AuthenticateActivity.class, intent);
        assertEquals("MAIN_AUTH", intent.getStringExtra("flag"));
        // no settlement card (000002): the card dialog, quick collection included
        login("13500000003", 2);
        main = open(MainActivity.class, null);
        tap(main, R.id.item_top_img_gathe);
        dialog = waitDialog();
        assertEquals("当前账户未绑定结算卡，请绑定结算卡", text(dialog, R.id.tv_dialog_common_msg));
        tap(dialog.findViewById(R.id.tv_dialog_common_main));
        intent = shadowOf(main).getNextStartedActivity();
        opens(BindOrChangeDepositBankCardActivity.class, intent);
        assertEquals("LOGIN_ADD", intent.getStringExtra("flag"));
    }

    @Test
    public void creditCardIsAddedFromTheListAndUnbound() {
        // The merchant has no cards yet, so the list shows the add row pll_credit instead of the
        // card list.
        StubServer.User u = login("13500000011", 3);
        MainActivity main = open(MainActivity.class, null);
        tapRow(main.findViewById(R.id.home_menu), 2);
        CreditBankActivity bank = open(CreditBankActivity.class, started(main));
        assertEquals("我的信用卡", text(bank, R.id.tv_toolbar_center));
        waitFor(() -> bank.findViewById(R.id.pll_credit).getVisibility() == View.VISIBLE);
        tap(bank, R.id.pll_credit);
        // The add row starts the bind screen for a result; Robolectric does not run it, so the
        // intent is opened here and its result fed back by hand.
        ShadowActivity.IntentForResult add = shadowOf(bank).getNextStartedActivityForResult();
        BindCreditBankCardActivity bind = open(BindCreditBankCardActivity.class, add.intent);
        // The name and phone are prefilled from the login answer.
        assertEquals("张三", text(bind, R.id.ed_bind_credit_bank_name));
        assertEquals("13500000011", text(bind, R.id.ed_bind_credit_bank_phone));
        type(bind, R.id.ed_bind_credit_bank_no, "4111111111111111");
        type(bind, R.id.ed_bind_credit_bank_no_ensure, "4111111111111111");
        // The card field shows the number in groups of four while the confirmation is left as
        // typed.
        assertEquals("4111 1111 1111 1111", text(bind, R.id.ed_bind_credit_bank_no));
        tap(bind, R.id.btn_bind_credit_bank_get_code);
        waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code button stays disabled during a countdown that the TestScheduler never advances.
        assertFalse(bind.findViewById(R.id.btn_bind_credit_bank_get_code).isEnabled());
        type(bind, R.id.ed_bind_credit_bank_verify_code, server.lastSmsCode("13500000011"));
        tap(bind, R.id.btn_bind_credit_bank);
        waitFor(bind::isFinishing);
        assertEquals("信用卡绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("4111111111111111", u.creditCards.get(0).cardNo);
        // The result is handed back to the list so it reloads and finds the new card.
        shadowOf(bank).receiveResult(add.intent, Activity.RESULT_OK, null);
        RecyclerView list = bank.findViewById(R.id.rv_credit);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("信用卡(尾号1111)", text(list.getChildAt(0), R.id.tv_item_creditbank_title));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_credit_card_default)).getDrawable());
        // Tapping a card opens the unbind dialog; confirming it empties the list and the add row
        // returns.
        tapRow(list, 0);
        Dialog unbind = waitDialog();
        tap(unbind.findViewById(R.id.tv_dialog_unbind_credit));
        waitFor(() -> bank.findViewById(R.id.pll_credit).getVisibility() == View.VISIBLE);
        assertTrue(u.creditCards.isEmpty());
    }

    @Test
    public void aRecycledCardRowShowsOnlyItsOwnMark() {
        // Gson reads the unquoted names; card A has flag true and B has none, so B's flag is
        // false.
        List<CreditCardInfo> cards = new Gson().fromJson("[{title:'A',rgb:'#336699',flag:true},{title:'B',rgb:'#993366'}]",
                new TypeToken<List<CreditCardInfo>>() {}.getType());
        CreditCardAdapter adapter = new CreditCardAdapter(cards, App.getAppContext());
        // One holder is bound to position 0 and then 1, as a recycled row would be; the mark must
        // be cleared for B, not left from A.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(App.getAppContext()), 0);
        ImageView mark = row.itemView.findViewById(R.id.img_credit_card_default);
        adapter.onBindViewHolder(row, 0);
        assertNotNull(mark.getDrawable());
        adapter.onBindViewHolder(row, 1);
        assertNull(mark.getDrawable());
    }

    @Test
    public void bindingACreditCardChecksEachFieldAndShowsTheServersRefusal() {
        StubServer.User u = login("13500000012", 3);
        // A card already on the server, so the last case gets the duplicate-card refusal.
        card(u, "5555555555554444", true);
        Intent intent = new Intent(App.getAppContext(), BindCreditBankCardActivity.class).putExtra("FROMPAGE", "SETRESULT");
        BindCreditBankCardActivity bind = open(BindCreditBankCardActivity.class, intent);
        String[] base = {"张三", "4111111111111111", "4111111111111111", "13500000012", "000000"};
        int[] ids = {R.id.ed_bind_credit_bank_name, R.id.ed_bind_credit_bank_no, R.id.ed_bind_credit_bank_no_ensure,
                R.id.ed_bind_credit_bank_phone, R.id.ed_bind_credit_bank_verify_code};
        // {fields changed from base, their value, message}; the last two are the server's refusals
        String[][] cases = {{"0", "", "请输入姓名"}, {"0", "Zhang", "请输入中文姓名"}, {"1", "", "请输入信用卡卡号"},
                {"1", "411111111111111", "请输入完整的信用卡卡号"}, {"2", "", "请再次输入信用卡卡号"},
                {"2", "4111111111111129", "两次卡号不一致，请重新输入"}, {"12", "1111111111111117", "请输入合法银行卡号"},
                {"12", "4111111111111112", "请输入合法银行卡号"}, {"3", "", "请输入手机号"},
                {"3", "2350000001", "请输入正确的手机号"}, {"4", "", "请输入验证码"}, {"", "", "验证码错误"},
                {"12", "5555555555554444", "该信用卡已绑定"}};
        for (String[] c : cases) {
            // c[0] lists the indexes of ids that take c[1]; the rest take base. "12" sets both
            // number fields, and "" changes nothing, so that case is the valid form with code
            // "000000" that the server refuses. E.g. {"2", "", ...} blanks only the confirmation
            // field.
            for (int i = 0; i < ids.length; i++) type(bind, ids[i], c[0].contains("" + i) ? c[1] : base[i]);
            // The toast is cleared and the clock moved first, so the wait below stops at this
            // tap's message, whether it comes from a local check or the server.
            ShadowToast.reset();
            later();
            tap(bind, R.id.btn_bind_credit_bank);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Only the pre-seeded card remains and the screen stays open after every refusal.
        assertEquals(1, u.creditCards.size());
        assertFalse(bind.isFinishing());
        // the code button checks the phone the same way
        type(bind, R.id.ed_bind_credit_bank_phone, "");
        tap(bind, R.id.btn_bind_credit_bank_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_bind_credit_bank_phone, "1350000001");
        later();
        tap(bind, R.id.btn_bind_credit_bank_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code was issued for the malformed number, so the phone check runs before any request.
        assertNull(server.lastSmsCode("1350000001"));
    }

    @Test
    public void quickCollectionPaysThroughThePayPageAndTheOrderIsListed() {
        StubServer.User u = login("13500000021", 3);
        // With the service already open the quick button goes straight to the pay page.
        u.qcStatus = "Y";
        card(u, "4111111111111111", true);
        MainActivity main = open(MainActivity.class, null);
        tap(main, R.id.item_top_img_gathe);
        QCPayActivity pay = open(QCPayActivity.class, started(main));
        waitFor(() -> "信用卡(尾号1111)".equals(text(pay, R.id.tv_item_qcpaybank_title)));
        type(pay, R.id.ed_qcpay_amout, "4");
        tap(pay, R.id.btn_qcpay_set_complete);
        Intent intent = started(pay);
        assertTrue(pay.isFinishing());
        StubServer.Order order = u.orders.get(0);
        // The amount typed as "4" is sent as "4.00".
        assertEquals("4.00", order.tradeAmount);
        QCPayWebActivity page = open(QCPayWebActivity.class, intent);
        // The web view sits as the first child of the wbv_tbsContent container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wbv_tbsContent)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(order.orderId));
        // the page's 完成 button calls prompt("js://webview")
        boolean[] confirmed = new boolean[1];
        // The chrome client's prompt handler is called directly; the JsPromptResult receiver
        // records the confirm, and true means the prompt was handled.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, null, "js://webview", null,
                new JsPromptResult(r -> confirmed[0] = true)));
        assertTrue(confirmed[0] && page.isFinishing());
        // Page 0 of the records tab lists all orders.
        RecyclerView all = recordsPage(open(MainActivity.class, null), 0);
        waitFor(() -> all.getChildCount() == 1);
        assertEquals(order.orderId, text(all.getChildAt(0), R.id.tv_records_item_order_no));
        assertEquals("4.00元", text(all.getChildAt(0), R.id.tv_records_item_amount));
    }

    @Test
    public void quickCollectionAsksForACardThenKeepsTheAmountBetween4And20000() {
        StubServer.User u = login("13500000022", 3);
        QCPayActivity pay = open(QCPayActivity.class, null);
        // With no card on the server the card row is shown empty, and collecting asks the user to
        // bind a card first.
        waitFor(() -> pay.findViewById(R.id.prl_qcpay_card_no).getVisibility() == View.VISIBLE);
        type(pay, R.id.ed_qcpay_amout, "100");
        tap(pay, R.id.btn_qcpay_set_complete);
        Dialog dialog = waitDialog();
        assertEquals("当前未绑定信用卡，请先绑定信用卡", text(dialog, R.id.tv_dialog_common_msg));
        tap(dialog.findViewById(R.id.tv_dialog_common_main));
        ShadowActivity.IntentForResult add = shadowOf(pay).getNextStartedActivityForResult();
        opens(BindCreditBankCardActivity.class, add.intent);
        assertEquals("SETRESULT", add.intent.getStringExtra("FROMPAGE"));
        // The card is added on the server before the result is returned, so the reload finds it.
        card(u, "5555555555554444", true);
        shadowOf(pay).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitFor(() -> "信用卡(尾号4444)".equals(text(pay, R.id.tv_item_qcpaybank_title)));
        EditText amount = pay.findViewById(R.id.ed_qcpay_amout);
        amount.setText("");
        // Characters are appended one by one so the field's input filtering sees each: "12.345a"
        // keeps "12.34", dropping the third decimal and the letter.
        for (char c : "12.345a".toCharArray()) amount.getText().append(c);
        assertEquals("12.34", amount.getText().toString());
        // Each row is {amount, toast}: empty and 3.99 fall under the 4 minimum, and 20000.01
        // exceeds the 20000 cap; none of them creates an order.
        String[][] cases = {{"", "最小金额为4元"}, {"3.99", "最小金额为4元"}, {"20000.01", "当笔金额不超过两万"}};
        for (String[] c : cases) {
            type(pay, R.id.ed_qcpay_amout, c[0]);
            later();
            tap(pay, R.id.btn_qcpay_set_complete);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(u.orders.isEmpty());
        type(pay, R.id.ed_qcpay_amout, "20000");
        later();
        tap(pay, R.id.btn_qcpay_set_complete);
        opens(QCPayWebActivity.class, started(pay));
        // 20000 itself is accepted and sent as "20000.00".
        assertEquals("20000.00", u.orders.get(0).tradeAmount);
    }

    @Test
    public void quickCollectionTakesTheCardPickedInTheList() {
        StubServer.User u = login("13500000023", 3);
        card(u, "4111111111111111", true);
        // Two cards, the first marked default, so the pay page starts with card 1111.
        card(u, "5555555555554444", false);
        QCPayActivity pay = open(QCPayActivity.class, null);
        waitFor(() -> "信用卡(尾号1111)".equals(text(pay, R.id.tv_item_qcpaybank_title)));
        tap(pay, R.id.tv_toolbar_right);
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        CreditBankActivity bank = open(CreditBankActivity.class, pick.intent);
        assertEquals("选择信用卡", text(bank, R.id.tv_toolbar_center));
        // Picking row 1 finishes the list with RESULT_OK and the chosen card in its result intent,
        // which is passed back to the pay page.
        tapRow(bank.findViewById(R.id.rv_credit), 1);
        assertTrue(bank.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        shadowOf(pay).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        assertEquals("信用卡(尾号4444)", text(pay, R.id.tv_item_qcpaybank_title));
        type(pay, R.id.ed_qcpay_amout, "50");
        tap(pay, R.id.btn_qcpay_set_complete);
        started(pay);
        // The order uses the picked card, not the default one.
        assertEquals("5555555555554444", u.orders.get(0).creditCardNo);
    }

    @Test
    public void qrCollectionShowsTheAmountAndACodeForThePickedPayType() {
        login("13500000031", 3);
        QRCodeSetNumberActivity set = open(QRCodeSetNumberActivity.class, null);
        // With no amount the confirm button only shows a toast.
        tap(set, R.id.btn_qrcode_set_number_confirm);
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_qrcode_set_number_amount, "88.8");
        RecyclerView types = set.findViewById(R.id.rv_qrcode_set_number_pay_type);
        waitFor(() -> types.getChildCount() == 2);
        // Tapping the second pay type checks it and unchecks the first, so one type is chosen at a
        // time.
        tap(types.getChildAt(1));
        assertTrue(((CheckBox) types.getChildAt(1).findViewById(R.id.item_pay_type_isChoice)).isChecked());
        assertFalse(((CheckBox) types.getChildAt(0).findViewById(R.id.item_pay_type_isChoice)).isChecked());
        later();
        tap(set, R.id.btn_qrcode_set_number_confirm);
        Intent intent = started(set);
        // Row 1 is sent as the ALIPAY pay type.
        assertEquals("ALIPAY", intent.getStringExtra("payType"));
        QRCodeActivity code = open(QRCodeActivity.class, intent);
        assertEquals("收款金额：88.8元", text(code, R.id.tv_qrcode_bill_number));
        ImageView image = code.findViewById(R.id.qrcode);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The code image is a 200-pixel-wide bitmap, drawn once the screen has made it.
        assertEquals(200, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        tap(code, R.id.btn_qrcode_complete);
        // The complete button closes both the code screen and the amount screen that opened it.
        assertTrue(code.isFinishing() && set.isFinishing());
    }

    @Test
    public void feesShowTheQuickAndQrRowsFromHomeAndMine() {
        login("13500000041", 3);
        MainActivity main = open(MainActivity.class, null);
        // Home row 1 opens the fee page; its first row is quick collection and its second QR
        // collection.
        tapRow(main.findViewById(R.id.home_menu), 1);
        RateActivity rate = open(RateActivity.class, started(main));
        RecyclerView rows = rate.findViewById(R.id.rv_rate);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("费率：0.60%", text(rows.getChildAt(0), R.id.tv_rate_item_fee));
        assertEquals("单笔手续费：2元", text(rows.getChildAt(0), R.id.tv_rate_item_fixed));
        assertEquals("单日限额：100000元", text(rows.getChildAt(0), R.id.tv_rate_item_limit_day));
        assertEquals("二维码收款", text(rows.getChildAt(1), R.id.tv_rate_type));
        assertEquals("费率：0.38%", text(rows.getChildAt(1), R.id.tv_rate_item_fee));
        assertEquals("单笔限额：5000元", text(rows.getChildAt(1), R.id.tv_rate_item_limit_single));
        // Mine tab row 0 opens the same fee page.
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3));
        tapRow(main.findViewById(R.id.rv_mine_category), 0);
        opens(RateActivity.class, started(main));
    }

    @Test
    public void feesAreReadByTypeNotByOrderAndAServerRefusalIsShown() {
        StubServer.User u = login("13500000042", 3);
        // A new fee object adds QRPAYFEE before QCPAYFEE and changes the WeChat rate, so the rows
        // are right only if they are matched by key: row 0 is still quick collection and row 1
        // shows 0.45%.
        JsonObject fees = new JsonObject();
        fees.add("QRPAYFEE", u.fees.get("QRPAYFEE"));
        fees.add("QCPAYFEE", u.fees.get("QCPAYFEE"));
        fees.getAsJsonObject("QRPAYFEE").addProperty("qrFeeWechatFeeRateD0", "0.45%");
        u.fees = fees;
        RateActivity rate = open(RateActivity.class, null);
        RecyclerView rows = rate.findViewById(R.id.rv_rate);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("快捷收款", text(rows.getChildAt(0), R.id.tv_rate_type));
        assertEquals("费率：0.45%", text(rows.getChildAt(1), R.id.tv_rate_item_fee));
        // An unknown merId makes the server refuse with a toast, and the list is left with no
        // adapter.
        App.setLoginInfo("{\"merId\":\"999999\",\"userId\":\"13500000042\"}");
        RateActivity refused = open(RateActivity.class, null);
        waitFor(() -> "账户信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) refused.findViewById(R.id.rv_rate)).getAdapter());
    }

    @Test
    public void recordsPagesListTheirOwnOrdersOrTheEmptyRow() {
        StubServer.User u = login("13500000051", 3);
        // order puts each new order first, so the server lists QR1 before QC1; page 0 shows both
        // in that order, page 1 only QC1 and page 2 only QR1.
        order(u, "QC1", "QCPAY");
        order(u, "QR1", "QRPAY");
        MainActivity main = open(MainActivity.class, null);
        String[][] pages = {{"QR1 二维码收款", "QC1 快捷收款"}, {"QC1 快捷收款"}, {"QR1 二维码收款"}};
        for (int p = 0; p < 3; p++) {
            RecyclerView list = recordsPage(main, p);
            int n = pages[p].length;
            waitFor(() -> list.getChildCount() == n);
            for (int i = 0; i < n; i++) {
                View row = list.getChildAt(i);
                assertEquals(pages[p][i], text(row, R.id.tv_records_item_order_no) + " " + text(row, R.id.tv_records_item_type));
            }
        }
        // A merchant with no orders gets one empty-state row on each of the three pages.
        login("13500000052", 3);
        main = open(MainActivity.class, null);
        for (int p = 0; p < 3; p++) {
            RecyclerView list = recordsPage(main, p);
            waitFor(() -> list.getChildCount() == 1);
            assertEquals("暂无交易记录", text(list.getChildAt(0), R.id.tv_empty));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Seeds the merchant and keeps its login answer as LoginActivity does when not remembered. */
    private static StubServer.User login(String phone, int stage) {
        // An existing user is reused; otherwise one is seeded with password "123456" at the given
        // stage.
        StubServer.User u = server.user(phone) != null ? server.user(phone) : server.seedUser(phone, "123456", stage);
        JsonObject o = new JsonObject();
        o.addProperty("respCode", "000000");
        o.addProperty("merId", u.merId);
        o.addProperty("userId", u.phone);
        o.addProperty("merName", u.name);
        // The JSON holds the fields the app reads from a login answer: respCode, merId, userId and
        // merName.
        App.setLoginInfo(o.toString());
        return u;
    }

    /**
     * The card goes into the server's record directly, with flag marking it as the default.
     */
    private static void card(StubServer.User u, String no, boolean flag) {
        StubServer.CreditCard c = new StubServer.CreditCard();
        c.cardNo = no;
        c.phone = u.phone;
        c.flag = flag;
        u.creditCards.add(c);
    }

    /**
     * A null intent lets a screen be opened as if launched without extras.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void opens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /**
     * Two seconds past the click debounce, so a repeated tap on the same button is not dropped.
     */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Looks the id up in an Activity, a Dialog or a View, whichever is passed.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static Dialog waitDialog() {
        // Waits until the latest dialog exists and is showing, since dialogs appear after a server
        // answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Intent started(Activity a) {
        Intent[] i = new Intent[1];
        // The one-element array carries the intent out of the lambda; getNextStartedActivity
        // removes it, so each start is read once.
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    private static void order(StubServer.User u, String id, String cat) {
        StubServer.Order o = new StubServer.Order();
        o.orderId = id;
        o.tradeCat = cat;
        o.tradeStatus = "交易成功";
        o.tradeAmount = "10.00";
        o.fee_amt = "2.06";
        o.createTime = "2026-01-01 10:00:00";
        // Added at index 0 so the newest order is listed first.
        u.orders.add(0, o);
    }

    /** Opens the records tab and its page (all, QC, QR); returns that page's list. */
    private static RecyclerView recordsPage(MainActivity main, int page) {
        // Child 1 of the main tabs is the records tab; the page tab then picks all, QC or QR.
        tap(((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1));
        tap(((ViewGroup) main.findViewById(R.id.tab_layout_records)).getChildAt(page));
        Class<?> cls = new Class<?>[]{RecordsItemAllFragment.class, RecordsItemQCFragment.class, RecordsItemQRFragment.class}[page];
        Fragment[] f = new Fragment[1];
        // Waits until the records fragment's child manager holds a fragment of the chosen class
        // with its view created.
        waitFor(() -> {
            for (Fragment x : main.getSupportFragmentManager().findFragmentByTag("recordsFragment")
                    .getChildFragmentManager().getFragments()) if (cls.isInstance(x) && x.getView() != null) f[0] = x;
            return f[0] != null;
        });
        return f[0].getView().findViewById(R.id.rv_records_item);
    }
}
