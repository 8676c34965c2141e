/*
 * Shows a camera preview surface with a capture button; each accepted click asks cameraSurfaceView
 * to take a picture, and initView sets up nothing beyond the bound views.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.caltavan.epos.R;
import com.caltavan.epos.base.EposBaseActivity;
import com.caltavan.epos.widget.camera.CameraSurfaceView;

public class PhotoActivity extends EposBaseActivity {

    @Bind(R.id.cameraSurfaceView) CameraSurfaceView cameraSurfaceView;
    @Bind(R.id.takePic)
    Button button;

    @Override
    public int getLayoutId() {
        return R.layout.act_photo;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

    }

    @Override
    public void initView() {


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.takePic})
    public void onClick(View v) {
        // A click is dropped, and no picture is taken, whenever util.check reports true for the
        // button's id.
        if (util.check(v.getId())) return;
        cameraSurfaceView.takePicture();

    }

}
