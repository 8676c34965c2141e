/*
 * Wires RateActivity's views into its fields through ButterKnife. bind finds the title TextView
 * and the rate RecyclerView by id, casts each into the target's field and hooks the toolbar back
 * button to target.onClick. unbind sets the two fields back to null.
 */
package com.caltavan.epos.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class RateActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.RateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = (TextView) finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = (View) finder.findRequiredView(source, R.id.rv_rate, "field 'rv_rate'");
    target.rv_rate = (RecyclerView) finder.castView(view, R.id.rv_rate, "field 'rv_rate'");
    // The back button is fetched only so it can get a listener and is kept in no field, which is
    // why unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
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
    target.rv_rate = null;
  }
}
