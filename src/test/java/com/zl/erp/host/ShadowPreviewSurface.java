package com.zl.erp.host;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host side: on a device a laid-out SurfaceView's holder gives the Surface a camera preview draws into (the camera
 * test page hands it to the capture request). Robolectric's holder gives none, so this one gives a Surface over a
 * texture.
 */
@Implements(SurfaceView.class)
public class ShadowPreviewSurface extends ShadowSurfaceView {
  /**
   * There is one holder per view, so getHolder and getFakeSurfaceHolder return the same object.
   * Callbacks added through one are seen through the other.
   */
  private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
    private Surface surface;

    @Override
    public Surface getSurface() {
      // Created on first request and kept, so repeated look-ups hand the capture request the same
      // Surface.
      if (surface == null) surface = new Surface(new SurfaceTexture(0));
      return surface;
    }
  };

  @Implementation
  @Override
  protected SurfaceHolder getHolder() {
    return holder;
  }

  @Override
  public FakeSurfaceHolder getFakeSurfaceHolder() {
    return holder;
  }
}
