/*
 * Loads a full-screen ad, shows it on the given activity, then runs the stored callback exactly
 * once. Every ending goes through next: a load failure, a dismissal or a failed show.
 */
package ads;

import android.app.Activity;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import adcallback.DisplayCallback;
import adrequest.AdLoadError;
import adrequest.AdRequest;
import adunit.AdLoadListener;
import adunit.FullScreenAd;

/**
 * Shows an interstitial between two screens. The caller stores what comes next in callback, then
 * calls show; callback runs once the ad is dismissed, or as soon as no ad loads or it cannot be
 * shown.
 */
public final class AdGate {
    /**
     * This is shared by every caller. Set it before show, since a quick load failure calls next at
     * once and would find nothing to run.
     */
    public static Runnable callback;

    public static void show(final Activity activity) {
        FullScreenAd.load(activity, activity.getString(R.string.ads_interstial2), new AdRequest(new AdRequest.Builder()), new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError error) {
                next();
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                FullScreenAd ad = (FullScreenAd) loadedAd;
                // The display callback is attached before show, so a dismissal or a show failure
                // reaches next.
                ad.setDisplayCallback(new DisplayCallback() {
                    @Override
                    public void onDismissed() {
                        next();
                    }

                    @Override
                    public void onShowFailed() {
                        next();
                    }
                });
                ad.show(activity);
            }
        });
    }

    /** Runs the stored callback once and clears it; a later answer finds none and does nothing. */
    private static void next() {
        // The field is cleared before the action runs, so the action may store a fresh callback
        // for another show without it being wiped.
        Runnable action = callback;
        callback = null;
        if (action != null) {
            action.run();
        }
    }
}
