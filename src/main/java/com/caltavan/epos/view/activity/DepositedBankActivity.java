/*
 * Shows the user's bound savings card or, when none is bound, a panel inviting them to add one.
 * initView sets the title and calls getDepositInfo. Its response decides which of the two panels
 * is visible and fills in the card's title, colour and logo. The add panel and the change button
 * both open BindOrChangeDepositBankCardActivity with flag ADD or CHANGE, and a RESULT_OK reply
 * reloads the card info.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiConstants;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.bank.CardInfo;
import com.caltavan.epos.bean.bank.DepositBean;
import com.caltavan.epos.bean.bank.DepositBiz;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.UnsupportedEncodingException;

public class DepositedBankActivity extends EposBaseActivity {
    private final String TAG = DepositedBankActivity.class.getName();

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    //银行卡
    @Bind(R.id.tv_item_depositbank_title)
    TextView tv_item_depositbank_title;
    @Bind(R.id.img_deposit_card)
    ImageView img_deposit_card;
    @Bind(R.id.prl_deposit_card)
    PercentRelativeLayout prl_deposit_card;
    @Bind(R.id.prl_deposit_card_no)
    PercentRelativeLayout prl_deposit_card_no;
    @Bind(R.id.btn_deposit_bank_change)
    Button btn_deposit_bank_change;

    private final int DEPOSIT_BANK_ADDORCHANGE = 1;
    /**
     * Request code used for both the add and the change launches, so onActivityResult reloads
     * after either one.
     */
    private final int DEPOSIT_BANK_CHANGE = 2;

    @Override
    public int getLayoutId() {
        return R.layout.act_deposit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_deposit_bank_title);
        getDepositInfo();
    }

    @OnClick({R.id.ibtn_toolbar_left, R.id.prl_deposit_card_no, R.id.btn_deposit_bank_change})
    public void onClick(View v) {
        // Clicks for which util.check returns true are dropped.
        if (util.check(v.getId()))
            return;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            // The same screen and request code serve adding and changing; only the flag extra
            // tells that screen which mode to open in.
            case R.id.prl_deposit_card_no:
                bundle = new Bundle();
                bundle.putString("flag", "ADD");
                startActivityForResult(BindOrChangeDepositBankCardActivity.class, bundle, DEPOSIT_BANK_CHANGE);
                break;
            case R.id.btn_deposit_bank_change:
                bundle = new Bundle();
                bundle.putString("flag", "CHANGE");
                startActivityForResult(BindOrChangeDepositBankCardActivity.class, bundle, DEPOSIT_BANK_CHANGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for DEPOSIT_BANK_CHANGE refreshes; any other result keeps the current
        // display.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DEPOSIT_BANK_CHANGE:
                    getDepositInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the deposit card for the logged-in user and merchant; keys and params are paired by
     * position, so code goes with the fixed code value, userId with the user id and merId with the
     * merchant id.
     */
    private void getDepositInfo() {
        String[] keys = {"code", "userId", "merId"};
        String[] params = {"00000601", loginBiz.getUserId(), loginBiz.getMerId()};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class).getDepositCardInfo(param)
                    .compose(RxJavaHelper.<DepositBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<DepositBiz>(DepositedBankActivity.this) {
                        @Override
                        public void onSuccess(DepositBiz result) {
                            // result.getData() is parsed by Gson into a DepositBean, whose
                            // cardInfo decides what is shown.
                            Gson gson = new Gson();
                            DepositBean depositBean = gson.fromJson(result.getData(), DepositBean.class);
                            CardInfo cardInfo = depositBean.getCardInfo();
                            //没有绑定储蓄卡
                            if (cardInfo == null) {
                                prl_deposit_card_no.setVisibility(View.VISIBLE);
                                prl_deposit_card.setVisibility(View.GONE);
                            } else {
                                prl_deposit_card_no.setVisibility(View.GONE);
                                prl_deposit_card.setVisibility(View.VISIBLE);
                                tv_item_depositbank_title.setText(cardInfo.getTitle());
                                // getRgb must be a colour string that Color.parseColor accepts,
                                // such as #RRGGBB; otherwise parseColor throws
                                // IllegalArgumentException.
                                prl_deposit_card.setBackgroundColor(Color.parseColor(cardInfo.getRgb()));
                                // Only a src containing ../ is loaded: every ../ is stripped and
                                // the rest is appended to ApiConstants.BASE_HOST, so
                                // ../img/bank.png becomes BASE_HOST plus img/bank.png. Any other
                                // src leaves the image untouched.
                                if (cardInfo.getSrc() != null
                                        && cardInfo.getSrc().contains("../")) {
                                    String src = ApiConstants.BASE_HOST
                                            + cardInfo.getSrc().replace("../", "");
                                    Glide.with(DepositedBankActivity.this)
                                            .load(src)
                                            .into(img_deposit_card);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String message) {
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
