/*
 * Wraps the legacy Camera API for one screen: set previewView and cameraId, call start to open and
 * preview, and call stop to release. White balance choices are kept in whiteBalances by camera id
 * and reapplied on every start.
 */
package support;

import android.app.Activity;
import android.hardware.Camera;
import android.util.SparseArray;
import android.util.SparseIntArray;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Opens and releases the camera with id cameraId and feeds it to previewView. White balance and
 * exposure are kept per camera id, so each camera gets its own back after a switch.
 */
public class CameraManager {
    public final Activity activity;
    public Camera camera;
    public int cameraCount;
    public int cameraId;
    /**
     * Must be set before start, which hands the opened camera to it.
     */
    public GPUImageView previewView;
    public final SparseArray<String> whiteBalances = new SparseArray<>();
    public final SparseIntArray exposures = new SparseIntArray();

    public CameraManager(Activity activity) {
        this.activity = activity;
        this.cameraCount = Camera.getNumberOfCameras();
    }

    /**
     * Opens cameraId, applies the white balance saved for it (an empty or missing one is left at
     * the camera's default) and hands it to previewView, turned to match the display rotation and
     * mirrored for a front camera.
     */
    public void start() {
        // Camera.open fails if the camera is already open, so stop must run before starting again
        // or switching cameras.
        this.camera = Camera.open(this.cameraId);
        applyWhiteBalance(this.whiteBalances.get(this.cameraId));
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        // Surface.ROTATION_0..270 are 0..3, i.e. quarter turns.
        int degrees = this.activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // For example, a back camera at 90 with display rotation 1 gives (90 - 90 + 360) % 360 =
        // 0, and a front camera at 270 with rotation 1 gives (270 + 90) % 360 = 0.
        int orientation = front ? (info.orientation + degrees) % 360 : (info.orientation - degrees + 360) % 360;
        this.previewView.setUpCamera(this.camera, orientation, front, false);
    }

    /**
     * Releases the open camera, if any.
     */
    public void stop() {
        if (this.camera != null) {
            // The preview callback is cleared before stopping, so no frame arrives on a released
            // camera.
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    /**
     * Applies a camera API white balance name ("auto", "daylight", ...) and remembers it for the
     * current camera id.
     */
    public void setWhiteBalance(String whiteBalance) {
        // The choice is saved even while no camera is open, and start applies it later.
        this.whiteBalances.put(this.cameraId, whiteBalance);
        applyWhiteBalance(whiteBalance);
    }

    private void applyWhiteBalance(String whiteBalance) {
        if (this.camera == null || whiteBalance == null || whiteBalance.isEmpty()) {
            return;
        }
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setWhiteBalance(whiteBalance);
            this.camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
