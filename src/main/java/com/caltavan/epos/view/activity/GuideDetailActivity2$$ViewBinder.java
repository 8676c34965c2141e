/*
 * Connects the second guide detail screen's WebView and title text to GuideDetailActivity2's
 * fields and sends debounced clicks on the toolbar left button to its onClick. unbind nulls the
 * two fields; the listener stays on the button.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class GuideDetailActivity2$$ViewBinder<T extends com.caltavan.epos.view.activity.GuideDetailActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Uses the same ids as the GuideDetailActivity binder because both activities inflate
    // act_webview.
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
