/*
 * Shows the merchant's credit cards in a list and lets the user either pick one or unbind one,
 * depending on which screen opened it. initView reads the FROMPAGE extra, sets up the toolbar,
 * attaches the adapter and item-click handling, then loads the list with getCardList. When
 * FROMPAGE is QCPAY, picking a card returns its number to the caller; otherwise a tap opens a
 * bottom dialog whose confirm action calls deleteBank, which reloads the list on success. Adding a
 * card starts BindCreditBankCardActivity for a result, and a RESULT_OK reply reloads the list.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.CreditCardInfo;
import com.caltavan.epos.bean.CreditCardListBiz;
import com.caltavan.epos.bean.Results;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.view.adapter.CreditCardAdapter;
import com.caltavan.epos.widget.dialog.UnBindCreditDialog;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.caltavan.mylibrary.irecyclerview.OnItemClickListener;
import com.caltavan.mylibrary.irecyclerview.RecyclerViewClickListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class CreditBankActivity extends EposBaseActivity {
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @Bind(R.id.rv_credit)
    RecyclerView rv_credit;
    @Bind(R.id.pll_credit)
    PercentLinearLayout pll_credit;

    private final String TAG = CreditBankActivity.class.getName();
    /**
     * Request code for the add-card screen; onActivityResult matches it to know when to reload.
     */
    private final int CREDIT_BANK_ADD = 1;

    /**
     * Holds the rows the click handler indexes into; getCardList replaces it with each server
     * response, so tapped positions are looked up in the most recently received list.
     */
    private List<CreditCardInfo> dataList = null;
    CreditCardAdapter creditCardAdapter = null;
    /**
     * Caller tag read from the launching intent; QCPAY switches the screen into pick-a-card mode,
     * and any other value into manage mode.
     */
    String FROMPAGE = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_creditbank;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
    }

    @Override
    public void initView() {
        FROMPAGE = getIntent().getStringExtra("FROMPAGE");
        // The launching intent must carry FROMPAGE, since equals is called on it directly; QCPAY
        // selects the second title and any other value the first.
        if (FROMPAGE.equals("QCPAY")) {
            tv_toolbar_center.setText(R.string.tv_credit_bank_title2);
        } else {
            tv_toolbar_center.setText(R.string.tv_credit_bank_title1);
        }
        tv_toolbar_right.setText(R.string.tv_credit_bank_add);
        tv_toolbar_right.setTextColor(Color.parseColor("#0053C3"));
        dataList = new ArrayList<>();
        creditCardAdapter = new CreditCardAdapter(dataList, this);
        rv_credit.setAdapter(creditCardAdapter);
        rv_credit.setLayoutManager(new LinearLayoutManager(this));
        // RecyclerViewClickListener turns touches on rv_credit into item clicks with their
        // position; long presses return false, so they are not consumed.
        rv_credit.addOnItemTouchListener(new RecyclerViewClickListener(this, rv_credit, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In QCPAY mode the tapped card number goes back in the cardno extra with
                // RESULT_OK and the screen closes; otherwise the tap offers to unbind that card.
                if (FROMPAGE.equals("QCPAY")) {
                    String cardNo = dataList.get(position).getCardNo();
                    Intent intent = new Intent();
                    intent.putExtra("cardno", cardNo);
                    CreditBankActivity.this.setResult(RESULT_OK, intent);
                    closeAct();
                } else {
                    showDialog(dataList.get(position).getCardNo());
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        }));
        // Loads the cards once on start; later reloads come from onActivityResult and deleteBank.
        getCardList();
    }

    @OnClick({R.id.pll_credit, R.id.ibtn_toolbar_left, R.id.tv_toolbar_right})
    public void onClick(View v) {
        // When util.check returns true for this id, the click is dropped before any action.
        if (util.check(v.getId()))
            return;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            // The toolbar add link and the empty-state panel launch the same add screen, tag it
            // SETRESULT and use CREDIT_BANK_ADD so the reply can be recognised.
            case R.id.tv_toolbar_right:
                bundle = new Bundle();
                bundle.putString("FROMPAGE", "SETRESULT");
                startActivityForResult(BindCreditBankCardActivity.class, bundle, CREDIT_BANK_ADD);
                break;
            case R.id.pll_credit:
                bundle = new Bundle();
                bundle.putString("FROMPAGE", "SETRESULT");
                startActivityForResult(BindCreditBankCardActivity.class, bundle, CREDIT_BANK_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the add screen triggers a reload; cancelled or unknown
        // requests leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CREDIT_BANK_ADD:
                    getCardList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sizes the unbind dialog to full width at the bottom of the screen with the dialog_animation
     * style, then hooks its confirm click to deleteBank with the captured card number.
     */
    private void showDialog(final String bankNo) {
        UnBindCreditDialog dialog = new UnBindCreditDialog(CreditBankActivity.this, R.style.MyDialog);
        WindowManager.LayoutParams params;
        Window window = dialog.getWindow();
        params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialog_animation); // 添加动画
        dialog.show();
        dialog.setOnWindowItemClickListener(new UnBindCreditDialog.OnWindowItemClickListener() {
            @Override
            public void onClick() {
                deleteBank(bankNo);
            }
        });
    }

    /**
     * Requests the card list for the logged-in merId; keys and params are paired by index when
     * NetUitls.build turns them into the request string.
     */
    private void getCardList() {
        String[] keys = {"merId"};
        String[] params = {loginBiz.getMerId()};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class).getCreditCardList(param)
                    .compose(RxJavaHelper.<CreditCardListBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<CreditCardListBiz>(CreditBankActivity.this) {
                        @Override
                        public void onSuccess(CreditCardListBiz cardListBiz) {
                            dataList = cardListBiz.getCreditCardList();
                            //信用卡列表
                            if (dataList != null && dataList.size() > 0) {
                                creditCardAdapter.addDatas(dataList);
                                rv_credit.setVisibility(View.VISIBLE);
                                pll_credit.setVisibility(View.INVISIBLE);
                            } else {
                                pll_credit.setVisibility(View.VISIBLE);
                                rv_credit.setVisibility(View.INVISIBLE);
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

    /**
     * Unbinds card bankNo for the current merchant with action D under a progress dialog that both
     * outcomes dismiss; success reloads the list, and failure shows the server message as a toast.
     */
    public void deleteBank(String bankNo) {
        startProgressDialog("解绑信用卡...");
        String[] keys = {"code", "merId", "action", "creditCardNumber"};
        String[] params = {"00000601", loginBiz.getMerId(), "D", bankNo};
        try {
            String param = NetUitls.build(keys, params);
            RetrofitHelper.createApi(ApiService.class).operateCreditBank(param)
                    .compose(RxJavaHelper.<Results>observeOnMainThread())
                    .subscribe(new RxSubscriber<Results>(CreditBankActivity.this) {
                                   @Override
                                   public void onSuccess(Results results) {
                                       stopProgressDialog();
                                       //刷新列表
                                       getCardList();
                                   }

                                   @Override
                                   public void onFailed(String message) {
                                       stopProgressDialog();
                                       ToastUitl.show(message, Constants.SHOW_SHORT);
                                   }
                               }
                    );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
