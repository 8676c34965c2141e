/*
 * Connects MainFragment's layout to its fields and click handler. bind looks up six views by
 * resource ID in the source and casts each into the matching field of the target. It then attaches
 * click listeners to two top image views, and both forward to target.OnClick. unbind clears the
 * same six fields but leaves the click listeners on their views. bind must run before the fragment
 * reads any bound field.
 */
package com.caltavan.epos.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the ID is missing instead of
        // returning null, so every field assigned here is non-null once bind completes.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.home_menu, "field 'recyclerView_menu'");
        target.recyclerView_menu = finder.castView(view, R.id.home_menu, "field " +
                "'recyclerView_menu'");
        view = finder.findRequiredView(source, R.id.prl_home_view, "field 'prl_home_view'");
        target.prl_home_view = finder.castView(view, R.id.prl_home_view, "field 'prl_home_view'");
        view = finder.findRequiredView(source, R.id.item_top_prl_qrcode, "field " +
                "'item_top_prl_qrcode'");
        target.item_top_prl_qrcode = finder.castView(view, R.id.item_top_prl_qrcode, "field " +
                "'item_top_prl_qrcode'");
        view = finder.findRequiredView(source, R.id.item_top_prl_gathe, "field " +
                "'item_top_prl_gathe'");
        target.item_top_prl_gathe = finder.castView(view, R.id.item_top_prl_gathe, "field " +
                "'item_top_prl_gathe'");
        view = finder.findRequiredView(source, R.id.home_item, "field 'recyclerView_category'");
        target.recyclerView_category = finder.castView(view, R.id.home_item, "field " +
                "'recyclerView_category'");
        // These IDs are the image views, not the layouts bound above. Both route to one handler,
        // which branches on the clicked view's ID.
        view = finder.findRequiredView(source, R.id.item_top_img_gathe, "method 'OnClick'");
        // The debouncing wrapper filters rapid repeat taps before doClick reaches the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_top_img_qrcode, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.recyclerView_menu = null;
        target.prl_home_view = null;
        target.item_top_prl_qrcode = null;
        target.item_top_prl_gathe = null;
        target.recyclerView_category = null;
    }
}
