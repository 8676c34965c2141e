/*
 * Binds the title, amount input and pay type list of the QR amount screen to activity fields.
 * Confirm and back clicks go through debouncing listeners to the activity's single onClick.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

/**
 * Binds the amount field and pay type list of act_qrcode_set_number; back and confirm go to onClick.
 */
public class QRCodeSetNumberActivity$$ViewBinder<T extends QRCodeSetNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.ed_qrcode_set_number_amount, "field 'ed_qrcode_set_number_amount'");
    target.ed_qrcode_set_number_amount = finder.castView(view, R.id.ed_qrcode_set_number_amount, "field 'ed_qrcode_set_number_amount'");
    view = finder.findRequiredView(source, R.id.rv_qrcode_set_number_pay_type, "field 'rv_qrcode_set_number_pay_type'");
    target.rv_qrcode_set_number_pay_type = finder.castView(view, R.id.rv_qrcode_set_number_pay_type, "field 'rv_qrcode_set_number_pay_type'");
    // The confirm button has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.btn_qrcode_set_number_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    // Back shares the same onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views, while the click listeners stay attached.
    target.tv_toolbar_center = null;
    target.ed_qrcode_set_number_amount = null;
    target.rv_qrcode_set_number_pay_type = null;
  }
}
