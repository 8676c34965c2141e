/*
 * Connects the layout's views to the bank-card activity's fields and sends their clicks to its
 * single onClick handler. bind looks up each view by id in source and casts it into the matching
 * field. For six of the views it also installs a debouncing listener that passes the clicked view
 * to target.onClick, which tells the views apart by id. unbind later clears the twelve view
 * fields, but the listeners stay attached to the views.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class BindOrChangeDepositBankCardActivity$$ViewBinder<T extends com.caltavan.epos.view.activity.BindOrChangeDepositBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails with an
   * error quoting the description string. A renamed or trimmed layout therefore breaks here,
   * before the activity can use a null field. The variable view is reused for each id in turn, so
   * each listener below is set on the view looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type; for example, the two card number fields
    // receive BankCardEditText and prl_bind_card_no_ensure receives a PercentRelativeLayout. A
    // layout view of any other type fails at this step.
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_area, "field 'ed_bind_deposited_bank_area'");
    target.ed_bind_deposited_bank_area = finder.castView(view, R.id.ed_bind_deposited_bank_area, "field 'ed_bind_deposited_bank_area'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_bank, "field 'ed_bind_deposited_bank_bank'");
    target.ed_bind_deposited_bank_bank = finder.castView(view, R.id.ed_bind_deposited_bank_bank, "field 'ed_bind_deposited_bank_bank'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_name, "field 'ed_bind_deposited_bank_name'");
    target.ed_bind_deposited_bank_name = finder.castView(view, R.id.ed_bind_deposited_bank_name, "field 'ed_bind_deposited_bank_name'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_no, "field 'ed_bind_deposited_bank_no'");
    target.ed_bind_deposited_bank_no = finder.castView(view, R.id.ed_bind_deposited_bank_no, "field 'ed_bind_deposited_bank_no'");
    view = finder.findRequiredView(source, R.id.prl_bind_card_no_ensure, "field 'prl_bind_card_no_ensure'");
    target.prl_bind_card_no_ensure = finder.castView(view, R.id.prl_bind_card_no_ensure, "field 'prl_bind_card_no_ensure'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_no_ensure, "field 'ed_bind_deposited_bank_no_ensure'");
    target.ed_bind_deposited_bank_no_ensure = finder.castView(view, R.id.ed_bind_deposited_bank_no_ensure, "field 'ed_bind_deposited_bank_no_ensure'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_phone, "field 'ed_bind_deposited_bank_phone'");
    target.ed_bind_deposited_bank_phone = finder.castView(view, R.id.ed_bind_deposited_bank_phone, "field 'ed_bind_deposited_bank_phone'");
    view = finder.findRequiredView(source, R.id.ed_bind_deposited_bank_verify_code, "field 'ed_bind_deposited_bank_verify_code'");
    target.ed_bind_deposited_bank_verify_code = finder.castView(view, R.id.ed_bind_deposited_bank_verify_code, "field 'ed_bind_deposited_bank_verify_code'");
    view = finder.findRequiredView(source, R.id.btn_bind_deposited_bank_get_code, "field 'btn_bind_deposited_bank_get_code' and method 'onClick'");
    target.btn_bind_deposited_bank_get_code = finder.castView(view, R.id.btn_bind_deposited_bank_get_code, "field 'btn_bind_deposited_bank_get_code'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one. A quick double tap on the get-code button therefore reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind_bank, "field 'btn_bind_bank' and method 'onClick'");
    target.btn_bind_bank = finder.castView(view, R.id.btn_bind_bank, "field 'btn_bind_bank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onClick'");
    target.tv_toolbar_right = finder.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This view and the next two get a listener but no field, because the activity declares no
    // field for them and handles them only inside onClick.
    view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prl_bind_card_area, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.prl_bind_card_bank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned. The click listeners stay on the views and
   * still point at target, so activity code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.ed_bind_deposited_bank_area = null;
    target.ed_bind_deposited_bank_bank = null;
    target.ed_bind_deposited_bank_name = null;
    target.ed_bind_deposited_bank_no = null;
    target.prl_bind_card_no_ensure = null;
    target.ed_bind_deposited_bank_no_ensure = null;
    target.ed_bind_deposited_bank_phone = null;
    target.ed_bind_deposited_bank_verify_code = null;
    target.btn_bind_deposited_bank_get_code = null;
    target.btn_bind_bank = null;
    target.tv_toolbar_center = null;
    target.tv_toolbar_right = null;
  }
}
