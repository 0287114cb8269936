/*
 * Asks for camera, audio and media or storage permissions before moving on to ActGuide, with a
 * banner ad shown meanwhile. The allow button calls checkPermissions, which requests whatever is
 * still denied and returns true only when nothing is missing. The system's answer arrives in
 * onRequestPermissionsResult, which re-reads the full permission set itself instead of using
 * grantResults. When all are granted it sets UnivarsalLoaders.permissionsGranted and starts
 * ActGuide. Any denial opens showSettingsDialog. Below API 23 no runtime check is made and the
 * flow passes straight through.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import ads.AdHelper;
import ads.AdManager;

import com.camera.UnivarsalLoaders;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


@SuppressLint("SetJavaScriptEnabled")
public class ActPermission1 extends Activity {
    /**
     * Banner created in onCreate. onPause, onResume and onDestroy pass it to AdHelper.
     */
    public AdManager adView;

    /**
     * Opens a full-screen dialog that cannot be closed by touching outside it. One button only
     * dismisses it, which leaves the user on this screen to try again. The other opens this app's
     * details page in system settings, where permissions can be granted by hand, and shows a
     * reminder toast. It is shown from onRequestPermissionsResult after any denial.
     */
    public final void showSettingsDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button allow = dialog.findViewById(R.id.namesongd55);
        Button next = dialog.findViewById(R.id.namesongd56);
        allow.setOnClickListener(new DismissClickListener(dialog));
        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI holding this app's package name selects this app's own details
                // page.
                Uri uri = Uri.fromParts("package", ActPermission1.this.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                Toast.makeText(getApplicationContext(), "Please give permission first !!!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    @SuppressLint("NewApi")
    public final boolean checkPermissions() {
        // From API 33, image and video reads use their own media permissions, so this branch asks
        // for those instead of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check each permission individually for API level 33 or above
            int cameraPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readMediaImagesPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int readMediaVideoPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int recordAudioPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            // Create a list to hold denied permissions
            List<String> deniedPermissions = new ArrayList<>();
            // Check if any permission is denied and add it to the deniedPermissions list
            if (cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.CAMERA);
            }
            if (readMediaImagesPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (readMediaVideoPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
            if (recordAudioPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Request denied permissions if any
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 123);
                return false; // Some permissions were not granted
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check each permission individually for API level below 33
            int cameraPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readStoragePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordAudioPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            // Create a list to hold denied permissions
            List<String> deniedPermissions = new ArrayList<>();
            // Check if any permission is denied and add it to the deniedPermissions list
            if (cameraPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.CAMERA);
            }
            if (readStoragePermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writeStoragePermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (recordAudioPermissionResult != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Request denied permissions if any
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 123);
                return false; // Some permissions were not granted
            }
        }
        // All permissions are granted
        return true;
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(ActPermission1.this, Actpp.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_storage);


        try {
            adView = new AdManager(ActPermission1.this);
            FrameLayout adContainer = findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(ActPermission1.this, adView, adContainer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        findViewById(R.id.allowPermission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // true means nothing had to be requested, so the screen moves on at once.
                    // false leaves the move to onRequestPermissionsResult.
                    if (checkPermissions()) {
                        UnivarsalLoaders.permissionsGranted=true;
                        Intent intent = new Intent(ActPermission1.this, ActGuide.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        AdHelper.destroyAd(adView);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AdHelper.pauseAd(adView);
        super.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int cameraPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readMediaImagesPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            int readMediaVideoPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO);
            int recordAudioPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (cameraPermissionResult == PackageManager.PERMISSION_GRANTED
                    && readMediaImagesPermissionResult == PackageManager.PERMISSION_GRANTED
                    && readMediaVideoPermissionResult == PackageManager.PERMISSION_GRANTED
                    && recordAudioPermissionResult == PackageManager.PERMISSION_GRANTED) {
                UnivarsalLoaders.permissionsGranted   = true;
                intent = new Intent(ActPermission1.this, ActGuide.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActPermission1.this.startActivity(intent);
                finish();
            } else {
                showSettingsDialog();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int readStoragePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeStoragePermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int recordAudioPermissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (cameraPermissionResult == PackageManager.PERMISSION_GRANTED
                    && readStoragePermissionResult == PackageManager.PERMISSION_GRANTED
                    && writeStoragePermissionResult == PackageManager.PERMISSION_GRANTED
                    && recordAudioPermissionResult == PackageManager.PERMISSION_GRANTED) {
                UnivarsalLoaders.permissionsGranted = true;
                intent = new Intent(ActPermission1.this, ActGuide.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                showSettingsDialog();
            }
        } else {
            // Below API 23, permissions are granted at install time, so the flow continues without
            // any check.
            UnivarsalLoaders.permissionsGranted = true;
            intent = new Intent(ActPermission1.this, ActGuide.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.resumeAd(adView);
    }
}
