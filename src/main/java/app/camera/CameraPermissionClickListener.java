/*
 * Click handler that opens the zoom camera screen only when all the permissions it needs are
 * already granted; otherwise it asks the splash activity to request them.
 */
package app.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;

import androidx.core.content.ContextCompat;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final ActSLash activity;

    public CameraPermissionClickListener(ActSLash actSLash) {
        this.activity = actSLash;
    }

    @Override
    public final void onClick(View view) {
        ActSLash actSLash = this.activity;
        boolean granted = false;
        // On API 33 and newer, only CAMERA and RECORD_AUDIO are checked; older releases also need
        // both external storage permissions. The expression is true only when every checked
        // permission is granted, so a single missing one leaves granted false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? !(ContextCompat.checkSelfPermission(actSLash, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) : !(ContextCompat.checkSelfPermission(actSLash, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            granted = true;
        }
        if (!granted) {
            actSLash.requestCameraPermissions();
        } else {
            // The intent is built with the application context but started from the activity, so
            // it needs no new-task flag.
            actSLash.startActivity(new Intent(actSLash.getApplicationContext(), ActZoomCamera.class));
        }
    }
}
