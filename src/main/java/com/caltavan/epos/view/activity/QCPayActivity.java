/*
 * Lets a merchant pay an entered amount with a bound credit card. initView sets up the toolbar,
 * puts CashierInputFilter on the amount field and calls getUsualCard, which fetches the merchant's
 * cards into dataList, shows the flagged card and stores its number in cardNo. Clicks either open
 * a card page for a result, whose return in onActivityResult updates cardNo and the card view or
 * refetches the list, or check the amount and call qcPay. qcPay posts the payment, passes the
 * server's reply to QCPayWebActivity and then calls closeAct.
 */
package com.caltavan.epos.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.api.RetroClient;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.CreditCardInfo;
import com.caltavan.epos.bean.CreditCardListBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.CashierInputFilter;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.widget.dialog.CommonWithTitleOperateDialog;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.bumptech.glide.Glide;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QCPayActivity extends EposBaseActivity {
    private final String TAG = QCPayActivity.class.getName();
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the two card pages
     * apart by them.
     */
    private final int QCPAY_CHANGE_BANK = 1;
    private final int QCPAY_ADD_BANK = 2;

    @Bind(R.id.ed_qcpay_amout)
    EditText ed_qcpay_amout;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.prl_qcpay_card)
    PercentRelativeLayout prl_qcpay_card;
    @Bind(R.id.prl_qcpay_card_no)
    PercentRelativeLayout prl_qcpay_card_no;
    CommonWithTitleOperateDialog withTitleOperateDialog = null;
    @Bind(R.id.img_qcpay_card)
    ImageView img_qcpay_card;
    @Bind(R.id.tv_item_qcpaybank_title)
    TextView tv_item_qcpaybank_title;
    /**
     * Number of the card to be charged. It is null until a card is chosen, and while null the
     * complete button shows the bind-card dialog instead of paying.
     */
    private String cardNo = null;
    /**
     * Last card list from getUsualCard, kept so that a card picked on the change-bank page can be
     * matched by number for its logo, colour and title.
     */
    List<CreditCardInfo> dataList = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_qcpay;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_right.setText(R.string.tv_qcpay_change_bank);
        tv_toolbar_right.setTextColor(Color.parseColor("#0053C3"));
        tv_toolbar_center.setText(R.string.tv_qcpay_title);

        InputFilter[] filters = {new CashierInputFilter()};
        ed_qcpay_amout.setFilters(filters);

        // The card view's contents depend on this request, and cardNo stays null until it answers
        // with a flagged card.
        getUsualCard();
    }

    /**
     * 提交信用卡支付请求，成功后打开支付页面
     */
    private void qcPay(String creditCardNo,
                       String transAmt) {

        startProgressDialog();
        ApiService apiService = RetroClient.getApiService2();
        // keys and params are parallel arrays: the value at each index belongs to the key at the
        // same index, so both must change together.
        String[] keys = new String[]{"userId", "merId", "merName", "creditCardNo", "transAmt"};
        String[] params = new String[]{loginBiz.getUserId(),
                loginBiz.getMerId(),
                loginBiz.getMerName(),
                creditCardNo,
                transAmt};

        try {
            String param = NetUitls.build(keys, params);
            // The request runs on a new thread and its callbacks on the main thread, where the
            // progress dialog and the activity start may be touched.
            apiService.qcPay(param)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<ResponseBody>(this) {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            stopProgressDialog();

                            try {
                                // The whole reply body is read as one string and passed on as
                                // "payurl"; QCPayWebActivity loads it as HTML content.
                                String result = responseBody.string();
                                Bundle bundle = new Bundle();
                                bundle.putString("payurl", result);
                                startActivity(QCPayWebActivity.class,bundle);
                                closeAct();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onFailed(String message) {
                            stopProgressDialog();
                            // A failed payment request is only logged; no message is shown to the
                            // user.
                            LogUtils.loge(message);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a stream into a byte array 1024 bytes at a time until read returns -1, then closes
     * both streams; read errors propagate to the caller.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * 获取最常用信用卡
     */
    private void getUsualCard() {
        String[] keys = {"merId"};
        String[] params = {loginBiz.getMerId()};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class).getCreditCardList(param).compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<CreditCardListBiz>(this) {
                @Override
                public void onSuccess(CreditCardListBiz cardListBiz) {
                    dataList = cardListBiz.getCreditCardList();
                    // An empty or missing list shows the bind-card row instead of the card view.
                    if (dataList != null && dataList.size() > 0) {
                        // Every flagged card is applied in turn, so if several are flagged the
                        // last one wins. If none is, visibility, cardNo and the card view keep
                        // their earlier state.
                        for (CreditCardInfo creditCardInfo : dataList) {
                            if (creditCardInfo.isFlag()) {
                                prl_qcpay_card.setVisibility(View.VISIBLE);
                                prl_qcpay_card_no.setVisibility(View.GONE);

                                // Each "../" is removed from the server's image path and the
                                // result is prefixed with ApiConstants.BASE_HOST to form the
                                // address Glide loads.
                                String src = ApiConstants.BASE_HOST + creditCardInfo.getSrc().replace("../", "");
                                Glide.with(QCPayActivity.this).load(src).into(img_qcpay_card);
                                prl_qcpay_card.setBackgroundColor(Color.parseColor(creditCardInfo.getRgb()));
                                tv_item_qcpaybank_title.setText(creditCardInfo.getTitle());
                                cardNo = creditCardInfo.getCardNo();
                            }
                        }
                    } else {
                        prl_qcpay_card.setVisibility(View.GONE);
                        prl_qcpay_card_no.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailed(String message) {
                    // Failures are shown as a short toast, and the card views are left as they
                    // were.
                    ToastUitl.show(message, Constants.SHOW_SHORT);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.btn_qcpay_set_complete,
            R.id.prl_qcpay_card_no,
            R.id.ibtn_toolbar_left,
            R.id.tv_toolbar_right})
    public void onClick(View v) {
        // 第一行程序就是避免连击点击按钮调用多次方法的！！！！！！！！！！！！！！
        if (util.check(v.getId())) {
            return;
        }
        // A new bundle is made for each click; only the two card-page branches fill it, each with
        // its own FROMPAGE value.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.prl_qcpay_card_no:
                bundle.putString("FROMPAGE", "SETRESULT");
                startActivityForResult(BindCreditBankCardActivity.class, bundle, QCPAY_ADD_BANK);
                break;
            case R.id.btn_qcpay_set_complete:
                // Without a chosen card no amount check is made; the user is offered to bind one
                // first.
                if (cardNo == null) {
                    showDialog();
                } else {
                    String amount = ed_qcpay_amout.getText().toString();
                    // The amount is accepted only if it is non-empty and between 4 and 20000
                    // inclusive: "20000" pays, "20000.5" gets the upper-limit toast, and "3.5" or
                    // an empty field gets the minimum toast. The upper check comes first, so only
                    // one toast is shown.
                    if (!amount.equals("") && Float.parseFloat(amount) > 20000) {
                        ToastUitl.show("当笔金额不超过两万", Constants.SHOW_SHORT);
                    } else if (!amount.equals("") && Float.parseFloat(amount) >= 4) {
                        // The text is sent as typed, not reformatted from the parsed float.
                        qcPay(cardNo, amount);
                    } else {
                        ToastUitl.show("最小金额为4元", Constants.SHOW_SHORT);
                    }
                }

                break;

            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            case R.id.tv_toolbar_right:
                bundle.putString("FROMPAGE", "QCPAY");
                // onActivityResult reads the chosen card number from the "cardno" extra of this
                // page's result.
                startActivityForResult(CreditBankActivity.class, bundle, QCPAY_CHANGE_BANK);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case QCPAY_CHANGE_BANK:
                    // cardNo takes the returned number even when it matches nothing in dataList.
                    // In that case the card view is made visible but keeps its previous logo,
                    // colour and title.
                    cardNo = data.getStringExtra("cardno");
                    prl_qcpay_card.setVisibility(View.VISIBLE);
                    // Here the bind-card row becomes INVISIBLE and still takes its space, unlike
                    // the GONE used in getUsualCard.
                    prl_qcpay_card_no.setVisibility(View.INVISIBLE);
                    if (dataList != null && dataList.size() > 0) {
                        if (cardNo != null) for (CreditCardInfo cardInfo : dataList) {

                            if (cardNo.equals(cardInfo.getCardNo())) {
                                String src = ApiConstants.BASE_HOST + cardInfo.getSrc().replace("../", "");
                                Glide.with(QCPayActivity.this).load(src).into(img_qcpay_card);
                                prl_qcpay_card.setBackgroundColor(Color.parseColor(cardInfo.getRgb()));
                                tv_item_qcpaybank_title.setText(cardInfo.getTitle());
                            }

                        }

                    }

                    break;
                case QCPAY_ADD_BANK:
                    // After a new card is bound, the list is fetched again and the flagged card is
                    // picked as it is on start.
                    getUsualCard();
                    break;
                default:
                    break;
            }
        }
    }

    private void generateQRCode(String url) {
    }

    /**
     * Builds the bind-card prompt full width, centred and not dismissed by touches outside. Its
     * main action opens the bind-card page with the same FROMPAGE value and request code as the
     * bind-card row, so that result also refetches the card list.
     */
    private void showDialog() {
        withTitleOperateDialog = new CommonWithTitleOperateDialog("提示", "当前未绑定信用卡，请先绑定信用卡", "否", "是", this, R.style.MyDialog);

        Window dialogWindow = withTitleOperateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        withTitleOperateDialog.setCanceledOnTouchOutside(false);
        withTitleOperateDialog.show();
        withTitleOperateDialog.setOnWindowItemClickListener(new CommonWithTitleOperateDialog.OnWindowItemClickListener() {
            @Override
            public void mainOperate() {
                Bundle bundle = new Bundle();
                bundle.putString("FROMPAGE", "SETRESULT");
                startActivityForResult(BindCreditBankCardActivity.class, bundle, QCPAY_ADD_BANK);

            }

            @Override
            public void assistOperate() {
            }
        });

    }

}
