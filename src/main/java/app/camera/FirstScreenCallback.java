/*
 * Display callbacks for the first screen's interstitial, attached by FirstScreenLoader once an ad
 * loads. They clear the stored ad, then either reveal the start button or load a new ad.
 */
package app.camera;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActFirst;

import adcallback.DisplayCallback;

public final class FirstScreenCallback extends DisplayCallback {
    public final FirstScreenLoader holder;

    public FirstScreenCallback(FirstScreenLoader firstScreenLoader) {
        this.holder = firstScreenLoader;
    }

    @Override
    public final void onDismissed() {
        ActFirst actFirst = this.holder.activity;
        actFirst.interstitialAd = null;
        // 8 is View.GONE and 0 is View.VISIBLE.
        actFirst.startLayout.setVisibility(8);
        this.holder.activity.startButton.setVisibility(0);
    }

    @Override
    public final void onShowFailed() {
        ActFirst actFirst = this.holder.activity;
        actFirst.interstitialAd = null;
        actFirst.loadInterstitialAd();
    }

    @Override
    public final void onShown() {
    }
}
