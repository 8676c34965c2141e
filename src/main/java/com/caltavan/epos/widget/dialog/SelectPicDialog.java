/*
 * Dialog with take-photo, album and cancel rows, all handled by onClick. onClick dismisses and
 * then, if a listener is set, calls onClickTakePhoto or onClickSelcetPic for the matching row.
 */
package com.caltavan.epos.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caltavan.epos.R;

/**
 * 底部弹出的选择图片对话框：拍照、从相册选择、取消
 */
public class SelectPicDialog extends Dialog implements View.OnClickListener {

    private OnWindowItemClickListener onWindowItemClickListener;

    public SelectPicDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_select_pic);
        findViewById(R.id.tv_dialog_select_pic_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_dialog_select_pic_album).setOnClickListener(this);
        findViewById(R.id.tv_dialog_select_pic_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every row dismisses, so cancel needs no case of its own and calls no listener method.
        dismiss();
        if (onWindowItemClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_dialog_select_pic_take_photo:
                onWindowItemClickListener.onClickTakePhoto();
                break;
            case R.id.tv_dialog_select_pic_album:
                onWindowItemClickListener.onClickSelcetPic();
                break;
        }
    }

    /**
     * Passing null makes the rows dismiss-only again.
     */
    public void setOnWindowItemClickListener(OnWindowItemClickListener onWindowItemClickListener) {
        this.onWindowItemClickListener = onWindowItemClickListener;
    }

    public interface OnWindowItemClickListener {
        //拍照
        void onClickTakePhoto();

        //从相册选择
        void onClickSelcetPic();
    }
}
