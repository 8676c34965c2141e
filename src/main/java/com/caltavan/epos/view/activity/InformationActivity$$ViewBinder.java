/*
 * Connects an InformationActivity's views to its fields when ButterKnife binds it. bind looks up
 * seven required views by id through the finder and casts each into the matching field, then
 * attaches a debouncing listener that passes toolbar-left clicks to the target's onClick. unbind
 * clears those seven fields.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import com.caltavan.epos.R;

public class InformationActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.InformationActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries a description string, which the finder uses in its error when the id is
    // missing from the layout or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_info_name, "field 'tv_info_name'");
    target.tv_info_name = finder.castView(view, R.id.tv_info_name, "field 'tv_info_name'");
    view = finder.findRequiredView(source, R.id.tv_info_tel, "field 'tv_info_tel'");
    target.tv_info_tel = finder.castView(view, R.id.tv_info_tel, "field 'tv_info_tel'");
    view = finder.findRequiredView(source, R.id.tv_info_IDNo, "field 'tv_info_IDNo'");
    target.tv_info_IDNo = finder.castView(view, R.id.tv_info_IDNo, "field 'tv_info_IDNo'");
    view = finder.findRequiredView(source, R.id.tv_info_bank, "field 'tv_info_bank'");
    target.tv_info_bank = finder.castView(view, R.id.tv_info_bank, "field 'tv_info_bank'");
    view = finder.findRequiredView(source, R.id.img_info_id_front, "field 'img_info_id_front'");
    target.img_info_id_front = finder.castView(view, R.id.img_info_id_front, "field 'img_info_id_front'");
    view = finder.findRequiredView(source, R.id.img_info_id_back, "field 'img_info_id_back'");
    target.img_info_id_back = finder.castView(view, R.id.img_info_id_back, "field 'img_info_id_back'");
    // The left toolbar button is wired only for clicks and is kept in no field, so unbind has
    // nothing to clear for it and its listener stays on the view.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.tv_info_name = null;
    target.tv_info_tel = null;
    target.tv_info_IDNo = null;
    target.tv_info_bank = null;
    target.img_info_id_front = null;
    target.img_info_id_back = null;
  }
}
