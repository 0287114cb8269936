package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.view.View;

import d5.a_2;

/**
 * Callbacks b and c do the same thing. They drop the activity's interstitial reference, hide
 * startLayout and show startButton.
 */
public final class FirstActAdListener extends a_2 {
    public final ActFirst.InterstitialLoadCallback parent;

    @Override
    public final void b() {
        ActFirst first = parent.firstActivity;
        first.interstitialAd = null;
        first.startLayout.setVisibility(View.GONE);
        parent.firstActivity.startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void c() {
        ActFirst first = parent.firstActivity;
        first.interstitialAd = null;
        first.startLayout.setVisibility(View.GONE);
        parent.firstActivity.startButton.setVisibility(View.VISIBLE);
    }
    @Override
    public final void d(){}

    public FirstActAdListener(ActFirst.InterstitialLoadCallback loadCallback) {
        super();
        parent = loadCallback;
    }
}
