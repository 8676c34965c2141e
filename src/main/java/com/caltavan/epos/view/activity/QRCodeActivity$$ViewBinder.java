/*
 * Connects QRCodeActivity to its layout. bind stores the title, QR image and bill number views
 * from source into target's fields and forwards debounced clicks on the set, complete and back
 * buttons to target.onClick; unbind clears the three fields.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.qrcode, "field 'qrcode'");
    target.qrcode = finder.castView(view, R.id.qrcode, "field 'qrcode'");
    view = finder.findRequiredView(source, R.id.tv_qrcode_bill_number, "field 'tv_qrcode_bill_number'");
    target.tv_qrcode_bill_number = finder.castView(view, R.id.tv_qrcode_bill_number, "field 'tv_qrcode_bill_number'");
    // The three buttons are bound for clicks only; no field holds them, so unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.btn_qrcode_set, "method 'onClick'");
    // Each listener drops rapid repeat taps before target.onClick applies its own check by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qrcode_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.qrcode = null;
    target.tv_qrcode_bill_number = null;
  }
}
