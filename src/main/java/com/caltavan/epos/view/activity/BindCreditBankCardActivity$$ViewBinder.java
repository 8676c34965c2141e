/*
 * Connects BindCreditBankCardActivity's input fields, buttons and title to its layout views, and
 * sends clicks on three views to target.onClick. bind looks up each view by id as required and
 * casts it into its field. The get-code button is both stored and given a listener, while the back
 * button and the bind button only get listeners. Every listener is a DebouncingOnClickListener
 * calling the same handler, which tells the three apart by view id. unbind clears the seven fields
 * that bind set.
 */
package com.caltavan.epos.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;

public class BindCreditBankCardActivity$$ViewBinder<T extends BindCreditBankCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_bind_credit_bank_name, "field 'ed_bind_credit_bank_name'");
        target.ed_bind_credit_bank_name = finder.castView(view, R.id.ed_bind_credit_bank_name, "field 'ed_bind_credit_bank_name'");
        view = finder.findRequiredView(source, R.id.ed_bind_credit_bank_no, "field 'ed_bind_credit_bank_no'");
        target.ed_bind_credit_bank_no = finder.castView(view, R.id.ed_bind_credit_bank_no, "field 'ed_bind_credit_bank_no'");
        view = finder.findRequiredView(source, R.id.ed_bind_credit_bank_no_ensure, "field 'ed_bind_credit_bank_no_ensure'");
        target.ed_bind_credit_bank_no_ensure = finder.castView(view, R.id.ed_bind_credit_bank_no_ensure, "field 'ed_bind_credit_bank_no_ensure'");
        view = finder.findRequiredView(source, R.id.ed_bind_credit_bank_phone, "field 'ed_bind_credit_bank_phone'");
        target.ed_bind_credit_bank_phone = finder.castView(view, R.id.ed_bind_credit_bank_phone, "field 'ed_bind_credit_bank_phone'");
        view = finder.findRequiredView(source, R.id.ed_bind_credit_bank_verify_code, "field 'ed_bind_credit_bank_verify_code'");
        target.ed_bind_credit_bank_verify_code = finder.castView(view, R.id.ed_bind_credit_bank_verify_code, "field 'ed_bind_credit_bank_verify_code'");
        // The description names both the field and the method because this one view is stored and
        // also receives the click listener.
        view = finder.findRequiredView(source, R.id.btn_bind_credit_bank_get_code, "field 'btn_bind_credit_bank_get_code' and method 'onClick'");
        target.btn_bind_credit_bank_get_code = finder.castView(view, R.id.btn_bind_credit_bank_get_code, "field 'btn_bind_credit_bank_get_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
        target.tv_toolbar_center = finder.castView(view, R.id.tv_toolbar_center, "field 'tv_toolbar_center'");
        view = finder.findRequiredView(source, R.id.ibtn_toolbar_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The bind button has no field; it is looked up only to route its taps to onClick, which
        // starts the card binding.
        view = finder.findRequiredView(source, R.id.btn_bind_credit_bank, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.ed_bind_credit_bank_name = null;
        target.ed_bind_credit_bank_no = null;
        target.ed_bind_credit_bank_no_ensure = null;
        target.ed_bind_credit_bank_phone = null;
        target.ed_bind_credit_bank_verify_code = null;
        target.btn_bind_credit_bank_get_code = null;
        target.tv_toolbar_center = null;
    }
}
