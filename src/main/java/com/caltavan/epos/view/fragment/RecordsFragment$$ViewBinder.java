/*
 * Binds RecordsFragment's toolbar, left button, title, tab layout and view pager fields to the
 * views with those ids in the source, and unbind sets the same five fields back to null. No
 * listeners are attached here, so RecordsFragment.initView does all the wiring and needs bind to
 * have run first.
 */
package com.caltavan.epos.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavan.epos.R;

public class RecordsFragment$$ViewBinder<T extends RecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is missing, so a broken layout is
    // caught during binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    target.ibtn_toolbar_left = finder.castView(view, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tab_layout_records, "field 'tab_layout_records'");
    target.tab_layout_records = finder.castView(view, R.id.tab_layout_records, "field 'tab_layout_records'");
    view = finder.findRequiredView(source, R.id.view_pager_records, "field 'view_pager_records'");
    target.view_pager_records = finder.castView(view, R.id.view_pager_records, "field 'view_pager_records'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ibtn_toolbar_left = null;
    target.tv_toolbar_center = null;
    target.tab_layout_records = null;
    target.view_pager_records = null;
  }
}
