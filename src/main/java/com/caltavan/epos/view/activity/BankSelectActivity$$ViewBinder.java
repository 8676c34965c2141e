/*
 * Wires BankSelectActivity's views to its fields and its click handler. bind looks up each
 * required view in the source by id, casts it into the target's field, and routes taps on the left
 * toolbar button through a debouncing listener to target.onClick. unbind clears the two view
 * fields so the activity stops holding them.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class BankSelectActivity$$ViewBinder<T extends BankSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
        target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
        view = finder.findRequiredView(source, R.id.refresh_list_view, "field 'mRefreshListView'");
        target.mRefreshListView = finder.castView(view, R.id.refresh_list_view, "field 'mRefreshListView'");
        // The left toolbar button has no field; it is looked up only so the click listener can be
        // attached.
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
        target.tv_toolbar_center = null;
        target.mRefreshListView = null;
    }
}
