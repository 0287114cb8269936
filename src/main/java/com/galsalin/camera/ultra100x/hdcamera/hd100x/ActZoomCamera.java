/*
 * Runs a full-screen camera screen that previews through a GPUImage filter group, splits zoom of
 * up to 100x between hardware steps and a digital transform, and saves JPEG photos and MP4 videos
 * into the saved_name folder under Pictures. onCreate binds views and reads saved settings from
 * the Telescope preferences. onResume builds the preview in a fixed order: a new GPUImageView,
 * then camera start, then filter group, then exposure. onPause tears that down and writes the
 * settings back. Zoom and exposure pass through setZoomLevel/applyZoom and setExposure, driven by
 * the press-and-hold buttons, while white balance and exposure are kept per camera id in
 * cameraManager's maps. Captures and recordings wait for the TimerPrefs delay, put their path at
 * the head of MediaHistory and add a MediaStore row, using the media scanner when the insert
 * throws. The accelerometer and tap focus both raise motionDetected and lastMotionTime, and
 * orientationSensor feeds pitch and roll to the level indicator.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.AdHelper;
import ads.AdManager;
import capture.CopyrightClickListener;
import app.camera.EglSurfaceFilter;
import app.camera.FocusTask;
import app.camera.NoOpScanListener;
import app.camera.RecordingTimerTask;
import app.camera.VideoInitTask;

import com.bumptech.glide.Glide;
import com.camera.UnivarsalLoaders;
import com.camera.utils.Zoom100AttitudeIndicator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import support.CameraManager;
import support.EffectFilter;
import support.IntPrefs;
import support.MediaHistory;
import support.SelectionState;
import support.TimerPrefs;
import support.Zoom100OrientationSensor;

public class ActZoomCamera extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, SensorEventListener, Zoom100OrientationSensor.Listener {

    /**
     * Created in onCreate and handed to AdHelper for the banner load, and for pause, resume and
     * destroy in the matching lifecycle methods.
     */
    public AdManager adManager;
    public LinearLayout filterLayout;
    public View flashOverlay;
    public Button copyrightButton;
    public TextView daylightLabel;
    public TextView fluorescentLabel;
    public TextView durationText;
    public TextView cloudyLabel;
    public TextView messageText;
    public TextView zoomValueText;
    public TextView zoomText;
    public TextView autoLabel;
    public TextView amplitudeText;
    public TextView twilightLabel;
    public TextView countdownText;
    public TextView ampleLabel;
    /**
     * Tap-focus marker: yellow while a tap focus is applied, red when it fails. It is placed by
     * margins computed from the tap's raw screen coordinates.
     */
    public ImageView focusIndicator;
    public ImageView flashButton;
    public ImageView cameraButton;
    public ImageView mainImage;
    public ImageView switchCamButton;
    public ImageView levelButton;
    public ImageView videoButton;
    public ImageView timerButton;
    public ImageView resetButton;
    public ImageView zoomImage;
    public ImageView resetOneButton;
    public ImageView autoButton;
    public ImageView filtersButton;

    public View messageLayout;
    /**
     * Scaled and repositioned once, after its first layout, on layouts where R.bool.phone_tablate
     * is false.
     */
    public RelativeLayout previewPanel;
    /**
     * Holds the GPUImageView at child index 0. Each setupTouchFocus adds a new one there and
     * onPause removes the current one.
     */
    public RelativeLayout previewContainer;
    public ToggleButton compassToggle;
    public Zoom100AttitudeIndicator attitudeIndicator;

    /**
     * Last filter in the group built by setupFilters. toggleVideoRecording queues its start on the
     * GL thread and stopVideoRecording stops it.
     */
    public EglSurfaceFilter videoRecorder;
    public GPUImageView gpuImageView;
    /**
     * Third filter in the chain. onResume sets its intensity to 0 after every rebuild.
     */
    public EffectFilter filterEffect;
    public CameraManager cameraManager;
    /**
     * Registered for rotation updates in onStart and released in onStop. It reports pitch and roll
     * to onOrientationChanged.
     */
    public Zoom100OrientationSensor orientationSensor;
    /**
     * First filter in the chain. applyZoom writes the digital part of the zoom into it as a
     * uniform 3D scale matrix.
     */
    public GPUImageTransformFilter transformFilter;
    public GPUImageExposureFilter exposureFilter;
    /**
     * previewHeight is previewWidth × 16 / 9 in integer pixels, e.g. 1080 gives 1920.
     * zoomIndexCycle steps through 0..3 on the imgReset1HDx button and is saved as currentEffect.
     */
    public int previewWidth, previewHeight, zoomIndexCycle;
    /**
     * zoomLevel is the user's total zoom, clamped to 1..100. zoomScale is the part left for the
     * digital transform after hardware zoom. exposureLevel is clamped to -2..5. zoomStep is the
     * growing step of the hold-to-repeat buttons. lastSensorX/Y/Z keep the previous accelerometer
     * sample so consecutive samples can be compared.
     */
    public float screenBrightness, zoomScale = 1.0f, zoomLevel = 1.0f, zoomStep = 0.1f, exposureLevel = 0.0f, lastSensorX = 0.0f, lastSensorY = 0.0f, lastSensorZ = 0.0f;
    /**
     * touchHeld is set and cleared only by touchRepeatListener. The repeat loop in
     * repeatWhileHeld stops on the first tick that sees it false.
     */
    public boolean compassEnabled, autoFocusEnabled, recording, flashOn, hasFlash, motionDetected, sensorInitialized, filtersHidden = false, levelVisible = true, touchHeld = false;
    /**
     * countdownTimer runs RecordingTimerTask once a second while recording and is cancelled for
     * good in onDestroy. autoTimer runs FocusTask every 500 ms between onResume and onPause.
     */
    public Timer countdownTimer, autoTimer;
    public long recordStartTime = 0L;
    /**
     * Wall-clock milliseconds of the latest movement or focus tap, always set together with
     * motionDetected.
     */
    public long lastMotionTime;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity. Here it
     * posts and cancels hideFocusTask.
     */
    public Handler uiHandler = new Handler();
    public OrientationEventListener orientationListener;
    public RecordingTimerTask recordTimerTask;
    /**
     * previewPanel's Y at its first global layout. The panel offset computed there is added to
     * this original position rather than to an already shifted one.
     */
    public float initialPreviewY = 0.0f;
    public static String lastMediaPath;
    /**
     * Four drawable ids each, in white, red, green, yellow order, for the normal and pressed
     * looks. Both arrays are filled in onCreate.
     */
    public int[] resIdsNormal = new int[4];
    public int[] resIdsPressed = new int[4];

    /**
     * Below API 33, without WRITE_EXTERNAL_STORAGE, this requests the permission with code 100 and
     * returns. onRequestPermissionsResult then calls it again one second after a grant. While
     * recording, the frame is saved at once with no focus cycle. In continuous-picture mode the
     * camera already keeps focusing, so the photo is saved directly. Otherwise one autoFocus runs
     * and the photo is saved whatever its success flag says. An exception from the camera
     * parameters still leads to a save.
     */
    public final void captureWithFocus() {
        boolean flag = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            flag = false;
        }
        if (!flag)return;
        Camera mCamera = this.cameraManager.camera;
        if (mCamera == null) {
            return;
        }
        if (recording) {
            savePhoto();
            return;
        }
        try {
            if (mCamera.getParameters().getFocusMode().equals("continuous-picture")) {
                savePhoto();
            } else {
                this.cameraManager.camera.autoFocus((success, camera) -> savePhoto());
            }
        } catch (Exception e) {
            savePhoto();
        }

    }

    /**
     * Saves the current filtered preview frame through GPUImageView.saveToPictures into the
     * saved_name folder, named yyyyMMdd_HHmmss.jpg from the local clock. The callback resolves the
     * file path from the _data column of the returned content URI and puts it at the head of
     * MediaHistory. It then refreshes the thumbnail with the shutter flash and records the file in
     * the MediaStore images table.
     */
    public final void savePhoto() {
        // Locale.US keeps the name's digits ASCII whatever the device language, so every file
        // follows the same pattern.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        final String str = dateFormat.format(new Date()) + ".jpg";
        gpuImageView.saveToPictures(getString(R.string.saved_name), str, uri -> {
            Cursor cursor = null;
            try {
                cursor = ActZoomCamera.this.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                cursor.getString(columnIndex);
                cursor.close();
            } catch (Throwable error) {
                if (cursor != null) {
                    cursor.close();
                }
                throw error;
            }
            // A second query reads the path itself from the first row's _data column. A null
            // cursor leaves path null.
            Cursor pathCursor = ActZoomCamera.this.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            String path;
            if (pathCursor == null) {
                path = null;
            } else {
                int columnIndex = pathCursor.getColumnIndexOrThrow("_data");
                pathCursor.moveToFirst();
                path = pathCursor.getString(columnIndex);
                pathCursor.close();
            }
            File file = new File(path);
            // Index 0 is the newest entry, which refreshThumbnail reads.
            MediaHistory.getInstance().paths.add(0, file.toString());
            ActZoomCamera.this.refreshThumbnail(true);
            boolean success = false;
            try {
                // Images row: title and description are the app name, the taken time is now, the
                // bucket id is the hash of the lower-cased full path, the bucket name is the
                // lower-cased file name, and the data column points at the file.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.TITLE, getString(R.string.app_name));
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, getString(R.string.app_name));
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put("bucket_id", file.toString().toLowerCase(Locale.US).hashCode());
                values.put("bucket_display_name", file.getName().toLowerCase(Locale.US));
                values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
                try {
                    // Only an insert that throws leaves success false, and only then is the file
                    // handed to the media scanner.
                    this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI , values);
                    success = true;
                }
                catch (Exception ignored){}


                if (success) {
                    return;
                }
                try {
                    MediaScannerConnection.scanFile(ActZoomCamera.this, new String[]{file.getPath()}, null, new NoOpScanListener());
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
            catch (Exception error) {
                error.printStackTrace();
            }
        });
    }


    public final void refreshThumbnail(boolean flag) {
        MediaHistory history = MediaHistory.getInstance();
        String str = null;
        if (!history.paths.isEmpty()) {
            str = "file:///" + history.paths.get(0);
        }
        if (str != null) {
            lastMediaPath = str;
            Glide.with(this.getApplicationContext()).load(str).into(folderThumb);
        } else {
            lastMediaPath = null;
            folderThumb.setImageResource(R.drawable.button_open_folder);
        }
        if (flag) {
            flashOverlay.animate().alpha(1.0f).setDuration(200L).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Alpha is dropped straight back to 0 when the fade ends, so the flash cuts
                    // off instead of fading out.
                    flashOverlay.setAlpha(0.0f);
                }
            }).start();
        }
    }

    /**
     * Creates a new GPUImageView sized previewWidth × previewHeight and inserts it at child index
     * 0 of previewContainer. It makes that view cameraManager's preview target and installs
     * tap-to-focus. The tap handler acts only on ACTION_DOWN (action 0) while autoFocusEnabled is
     * false. It always returns false, so the touch is not consumed.
     */
    public final void setupTouchFocus() {
        this.gpuImageView = new GPUImageView(this);
        previewContainer.addView(this.gpuImageView, 0, new RelativeLayout.LayoutParams(this.previewWidth, this.previewHeight));
        this.cameraManager.previewView = this.gpuImageView;
        this.gpuImageView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == 0 && !ActZoomCamera.this.autoFocusEnabled) {
                float rawX = motionEvent.getRawX();
                float rawY = motionEvent.getRawY();
                float touchX = motionEvent.getX();
                float touchY = motionEvent.getY();
                // Half of each touch-ellipse axis gives the tap rectangle's half width and half
                // height around the touch point.
                float touchRadiusX = motionEvent.getTouchMajor() / 2.0f;
                float touchRadiusY = motionEvent.getTouchMinor() / 2.0f;
                Rect tapRect = new Rect((int) (touchX - touchRadiusX), (int) (touchY - touchRadiusY), (int) (touchX + touchRadiusX), (int) (touchY + touchRadiusY));
                Point tapPoint = new Point((int) rawX, (int) rawY);

                // With no open camera the tap is ignored and no motion is recorded.
                if (ActZoomCamera.this.cameraManager.camera == null) {
                    return false;
                }
                try {
                    // A new tap cancels a pending hide left by an earlier failed focus.
                    ActZoomCamera.this.uiHandler.removeCallbacks(ActZoomCamera.this.hideFocusTask);
                    ActZoomCamera.this.focusIndicator.setImageResource(R.drawable.button_point_yellow);
                    Camera.Parameters cameraParameters = ActZoomCamera.this.cameraManager.camera.getParameters();
                    // When the camera reports no focus areas, nothing is set and the marker is not
                    // moved or shown.
                    if (cameraParameters.getMaxNumFocusAreas() != 0) {
                        // map the touch area to the camera's -1000..1000 focus coordinates
                        Rect focusRect = new Rect();
                        // Integer maths maps view pixels to -1000..1000. Example: a view 1080 wide
                        // and a tap rectangle spanning 520..560 give left 520·2000/1080−1000 = −38
                        // and right 560·2000/1080−1000 = 37. The vertical axis uses the view
                        // height the same way.
                        focusRect.set(tapRect.left * 2000 / ActZoomCamera.this.gpuImageView.getWidth() - 1000, tapRect.top * 2000 / ActZoomCamera.this.gpuImageView.getHeight() - 1000, tapRect.right * 2000 / ActZoomCamera.this.gpuImageView.getWidth() - 1000, tapRect.bottom * 2000 / ActZoomCamera.this.gpuImageView.getHeight() - 1000);
                        // Kept inside the camera's range, so a tap near an edge still focuses.
                        focusRect.intersect(-1000, -1000, 1000, 1000);
                        ArrayList<Camera.Area> focusAreaList = new ArrayList<>();
                        focusAreaList.add(new Camera.Area(focusRect, 1000));
                        // Switches to auto focus with the single area at weight 1000, the top of
                        // the weight range the Camera API accepts.
                        cameraParameters.setFocusMode("auto");
                        cameraParameters.setFocusAreas(focusAreaList);
                        ActZoomCamera.this.cameraManager.camera.setParameters(cameraParameters);
                        RelativeLayout.LayoutParams focusLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        // The marker is centred on the tap by subtracting half its own width and
                        // height from the raw screen coordinates.
                        focusLayoutParams.setMargins(tapPoint.x - ActZoomCamera.this.focusIndicator.getWidth() / 2, tapPoint.y - ActZoomCamera.this.focusIndicator.getHeight() / 2, 0, 0);
                        ActZoomCamera.this.focusIndicator.setVisibility(View.VISIBLE);
                        ActZoomCamera.this.focusIndicator.setLayoutParams(focusLayoutParams);
                    }
                } catch (Exception e) {
                    // On any failure the marker turns red and hideFocusTask hides it one second
                    // later.
                    e.printStackTrace();
                    ActZoomCamera.this.focusIndicator.setImageResource(R.drawable.button_point_red);
                    ActZoomCamera.this.uiHandler.postDelayed(ActZoomCamera.this.hideFocusTask, 1000L);
                }
                // These are the same flags onSensorChanged raises for device movement, so a tap
                // counts as motion.
                ActZoomCamera.this.motionDetected = true;
                ActZoomCamera.this.lastMotionTime = new Date().getTime();
            }
            return false;
        });
    }

    /**
     * Builds the preview filter group in the order transform, exposure, effect, video recorder,
     * and installs it on gpuImageView. setupTouchFocus must therefore have created that view
     * first. The new transform and exposure filters start neutral (identity and 0). applyZoom and
     * setExposure then push the current zoomLevel and exposureLevel into them.
     */
    public final void setupFilters() {
        LinkedList<GPUImageFilter> filterList = new LinkedList();
        filterList.add(this.transformFilter = new GPUImageTransformFilter());
        filterList.add(this.exposureFilter = new GPUImageExposureFilter(0.0f));
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(1.0f);
        if (!((Object) saturationFilter instanceof GPUImageSharpenFilter) && !((Object) saturationFilter instanceof GPUImageSepiaToneFilter)
                && !((Object) saturationFilter instanceof GPUImageContrastFilter)
                && !((Object) saturationFilter instanceof GPUImageGammaFilter)
                && !((Object) saturationFilter instanceof GPUImageBrightnessFilter)
                && !((Object) saturationFilter instanceof GPUImageSobelEdgeDetectionFilter)
                && !((Object) saturationFilter instanceof GPUImageEmbossFilter)
                && !((Object) saturationFilter instanceof GPUImage3x3TextureSamplingFilter)
                && !((Object) saturationFilter instanceof GPUImageHueFilter)
                && !((Object) saturationFilter instanceof GPUImagePosterizeFilter)) {
            boolean isPixelation = (Object) saturationFilter instanceof GPUImagePixelationFilter;
        }
        if (!((Object) this.exposureFilter instanceof GPUImageSharpenFilter) && !((Object) this.exposureFilter instanceof GPUImageSepiaToneFilter)
                && !((Object) this.exposureFilter instanceof GPUImageContrastFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGammaFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBrightnessFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSobelEdgeDetectionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageEmbossFilter)
                && !((Object) this.exposureFilter instanceof GPUImage3x3TextureSamplingFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHueFilter)
                && !((Object) this.exposureFilter instanceof GPUImagePosterizeFilter)
                && !((Object) this.exposureFilter instanceof GPUImagePixelationFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSaturationFilter)
                && !(this.exposureFilter instanceof GPUImageExposureFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHighlightShadowFilter)
                && !((Object) this.exposureFilter instanceof GPUImageMonochromeFilter)
                && !((Object) this.exposureFilter instanceof GPUImageOpacityFilter)
                && !((Object) this.exposureFilter instanceof GPUImageRGBFilter)
                && !((Object) this.exposureFilter instanceof GPUImageWhiteBalanceFilter)
                && !((Object) this.exposureFilter instanceof GPUImageVignetteFilter)
                && !((Object) this.exposureFilter instanceof GPUImageDissolveBlendFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGaussianBlurFilter)
                && !((Object) this.exposureFilter instanceof GPUImageCrosshatchFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBulgeDistortionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGlassSphereFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHazeFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSphereRefractionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSwirlFilter)
                && !((Object) this.exposureFilter instanceof GPUImageColorBalanceFilter)
                && !((Object) this.exposureFilter instanceof GPUImageLevelsFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBilateralBlurFilter)) {
            boolean isTransform = (Object) this.exposureFilter instanceof GPUImageTransformFilter;
        }
        this.filterEffect = new EffectFilter();
        filterList.add(this.filterEffect);
        filterList.add(this.videoRecorder = new EglSurfaceFilter());
        if (!((Object) this.exposureFilter instanceof GPUImageSharpenFilter) && !((Object) this.exposureFilter instanceof GPUImageSepiaToneFilter)
                && !((Object) this.exposureFilter instanceof GPUImageContrastFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGammaFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBrightnessFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSobelEdgeDetectionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageEmbossFilter)
                && !((Object) this.exposureFilter instanceof GPUImage3x3TextureSamplingFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHueFilter)
                && !((Object) this.exposureFilter instanceof GPUImagePosterizeFilter)
                && !((Object) this.exposureFilter instanceof GPUImagePixelationFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSaturationFilter)
                && !(this.exposureFilter instanceof GPUImageExposureFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHighlightShadowFilter)
                && !((Object) this.exposureFilter instanceof GPUImageMonochromeFilter)
                && !((Object) this.exposureFilter instanceof GPUImageOpacityFilter)
                && !((Object) this.exposureFilter instanceof GPUImageRGBFilter)
                && !((Object) this.exposureFilter instanceof GPUImageWhiteBalanceFilter)
                && !((Object) this.exposureFilter instanceof GPUImageVignetteFilter)
                && !((Object) this.exposureFilter instanceof GPUImageDissolveBlendFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGaussianBlurFilter)
                && !((Object) this.exposureFilter instanceof GPUImageCrosshatchFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBulgeDistortionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageGlassSphereFilter)
                && !((Object) this.exposureFilter instanceof GPUImageHazeFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSphereRefractionFilter)
                && !((Object) this.exposureFilter instanceof GPUImageSwirlFilter)
                && !((Object) this.exposureFilter instanceof GPUImageColorBalanceFilter)
                && !((Object) this.exposureFilter instanceof GPUImageLevelsFilter)
                && !((Object) this.exposureFilter instanceof GPUImageBilateralBlurFilter)) {
            boolean isTransform = (Object) this.exposureFilter instanceof GPUImageTransformFilter;
        }
        gpuImageView.setFilter(new GPUImageFilterGroup(filterList));
        applyZoom();
        this.setExposure(this.exposureLevel);
    }

    /**
     * Acts only while recording is set. It clears the flag, stops the recorder and puts
     * videoFile's path at the head of MediaHistory. It refreshes the thumbnail twice: at once with
     * the flash, and again without it one second later. It resets the duration label, cancels the
     * timer task, re-enables the folder and switch buttons, and adds a row to the MediaStore video
     * table. The media scanner is used only when that insert throws.
     */
    public final void stopVideoRecording() {
        if (this.recording) {
            // The flag is cleared first, so a repeated call returns at once.
            this.recording = false;
            this.videoRecorder.stopRecording();
            MediaHistory history = MediaHistory.getInstance();
            history.paths.add(0, this.videoFile.getAbsolutePath());
            new Handler().postDelayed((Runnable)() -> ActZoomCamera.this.refreshThumbnail(false), 1000L);
            this.refreshThumbnail(true);
            if (this.recordTimerTask != null) {
                this.recordStartTime = 0L;
                this.durationText.setText((CharSequence)"00:00:00");
                this.zoomImage.setVisibility(View.GONE);
                this.recordTimerTask.cancel();
                this.recordTimerTask = null;
            }
            ActZoomCamera.folderThumb.setEnabled(true);
            this.switchCamButton.setEnabled(true);
            boolean success = false;
            final File videoFile = this.videoFile;
            try {
                final ContentValues contentValues = new ContentValues();
                contentValues.put("title", this.getString(R.string.app_name));
                contentValues.put("description", this.getString(R.string.app_name));
                contentValues.put("datetaken", System.currentTimeMillis());
                // Bucket id and name follow the same lower-cased path and name rule as photos.
                contentValues.put("bucket_id", this.videoFile.toString().toLowerCase(Locale.US).hashCode());
                contentValues.put("bucket_display_name", this.videoFile.getName().toLowerCase(Locale.US));
                contentValues.put("_data", videoFile.getAbsolutePath());
                this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                success = true;
            }
            catch (Exception ex) {}
            if (success) {
                return;
            }
            try {
                MediaScannerConnection.scanFile(this, new String[] { videoFile.getAbsolutePath() }, null, null);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Acts only while flashOn. The flag and the selected look are cleared only after setParameters
     * succeeds, so on failure both still show the torch as on.
     */
    public final void turnOffFlash() {
        if (this.flashOn) {
            try {
                Camera.Parameters parameters = this.cameraManager.camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                this.cameraManager.camera.setParameters(parameters);
                this.flashOn = false;
                this.flashButton.setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clamps the requested zoom to 1..100. zoomScale is first set to the whole zoom, so if the
     * camera has no zoom support or its parameters throw, applyZoom scales the full amount
     * digitally.
     */
    public final void setZoomLevel(float level) {
        this.zoomLevel = level;
        if (this.zoomLevel > 100.0f) {
            this.zoomLevel = 100.0f;
        } else if (this.zoomLevel < 1.0f) {
            this.zoomLevel = 1.0f;
        }
        this.zoomScale = this.zoomLevel;
        applyZoom();
    }

    /**
     * Splits zoomLevel between hardware zoom and transformFilter. findZoomIndex picks the ratio
     * step, and the camera is written only when that step differs from its current zoom. Below the
     * top step the digital scale is 1, so the preview shows only the hardware step. At the top
     * step the remainder is digital. Example: ratios ending at 800 (8x) with zoomLevel 40 give
     * scale 40 / 8 = 5.
     */
    public final void applyZoom() {
        try {
            Camera.Parameters parameters = this.cameraManager.camera.getParameters();
            if (parameters.isZoomSupported()) {
                List<Integer> zoomRatios = parameters.getZoomRatios();
                // A missing or empty ratio list is treated as one 1x step, which is also the top
                // step, so the whole zoom then becomes digital.
                if (zoomRatios == null || zoomRatios.size() == 0) {
                    zoomRatios = new ArrayList<>();
                    zoomRatios.add(100);
                }
                int zoomValue = this.findZoomIndex(zoomRatios);
                if (parameters.getZoom() != zoomValue) {
                    parameters.setZoom(zoomValue);
                    this.cameraManager.camera.setParameters(parameters);
                }
                if (zoomValue < zoomRatios.size() - 1) {
                    this.zoomScale = 1.0f;
                } else {
                    // beyond the hardware zoom, the rest is scaled digitally
                    this.zoomScale = this.zoomLevel / (zoomRatios.get(zoomValue) / 100.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The matrix is built even when the camera part threw, so the zoomScale left by
        // setZoomLevel still reaches the filter.
        float[] mat = new float[16];
        Matrix.setIdentityM(mat, 0);
        Matrix.scaleM(mat, 0, this.zoomScale, this.zoomScale, this.zoomScale);
        // Labels are updated only once setupFilters has created transformFilter.
        if (this.transformFilter != null) {
            this.transformFilter.setTransform3D(mat);
            if (this.zoomLevel < 9.999f) {
                this.zoomText.setText(String.format(Locale.US, "0.0 X 0000", this.zoomLevel));
                // The replace puts a space before every digit 1, e.g. 12.5 becomes ' 12.5 X ZOOM'.
                this.zoomValueText.setText(String.format(Locale.US, "%.1f X ZOOM", this.zoomLevel).replace("1", " 1"));
            } else {
                this.zoomText.setText(String.format(Locale.US, "00.0 X 0000", this.zoomLevel));
                this.zoomValueText.setText(String.format(Locale.US, "%.1f X ZOOM", this.zoomLevel).replace("1", " 1"));
            }
        }
    }

    /**
     * Returns the first index i whose ratio pair, read as percent, brackets zoomLevel: list[i]/100
     * ≤ zoomLevel ≤ list[i+1]/100. Otherwise it returns the last index. Example with ratios 100,
     * 200, 400, 800: zoom 3 gives 1, zoom 2 gives 0 because the lower pair matches first, and zoom
     * 10 gives 3. A one-element list always gives 0.
     */
    public final int findZoomIndex(List<Integer> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            double lower = list.get(i);
            double upper = list.get(i + 1);
            if (lower / 100.0 <= this.zoomLevel && this.zoomLevel <= upper / 100.0) {
                return i;
            }
        }
        return list.size() - 1;
    }

    /**
     * Dispatches by view id for every view that registered this activity as its click listener.
     * Unknown ids do nothing.
     */
    @Override
    public void onClick(View v) {
        // Capture runs after the TimerPrefs delay in milliseconds. First it restores
        // continuous-picture focus where supported and clears tap focus areas, so captureWithFocus
        // then saves directly without a separate autofocus. The toast appears whatever the save's
        // outcome.
        if (v.getId() == R.id.imgCameraHDx) {
            new Handler().postDelayed((Runnable) () -> {
                CameraManager manager = ActZoomCamera.this.cameraManager;
                try {
                    Camera.Parameters parameters = manager.camera.getParameters();
                    if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                        parameters.setFocusMode("continuous-picture");
                    }
                    if (parameters.getMaxNumFocusAreas() > 0) {
                        parameters.setFocusAreas(null);
                    }
                    manager.camera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActZoomCamera.this.captureWithFocus();
                Toast.makeText(this, "Image Capture Successfully", Toast.LENGTH_SHORT).show();
            }, TimerPrefs.getDelay(this));
            // Countdown label. For a 5000 ms delay it shows 5s, 4s, 3s, 2s and 1s at 1000, 1800,
            // 2600, 3400 and 4200 ms. It clears at 5000 ms, when the capture fires, because the 0s
            // text is replaced within the same run.
            if (TimerPrefs.getDelay(this) != 0) {
                countdownText.setText("");
                final Handler timerHandler = new Handler();
                timerHandler.postDelayed(new Runnable() {
                    int countdown = TimerPrefs.getDelay(ActZoomCamera.this) / 1000;

                    @Override
                    public void run() {
                        countdownText.setText(countdown +"s");
                        countdown--;
                        if (countdown < 0) {
                            countdown = 0;
                            countdownText.setText("");
                            return;
                        }
                        timerHandler.postDelayed(this, 800);
                    }
                }, 1000);
            }
        } else if (v.getId() == R.id.imgReset1HDx) {
            // Cycles 0, 1, 2, 3, 0, and so on. onPause saves the value as currentEffect.
            this.zoomIndexCycle = (this.zoomIndexCycle + 1) % 4;
        } else if (v.getId() == R.id.imgFlashHDx) {
            // The first toast shows on every press. Without a flash unit a second toast follows
            // and nothing else changes. Otherwise the press toggles torch mode.
            Toast.makeText(this, "flash light!", Toast.LENGTH_SHORT).show();
            if (!this.hasFlash) {
                Toast.makeText(this, "Sorry, your device doesn't support flash light!", Toast.LENGTH_SHORT).show();
            } else if (this.flashOn) {
                this.turnOffFlash();
            } else if (!this.flashOn) {
                try {
                    Camera.Parameters parameters = this.cameraManager.camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    this.cameraManager.camera.setParameters(parameters);
                    this.flashOn = true;
                    this.flashButton.setSelected(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == R.id.imgVideoHDx) {
            // Switches to continuous-video focus where supported and clears tap focus areas before
            // either starting or stopping a recording.
            CameraManager manager = this.cameraManager;
            try {
                Camera.Parameters parameters2 = manager.camera.getParameters();
                if (parameters2.getSupportedFocusModes().contains("continuous-video")) {
                    parameters2.setFocusMode("continuous-video");
                }
                if (parameters2.getMaxNumFocusAreas() > 0) {
                    parameters2.setFocusAreas(null);
                }
                manager.camera.setParameters(parameters2);
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
            this.toggleVideoRecording();
        } else if (v.getId() == R.id.imgResetHDx) {
            // Yes restarts the camera and sets zoom back to 1 and exposure to 0. setExposure also
            // stores 0 for the current camera. Any error while building or styling the dialog is
            // swallowed.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
                builder.setMessage("Are you sure want to reset ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @SuppressLint("InlinedApi")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActZoomCamera.this.cameraManager.stop();
                        ActZoomCamera.this.cameraManager.start();
                        ActZoomCamera.this.zoomLevel = 1.0f;
                        ActZoomCamera.this.zoomScale = 1.0f;
                        ActZoomCamera.this.setExposure(0.0f);
                        ActZoomCamera.this.applyZoom();
                    }
                });
                builder.setNegativeButton("No", new DismissDialogListener());
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ActZoomCamera.this.getResources().getColor(R.color.color_dark_green));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ActZoomCamera.this.getResources().getColor(R.color.color_dark_green));
            } catch (Exception e4) {
            }
        } else if (v.getId() == R.id.imgSwitchCamHDx) {
            // Needs an open camera. The flash is switched off while the old camera is still open,
            // since turnOffFlash writes to cameraManager.camera.
            if (this.cameraManager.camera != null) {
                if (this.flashOn) {
                    this.turnOffFlash();
                }
                // On API levels above 29 from two makers, and on API 28 from a third, a fresh
                // preview view is created and inserted before the switch.
                if ((Build.VERSION.SDK_INT > 29 && Build.MANUFACTURER.equalsIgnoreCase("Oneplus")) || (Build.VERSION.SDK_INT > 29 && Build.MANUFACTURER.equalsIgnoreCase("Realme"))) {
                    setupTouchFocus();
                }
                if (Build.VERSION.SDK_INT == 28 && Build.MANUFACTURER.equalsIgnoreCase("Motorola")) {
                    setupTouchFocus();
                }
                CameraManager manager = this.cameraManager;
                if (manager.cameraCount > 1) {
                    manager.stop();
                    // Camera ids go round in turn, so with two cameras the id goes 0, 1, 0. With a
                    // single camera nothing is restarted.
                    manager.cameraId = (manager.cameraId + 1) % manager.cameraCount;
                    manager.start();
                }
                // The current zoom and exposure are applied to the camera now open. setExposure
                // writes that level into the new camera's slot, replacing its stored value.
                this.applyZoom();
                this.setExposure(this.exposureLevel);
            }
        } else if (v.getId() == R.id.toggleBtnHDx) {
            this.compassEnabled = !this.compassEnabled;
            this.compassToggle.setChecked(this.compassEnabled);
            this.mainImage.setVisibility(this.compassEnabled ? View.VISIBLE : View.GONE);
        } else if (v.getId() == R.id.autoHDx) {
            Toast.makeText(this, "auto focus mode!", Toast.LENGTH_SHORT).show();
            // While autoFocusEnabled is true, tap focus is ignored and onSensorChanged records
            // movement.
            this.autoFocusEnabled = !this.autoFocusEnabled;
            this.autoButton.setSelected(this.autoFocusEnabled);
        } else if (v.getId() == R.id.folderHDx) {
            try {
                if (lastMediaPath != null) {
                    if (!lastMediaPath.equals("")) {
                        if (lastMediaPath.contains("////")) {
                            lastMediaPath = lastMediaPath.split("///")[1];
                        }
                        mediaType = lastMediaPath.contains(".jpg") ? "Images" : "Videos";
                        SelectionState.position = 0;
                        Intent intent = new Intent(this, ActShare1.class);
                        intent.putExtra("path", lastMediaPath);
                        intent.putExtra("type", mediaType);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "First Capture Image or Record Video", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ignored){
                // Any error opens ActShare2 instead and closes this screen.
                startActivity(new Intent(ActZoomCamera.this, ActShare2.class));
                finish();
            }
        }
    }

    /**
     * Images or Videos, chosen by the folder button and passed to ActShare1 as the type extra.
     */
    public String mediaType;
    /**
     * Target .mp4 of the current or last recording. It is set in toggleVideoRecording and read by
     * stopVideoRecording.
     */
    public File videoFile;

    /**
     * Ad setup failures are rethrown as RuntimeException, which ends the activity's creation. The
     * rest binds views, wires listeners and loads the settings onPause saved.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.act_main);
        try {
            this.adManager = new AdManager(this);
            FrameLayout frameLayout = (FrameLayout) this.findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(this, this.adManager, frameLayout);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        ImageView durationView = this.findViewById(R.id.durationHDx);
        resetButton = this.findViewById(R.id.imgResetHDx);
        switchCamButton = this.findViewById(R.id.imgSwitchCamHDx);
        ImageView amplitudePlusButton = this.findViewById(R.id.ampiPlusHDx);
        ImageView amplitudeMinusButton = this.findViewById(R.id.ampiMinusHDx);
        copyrightButton = this.findViewById(R.id.txt2HDx);
        ImageView zoomMinusButton = this.findViewById(R.id.zoomMinusHDx);
        ImageView zoomPlusButton = this.findViewById(R.id.zoomPlusHDx);
        filterLayout = this.findViewById(R.id.linFilterHDx);
        autoLabel = this.findViewById(R.id.txtAutoHDx);
        cloudyLabel = this.findViewById(R.id.txtCloudyHDx);
        daylightLabel = this.findViewById(R.id.txtZoomHDx);
        fluorescentLabel = this.findViewById(R.id.txtFlorestHDx);
        twilightLabel = this.findViewById(R.id.txtTwilightHDx);
        previewPanel = this.findViewById(R.id.rel3HDx);
        messageLayout = this.findViewById(R.id.linMessageHDx);
        messageText = this.findViewById(R.id.txt1HDx);
        zoomValueText = this.findViewById(R.id.txt2ZoomHDx);
        zoomText = this.findViewById(R.id.txt1ZoomHDx);
        amplitudeText = this.findViewById(R.id.txtAmpliTxtHDx);
        ampleLabel = this.findViewById(R.id.txt2AmpleTxt2HDx);
        autoButton = this.findViewById(R.id.autoHDx);
        resetOneButton = this.findViewById(R.id.imgReset1HDx);
        filtersButton = this.findViewById(R.id.filtersHDx);
        compassToggle = this.findViewById(R.id.toggleBtnHDx);
        durationText = this.findViewById(R.id.zoomDurationHDx);
        flashOverlay = this.findViewById(R.id.view2HDx);
        previewContainer = this.findViewById(R.id.rel1HDx);
        focusIndicator = this.findViewById(R.id.imgFocusHDx);
        flashButton = this.findViewById(R.id.imgFlashHDx);
        cameraButton = this.findViewById(R.id.imgCameraHDx);
        videoButton = this.findViewById(R.id.imgVideoHDx);
        folderThumb = this.findViewById(R.id.folderHDx);
        zoomImage = this.findViewById(R.id.zoomImgHDx);
        mainImage = this.findViewById(R.id.imgMainHDx);
        resIdsNormal[0] = R.drawable.button_p_white1;
        resIdsNormal[1] = R.drawable.button_p_red1 ;
        resIdsNormal[2] = R.drawable.button_p_green1;
        resIdsNormal[3] = R.drawable.button_p_yellow1 ;
        resIdsPressed[0] = R.drawable.button_p_white2;
        resIdsPressed[1] = R.drawable.button_p_red2;
        resIdsPressed[2] = R.drawable.button_p_green2;
        resIdsPressed[3] = R.drawable.button_p_yellow2;
        copyrightButton.setOnClickListener(new CopyrightClickListener(this));
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.previewWidth = metrics.widthPixels;
        this.previewHeight = this.previewWidth * 16 / 9;
        autoButton.setOnClickListener(this);
        resetOneButton.setOnClickListener(this);
        compassToggle.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        folderThumb.setOnClickListener(this);
        this.findViewById(R.id.imgResetHDx).setOnClickListener(this);
        // The four plus and minus buttons use touchRepeatListener rather than click listeners, so
        // holding one repeats its step.
        this.findViewById(R.id.zoomPlusHDx).setOnTouchListener(touchRepeatListener);
        this.findViewById(R.id.zoomMinusHDx).setOnTouchListener(touchRepeatListener);
        this.findViewById(R.id.ampiPlusHDx).setOnTouchListener(touchRepeatListener);
        this.findViewById(R.id.ampiMinusHDx).setOnTouchListener(touchRepeatListener);
        this.levelButton = this.findViewById(R.id.imgLevelHDx);
        this.timerButton = this.findViewById(R.id.imgTimeHDx);
        this.countdownText = this.findViewById(R.id.txt5sHDx);
        final int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        SelectionState.resize(this, this.levelButton, 126, 84);
        SelectionState.resize(this, this.timerButton, 126, 84);
        SelectionState.resize(this, resetButton, 126, 84);
        SelectionState.resize(this, flashButton, 126, 84);
        SelectionState.resize(this, this.switchCamButton, 126, 84);
        SelectionState.resize(this, this.findViewById(R.id.linBottomHDx), 1080, 186);
        SelectionState.resize(this, this.findViewById(R.id.relPMHDx), 1080, 194);
        SelectionState.resize(this, this.findViewById(R.id.linFilterHDx), 1080, 124);
        SelectionState.resize(this, this.findViewById(R.id.imgReset1HDx), 136, 150);
        SelectionState.resize(this, this.findViewById(R.id.imgReset2HDx), 130, 142);
        SelectionState.resize(this, this.findViewById(R.id.ampiMinusHDx), 118, 86);
        SelectionState.resize(this, this.findViewById(R.id.ampiPlusHDx), 118, 86);
        SelectionState.resize(this, this.findViewById(R.id.zoomMinusHDx), 118, 86);
        SelectionState.resize(this, this.findViewById(R.id.zoomPlusHDx), 118, 86);
        SelectionState.resize(this, this.findViewById(R.id.filtersHDx), 374, 124);
        SelectionState.resize(this, this.findViewById(R.id.autoHDx), 150, 98);
        SelectionState.resize(this, this.findViewById(R.id.zoomRelHDx), 270, 82);
        SelectionState.resizeByWidth(this, this.findViewById(R.id.ampliRelHDx), 328, 100);
        SelectionState.resizeByWidth(this, this.findViewById(R.id.rel2Zoom2HDx), 328, 100);
        SelectionState.resizeByWidth(this, this.findViewById(R.id.imgVideoHDx), 136, 86);
        SelectionState.resizeByWidth(this, this.findViewById(R.id.imgCameraHDx), 136, 86);
        this.countdownText.setText("");
        this.orientationSensor = new Zoom100OrientationSensor(this);
        this.attitudeIndicator = this.findViewById(R.id.indicatorHDx);
        // "sensor" is the SENSOR_SERVICE name. Types 1 and 2 are the accelerometer and magnetic
        // field sensors.
        SensorManager sensorManager = (SensorManager) this.getSystemService("sensor");
        Sensor accelerometer = sensorManager.getDefaultSensor(1);
        Sensor magnetometer = sensorManager.getDefaultSensor(2);
        // Motion auto focus: onSensorChanged watches the accelerometer until onDestroy.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Created before the switch button's visibility check, which reads its cameraCount.
        this.cameraManager = new CameraManager(this);
        this.switchCamButton.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (this.cameraManager.cameraCount < 2) {
            this.switchCamButton.setVisibility(View.INVISIBLE);
        }
        // Runs the switch-camera branch of onClick once during creation. This happens before the
        // saved camera id and zoom are loaded further down.
        this.switchCamButton.performClick();
        this.levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // levelVisible true means the indicator is hidden and the next click shows it. The
                // flag flips on every click.
                if (ActZoomCamera.this.levelVisible) {
                    ActZoomCamera.this.attitudeIndicator.setVisibility(View.VISIBLE);
                    ActZoomCamera.this.levelVisible = false;
                } else {
                    ActZoomCamera.this.attitudeIndicator.setVisibility(View.GONE);
                    ActZoomCamera.this.levelVisible = true;
                }
            }
        });

        this.timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice stores its delay in milliseconds through TimerPrefs and closes the
                // dialog. Capture and recording read the delay again on each press.
                Dialog dialog = new Dialog(ActZoomCamera.this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_timer);
                TextView timerZero = (TextView) dialog.findViewById(R.id.timer0);
                TextView timerThree = (TextView) dialog.findViewById(R.id.timer3);
                TextView timerFive = (TextView) dialog.findViewById(R.id.timer5);
                TextView timerTen = (TextView) dialog.findViewById(R.id.timer10);
                TextView timerFifteen = (TextView) dialog.findViewById(R.id.timer15);
                LinearLayout timerDialogLayout = (LinearLayout) dialog.findViewById(R.id.timerDialog);
                SelectionState.resize(ActZoomCamera.this, timerDialogLayout, 888, 1101);
                SelectionState.resize(ActZoomCamera.this, timerZero, 526, 142);
                SelectionState.resize(ActZoomCamera.this, timerThree, 526, 142);
                SelectionState.resize(ActZoomCamera.this, timerTen, 526, 142);
                SelectionState.resize(ActZoomCamera.this, timerFive, 526, 142);
                SelectionState.resize(ActZoomCamera.this, timerFifteen, 526, 142);
                timerZero.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        TimerPrefs.setDelay(ActZoomCamera.this, 0);
                        Toast.makeText(ActZoomCamera.this, "0 second", Toast.LENGTH_SHORT).show();
                    }
                });
                timerThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        TimerPrefs.setDelay(ActZoomCamera.this, 3000);
                        Toast.makeText(ActZoomCamera.this, "3 second", Toast.LENGTH_SHORT).show();
                    }
                });
                timerFive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        TimerPrefs.setDelay(ActZoomCamera.this, 5000);
                        Toast.makeText(ActZoomCamera.this, "5 second", Toast.LENGTH_SHORT).show();
                    }
                });
                timerTen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        TimerPrefs.setDelay(ActZoomCamera.this, 10000);
                        Toast.makeText(ActZoomCamera.this, "10 second", Toast.LENGTH_SHORT).show();
                    }
                });
                timerFifteen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        TimerPrefs.setDelay(ActZoomCamera.this, 15000);
                        Toast.makeText(ActZoomCamera.this, "15 second", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.show();
            }
        });
        filtersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(ActZoomCamera.this, "note : filter off while video record!", Toast.LENGTH_SHORT).show();
                // INVISIBLE keeps the bar's space. toggleVideoRecording also hides the bar and
                // sets filtersHidden, so the next press here shows it again.
                if (ActZoomCamera.this.filtersHidden) {
                    ActZoomCamera.this.filterLayout.setVisibility(View.VISIBLE);
                    ActZoomCamera.this.filtersHidden = false;
                } else {
                    ActZoomCamera.this.filterLayout.setVisibility(View.INVISIBLE);
                    ActZoomCamera.this.filtersHidden = true;
                }
            }
        });
        autoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActZoomCamera.this.selectWhiteBalanceLabel(ActZoomCamera.this.autoLabel);
                CameraManager cameraManager = ActZoomCamera.this.cameraManager;
                if (cameraManager != null) {
                    // The strings passed to setWhiteBalance are camera API white balance names.
                    // Each label also highlights itself via selectWhiteBalanceLabel.
                    cameraManager.setWhiteBalance("auto");
                }
            }
        });
        try {
            // Brightness mode 0 is manual in Settings.System. Without permission to write system
            // settings, the exception is logged and creation goes on.
            Settings.System.putInt(ActZoomCamera.this.getContentResolver(), "screen_brightness_mode", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.System.getInt(ActZoomCamera.this.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e2) {
            e2.printStackTrace();
        }
        // Current system brightness, or -1 when the setting is absent.
        ActZoomCamera.this.screenBrightness = Settings.System.getInt(ActZoomCamera.this.getContentResolver(), "screen_brightness", -1);
        cloudyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActZoomCamera.this.selectWhiteBalanceLabel(ActZoomCamera.this.cloudyLabel);
                CameraManager cameraManager = ActZoomCamera.this.cameraManager;
                if (cameraManager != null) {
                    cameraManager.setWhiteBalance("cloudy-daylight");
                }
            }
        });
        daylightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActZoomCamera.this.selectWhiteBalanceLabel(ActZoomCamera.this.daylightLabel);
                CameraManager cameraManager = ActZoomCamera.this.cameraManager;
                if (cameraManager != null) {
                    cameraManager.setWhiteBalance("daylight");
                }
            }
        });
        fluorescentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActZoomCamera.this.selectWhiteBalanceLabel(ActZoomCamera.this.fluorescentLabel);
                CameraManager cameraManager = ActZoomCamera.this.cameraManager;
                if (cameraManager != null) {
                    cameraManager.setWhiteBalance("fluorescent");
                }
            }
        });
        twilightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActZoomCamera.this.selectWhiteBalanceLabel(ActZoomCamera.this.twilightLabel);
                CameraManager cameraManager = ActZoomCamera.this.cameraManager;
                if (cameraManager != null) {
                    cameraManager.setWhiteBalance("incandescent");
                }
            }
        });
        // Rate 3 is SENSOR_DELAY_NORMAL. The listener is enabled in onResume and disabled in
        // onPause.
        this.orientationListener = new OrientationEventListener(this, 3) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != -1 && ((orientation >= 340 || orientation < 20) || ((orientation >= 70 && orientation < 110) || ((orientation >= 160 && orientation < 200) || (orientation >= 250 && orientation < 290))))) {
                    // close to a right angle; no action is taken
                }
            }
        };
        this.hasFlash = this.getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        this.countdownTimer = new Timer();
        // Private Telescope preferences written by onPause. On first run zoom and scale default to
        // 1, and auto focus and compass default to on.
        this.zoomLevel = this.getSharedPreferences("Telescope", 0).getFloat("currentZoom", 1.0f);
        this.zoomScale = this.getSharedPreferences("Telescope", 0).getFloat("currentScale", 1.0f);
        this.autoFocusEnabled = this.getSharedPreferences("Telescope", 0).getBoolean("autoFocusEnabled", true);
        this.compassEnabled = this.getSharedPreferences("Telescope", 0).getBoolean("compassEnabled", true);
        this.zoomIndexCycle = IntPrefs.getInt(this, "currentEffect");
        // White balance defaults to an empty string for each of cameras 0 and 1. Exposure is
        // stored per camera as an int in tenths.
        this.cameraManager.whiteBalances.put(0, this.getSharedPreferences("Telescope", 0).getString("currentWhiteBalanceCam0", ""));
        this.cameraManager.whiteBalances.put(1, this.getSharedPreferences("Telescope", 0).getString("currentWhiteBalanceCam1", ""));
        this.cameraManager.exposures.put(0, IntPrefs.getInt(this, "currentExposureCam0"));
        this.cameraManager.exposures.put(1, IntPrefs.getInt(this, "currentExposureCam1"));
        this.cameraManager.cameraId = IntPrefs.getInt(this, "currentCameraId");
        // The exposure saved for that camera, in tenths.
        this.exposureLevel = this.cameraManager.exposures.get(this.cameraManager.cameraId) / 10.0f;
        this.autoButton.setSelected(this.autoFocusEnabled);
        this.compassToggle.setChecked(this.compassEnabled);
        this.mainImage.setVisibility(this.compassEnabled ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.txt2HDx).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ActZoomCamera.this);
                builder.setTitle("©");
                // the message is read as pairs of hex digits
                StringBuilder message = new StringBuilder();
                for (int i = 0; i < 21; i += 2) {
                    message.append((char) Integer.parseInt("Please gave permission".substring(i, i + 2), 16));
                }
                builder.setMessage(message.toString());
                builder.setPositiveButton("OK", null);
                builder.create().show();
                return true;
            }
        });
        // Runs only when R.bool.phone_tablate is false. After the first layout pass, previewPanel
        // is scaled by the ratio of the display width to button_camera_bg's width and recentred.
        // The listener removes itself, so this runs once.
        if (!this.getResources().getBoolean(R.bool.phone_tablate)) {
            this.previewPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ActZoomCamera.this.previewPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (ActZoomCamera.this.initialPreviewY == 0.0f) {
                        ActZoomCamera.this.initialPreviewY = ActZoomCamera.this.previewPanel.getY();
                    }
                    Bitmap bitmap = BitmapFactory.decodeResource(ActZoomCamera.this.getResources(), R.drawable.button_camera_bg);
                    if (ActZoomCamera.this.previewWidth != bitmap.getWidth()) {
                        // Example: previewWidth 1080 and a 1440-wide bitmap give scale 0.75 and X
                        // = (1080 − 1440) / 2 = −180 by integer division. A 400-high panel moves
                        // down |400·0.75 − 400| / 2 = 50 from initialPreviewY.
                        final float scaleFactor = (float) ActZoomCamera.this.previewWidth / bitmap.getWidth();
                        ActZoomCamera.this.previewPanel.setScaleX(scaleFactor);
                        ActZoomCamera.this.previewPanel.setScaleY(scaleFactor);
                        ActZoomCamera.this.previewPanel.setX((ActZoomCamera.this.previewWidth - bitmap.getWidth()) / 2);
                        ActZoomCamera.this.previewPanel.setY(ActZoomCamera.this.initialPreviewY + Math.abs((ActZoomCamera.this.previewPanel.getHeight() * scaleFactor - ActZoomCamera.this.previewPanel.getHeight()) / 2.0f));
                        return;
                    }
                    // When the widths match, no scaling is applied and the panel is only aligned
                    // to X 0.
                    ActZoomCamera.this.previewPanel.setX(0.0f);
                }
            });
        }


    }

    /**
     * Highlights one white balance label. All five are reset to a transparent background with
     * white text, then the chosen one gets the highlight background and text
     * colour #F9A825.
     */
    public final void selectWhiteBalanceLabel(TextView lbl) {
        this.autoLabel.setBackgroundColor(Color.TRANSPARENT);
        this.cloudyLabel.setBackgroundColor(Color.TRANSPARENT);
        this.daylightLabel.setBackgroundColor(Color.TRANSPARENT);
        this.fluorescentLabel.setBackgroundColor(Color.TRANSPARENT);
        this.twilightLabel.setBackgroundColor(Color.TRANSPARENT);
        this.autoLabel.setTextColor(Color.WHITE);
        this.cloudyLabel.setTextColor(Color.WHITE);
        this.daylightLabel.setTextColor(Color.WHITE);
        this.fluorescentLabel.setTextColor(Color.WHITE);
        this.twilightLabel.setTextColor(Color.WHITE);
        lbl.setBackgroundResource(R.drawable.button_filter_over);
        lbl.setTextColor(Color.parseColor("#F9A825"));
    }

    /**
     * Clamps exposure to -2..5 and records it for the open camera. The filter and labels are
     * updated only once exposureFilter exists.
     */
    public final void setExposure(float exposure) {
        this.exposureLevel = exposure;
        if (this.exposureLevel > 5.0f) {
            this.exposureLevel = 5.0f;
        } else if (this.exposureLevel < -2.0f) {
            this.exposureLevel = -2.0f;
        }
        // Kept per camera in tenths, saved in onPause.
        this.cameraManager.exposures.put(this.cameraManager.cameraId, Math.round(this.exposureLevel * 10.0f));
        if (this.exposureFilter != null) {
            this.exposureFilter.setExposure(this.exposureLevel);
            // -2..5 exposure shown as 0..100 %
            int oneHundredTimes = (int)((this.exposureLevel + 2.0f) * 10.0f) * 100;
            float percentage = oneHundredTimes / 70.0f;
            // Exactly 100 is reached only at the 5.0 cap, since 7000 / 70 = 100.
            if (percentage == 100.0f) {
                amplitudeText.setText(" 100 % AMP");
                ampleLabel.setText("000 % 000");
                return;
            }
            ampleLabel.setText("00.000 % 000");
            // Below 10, two extra leading spaces are added. Then every digit 1 gets a space before
            // it, as in the zoom label.
            if (percentage < 10.0f) {
                amplitudeText.setText(String.format(Locale.US, "  %.3f %% AMP", percentage).replace("1", " 1"));
            } else {
                amplitudeText.setText(String.format(Locale.US, "%.3f %% AMP", percentage).replace("1", " 1"));
            }
        }
    }

    /**
     * These three are required by SeekBar.OnSeekBarChangeListener. No seek bar event changes any
     * state here.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Releases what onResume set up and saves settings, in an order that matters. The flash is
     * turned off while the camera is still open, and a running recording ends before
     * cameraManager.stop. The preview view is removed because the next onResume adds a new one
     * through setupTouchFocus.
     */
    @Override
    public final void onPause() {

        super.onPause();
        AdHelper.pauseAd(this.adManager);
        this.turnOffFlash();
        // A running recording is finished as the record button does it: buttons, label, history and
        // media row are settled, and the encoder teardown is queued to the GL thread.
        if (this.recording) {
            this.toggleVideoRecording();
        }
        // Stops FocusTask. onResume schedules a new one only when autoTimer is null, so clearing
        // it here is required.
        if (this.autoTimer != null) {
            this.autoTimer.cancel();
            this.autoTimer = null;
        }
        // After the toggle above this does nothing, since recording is already false.
        this.stopVideoRecording();
        this.cameraManager.stop();
        if (this.gpuImageView != null) {
            this.gpuImageView.onPause();
            this.previewContainer.removeView(gpuImageView);
        }
        this.orientationListener.disable();
        float currentZoom = this.zoomLevel;
        SharedPreferences.Editor edit = this.getSharedPreferences("Telescope", 0).edit();
        edit.putFloat("currentZoom", currentZoom);
        edit.apply();
        float currentScale = this.zoomScale;
        SharedPreferences.Editor edit2 = this.getSharedPreferences("Telescope", 0).edit();
        edit2.putFloat("currentScale", currentScale);
        edit2.apply();
        boolean focusEnabled = this.autoFocusEnabled;
        SharedPreferences.Editor edit3 = this.getSharedPreferences("Telescope", 0).edit();
        edit3.putBoolean("autoFocusEnabled", focusEnabled);
        edit3.apply();
        boolean compassState = this.compassEnabled;
        SharedPreferences.Editor edit4 = this.getSharedPreferences("Telescope", 0).edit();
        edit4.putBoolean("compassEnabled", compassState);
        edit4.apply();
        IntPrefs.putInt(this, "currentEffect", this.zoomIndexCycle);
        // A null white balance skips the put, leaving the earlier saved value in place.
        String currentWB0 = this.cameraManager.whiteBalances.get(0);
        SharedPreferences.Editor edit5 = this.getSharedPreferences("Telescope", 0).edit();
        if (currentWB0 != null) {
            edit5.putString("currentWhiteBalanceCam0", currentWB0);
        }
        edit5.apply();
        String currentWB1 = this.cameraManager.whiteBalances.get(1);
        SharedPreferences.Editor edit6 = this.getSharedPreferences("Telescope", 0).edit();
        if (currentWB1 != null) {
            edit6.putString("currentWhiteBalanceCam1", currentWB1);
        }
        edit6.apply();
        // Exposures are saved as the per-camera tenths kept by setExposure. The camera id is saved
        // so the same camera reopens next time.
        IntPrefs.putInt(this, "currentExposureCam0", this.cameraManager.exposures.get(0));
        IntPrefs.putInt(this, "currentExposureCam1", this.cameraManager.exposures.get(1));
        IntPrefs.putInt(this, "currentCameraId", this.cameraManager.cameraId);
    }

    /**
     * The order is setupTouchFocus, then cameraManager.start, then setupFilters, since
     * setupFilters needs the new gpuImageView. An exception anywhere stops the remaining steps and
     * is ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.resumeAd(this.adManager);
        this.focusIndicator.setVisibility(View.GONE);
        try {
            this.setupTouchFocus();
            this.cameraManager.start();
            this.setupFilters();
            EffectFilter effect = this.filterEffect;
            if (effect != null) {
                // The effect filter's intensity is set to 0 both in its Java field and in its
                // shader uniform.
                effect.intensity = 0.0f;
                effect.setFloat(effect.intensityLocation, 0.0f);
            }
            this.setExposure(this.exposureLevel);
            if (this.orientationListener.canDetectOrientation()) {
                this.orientationListener.enable();
            }
            // FocusTask runs now and then every 500 ms until onPause cancels autoTimer.
            if (this.autoTimer == null) {
                this.autoTimer = new Timer();
                this.autoTimer.schedule(new FocusTask(this), 0L, 500L);
            }
            // The thumbnail is refreshed from the history before the history is emptied.
            // lastMediaPath and the thumbnail therefore keep the last item from before, while new
            // captures start a fresh list.
            this.refreshThumbnail(false);
            MediaHistory.getInstance().paths.clear();
        }
        catch (Exception ignored){}
    }

    /**
     * Accelerometer values are in m/s². The first sample only seeds the previous values. With auto
     * focus on, a change above 0.5 on any axis between consecutive samples sets motionDetected and
     * lastMotionTime; e.g. x moving from 0.1 to 0.7 differs by 0.6 and counts. The previous values
     * advance on every sample, so slow drift under 0.5 per sample never counts.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (!this.sensorInitialized) {
            this.lastSensorX = x;
            this.lastSensorY = y;
            this.lastSensorZ = z;
            this.sensorInitialized = true;
        }
        float deltaX = Math.abs(this.lastSensorX - x);
        float deltaY = Math.abs(this.lastSensorY - y);
        float deltaZ = Math.abs(this.lastSensorZ - z);
        if (this.autoFocusEnabled && (deltaX > 0.5 || deltaY > 0.5 || deltaZ > 0.5)) {
            this.motionDetected = true;
            this.lastMotionTime = new Date().getTime();
        }
        this.lastSensorX = x;
        this.lastSensorY = y;
        this.lastSensorZ = z;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Called by orientationSensor with the device pitch and roll in degrees. The level indicator
     * takes both and is redrawn.
     */
    @Override
    public final void onOrientationChanged(float pitch, float roll) {
        this.attitudeIndicator.pitch = pitch;
        this.attitudeIndicator.roll = roll;
        this.attitudeIndicator.invalidate();
    }

    /**
     * Every result must be 0 (PERMISSION_GRANTED). An empty result array leaves the flag true.
     * Code 100 retries captureWithFocus and code 200 retries toggleVideoRecording, each after one
     * second and only if a preview view exists. A denial shows the matching message panel, which
     * the back key then hides.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean flag = true;
        for (int gr : grantResults) {
            if (gr != 0) {
                flag = false;
                break;
            }
        }
        switch (requestCode) {
            case 100: {
                if (flag) {
                    new Handler().postDelayed((Runnable) () -> {
                        if (ActZoomCamera.this.gpuImageView != null) {
                            ActZoomCamera.this.captureWithFocus();
                        }
                    }, 1000L);
                    return;
                }
                messageText.setText(getString(R.string.str_msg_permission3));
                messageLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 200: {
                if (flag) {
                    new Handler().postDelayed((Runnable) () -> {
                        if (ActZoomCamera.this.gpuImageView != null) {
                            ActZoomCamera.this.toggleVideoRecording();
                        }
                    }, 1000L);
                    return;
                }
                messageText.setText(getString(R.string.str_msg_permission1));
                messageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When recording, this stops it and restores the switch and filter buttons. Otherwise it
     * disables those buttons, hides the filter bar and posts the start after the TimerPrefs delay,
     * with the same countdown label as photo capture.
     */
    public final void toggleVideoRecording() {
        if (recording) {
            this.switchCamButton.setEnabled(true);
            this.filtersButton.setEnabled(true);
            this.resetOneButton.setEnabled(true);
            this.switchCamButton.setImageResource(R.drawable.btn_file_replace_cam);
            this.filtersButton.setImageResource(R.drawable.button_filters);
            Toast.makeText(this, "Video Recorded Successfully", Toast.LENGTH_SHORT).show();
            this.stopVideoRecording();
        } else {
            this.resetOneButton.setEnabled(true);
            this.switchCamButton.setEnabled(false);
            this.filtersButton.setEnabled(false);
            this.filtersHidden = true;
            this.switchCamButton.setImageResource(R.drawable.button_camera_replace2);
            this.filtersButton.setImageResource(R.drawable.button_filters);
            this.filterLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed((Runnable) () -> {
                // Checked again when the delay ends. If two presses queued starts during one
                // countdown, the first sets recording and the second does nothing.
                if (!recording) {
                    if (ActZoomCamera.this.cameraManager.camera != null) {
                        // The file goes to the saved_name folder under public Pictures, named
                        // yyyyMMdd_HHmmss.mp4. If the folder cannot be made, the start is
                        // abandoned with a toast.
                        File storageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.saved_name));
                        if (storageDirectory.exists() || storageDirectory.mkdirs()) {
                            SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                            videoFile = new File(storageDirectory.getPath() + File.separator + timeStamp.format(new Date()) + ".mp4");
                        } else {
                            videoFile = null;
                        }

                        if (videoFile == null) {
                            Toast.makeText(ActZoomCamera.this, "Unable to start recording. Could not create a file.", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Set only once a file exists, before the encoder start is queued.
                            recording = true;
                        }

                        try {
                            // runOnDraw queues VideoInitTask for the GL thread's next frame, with
                            // the preview's pixel size.
                            videoRecorder.runOnDraw(new VideoInitTask(videoRecorder, videoFile.getAbsolutePath(), previewWidth, previewHeight));
                            folderThumb.setEnabled(false);
                            switchCamButton.setEnabled(false);
                            if (recordTimerTask != null) {
                                recordTimerTask.cancel();
                            }
                            recordTimerTask = new RecordingTimerTask(ActZoomCamera.this);
                            // Ticks every second, the first after one second. Any earlier task is
                            // cancelled first, so only one runs at a time.
                            countdownTimer.schedule(recordTimerTask, 1000L, 1000L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }, TimerPrefs.getDelay(this));

            if (TimerPrefs.getDelay(this) != 0) {
                countdownText.setText("");
                final Handler timerHandler = new Handler();
                timerHandler.postDelayed(new Runnable() {
                    int countdown = TimerPrefs.getDelay(ActZoomCamera.this) / 1000;

                    @Override
                    public void run() {
                        countdownText.setText(countdown +"s");

                        countdown--;

                        if (countdown < 0) {
                            countdown = 0;
                            countdownText.setText("");
                            return;
                        }
                        timerHandler.postDelayed(this, 800);
                    }
                }, 1000);
            }
        }


    }

    @Override
    public final void onBackPressed() {
        // An open message panel only closes on back and the activity stays.
        if (messageLayout.getVisibility() == View.VISIBLE) {
            messageLayout.setVisibility(View.GONE);
        } else {
            int count = UnivarsalLoaders.counter;
            // Only a back press that sees counter 1 moves it to 2 and sets viewerAdDue. Other
            // values are left unchanged.
            if (count == 1) {
                UnivarsalLoaders.counter = count + 1;
                UnivarsalLoaders.viewerAdDue = true;
            }
            super.onBackPressed();
        }
    }

    /**
     * Unregisters the accelerometer listener added in onCreate and cancels countdownTimer. A
     * cancelled java.util.Timer takes no new tasks, so this belongs only at the end of the
     * activity's life.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdHelper.destroyAd(this.adManager);
        ((SensorManager) this.getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        this.countdownTimer.cancel();
    }

    /**
     * Registers orientationSensor for rotation vector updates every 16000 µs, unless this activity
     * is already its listener. onStop unregisters it and clears the listener, so each start
     * registers exactly once.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Zoom100OrientationSensor sensor = this.orientationSensor;
        if (sensor.listener != this) {
            sensor.listener = this;
            Sensor rotationSensor = sensor.rotationSensor;
            if (rotationSensor == null) {
                // Without a rotation vector sensor, only a warning is logged and the level
                // indicator gets no updates.
                Log.w("xx", "Rotation vector sensor not available; will not provide orientation data.");
            } else {
                sensor.sensorManager.registerListener(sensor, rotationSensor, 16000);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Zoom100OrientationSensor sensor = this.orientationSensor;
        sensor.sensorManager.unregisterListener(sensor);
        sensor.listener = null;
    }

    /**
     * Posted one second after a failed tap focus. The next tap cancels it.
     */
    public Runnable hideFocusTask = new Runnable() {
        @Override
        public void run() {
            focusIndicator.setVisibility(View.GONE);
        }
    };
    /**
     * Static and bound in onCreate. It shows the latest capture and is disabled while a recording
     * runs.
     */
    public static ImageView folderThumb;

    /**
     * Drives the press-and-hold buttons. Down sets touchHeld and starts repeatWhileHeld. Up or
     * cancel clears touchHeld and removes the pressed look 100 ms later through ResetPressedTask.
     * Returning true consumes every event, so these views get no click callbacks.
     */
    public View.OnTouchListener touchRepeatListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                ActZoomCamera.this.touchHeld = true;
                v.setPressed(true);
                ActZoomCamera.this.repeatWhileHeld(v);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ActZoomCamera.this.touchHeld = false;
                new Handler().postDelayed(new ResetPressedTask(v), 100);
            }

            return true;
        }
    };

    /**
     * Applies one step every 100 ms while touchHeld, and the step grows by 0.1 each tick: 0.1,
     * 0.2, 0.3 and so on. Ten ticks, about one second, change the value by 0.1+…+1.0 = 5.5. The
     * first tick after release resets the step to 0.1 and ends the loop.
     */
    public void repeatWhileHeld(final View view) {
        if (!touchHeld) {
            zoomStep = 0.1f;
            return;
        }

        int id = view.getId();
        if (id == R.id.ampiMinusHDx) {
            // The field changes first; setExposure and setZoomLevel then clamp it back into -2..5
            // or 1..100.
            exposureLevel -= zoomStep;
            ActZoomCamera.this.setExposure(exposureLevel);
        } else if (id == R.id.ampiPlusHDx) {
            exposureLevel += zoomStep;
            ActZoomCamera.this.setExposure(exposureLevel);
        } else if (id == R.id.zoomMinusHDx) {
            zoomLevel -= zoomStep;
            setZoomLevel(zoomLevel);
        } else if (id == R.id.zoomPlusHDx) {
            zoomLevel += zoomStep;
            setZoomLevel(zoomLevel);
        }

        // repeat while held, speeding up each time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zoomStep = (float) (zoomStep + 0.1);
                repeatWhileHeld(view);
            }
        }, 100);
    }

}
