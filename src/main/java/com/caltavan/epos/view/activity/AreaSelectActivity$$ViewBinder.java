/*
 * Wires the area selection screen's views into the activity: it looks up each view by id, assigns
 * it to the matching field, and routes back-button clicks to the activity's onClick.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

/**
 * Binds the title and area list views and the back button of act_area_select.
 */
public class AreaSelectActivity$$ViewBinder<T extends AreaSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, so layout
    // ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.lv_area_select, "field 'lv_area_select'");
    target.lv_area_select = finder.castView(view, R.id.lv_area_select, "field 'lv_area_select'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the view.
    target.tv_toolbar_center = null;
    target.lv_area_select = null;
  }
}
