/*
 * Handles an autofocus result for ActZoomCamera. It shows a green focus marker on success and a
 * red one on failure, then posts the activity's hideFocusTask to its UI handler to run 1000 ms
 * later.
 */
package app.camera;

import android.hardware.Camera;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

public final class FocusCallback implements Camera.AutoFocusCallback {
    public final ActZoomCamera camera;
    public FocusCallback(ActZoomCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onAutoFocus(boolean status, Camera camera) {
        if (status) {
            this.camera.focusIndicator.setImageResource(R.drawable.button_point_green);
        } else {
            this.camera.focusIndicator.setImageResource(R.drawable.button_point_red);
        }
        ActZoomCamera _camera = this.camera;
        _camera.uiHandler.postDelayed(_camera.hideFocusTask, 1000);
    }
}
