/*
 * Contact screen whose single click handler either closes the screen or opens the dialer with the
 * number that is shown.
 */
package com.caltavan.epos.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;

/**
 * 联系客服：显示客服电话和服务时间，点击电话号码打开拨号界面
 */
public class ContactActivity extends EposBaseActivity {

    @Bind(R.id.tv_toolbar_center)
    TextView tv_toolbar_center;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;

    @Override
    public int getLayoutId() {
        return R.layout.act_contact;
    }

    @Override
    public void initView() {
        tv_toolbar_center.setText(R.string.tv_service_contact);
    }

    @OnClick({R.id.ibtn_toolbar_left, R.id.tv_contact_phone})
    public void onClick(View view) {
        // Clicks for which util.check returns true are ignored.
        if (util.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibtn_toolbar_left:
                // Back simply closes the screen.
                closeAct();
                break;
            case R.id.tv_contact_phone:
                // 只打开拨号界面，由用户确认拨打，不需要拨号权限
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + tv_contact_phone.getText().toString().replace("-", "")));
                startActivity(intent);
                break;
        }
    }
}
