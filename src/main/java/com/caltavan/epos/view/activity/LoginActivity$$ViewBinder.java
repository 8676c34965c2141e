/*
 * Connects LoginActivity's views to its fields and its click handler when ButterKnife binds it.
 * bind finds each required view by id and stores six of them in fields. It gives four views, the
 * register and forgot-password texts, the toolbar back button and the login button, a debouncing
 * listener that passes the click to the same onClick, which tells them apart by view id. unbind
 * nulls the six fields.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import com.caltavan.epos.R;

public class LoginActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_login_name, "field 'login_name'");
    target.login_name = finder.castView(view, R.id.ed_login_name, "field 'login_name'");
    view = finder.findRequiredView(source, R.id.ed_login_pwd, "field 'login_pwd'");
    target.login_pwd = finder.castView(view, R.id.ed_login_pwd, "field 'login_pwd'");
    view = finder.findRequiredView(source, R.id.ck_login_remember, "field 'ck_login_remember'");
    target.ck_login_remember = finder.castView(view, R.id.ck_login_remember, "field 'ck_login_remember'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // This view is both stored in a field and given a click listener, so one lookup serves both.
    // Its description names both the field and the method for the finder's error message.
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back and login buttons are looked up only for their listeners and get no field, so
    // unbind leaves them untouched and their listeners remain on the views.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.login_name = null;
    target.login_pwd = null;
    target.ck_login_remember = null;
    target.tv_toolbar_center = null;
    target.tv_toolbar_right = null;
    target.tv_forget_pwd = null;
  }
}
