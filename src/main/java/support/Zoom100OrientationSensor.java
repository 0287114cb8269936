/*
 * Each rotation vector sample becomes a rotation matrix, is remapped for an upright phone and
 * yields pitch and roll, which go negated and in degrees to listener. Events arriving with no
 * listener set are dropped.
 */
package support;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns rotation vector events into pitch and roll in degrees for its listener. The axes are
 * taken as for a phone held upright like a camera, so holding it level gives 0 and 0. The screen
 * registers and unregisters it in onStart and onStop.
 */
public class Zoom100OrientationSensor implements SensorEventListener {

    /**
     * Receives the device pitch and roll in degrees.
     */
    public interface Listener {
        void onOrientationChanged(float pitch, float roll);
    }

    public Listener listener;
    public final Sensor rotationSensor;
    public final SensorManager sensorManager;

    public Zoom100OrientationSensor(Activity activity) {
        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a rotation vector sensor, so
        // registration must check for that.
        this.rotationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Read once, so a listener cleared meanwhile cannot vanish between the check and the call.
        Listener current = this.listener;
        if (current == null) {
            return;
        }
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // The device Z axis (out of the screen) is taken as the world's Y, so the camera looks
        // along the horizon when the phone is upright.
        float[] cameraMatrix = new float[9];
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, cameraMatrix);
        float[] orientation = new float[3];
        SensorManager.getOrientation(cameraMatrix, orientation);
        // getOrientation gives azimuth, pitch and roll in radians at indices 0, 1 and 2; azimuth
        // is not used.
        current.onOrientationChanged((float) -Math.toDegrees(orientation[1]), (float) -Math.toDegrees(orientation[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
