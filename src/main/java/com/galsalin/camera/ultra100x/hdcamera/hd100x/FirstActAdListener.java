/*
 * Display callback that reaches ActFirst through the InterstitialLoadCallback given to its
 * constructor and restores the start screen once the interstitial is gone.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.view.View;

import adcallback.DisplayCallback;

/**
 * Callbacks onDismissed and onShowFailed do the same thing. They drop the activity's interstitial
 * reference, hide startLayout and show startButton.
 */
public final class FirstActAdListener extends DisplayCallback {
    /**
     * Link to the load callback; firstActivity is read from it on each event rather than cached
     * here.
     */
    public final ActFirst.InterstitialLoadCallback parent;

    @Override
    public final void onDismissed() {
        ActFirst first = parent.firstActivity;
        first.interstitialAd = null;
        first.startLayout.setVisibility(View.GONE);
        parent.firstActivity.startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShowFailed() {
        ActFirst first = parent.firstActivity;
        first.interstitialAd = null;
        first.startLayout.setVisibility(View.GONE);
        parent.firstActivity.startButton.setVisibility(View.VISIBLE);
    }
    @Override
    public final void onShown(){}

    public FirstActAdListener(ActFirst.InterstitialLoadCallback loadCallback) {
        super();
        parent = loadCallback;
    }
}
