/*
 * Dialog confirm handler that opens the publisher's app search in the Play Store app.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;

public final class PlayStoreOpenListener implements DialogInterface.OnClickListener {
    public final ActSLash activity;

    public PlayStoreOpenListener(ActSLash actSLash) {
        this.activity = actSLash;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The market: scheme resolves only when a store app is installed; when nothing handles
            // it, startActivity throws ActivityNotFoundException.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Sample+Developer+Studio")));
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the web listing instead
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+Studio")));
        }
    }
}
