/*
 * Sets NewGuideActivity's tbsContent web view and toolbar title from their ids, failing if either
 * view is missing. Clicks on the toolbar back button go to onClick through a debouncing listener,
 * which drops repeated rapid clicks.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class NewGuideActivity$$ViewBinder<T extends NewGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv_tbsContent, "field 'tbsContent'");
    target.tbsContent = finder.castView(view, R.id.wbv_tbsContent, "field 'tbsContent'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    // The back button is looked up only to attach the listener and no field holds it, so unbind
    // has nothing to clear for it.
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
    target.tbsContent = null;
    target.tv_toolbar_center = null;
  }
}
