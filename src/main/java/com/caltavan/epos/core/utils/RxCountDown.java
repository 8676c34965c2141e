/*
 * Runs a per-second countdown on a button: it disables the button and shows the remaining seconds,
 * then restores the original label and enabled state when the countdown ends.
 */
package com.caltavan.epos.core.utils;

import android.widget.Button;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 获取验证码按钮倒计时
 */
public class RxCountDown {

    /**
     * 倒计时期间按钮不可点击并显示剩余秒数，结束后恢复原文字
     *
     * @param seconds 倒计时秒数
     * @param btn     获取验证码按钮
     */
    public static void countdown(final long seconds, final Button btn) {
        // The original label is captured before it is overwritten, so both the completion and
        // error paths can restore it.
        final CharSequence text = btn.getText();
        btn.setEnabled(false);
        btn.setText(seconds + "s");
        Observable.interval(1, TimeUnit.SECONDS)
                .take((int) seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long passed) {
                        // interval emits 0, 1, 2 and so on, one second apart. With 60 seconds, the
                        // first tick shows 59s, and the last tick, with passed 59, gives 0; that
                        // value is skipped because completion then restores the label.
                        long left = seconds - passed - 1;
                        if (left > 0) {
                            btn.setText(left + "s");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        btn.setText(text);
                        btn.setEnabled(true);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        btn.setText(text);
                        btn.setEnabled(true);
                    }
                });
    }
}
