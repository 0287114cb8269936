/*
 * Load listener for the first screen's interstitial. On success it stores the ad, swaps the
 * loading layout for the start button and attaches display callbacks; on failure it clears the ad
 * and starts another load.
 */
package app.camera;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActFirst;

import adrequest.AdLoadError;
import adunit.AdLoadListener;
import adunit.FullScreenAd;

public final class FirstScreenLoader extends AdLoadListener {
    public final ActFirst activity;

    public FirstScreenLoader(ActFirst actFirst) {
        this.activity = actFirst;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        ActFirst actFirst = this.activity;
        actFirst.interstitialAd = null;
        actFirst.loadInterstitialAd();
    }

    @Override
    public final void onAdLoaded(Object obj) {
        // The loaded object is cast to FullScreenAd, so any other type throws ClassCastException.
        FullScreenAd loadedAd = (FullScreenAd) obj;
        ActFirst actFirst = this.activity;
        actFirst.interstitialAd = loadedAd;
        actFirst.startLayout.setVisibility(8);
        this.activity.startButton.setVisibility(0);
        loadedAd.setDisplayCallback(new FirstScreenCallback(this));
    }
}
