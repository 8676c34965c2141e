/*
 * Binds an AggrementActivity's views for ButterKnife. Both the WebView and the toolbar title are
 * required lookups cast into the target's fields. The left toolbar button gets a debouncing
 * listener that calls the activity's onClick. unbind clears the two fields but leaves that
 * listener on the button.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class AggrementActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.AggrementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv_tbsContent, "field 'tbsContent'");
    target.tbsContent = finder.castView(view, R.id.wbv_tbsContent, "field 'tbsContent'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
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
