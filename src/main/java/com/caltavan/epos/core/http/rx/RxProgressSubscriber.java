/*
 * Subscriber that shows a progress dialog for the life of one request and forwards the outcome to
 * a SubscriberOnNextListener. onStart posts a show message to the dialog handler. onNext screens
 * HttpResult codes, and onError turns each failure into a user-facing message. Both onCompleted
 * and onError post a dismiss and drop the handler, so only the first of them has any effect. The
 * handler gets this object as its cancel listener, so cancelling the dialog unsubscribes the
 * request.
 */
package com.caltavan.epos.core.http.rx;

import android.content.Context;

import com.caltavan.epos.core.http.bean.HttpResult;
import com.caltavan.epos.core.http.exception.ApiException;
import com.caltavan.epos.core.http.listener.ProgressCancelListener;
import com.caltavan.epos.core.http.listener.SubscriberOnNextListener;
import com.caltavan.epos.core.http.progress.ProgressDialogHandler;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 用于在Activity和Fragment中显示对话框
 */
public abstract class RxProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    /**
     * May be null, so every callback checks it before use.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;

    public RxProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, boolean show) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        // The subscriber passes itself so the handler can call onCancelProgress when the dialog is
        // cancelled.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true, show);
    }

    public void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            // Showing goes through a Handler message, so onStart may run on any thread.
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes every later show or dismiss a no-op, so a dismissed dialog
            // cannot be shown again.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 订阅开始时调用的方法
     * 显示进度窗口
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 请求完成后调用的方法
     * 窗口消失
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 发生错误时调用的方法
     * 显示错误信息
     */
    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections get the same network-interrupted message, and
        // ApiException passes its own message through. Any other throwable gets a generic retry
        // message.
        if (e instanceof SocketTimeoutException) {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onFailed("网络中断，请检查您的网络状态");
            }
        }
        else if (e instanceof ConnectException) {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onFailed("网络中断，请检查您的网络状态");
            }
        } else if (e instanceof ApiException) {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onFailed(e.getMessage());
            }
        } else {
            if (mSubscriberOnNextListener != null) {
                mSubscriberOnNextListener.onFailed("请求失败，请稍后再试...");
            }
        }
        // Dismissal runs after the listener call, whichever branch was taken.
        dismissProgressDialog();
    }

    /**
     * 对正确数据的获取
     *
     * @param t 请求结果
     */
    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) t;
            // Only codes 000000, 000001 and 000002 count as success, for example code 000003
            // becomes an ApiException. A null respCode would throw NullPointerException here.
            if ((!(httpResult.getRespCode().equals("000000"))) && (!(httpResult.getRespCode().equals("000001"))) && (!(httpResult.getRespCode().equals("000002")))) {
                ApiException apiException = new ApiException(httpResult.getRespCode(), httpResult.getRespMessage());
                // Routing through onError delivers onFailed and dismisses the dialog, and the
                // return stops onSuccess from running as well.
                onError(apiException);
                return;
            }
        }
        // Results that are not an HttpResult go straight to onSuccess without a code check.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onSuccess(t);
        }
    }

    /**
     * 取消订阅，使窗口消失
     */
    @Override
    public void onCancelProgress() {
        // Checking first avoids a second unsubscribe when the dialog is cancelled after the
        // subscription has already ended.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
