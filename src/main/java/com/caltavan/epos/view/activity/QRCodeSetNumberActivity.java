/*
 * Collects a payment amount and a payment method for a QR collection, then opens the QR code
 * screen with both. The amount field is filtered as the user types, and the pay type list is built
 * locally with two options. The confirm click reads the amount text and the adapter's selected
 * row.
 */
package com.caltavan.epos.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.bean.PayTypeInfo;
import com.caltavan.epos.constants.Constants;
import com.caltavan.epos.core.utils.CashierInputFilter;
import com.caltavan.epos.view.adapter.PayTypeAdapter;
import com.caltavan.mylibrary.common.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码收款：输入收款金额、选择支付方式，确定后打开收款二维码页面（payCount、payType）
 */
public class QRCodeSetNumberActivity extends EposBaseActivity {

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.ed_qrcode_set_number_amount)
    EditText ed_qrcode_set_number_amount;
    @Bind(R.id.rv_qrcode_set_number_pay_type)
    RecyclerView rv_qrcode_set_number_pay_type;

    private PayTypeAdapter adapter = null;
    private List<PayTypeInfo> dataList = null;

    @Override
    public int getLayoutId() {
        return R.layout.act_qrcode_set_number;
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_qrcode_title);

        InputFilter[] filters = {new CashierInputFilter()};
        // The filter allows only digits with at most one point and two decimals, so the confirmed
        // text already has that shape.
        ed_qrcode_set_number_amount.setFilters(filters);

        // 默认选中第一项，与 PayTypeAdapter 的默认选中位置一致
        dataList = new ArrayList<>();
        dataList.add(new PayTypeInfo("WECHAT", "微信支付", R.mipmap.qr_code_icon, true));
        dataList.add(new PayTypeInfo("ALIPAY", "支付宝支付", R.mipmap.qr_code_icon, false));
        adapter = new PayTypeAdapter(dataList);
        rv_qrcode_set_number_pay_type.setLayoutManager(new LinearLayoutManager(this));
        rv_qrcode_set_number_pay_type.setAdapter(adapter);
    }

    @OnClick({R.id.ibtn_toolbar_left, R.id.btn_qrcode_set_number_confirm})
    public void onClick(View view) {
        // Clicks for which util.check returns true are ignored.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                // Back closes the screen without opening the QR page.
                closeAct();
                break;
            case R.id.btn_qrcode_set_number_confirm:
                String payCount = ed_qrcode_set_number_amount.getText().toString();
                // Only empty input is rejected here, because the filter already limited the
                // format.
                if (TextUtils.isEmpty(payCount)) {
                    ToastUitl.show("请输入收款金额", Constants.SHOW_SHORT);
                    return;
                }
                // 本页不关闭：收款二维码页面点“完成”时连同本页一起关闭
                Bundle bundle = new Bundle();
                bundle.putString("payCount", payCount);
                // The adapter's selected position indexes dataList, the same list the adapter was
                // built from, to fetch the chosen pay type code.
                bundle.putString("payType", dataList.get(adapter.getSelectedPos()).getPayType());
                startActivity(QRCodeActivity.class, bundle);
                break;
        }
    }
}
