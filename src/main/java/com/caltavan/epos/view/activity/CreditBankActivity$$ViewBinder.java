/*
 * Connects CreditBankActivity's annotated fields and click handler to the inflated layout. bind
 * looks up each view by id in source, casts it to the field's type and stores it on target. For
 * clickable views it also installs a listener that forwards the tap to target.onClick. unbind
 * clears the same four fields, so it belongs after bind, once the views are no longer needed.
 */
package com.caltavan.epos.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class CreditBankActivity$$ViewBinder<T extends CreditBankActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.<TextView>castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.<TextView>castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which hands the
    // view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_credit, "field 'rv_credit'");
    target.rv_credit = finder.<RecyclerView>castView(view, R.id.rv_credit, "field 'rv_credit'");
    view = finder.findRequiredView(source, R.id.pll_credit, "field 'pll_credit' and method 'onClick'");
    target.pll_credit = finder.<PercentLinearLayout>castView(view, R.id.pll_credit, "field 'pll_credit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is wired only for clicks and no field holds it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.tv_toolbar_right = null;
    target.rv_credit = null;
    target.pll_credit = null;
  }
}
