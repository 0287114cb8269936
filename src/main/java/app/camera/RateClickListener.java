/*
 * Click handler that shows a cancelable Yes/No dialog about visiting the Play Store. Yes hands off
 * to PlayStoreOpenListener, and No cancels the dialog.
 */
package app.camera;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActSLash;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

public final class RateClickListener implements View.OnClickListener {
    public final ActSLash activity;

    public RateClickListener(ActSLash actSLash) {
        this.activity = actSLash;
    }

    @Override
    public final void onClick(View view) {
        ActSLash actSLash = this.activity;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(actSLash);
            builder.setMessage("Go to Google Play to see more app advertisements ?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new PlayStoreOpenListener(actSLash));
            builder.setNegativeButton("No", new CancelDialogListener());
            AlertDialog create = builder.create();
            create.show();
            // Button colors are set after show(), because getButton returns the buttons only once
            // the dialog is shown. -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
            create.getButton(-1).setTextColor(actSLash.getResources().getColor(R.color.color_dark_green));
            create.getButton(-2).setTextColor(actSLash.getResources().getColor(R.color.color_dark_green));
        } catch (ActivityNotFoundException e) {
            actSLash.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+Studio")));
        }
    }
}
