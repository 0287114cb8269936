/*
 * Timer task that, on each run, posts work to the activity's UI thread and starts autofocus when
 * motion has been flagged and more than one second has passed since the last motion. Autofocus
 * starts only in auto or macro focus mode. Only in those modes is motionDetected cleared, so in
 * other modes the flag stays set.
 */
package app.camera;

import android.hardware.Camera;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;

import java.util.Date;
import java.util.TimerTask;

public final class FocusTask extends TimerTask {
    public final ActZoomCamera camera;
    public FocusTask(ActZoomCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        camera.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long time = new Date().getTime();
                // For example, with lastMotionTime at 5000, a run at 5800 gives 800 and does
                // nothing, while a run at 6001 gives 1001 and proceeds.
                if (camera.motionDetected && (time - camera.lastMotionTime) > 1000) {
                    if (camera.cameraManager.camera != null) {
                        // Errors from reading the parameters or from autoFocus are logged, and
                        // motionDetected stays set for the next run.
                        try {
                            String focusMode = camera.cameraManager.camera.getParameters().getFocusMode();
                            if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                                camera.cameraManager.camera.autoFocus(new FocusCallback(camera));
                                camera.motionDetected = false;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
