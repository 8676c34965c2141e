/*
 * Base fragment whose onCreateView inflates getLayoutResource without attaching it to the
 * container, binds the view with ButterKnife, and calls initPresenter and initView before
 * returning the view, so both hooks can use bound views. It also offers startActivity by class and
 * a lazily created, non-cancelable progress dialog shared by its start and stop methods.
 */
package com.caltavan.mylibrary.common.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局、绑定控件
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    //获取布局文件
    protected abstract int getLayoutResource();

    //初始化presenter
    public abstract void initPresenter();

    //初始化view
    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        initPresenter();
        initView();
        return view;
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
        // getActivity() serves as the Intent context, so this must be called while the fragment is
        // attached.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 开启加载进度条
     *
     * @param msg 提示文字
     */
    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            // Created on first use with the host activity as its context, then reused.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 停止加载进度条
     */
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
