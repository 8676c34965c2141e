/*
 * Shows the logged-in merchant's fee rates as a list. initView sets the toolbar title and calls
 * initData, which sends the merchant id to getQCPayFee. On success the payFeeInfo string is read
 * as JSON, and its QCPAYFEE and QRPAYFEE members are each mapped with Gson into two
 * CommonPayFeeBean rows for a RateAdapter on the RecyclerView. A failed request shows its message
 * as a toast, and the toolbar back button closes the screen.
 */
package com.caltavan.epos.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.api.ApiService;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.CommonPayFeeBean;
import com.caltavan.epos.bean.QCPayFeeBean;
import com.caltavan.epos.bean.QCPayFeeBiz;
import com.caltavan.epos.bean.QRPayFeeBean;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.http.retrfit.RetrofitHelper;
import com.caltavan.epos.core.http.rx.RxJavaHelper;
import com.caltavan.epos.core.http.rx.RxSubscriber;
import com.caltavan.epos.core.utils.NetUitls;
import com.caltavan.epos.view.adapter.RateAdapter;
import com.caltavan.mylibrary.common.utils.LogUtils;
import com.caltavan.mylibrary.common.utils.ToastUitl;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description  :RateActivity.java</p>
 * <p>Note         :费率页面</p>
 * <p>ClassPath    :com.caltavan.epos.view.activity.RateActivity</p>
 */
public class RateActivity extends EposBaseActivity {
    private final String TAG = DepositedBankActivity.class.getName();
    @Bind(R.id.rv_rate)
    RecyclerView rv_rate;
    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    /**
     * Null until a response parses; each successful parse builds a new list holding exactly the
     * two rows added below.
     */
    private List<CommonPayFeeBean> dataList = null;
    RateAdapter rateAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_rate;
    }


    @Override
    public void initView() {
        /* 设置toolbar的中间文字 */
        tv_toolbar_center.setText(R.string.tv_rate_title);
        this.initData();
    }

    /* 查询商户费率并填充列表 */
    private void initData() {
        /* 组装数据 */
        String[] keys = new String[]{"merId"};
        // keys and params are paired by index, so the single key merId goes with the merchant id
        // taken from loginBiz.
        String[] params = new String[]{loginBiz.getMerId()};
        try {
            // If building the parameter string throws UnsupportedEncodingException, the outer
            // catch only prints the trace, so no request is sent and no list is shown.
            String param = NetUitls.build(keys, params);

            RetrofitHelper.createApi(ApiService.class)
                    .getQCPayFee(param)
                    .compose(RxJavaHelper.<QCPayFeeBiz>observeOnMainThread())
                    .subscribe(new RxSubscriber<QCPayFeeBiz>(this) {
                        @Override
                        public void onSuccess(QCPayFeeBiz qcPayFeeBiz) {
                            /* 获取到的结果信息 */
                            String result = qcPayFeeBiz.getPayFeeInfo();
                            LogUtils.loge(result);
                            // A null or empty payFeeInfo skips parsing, so dataList keeps whatever
                            // it held before this response.
                            if (result != null && !(result.equals(""))) {
                                try {
                                    /* 将数据进行分割 */
                                    JSONObject object = new JSONObject(result);
                                    // getString throws JSONException if either key is missing, so
                                    // both members must be present for any row to be built; the
                                    // catch only prints the trace.
                                    String QCPAYFEE = object.getString("QCPAYFEE");
                                    String QRPAYFEE = object.getString("QRPAYFEE");
                                    LogUtils.loge(QCPAYFEE);
                                    LogUtils.loge(QRPAYFEE);
                                    /* 将JSON格式的数据转换为bean对象 */
                                    Gson gson = new Gson();
                                    QCPayFeeBean qcPayFeeBean = gson.fromJson(QCPAYFEE, QCPayFeeBean.class);
                                    QRPayFeeBean qrPayFeeBean = gson.fromJson(QRPAYFEE, QRPayFeeBean.class);
                                    /* 获取到的结果信息 组装填充费率的结果对象 */
                                    /* 封装成commonBean */
                                    dataList = new ArrayList<CommonPayFeeBean>();
                                    // Row one is the QC fee with its rate and fixed fee. Row two
                                    // is the QR fee, built from getQrFeeWechatFeeRateD0 with null
                                    // as its fixed fee. Both rows pass their raw JSON string as
                                    // the last argument.
                                    CommonPayFeeBean commonPayFeeBean1 = new CommonPayFeeBean(qcPayFeeBean.getQcFeeRate(),
                                            qcPayFeeBean.getQcFeeFixed(), qcPayFeeBean.getLimitPerCardIn24h(),
                                            qcPayFeeBean.getLimitPerCardOneTime(), qcPayFeeBean.getLimitPerIdOneDay(), QCPAYFEE);
                                    CommonPayFeeBean commonPayFeeBean2 = new CommonPayFeeBean(qrPayFeeBean.getQrFeeWechatFeeRateD0()
                                            , null, qrPayFeeBean.getLimitPerCardIn24h(),
                                            qrPayFeeBean.getLimitPerCardOneTime(), qrPayFeeBean.getLimitPerIdOneDay(), QRPAYFEE);
                                    dataList.add(commonPayFeeBean1);
                                    dataList.add(commonPayFeeBean2);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            /* 渲染数据到客户端 */
                            rateAdapter = new RateAdapter(dataList, RateActivity.this);
                            rv_rate.setAdapter(rateAdapter);
                            // The layout manager is set after the adapter; RecyclerView lays out
                            // items only once both are present.
                            rv_rate.setLayoutManager(new LinearLayoutManager(RateActivity.this));
                        }

                        @Override
                        public void onFailed(String message) {
                            /* 弹出查询失败 */
                            ToastUitl.show(message, Constants.SHOW_SHORT);
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * When util.check returns true for the clicked id the click is ignored. Otherwise the back
     * button closes the activity through closeAct.
     */
    @OnClick({R.id.ibtn_toolbar_left})
    public void onClick(View v) {
        /* 点击按钮延迟 */
        if (util.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibtn_toolbar_left:
                closeAct();
                break;
            default:
                break;
        }
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
