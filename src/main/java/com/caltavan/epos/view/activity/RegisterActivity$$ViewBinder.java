/*
 * Wires RegisterActivity's form into its fields through ButterKnife. bind looks up each view by id
 * with findRequiredView, which fails with the given description if the id is absent. It then casts
 * the view into the target's field, and for five views attaches a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls the nine bound fields.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class RegisterActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The phone field is read by onClick both for the SMS code request and for registration.
    view = (View) finder.findRequiredView(source, R.id.ed_register_phone, "field 'ed_register_phone'");
    target.ed_register_phone = (EditText) finder.castView(view, R.id.ed_register_phone, "field 'ed_register_phone'");
    // The verify-code button is both a field and a click source, so its description names the
    // field and the method.
    view = (View) finder.findRequiredView(source, R.id.btn_register_verify_code, "field 'btn_register_verify_code' and method 'onClick'");
    target.btn_register_verify_code = (Button) finder.castView(view, R.id.btn_register_verify_code, "field 'btn_register_verify_code'");
    // Each listener is a separate instance, but all of them call the same target.onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The verify-code and invite-code entries are only checked for emptiness and length in onClick
    // before they are sent.
    view = (View) finder.findRequiredView(source, R.id.ed_register_verify_code, "field 'ed_register_verify_code'");
    target.ed_register_verify_code = (EditText) finder.castView(view, R.id.ed_register_verify_code, "field 'ed_register_verify_code'");
    view = (View) finder.findRequiredView(source, R.id.ed_register_invited_code, "field 'ed_register_invited_code'");
    target.ed_register_invited_code = (EditText) finder.castView(view, R.id.ed_register_invited_code, "field 'ed_register_invited_code'");
    // The password and its confirmation are compared with each other in onClick before
    // registering.
    view = (View) finder.findRequiredView(source, R.id.ed_register_pwd, "field 'ed_register_pwd'");
    target.ed_register_pwd = (EditText) finder.castView(view, R.id.ed_register_pwd, "field 'ed_register_pwd'");
    view = (View) finder.findRequiredView(source, R.id.ed_register_ensure_pwd, "field 'ed_register_ensure_pwd'");
    target.ed_register_ensure_pwd = (EditText) finder.castView(view, R.id.ed_register_ensure_pwd, "field 'ed_register_ensure_pwd'");
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = (TextView) finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // Both agreement texts are fields that also take clicks, and onClick opens a different
    // agreement page for each.
    view = (View) finder.findRequiredView(source, R.id.tv_register_user_agreement, "field 'tv_register_user_agreement' and method 'onClick'");
    target.tv_register_user_agreement = (TextView) finder.castView(view, R.id.tv_register_user_agreement, "field 'tv_register_user_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_register_service_agreement, "field 'tv_register_service_agreement' and method 'onClick'");
    target.tv_register_service_agreement = (TextView) finder.castView(view, R.id.tv_register_service_agreement, "field 'tv_register_service_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and next buttons get only listeners and no fields, so unbind has nothing of theirs
    // to clear.
    view = (View) finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_register_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the nine field references set in bind; the click listeners stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.ed_register_phone = null;
    target.btn_register_verify_code = null;
    target.ed_register_verify_code = null;
    target.ed_register_invited_code = null;
    target.ed_register_pwd = null;
    target.ed_register_ensure_pwd = null;
    target.tv_toolbar_center = null;
    target.tv_register_user_agreement = null;
    target.tv_register_service_agreement = null;
  }
}
