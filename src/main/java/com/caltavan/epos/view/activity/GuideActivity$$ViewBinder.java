/*
 * Connects the guide screen's title text and list to GuideActivity's fields and sends debounced
 * clicks on the toolbar left button to its onClick. unbind clears the two fields; the button has
 * no field, only a listener.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class GuideActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // rv_guide must be a RecyclerView in the layout, since castView converts it to the field's
    // type.
    view = finder.findRequiredView(source, R.id.rv_guide, "field 'rv_guide'");
    target.rv_guide = finder.castView(view, R.id.rv_guide, "field 'rv_guide'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.rv_guide = null;
  }
}
