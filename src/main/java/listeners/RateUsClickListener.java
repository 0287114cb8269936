/*
 * Builds a store-details intent from the activity's package name and starts it, falling back to
 * the web listing when no app handles the market scheme.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;

/**
 * Opens this app's own store page so the user can rate it.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final ActSLash activity;

    public RateUsClickListener(ActSLash actSLash) {
        this.activity = actSLash;
    }

    @Override
    public final void onClick(View view) {
        // Taken from the running activity, so the page shown always matches the installed package.
        String packageName = this.activity.getPackageName();
        // The market scheme opens the store app directly.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the web listing instead
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
