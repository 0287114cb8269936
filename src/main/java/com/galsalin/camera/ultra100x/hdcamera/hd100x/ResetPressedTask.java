/*
 * Clears a view's pressed state; ActZoomCamera posts it 100 ms after a hold ends.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.view.View;

public final class ResetPressedTask implements Runnable {
  private final View view;

  public ResetPressedTask(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.setPressed(false);
  }
}
