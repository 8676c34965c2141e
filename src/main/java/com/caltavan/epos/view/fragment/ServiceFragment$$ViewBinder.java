/*
 * Binds ServiceFragment's four view fields, the toolbar container, the left icon, the centre title
 * and the service list, by resource id within the given source, casting each view to its field's
 * type. unbind sets all four to null so the fragment keeps no view references once its views are
 * gone.
 */
package com.caltavan.epos.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.caltavan.epos.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing, and castView fails with
    // it if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    target.ibtn_toolbar_left = finder.castView(view, R.id.ibtn_toolbar_left, "field 'ibtn_toolbar_left'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.rv_service, "field 'rv_service'");
    target.rv_service = finder.castView(view, R.id.rv_service, "field 'rv_service'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ibtn_toolbar_left = null;
    target.tv_toolbar_center = null;
    target.rv_service = null;
  }
}
