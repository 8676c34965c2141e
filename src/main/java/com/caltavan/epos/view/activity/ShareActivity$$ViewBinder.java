/*
 * Looks up the three display views of act_share by id and stores them in the target's fields, and
 * wires the toolbar-left button to the target's onClick through a debouncing listener. unbind
 * clears the stored fields so the activity no longer holds those views.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

/**
 * Binds the title, invite code and QR image views of act_share, and the back button.
 */
public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is absent from the layout, so
    // every view bound here must exist in act_share.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_share_recom_code, "field 'tv_share_recom_code'");
    target.tv_share_recom_code = finder.castView(view, R.id.tv_share_recom_code, "field 'tv_share_recom_code'");
    view = finder.findRequiredView(source, R.id.img_share_qrcode, "field 'img_share_qrcode'");
    target.img_share_qrcode = finder.castView(view, R.id.img_share_qrcode, "field 'img_share_qrcode'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled;
    // onClick also applies its own repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released; the button's listener is left in place.
    target.tv_toolbar_center = null;
    target.tv_share_recom_code = null;
    target.img_share_qrcode = null;
  }
}
