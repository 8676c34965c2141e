/*
 * Connects the forgot-password screen's views to ForgetActivity's fields and sends clicks on three
 * of them to its onClick. bind finds each required view by id in the source and casts it into the
 * matching field. For the get-code button, the toolbar left button and the submit button it
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind clears the six view
 * fields; the three click listeners stay on the views themselves. bind has to run after the layout
 * is inflated, since findRequiredView fails when an id is absent.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class ForgetActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view, naming the field in the text
    // reported if it is missing, then castView converts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.forgetpassword_phone, "field 'forgetpassword_phone'");
    target.forgetpassword_phone = finder.castView(view, R.id.forgetpassword_phone, "field 'forgetpassword_phone'");
    view = finder.findRequiredView(source, R.id.forgetpassword_verify_code, "field 'forgetpassword_verify_code'");
    target.forgetpassword_verify_code = finder.castView(view, R.id.forgetpassword_verify_code, "field 'forgetpassword_verify_code'");
    view = finder.findRequiredView(source, R.id.forgetpassword_pwd, "field 'forgetpassword_pwd'");
    target.forgetpassword_pwd = finder.castView(view, R.id.forgetpassword_pwd, "field 'forgetpassword_pwd'");
    view = finder.findRequiredView(source, R.id.forgetpassword_ensuer_pwd, "field 'forgetpassword_ensuer_pwd'");
    target.forgetpassword_ensuer_pwd = finder.castView(view, R.id.forgetpassword_ensuer_pwd, "field 'forgetpassword_ensuer_pwd'");
    view = finder.findRequiredView(source, R.id.btn_forgetpassword_get_code, "field 'btn_forgetpassword_get_code' and method 'onClick'");
    target.btn_forgetpassword_get_code = finder.castView(view, R.id.btn_forgetpassword_get_code, "field 'btn_forgetpassword_get_code'");
    // The get-code button is both stored and clickable, so the same view also gets a listener
    // here; the debouncing listener ignores further clicks until the main thread has run once
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // The toolbar left button is only clickable, never stored, so it has no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forgetpassword, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.forgetpassword_phone = null;
    target.forgetpassword_verify_code = null;
    target.forgetpassword_pwd = null;
    target.forgetpassword_ensuer_pwd = null;
    target.btn_forgetpassword_get_code = null;
    target.tv_toolbar_center = null;
  }
}
