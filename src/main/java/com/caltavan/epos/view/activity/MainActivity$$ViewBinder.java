/*
 * Sets MainActivity's tabLayout from the view with id tab_layout when binding, failing with a
 * message naming the field if that view is missing, and nulls it again on unbind.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavan.epos.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
  }
}
