/*
 * Robolectric tests of ActZoomCamera. setUp gives the device a GL configuration, grants camera and
 * audio permissions, adds two cameras and two sensors, and empties the shared MediaHistory. Each
 * test opens the activity through open() and drives it with clicks, timed touch holds and sensor
 * events, advancing the main looper's clock with idle. It then checks camera parameters,
 * preferences, toasts, views and started intents. For image capture, a MediaScannerConnection
 * shadow and a ContentProvider registered for the media authority answer the scan and the insert.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ConfigurationInfo;
import android.database.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.*;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import support.MediaHistory;

@RunWith(RobolectricTestRunner.class)
public class ActZoomCameraTest {
    Application app = RuntimeEnvironment.getApplication();
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Accelerometer and rotation-vector sensors, which setUp registers with the shadow
     * SensorManager.
     */
    Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    ActivityController<ActZoomCamera> controller;
    ActZoomCamera a;

    @Before
    public void setUp() {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // Camera ids 0 and 1 get a facing equal to the id, so camera 1 is the front camera
        // (CAMERA_FACING_FRONT is 1).
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        shadowOf(sensors).addSensor(accel);
        shadowOf(sensors).addSensor(rotation);
        // MediaHistory is a singleton that outlives each test, so its paths are cleared first.
        MediaHistory.getInstance().paths.clear();
    }

    ActZoomCamera open() {
        // setup() drives create, start and resume; the 10 ms idle then runs work posted during
        // them.
        controller = Robolectric.buildActivity(ActZoomCamera.class).setup();
        idle(Duration.ofMillis(10));
        return a = controller.get();
    }

    void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Holds the view down for the given seconds of looper time, then releases it and lets one more
     * second pass.
     */
    void hold(int id, int seconds) {
        View v = a.findViewById(id);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle(Duration.ofSeconds(seconds));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(Duration.ofSeconds(1));
    }

    Camera.Parameters params() {
        return a.cameraManager.camera.getParameters();
    }

    void focusAuto() {
        Camera.Parameters p = params();
        shadowOf(p).setSupportedFocusModes("auto");
        p.setFocusMode("auto");
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("Telescope", 0);
    }

    @Test
    public void opensWithPreviewAndFiltersAndRestoresSavedValues() {
        // Camera 1 is saved as current, with daylight white balance and a stored exposure of 15;
        // camera 0's value of 5 must not be used.
        prefs().edit().putFloat("currentZoom", 5f).putInt("currentCameraId", 1).putString("currentWhiteBalanceCam1", "daylight").putInt("currentExposureCam0", 5).putInt("currentExposureCam1", 15).apply();
        open();
        assertSame(a.gpuImageView, a.previewContainer.getChildAt(0));
        assertSame(a.gpuImageView, a.cameraManager.previewView);
        // The filter group must hold transform, exposure, effect and the video recorder, in that
        // order.
        assertEquals(java.util.Arrays.asList(a.transformFilter, a.exposureFilter, a.filterEffect, a.videoRecorder), ((GPUImageFilterGroup) a.gpuImageView.getFilter()).getFilters());
        assertEquals("5.0 X ZOOM", a.zoomValueText.getText().toString());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals("daylight", params().getWhiteBalance());
        // camera 1's +1.5 of -2..5
        assertEquals(1.5f, a.exposureLevel, 0f);
        // The amplitude is the exposure's place in -2..5: (1.5 + 2) / 7 = 0.5, shown as 50.000 %.
        assertEquals("50.000 % AMP", a.amplitudeText.getText().toString());
    }

    @Test
    public void holdZoomAndExposureStayInRangeAndAreSavedOnPause() {
        open();
        // Six seconds of holding is enough to reach the 100x limit and stay there.
        hold(R.id.zoomPlusHDx, 6);
        assertEquals(100f, a.zoomLevel, 0f);
        // Text written by the hold buttons starts with a space, unlike the text shown at open.
        assertEquals(" 100.0 X ZOOM", a.zoomValueText.getText().toString());
        hold(R.id.ampiPlusHDx, 5);
        assertEquals(5f, a.exposureLevel, 0f);
        // Exposure 5 is the top of -2..5, so 100 %; the -2 reached below is the bottom, so 0 %.
        assertEquals(" 100 % AMP", a.amplitudeText.getText().toString());
        hold(R.id.ampiMinusHDx, 5);
        assertEquals(-2f, a.exposureLevel, 0f);
        assertEquals("  0.000 % AMP", a.amplitudeText.getText().toString());
        hold(R.id.zoomMinusHDx, 2);
        float zoom = a.zoomLevel;
        // Two seconds of zooming out from 100x does not reach the 1x floor.
        assertTrue(zoom > 1f && zoom < 100f);
        a.cloudyLabel.performClick();
        // Tearing the activity down saves zoom, exposure and the cloudy white balance, which the
        // reopened activity must restore.
        controller.pause().stop().destroy();
        open();
        assertEquals(zoom, a.zoomLevel, 0f);
        assertEquals(-2f, a.exposureLevel, 0f);
        assertEquals("cloudy-daylight", params().getWhiteBalance());
        hold(R.id.zoomMinusHDx, 6);
        // Six seconds is enough to reach the 1x floor from the saved zoom.
        assertEquals(" 1.0 X ZOOM", a.zoomValueText.getText().toString());
    }

    @Test
    public void leavingWhileRecordingFinishesTheVideoAsTheRecordButtonDoes() {
        open();
        a.findViewById(R.id.imgVideoHDx).performClick();
        idle(Duration.ofMillis(10));
        assertTrue(a.recording);
        // Pausing while recording must end the recording as a second press would, reset the timer
        // text and re-enable the switch and filter buttons.
        controller.pause();
        assertFalse(a.recording);
        assertEquals("00:00:00", a.durationText.getText().toString());
        assertTrue(a.switchCamButton.isEnabled() && a.filtersButton.isEnabled());
        // The finished video was inserted into the content resolver with its file path as _data.
        ShadowContentResolver.InsertStatement row = shadowOf(a.getContentResolver()).getInsertStatements().get(0);
        assertEquals(a.videoFile.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        controller.resume();
        // folderThumb is static on ActZoomCamera; after the recording it opens the video with type
        // Videos.
        ActZoomCamera.folderThumb.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(a.videoFile.getPath(), open.getStringExtra("path"));
        assertEquals("Videos", open.getStringExtra("type"));
    }

    @Test
    public void whiteBalanceLabelsSetCameraAndHighlight() {
        open();
        TextView[] labels = {a.autoLabel, a.cloudyLabel, a.daylightLabel, a.fluorescentLabel, a.twilightLabel};
        String[] modes = {"auto", "cloudy-daylight", "daylight", "fluorescent", "incandescent"};
        // Labels and modes line up by index, so the twilight label sets incandescent. Only the
        // clicked label carries the highlight colour; every other label is -1.
        for (int i = 0; i < 5; i++) {
            labels[i].performClick();
            assertEquals(modes[i], params().getWhiteBalance());
            for (TextView l : labels) {
                assertEquals(l == labels[i] ? 0xFFF9A825 : -1, l.getCurrentTextColor());
            }
        }
    }

    @Test
    public void timerChoiceIsSavedAndDelaysCaptureWithCountdown() {
        open();
        focusAuto();
        a.timerButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.timer5).performClick();
        // The 5 s choice is stored through TimerPrefs as 5000 ms.
        assertEquals(5000, support.TimerPrefs.getDelay(app));
        a.cameraButton.performClick();
        // After one second the countdown text still reads 5s.
        idle(Duration.ofMillis(1000));
        assertEquals("5s", a.countdownText.getText().toString());
        idle(Duration.ofMillis(3900));
        // At 4.9 s a toast names the delay, and 0.2 s later the capture has finished.
        assertEquals("5 second", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(200));
        assertEquals("Image Capture Successfully", ShadowToast.getTextOfLatestToast());
        // the countdown has ended and writes no more
        a.countdownText.setText("done");
        // Two more seconds of looper time change nothing, so no countdown step is still posted.
        idle(Duration.ofSeconds(2));
        assertEquals("done", a.countdownText.getText().toString());
    }

    /** The preview's GL read-back and the media scanner's answer stand in for what has no GL or media service here. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        static String path;

        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener l) {
            // The scanned path is kept so that Media.query can return it, and the listener is
            // answered at once with a fixed content URI.
            path = paths[0];
            l.onScanCompleted(path, Uri.parse("content://media/external/images/media/1"));
        }
    }

    /**
     * Counts inserts and answers every query with one _data row holding the last scanned path.
     */
    public static class Media extends ContentProvider {
        static int inserts;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{Scanner.path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { inserts++; return u; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * True once the folder thumbnail is no longer the default folder icon resource.
     */
    boolean thumbShown() {
        android.graphics.drawable.Drawable d = ActZoomCamera.folderThumb.getDrawable();
        return d != null && shadowOf(d).getCreatedFromResId() != R.drawable.button_open_folder;
    }

    @Test
    @Config(shadows = Scanner.class)
    public void captureSavesJpgIntoHistoryAndFolderOpensIt() throws Exception {
        Media.inserts = 0;
        // Registered under the media authority, so MediaStore URIs in this test reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        open();
        ActZoomCamera.folderThumb.performClick();
        // Before any capture, the folder button only shows a hint toast.
        assertEquals("First Capture Image or Record Video", ShadowToast.getTextOfLatestToast());
        // The replacement view returns a 4x4 bitmap from capture, so no GL read-back is needed.
        a.gpuImageView = new GPUImageView(a) {
            @Override
            public Bitmap capture() {
                return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            }
        };
        focusAuto();
        a.cameraButton.performClick();
        idle(Duration.ofMillis(100));
        // The capture waits on auto focus, so the camera's callback is fired by hand with success.
        shadowOf(a.cameraManager.camera).invokeAutoFocusCallback(true, a.cameraManager.camera);
        // Polls up to 100 times, sleeping and idling 20 ms each (about 2 s), since the save may
        // finish off the main thread.
        for (int i = 0; i < 100 && !thumbShown(); i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(20));
        }
        assertTrue(thumbShown());
        assertEquals(1, Media.inserts);
        File jpg = new File(MediaHistory.getInstance().paths.get(0));
        assertTrue(jpg.isFile() && jpg.getName().endsWith(".jpg"));
        // The jpg is saved under Pictures, in a folder named by the saved_name string.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), a.getString(R.string.saved_name)), jpg.getParentFile());
        assertEquals("file:///" + jpg, ActZoomCamera.lastMediaPath);
        ActZoomCamera.folderThumb.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // With an image in the history, the folder button opens ActShare1 for it with type Images.
        assertEquals(ActShare1.class.getName(), open.getComponent().getClassName());
        assertEquals(jpg.getPath(), open.getStringExtra("path"));
        assertEquals("Images", open.getStringExtra("type"));
    }

    @Test
    public void torchTogglesOrSaysNoFlash() {
        open();
        a.flashButton.performClick();
        // Without the flash feature the button only shows this toast; the feature is then added
        // and the activity reopened.
        assertEquals("Sorry, your device doesn't support flash light!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        open();
        a.flashButton.performClick();
        // Each click toggles the flash mode between torch and off, and the button's selected state
        // with it.
        assertEquals("torch", params().getFlashMode());
        assertTrue(a.flashButton.isSelected());
        a.flashButton.performClick();
        assertEquals("off", params().getFlashMode());
        assertFalse(a.flashButton.isSelected());
    }

    @Test
    public void switchCyclesCamerasAndResetRestoresDefaults() {
        open();
        a.switchCamButton.performClick();
        // Switching from camera 0 opens camera 1, and a second switch wraps back to 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        a.switchCamButton.performClick();
        assertEquals(0, a.cameraManager.cameraId);
        hold(R.id.zoomPlusHDx, 3);
        hold(R.id.ampiPlusHDx, 1);
        a.resetButton.performClick();
        // Confirming the reset dialog restores zoom 1 and exposure 0; the short idle runs any work
        // it posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(10));
        assertEquals(1f, a.zoomLevel, 0f);
        assertEquals(0f, a.exposureLevel, 0f);
        assertEquals(" 1.0 X ZOOM", a.zoomValueText.getText().toString());
    }

    @Test
    public void tapFocusSetsAreaAndShowsIndicator() {
        open();
        a.autoButton.performClick();
        // With one focus area allowed, the tap can set a focus area on the parameters.
        shadowOf(params()).setMaxNumFocusAreas(1);
        // A tap on the preview switches to auto focus, sets one area and shows the indicator.
        a.gpuImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals("auto", params().getFocusMode());
        assertEquals(1, params().getFocusAreas().size());
        assertEquals(View.VISIBLE, a.focusIndicator.getVisibility());
    }

    @Test
    public void levelIndicatorFollowsRotationAndResizeAndAccelerometerDrivesAutoFocus() {
        open();
        a.levelButton.performClick();
        assertEquals(View.VISIBLE, a.attitudeIndicator.getVisibility());
        // turned 60 degrees about X from lying flat: 30 degrees short of upright
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[]{0.5f, 0f, 0f}).build(), rotation);
        assertEquals(30f, Math.abs(a.attitudeIndicator.pitch), 0.1f);
        assertEquals(0f, a.attitudeIndicator.roll, 0.1f);
        // The accelerometer listener stays registered while the activity is open.
        assertTrue(shadowOf(sensors).hasListener(a, accel));
        a.motionDetected = false;
        // Two readings with X going from 0 to 2 m/s² must count as motion.
        for (float x : new float[]{0f, 2f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{x, 0f, 9.8f}).build(), accel);
        }
        assertTrue(a.motionDetected);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Drawing after a layout at a new size rebuilds the horizon bitmap and the circle mask at
        // that size, 200 by 150 here.
        a.attitudeIndicator.layout(0, 0, 100, 100);
        a.attitudeIndicator.draw(canvas);
        a.attitudeIndicator.layout(0, 0, 200, 150);
        a.attitudeIndicator.draw(canvas);
        assertEquals(200, a.attitudeIndicator.horizonBitmap.getWidth());
        assertEquals(150, a.attitudeIndicator.circleMask.getHeight());
        controller.pause().stop().destroy();
        // Destroying the activity unregisters the accelerometer listener.
        assertFalse(shadowOf(sensors).hasListener(a, accel));
    }
}
