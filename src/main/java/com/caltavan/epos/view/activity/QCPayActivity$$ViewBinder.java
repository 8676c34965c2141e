/*
 * Connects QCPayActivity to its layout. bind looks up each view by id in source and casts it into
 * the matching field of target. Clickable views get listeners that forward to target.onClick, and
 * unbind clears the same fields. bind must run once the layout is in place, because each lookup is
 * required and fails with the given description when an id is missing or has the wrong type.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class QCPayActivity$$ViewBinder<T extends QCPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // tv_toolbar_right is both a field and a click source, so its view is stored and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    // DebouncingOnClickListener drops taps that come in quick succession, before target.onClick
    // applies its own check by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qcpay_card, "field 'img_qcpay_card'");
    target.img_qcpay_card = finder.castView(view, R.id.img_qcpay_card, "field 'img_qcpay_card'");
    view = finder.findRequiredView(source, R.id.tv_item_qcpaybank_title, "field 'tv_item_qcpaybank_title'");
    target.tv_item_qcpaybank_title = finder.castView(view, R.id.tv_item_qcpaybank_title, "field 'tv_item_qcpaybank_title'");
    view = finder.findRequiredView(source, R.id.prl_qcpay_card, "field 'prl_qcpay_card'");
    target.prl_qcpay_card = finder.castView(view, R.id.prl_qcpay_card, "field 'prl_qcpay_card'");
    view = finder.findRequiredView(source, R.id.prl_qcpay_card_no, "field 'prl_qcpay_card_no' and method 'onClick'");
    target.prl_qcpay_card_no = finder.castView(view, R.id.prl_qcpay_card_no, "field 'prl_qcpay_card_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_qcpay_amout, "field 'ed_qcpay_amout'");
    target.ed_qcpay_amout = finder.castView(view, R.id.ed_qcpay_amout, "field 'ed_qcpay_amout'");
    // The back button and the complete button are bound for clicks only; no field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qcpay_set_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.tv_toolbar_right = null;
    target.img_qcpay_card = null;
    target.tv_item_qcpaybank_title = null;
    target.prl_qcpay_card = null;
    target.prl_qcpay_card_no = null;
    target.ed_qcpay_amout = null;
  }
}
