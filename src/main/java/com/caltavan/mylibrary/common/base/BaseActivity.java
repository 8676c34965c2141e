/*
 * Base activity whose onCreate runs a fixed order: register in a static list, set the layout from
 * getLayoutId, bind views with ButterKnife, then initPresenter and initView, so both hooks can use
 * bound views. The static list holds open instances in creation order and is used to finish the
 * most recent ones. Each instance owns one lazily created, non-cancelable progress dialog shared
 * by the start and stop methods, and onDestroy dismisses it. The startActivity overloads build an
 * explicit Intent and attach a bundle only when one is given.
 */
package com.caltavan.mylibrary.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定控件，并记录所有打开的Activity
 */
public abstract class BaseActivity extends FragmentActivity {

    //打开中的Activity，最后打开的在最后
    private static final List<BaseActivity> activityStack = new ArrayList<>();

    /**
     * Created on the first start and reused afterwards, so repeated starts only change the
     * message.
     */
    private ProgressDialog progressDialog;

    //获取布局文件
    public abstract int getLayoutId();

    //初始化presenter
    public abstract void initPresenter();

    //初始化view
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        // Removal here keeps the static list from referencing activities after they are destroyed.
        activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭当前Activity
     */
    public void closeAct() {
        finish();
    }

    /**
     * 关闭最后打开的2个Activity
     */
    public void close2Act() {
        closeLast(2);
    }

    /**
     * 关闭最后打开的3个Activity
     */
    public void close3Act() {
        closeLast(3);
    }

    /**
     * 关闭所有Activity
     */
    public void closeAllAct() {
        // count equals the list size, so every registered activity, this one included, is
        // finished.
        closeLast(activityStack.size());
    }

    private void closeLast(int count) {
        int size = activityStack.size();
        // Walks from the newest entry back, stopping after count entries or at index 0; with 5
        // open and count 2, indexes 4 and 3 are finished. finish() does not run onDestroy at once,
        // so the list stays unchanged during the loop.
        for (int i = size - 1; i >= 0 && i >= size - count; i--) {
            activityStack.get(i).finish();
        }
    }

    /**
     * 开启加载进度条
     */
    public void startProgressDialog() {
        startProgressDialog("加载中...");
    }

    /**
     * 开启加载进度条
     *
     * @param msg 提示文字
     */
    public void startProgressDialog(String msg) {
        // Created lazily with this activity as its context.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 停止加载进度条
     */
    public void stopProgressDialog() {
        // Does nothing if no dialog was ever created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 通过Class跳转界面
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 含有Bundle通过Class跳转界面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 通过Class跳转界面，等待返回结果
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * 含有Bundle通过Class跳转界面，等待返回结果
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
