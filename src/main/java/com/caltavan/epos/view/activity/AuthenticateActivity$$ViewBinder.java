/*
 * Connects AuthenticateActivity to its inflated layout. bind looks up each view in source by
 * resource id and stores the six widgets the activity reads in its fields. It attaches click
 * listeners on five views, and every listener forwards to the activity's single onClick, which
 * tells the views apart by id. unbind clears those six fields again.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class AuthenticateActivity$$ViewBinder<T extends AuthenticateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method in the error Butterknife raises when this
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    // The debouncing wrapper ignores a tap that arrives in the same frame as an earlier one.
    // Otherwise it calls doClick, which passes the clicked view on unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_auth_name, "field 'ed_auth_name'");
    target.ed_auth_name = finder.castView(view, R.id.ed_auth_name, "field 'ed_auth_name'");
    view = finder.findRequiredView(source, R.id.ed_auth_idNo, "field 'ed_auth_idNo'");
    target.ed_auth_idNo = finder.castView(view, R.id.ed_auth_idNo, "field 'ed_auth_idNo'");
    view = finder.findRequiredView(source, R.id.img_auth_idcard_front, "field 'img_auth_idcard_front' and method 'onClick'");
    target.img_auth_idcard_front = finder.castView(view, R.id.img_auth_idcard_front, "field 'img_auth_idcard_front'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_auth_idcard_back, "field 'img_auth_idcard_back' and method 'onClick'");
    target.img_auth_idcard_back = finder.castView(view, R.id.img_auth_idcard_back, "field 'img_auth_idcard_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar back button and the register button have no field in the activity; only their
    // clicks are wired.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_authentication_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are reset here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.tv_toolbar_right = null;
    target.ed_auth_name = null;
    target.ed_auth_idNo = null;
    target.img_auth_idcard_front = null;
    target.img_auth_idcard_back = null;
  }
}
