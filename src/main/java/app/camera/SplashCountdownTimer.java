/*
 * Two-second countdown whose ticks are ignored. On finish it stops the pending ad-load task,
 * closes the progress dialog, starts Actpp as a fresh screen and finishes the first screen, then
 * shows the interstitial if one has loaded.
 */
package app.camera;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActFirst;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.Actpp;

import adunit.FullScreenAd;

public final class SplashCountdownTimer extends CountDownTimer {
    public final ActFirst activity;
    public final ProgressDialog progressDialog;

    public SplashCountdownTimer(ActFirst actFirst, ProgressDialog progressDialog) {
        super(2000L, 1000L);
        this.activity = actFirst;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFinish() {
        // The task is cancelled and the field is nulled, so any later check sees no pending task.
        if (this.activity.adLoadingTask != null) {
            this.activity.adLoadingTask.cancel();
            this.activity.adLoadingTask = null;
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        Intent intent = new Intent(this.activity, Actpp.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        ActFirst actFirst = this.activity;
        FullScreenAd ad = actFirst.interstitialAd;
        if (ad != null) {
            // The ad is shown over the finishing activity after the next screen has already been
            // started.
            ad.show(actFirst);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
