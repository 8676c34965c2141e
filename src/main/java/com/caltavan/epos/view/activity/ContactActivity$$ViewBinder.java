/*
 * Connects the contact screen's title and phone views to the activity's fields. Clicks on both the
 * phone number and the back button go to the same onClick.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

/**
 * Binds the title and phone views of act_contact; the phone number and back button go to onClick.
 */
public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // The phone view is both stored in a field and given a listener, so its lookup message names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone' and method 'onClick'");
    target.tv_contact_phone = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    // Both listeners forward to one onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners are left on the views; only the field references are dropped.
    target.tv_toolbar_center = null;
    target.tv_contact_phone = null;
  }
}
