// Stand-in for the Google Mobile Ads SDK's InterstitialAd (outside SDK, not available here).
package adunit;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallback.DisplayCallback;
import adrequest.AdLoadError;
import adrequest.AdRequest;

/**
 * An interstitial ad. No ad service is behind this stand-in, so a load always answers "no ad".
 */
public class FullScreenAd {
    public DisplayCallback displayCallback;

    /**
     * Answers the listener on the main thread, as the SDK does. Nothing is fetched: the answer is
     * always onAdFailedToLoad with "No fill".
     */
    public static void load(Context context, String adUnitId, AdRequest request, final AdLoadListener listener) {
        // adUnitId and request are ignored here, while the SDK's InterstitialAd.load uses both to
        // ask for an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new AdLoadError(3, "No fill."));
            }
        });
    }

    public void setDisplayCallback(DisplayCallback callback) {
        displayCallback = callback;
    }

    /**
     * There is no ad content to show, so the display callback is told the show failed.
     */
    public void show(Activity activity) {
        if (displayCallback != null) {
            displayCallback.onShowFailed();
        }
    }
}
