/*
 * Handles the button on the camera screen's message panel: it hides the panel, then sends the user
 * to the system settings page for this package.
 */
package capture;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;

/**
 * The button of the camera screen's permission message panel. It closes the panel and opens this
 * app's settings page, where the refused permission can be granted.
 */
public final class CopyrightClickListener implements View.OnClickListener {
    public final ActZoomCamera camera;

    public CopyrightClickListener(ActZoomCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onClick(View view) {
        this.camera.messageLayout.setVisibility(View.GONE);
        // Uri.fromParts builds a package-scheme uri from the package name, which the
        // details-settings action needs to pick this app.
        this.camera.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.camera.getPackageName(), null)));
    }
}
