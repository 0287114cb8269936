/*
 * Serves as the app's start screen. onCreate loads a banner ad into adView and attaches a listener
 * object to each of four tiles. requestCameraPermissions and requestCreationPermissions ask for
 * the same permission set under codes 101 and 102. onRequestPermissionsResult then opens
 * ActZoomCamera or ActCreation once every permission under that code is granted. Back opens
 * Exit_act when the network is up, and otherwise asks for confirmation before finishing. Pause,
 * resume and destroy are forwarded to the one AdManager held in adView.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.camera.UnivarsalLoaders;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;
import ads.AdManager;

import app.camera.CameraPermissionClickListener;
import app.camera.CreationPermissionClickListener;
import app.camera.RateClickListener;
import listeners.RateUsClickListener;

import constants.AppConstants;

public class ActSLash extends AppCompatActivity {
    public RelativeLayout relZoomCamera;

    public RelativeLayout relFolder, relRateus, relMoreApps;
    public AdManager adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_slash);
        try {
            UnivarsalLoaders.launchFlag = false;
            adView = new AdManager(this);
            // A failure while building or loading the banner is rethrown unchecked, so onCreate
            // ends before any tile gets its click listener.
            AdHelper.loadBanner(this, adView, (FrameLayout) findViewById(R.id.ad_view_container));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.relZoomCamera = (RelativeLayout) findViewById(R.id.relZoomCamera);
        this.relFolder = (RelativeLayout) findViewById(R.id.relFolder);
        this.relRateus = (RelativeLayout) findViewById(R.id.relRateus);
        this.relMoreApps = (RelativeLayout) findViewById(R.id.relMoreApps);
        this.relRateus.setOnClickListener(new RateUsClickListener(this));
        this.relMoreApps.setOnClickListener(new RateClickListener(this));
        this.relZoomCamera.setOnClickListener(new CameraPermissionClickListener(this));
        this.relFolder.setOnClickListener(new CreationPermissionClickListener(this));
    }


    /**
     * On API 33 and above only camera and audio are requested; below that, the two
     * external-storage permissions come first in the array. Code 101 sends the answer to the
     * ActZoomCamera branch of onRequestPermissionsResult.
     */
    public final void requestCameraPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (Build.VERSION.SDK_INT > 22) {
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 101);
                return;
            }
            return;
        }
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        // Runtime requests exist only from API 23, so on API 22 and below nothing is requested and
        // no result callback follows.
        if (Build.VERSION.SDK_INT > 22) {
            requestPermissions(permissions, 101);
        }
    }

    /**
     * Asks for the same permissions as requestCameraPermissions, but under code 102, so a full
     * grant opens ActCreation instead.
     */
    public final void requestCreationPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (Build.VERSION.SDK_INT > 22) {
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 102);
                return;
            }
            return;
        }
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        if (Build.VERSION.SDK_INT > 22) {
            requestPermissions(permissions, 102);
        }
    }

    @Override
    public final void onBackPressed() {
        // With a connection, back hands over to Exit_act and finishes this screen, so no
        // confirmation dialog appears.
        if (UnivarsalLoaders.isNetworkConnected(getApplicationContext())) {
            Intent intent1 = new Intent(this, Exit_act.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
            super.onBackPressed();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure want to Exit ?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @SuppressLint({"InlinedApi"})
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        // Any exception from finish is swallowed, so pressing Yes never crashes
                        // the dialog.
                        finish();
                    } catch (Exception e) {
                    }
                }
            });
            builder.setNegativeButton("No", new NegativeClickListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            // Dialog buttons exist only after show(), so their colour can be set only at this
            // point.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_dark_green));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_dark_green));
        }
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

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. For example, {0, 0, -1, 0} sets allGranted to
        // false, and ActZoomCamera is not opened.
        if (requestCode == 101) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != 0) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    startActivity(new Intent(getApplicationContext(), ActZoomCamera.class));
                }
            }
        }
        // The 101 branch falls through to here; only code 102 gets past this check.
        if (requestCode != 102) {
            return;
        }
        // An empty result, which arrives when the request is interrupted, opens nothing.
        if (grantResults.length <= 0) {
            return;
        }
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != 0) {
                allGranted = false;
            }
        }
        if (allGranted) {
            // ActCreation receives a display name, a folder built from basePath plus the
            // saved_name string, and a type tag.
            Intent intent1 = new Intent(this, ActCreation.class);
            intent1.putExtra("Name", "Recent Story");
            intent1.putExtra("path", AppConstants.basePath + getString(R.string.saved_name));
            intent1.putExtra("type", "Status_Type");
            startActivity(intent1);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.resumeAd(adView);
    }
}
