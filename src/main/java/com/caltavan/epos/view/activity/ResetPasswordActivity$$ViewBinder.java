/*
 * Binds the reset-password screen's views to fields of ResetPasswordActivity and routes three
 * buttons' clicks to its onClick method. bind finds each view by id in source, casts it into the
 * matching field and wraps each click handler in a DebouncingOnClickListener. unbind only nulls
 * the six stored fields.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must hold all eight
   * views; the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_reset_verify_code, "field 'ed_reset_verify_code'");
    target.ed_reset_verify_code = finder.castView(view, R.id.ed_reset_verify_code, "field 'ed_reset_verify_code'");
    // The get-code button is both stored in a field and given a listener, because the activity
    // later drives its countdown through that field.
    view = finder.findRequiredView(source, R.id.btn_reset_get_code, "field 'btn_reset_get_code' and method 'onClick'");
    target.btn_reset_get_code = finder.castView(view, R.id.btn_reset_get_code, "field 'btn_reset_get_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_reset_password_new_pwd, "field 'ed_reset_password_new_pwd'");
    target.ed_reset_password_new_pwd = finder.castView(view, R.id.ed_reset_password_new_pwd, "field 'ed_reset_password_new_pwd'");
    view = finder.findRequiredView(source, R.id.ed_reset_password_new_ensure_pwd, "field 'ed_reset_password_new_ensure_pwd'");
    target.ed_reset_password_new_ensure_pwd = finder.castView(view, R.id.ed_reset_password_new_ensure_pwd, "field 'ed_reset_password_new_ensure_pwd'");
    view = finder.findRequiredView(source, R.id.ed_reset_password_phone, "field 'ed_reset_password_phone'");
    target.ed_reset_password_phone = finder.castView(view, R.id.ed_reset_password_phone, "field 'ed_reset_password_phone'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // btn_reset_password and ibtn_toolbar_left get only listeners and no field, so the activity
    // cannot reach these views directly.
    view = finder.findRequiredView(source, R.id.btn_reset_password, "method 'onClick'");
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

  /**
   * Only the fields are cleared here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ed_reset_verify_code = null;
    target.btn_reset_get_code = null;
    target.ed_reset_password_new_pwd = null;
    target.ed_reset_password_new_ensure_pwd = null;
    target.ed_reset_password_phone = null;
    target.tv_toolbar_center = null;
  }
}
