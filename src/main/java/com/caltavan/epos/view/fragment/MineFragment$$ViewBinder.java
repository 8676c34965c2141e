/*
 * Connects MineFragment's view fields and its click handler to the inflated layout. bind looks up
 * each id in the source, casts the view into the matching field of the target, and attaches
 * debounced listeners that all forward to target.onClick; unbind clears the same fields. bind has
 * to run after the layout exists and before the fragment reads any field, and unbind lets the
 * fragment drop its view references once the views are gone.
 */
package com.caltavan.epos.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    target.ibtn_toolbar_left = finder.castView(view, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    // prl_mine_logout is the only view that is both stored in a field and given a click listener,
    // which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.prl_mine_logout, "field 'prl_mine_logout' and method 'onClick'");
    target.prl_mine_logout = finder.castView(view, R.id.prl_mine_logout, "field 'prl_mine_logout'");
    // The debouncing listener filters rapid repeat clicks before doClick passes the view on to the
    // fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tv_mine_name'");
    target.tv_mine_name = finder.castView(view, R.id.tv_mine_name, "field 'tv_mine_name'");
    view = finder.findRequiredView(source, R.id.tv_mine_share_code, "field 'tv_mine_share_code'");
    target.tv_mine_share_code = finder.castView(view, R.id.tv_mine_share_code, "field 'tv_mine_share_code'");
    view = finder.findRequiredView(source, R.id.tv_mine_idNo, "field 'tv_mine_idNo'");
    target.tv_mine_idNo = finder.castView(view, R.id.tv_mine_idNo, "field 'tv_mine_idNo'");
    view = finder.findRequiredView(source, R.id.tv_mine_logout, "field 'tv_mine_logout'");
    target.tv_mine_logout = finder.castView(view, R.id.tv_mine_logout, "field 'tv_mine_logout'");
    view = finder.findRequiredView(source, R.id.rv_mine_category, "field 'rv_mine_category'");
    target.rv_mine_category = finder.castView(view, R.id.rv_mine_category, "field 'rv_mine_category'");
    // prl_mine and img_mine_photo only get listeners and no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.prl_mine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mine_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tv_toolbar_center = null;
    target.ibtn_toolbar_left = null;
    target.prl_mine_logout = null;
    target.tv_mine_name = null;
    target.tv_mine_share_code = null;
    target.tv_mine_idNo = null;
    target.tv_mine_logout = null;
    target.rv_mine_category = null;
  }
}
