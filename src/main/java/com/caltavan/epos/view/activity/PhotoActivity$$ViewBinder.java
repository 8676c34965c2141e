/*
 * Binds PhotoActivity's capture button and camera surface, failing if either id is missing, and
 * sends debounced clicks on the button to onClick.
 */
package com.caltavan.epos.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltavan.epos.R;
import com.caltavan.epos.widget.camera.CameraSurfaceView;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup of takePic serves both the button field and its click listener, so the
    // description names both uses for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.takePic, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.takePic, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cameraSurfaceView, "field 'cameraSurfaceView'");
    target.cameraSurfaceView = finder.castView(view, R.id.cameraSurfaceView, "field 'cameraSurfaceView'");
  }

  @Override
  public void unbind(T target) {
    target.button = null;
    target.cameraSurfaceView = null;
  }
}
