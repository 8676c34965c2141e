/*
 * Links the fragment's rv_records_item field to the view with id rv_records_item when binding, and
 * clears it on unbind so no view reference outlives the fragment's views.
 */
package com.caltavan.epos.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.caltavan.epos.R;

public class RecordsItemQRFragment$$ViewBinder<T extends RecordsItemQRFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field, when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.rv_records_item, "field 'rv_records_item'");
    target.rv_records_item = finder.castView(view, R.id.rv_records_item, "field 'rv_records_item'");
  }

  @Override public void unbind(T target) {
    target.rv_records_item = null;
  }
}
