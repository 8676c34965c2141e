/*
 * Attaches DepositedBankActivity's six view fields to the inflated layout. It forwards clicks on
 * the empty-card panel, the change button and the back button to target.onClick. Each lookup goes
 * through findRequiredView, so a layout missing any of these ids fails at bind time rather than
 * later. unbind nulls the six fields but leaves the listeners in place.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DepositedBankActivity$$ViewBinder<T extends DepositedBankActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.<TextView>castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_item_depositbank_title, "field 'tv_item_depositbank_title'");
    target.tv_item_depositbank_title = finder.<TextView>castView(view, R.id.tv_item_depositbank_title, "field 'tv_item_depositbank_title'");
    view = finder.findRequiredView(source, R.id.img_deposit_card, "field 'img_deposit_card'");
    target.img_deposit_card = finder.<ImageView>castView(view, R.id.img_deposit_card, "field 'img_deposit_card'");
    view = finder.findRequiredView(source, R.id.prl_deposit_card, "field 'prl_deposit_card'");
    target.prl_deposit_card = finder.<PercentRelativeLayout>castView(view, R.id.prl_deposit_card, "field 'prl_deposit_card'");
    // prl_deposit_card_no is both stored and clickable: it is the panel the activity shows when no
    // savings card is bound, and a tap on it starts the add flow.
    view = finder.findRequiredView(source, R.id.prl_deposit_card_no, "field 'prl_deposit_card_no' and method 'onClick'");
    target.prl_deposit_card_no = finder.<PercentRelativeLayout>castView(view, R.id.prl_deposit_card_no, "field 'prl_deposit_card_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change button gets its own forwarding listener; onClick tells it apart from the panel by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_deposit_bank_change, "field 'btn_deposit_bank_change' and method 'onClick'");
    target.btn_deposit_bank_change = finder.<Button>castView(view, R.id.btn_deposit_bank_change, "field 'btn_deposit_bank_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound only for clicks, with no field to store or clear.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing these references means the activity no longer holds the views after unbind; the click
   * listeners set in bind are not detached.
   */
  public void unbind(T target) {
    target.tv_toolbar_center = null;
    target.tv_item_depositbank_title = null;
    target.img_deposit_card = null;
    target.prl_deposit_card = null;
    target.prl_deposit_card_no = null;
    target.btn_deposit_bank_change = null;
  }
}
