/*
 * A dialog with a title, a message and two buttons, all texts taken from the constructor. Both
 * buttons route to the dialog's own onClick, which dismisses first and then calls mainOperate or
 * assistOperate on the listener given to setOnWindowItemClickListener. With no listener set, a
 * click only dismisses.
 */
package com.caltavan.epos.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caltavan.epos.R;

/**
 * 带标题的通用操作对话框：标题、提示内容，一个辅助按钮和一个主按钮
 */
public class CommonWithTitleOperateDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; it is read only at click time, so it can be set or replaced any time before a
     * click.
     */
    private OnWindowItemClickListener onWindowItemClickListener;

    /**
     * @param title      标题
     * @param msg        提示内容
     * @param assistText 辅助按钮文字（如“否”）
     * @param mainText   主按钮文字（如“是”）
     * @param theme      对话框主题
     */
    public CommonWithTitleOperateDialog(String title, String msg, String assistText, String mainText,
                                        Context context, int theme) {
        super(context, theme);
        // The content view must be set before the findViewById calls below, because they search
        // this layout.
        setContentView(R.layout.dialog_common_with_title);
        ((TextView) findViewById(R.id.tv_dialog_common_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_common_msg)).setText(msg);
        TextView assist = (TextView) findViewById(R.id.tv_dialog_common_assist);
        TextView main = (TextView) findViewById(R.id.tv_dialog_common_main);
        assist.setText(assistText);
        main.setText(mainText);
        assist.setOnClickListener(this);
        main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 点击任一按钮都关闭对话框，再通知调用方
        dismiss();
        if (onWindowItemClickListener == null) {
            return;
        }
        // Dispatch by view id; any other id does nothing beyond the dismiss.
        switch (v.getId()) {
            case R.id.tv_dialog_common_main:
                onWindowItemClickListener.mainOperate();
                break;
            case R.id.tv_dialog_common_assist:
                onWindowItemClickListener.assistOperate();
                break;
        }
    }

    public void setOnWindowItemClickListener(OnWindowItemClickListener onWindowItemClickListener) {
        this.onWindowItemClickListener = onWindowItemClickListener;
    }

    public interface OnWindowItemClickListener {
        //主按钮
        void mainOperate();

        //辅助按钮
        void assistOperate();
    }
}
