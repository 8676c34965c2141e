/*
 * Shows and dismisses a loading dialog in answer to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages. Because the handler runs on the main looper, the dialog is
 * touched only on the UI thread. The dialog is created lazily on the first show and dropped on
 * dismiss. When the dialog is cancelable, a cancel by the user is forwarded to the
 * ProgressCancelListener.
 */
package com.caltavan.epos.core.http.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caltavan.epos.core.http.listener.ProgressCancelListener;

/**
 * 网络请求时显示、关闭进度框
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;

    private Context context;
    private boolean cancelable;
    private boolean show;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener,
                                 boolean cancelable, boolean show) {
        // Binding to the main looper rather than the caller's looper keeps the dialog on the UI
        // thread even when the handler is built on a worker thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.show = show;
    }

    private void initProgressDialog() {
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage("加载中...");
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        // Repeated show messages while the dialog is visible do nothing.
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the reference makes the next show build a fresh dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                // When show is false, show requests are ignored, but dismiss messages are still
                // handled.
                if (show) {
                    initProgressDialog();
                }
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
