/*
 * Click handler that opens the creations gallery after the same permission check the camera button
 * uses. If a permission is missing, it asks the splash activity to request them and stops.
 */
package app.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActCreation;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import androidx.core.content.ContextCompat;
import constants.AppConstants;

public final class CreationPermissionClickListener implements View.OnClickListener {
    public final ActSLash activity;

    public CreationPermissionClickListener(ActSLash actSLash) {
        this.activity = actSLash;
    }

    @Override
    public final void onClick(View view) {
        ActSLash actSLash = this.activity;
        boolean granted = false;
        // API 33 and newer check only CAMERA and RECORD_AUDIO; older releases also need read and
        // write external storage. Any missing permission keeps granted false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? !(ContextCompat.checkSelfPermission(actSLash, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) : !(ContextCompat.checkSelfPermission(actSLash, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(actSLash, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            granted = true;
        }
        if (!granted) {
            actSLash.requestCreationPermissions();
            // When a permission is missing, this click does not open the gallery.
            return;
        }
        Intent intent = new Intent(actSLash, ActCreation.class);
        // The extras carry a title, the folder to list and a type tag. The folder is the base path
        // joined with the saved-folder name from resources. The receiving screen must read these
        // exact keys.
        intent.putExtra("Name", "Recent Story");
        intent.putExtra("path", AppConstants.basePath + actSLash.getString(R.string.saved_name));
        intent.putExtra("type", "Status_Type");
        actSLash.startActivity(intent);
    }
}
