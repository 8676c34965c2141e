/*
 * Binds RecordsItemAllFragment's single RecyclerView field by id, failing with the quoted field
 * name if the layout lacks it; unbind clears it.
 */
package com.caltavan.epos.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.caltavan.epos.R;

public class RecordsItemAllFragment$$ViewBinder<T extends RecordsItemAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_records_item, "field 'rv_records_item'");
    target.rv_records_item = finder.castView(view, R.id.rv_records_item, "field 'rv_records_item'");
  }

  @Override
  public void unbind(T target) {
    target.rv_records_item = null;
  }
}
