/*
 * Dialog with an unbind row and a cancel row; both dismiss it, and only the unbind row calls the
 * listener's onClick.
 */
package com.caltavan.epos.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caltavan.epos.R;

/**
 * 底部弹出的解除绑定信用卡对话框：解除绑定、取消
 */
public class UnBindCreditDialog extends Dialog implements View.OnClickListener {

    private OnWindowItemClickListener onWindowItemClickListener;

    public UnBindCreditDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_unbind_credit);
        findViewById(R.id.tv_dialog_unbind_credit).setOnClickListener(this);
        findViewById(R.id.tv_dialog_unbind_credit_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Cancel fails this test, so the listener hears only about unbinding; a missing listener
        // is skipped.
        if (v.getId() == R.id.tv_dialog_unbind_credit && onWindowItemClickListener != null) {
            onWindowItemClickListener.onClick();
        }
    }

    public void setOnWindowItemClickListener(OnWindowItemClickListener onWindowItemClickListener) {
        this.onWindowItemClickListener = onWindowItemClickListener;
    }

    /**
     * Its one method shares the name onClick with View.OnClickListener but takes no view.
     */
    public interface OnWindowItemClickListener {
        //解除绑定
        void onClick();
    }
}
