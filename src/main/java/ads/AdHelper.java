/*
 * Forwards a screen's onPause, onResume and onDestroy to its AdManager banner; call each from the
 * matching activity callback.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Places a screen's banner view in its container and passes the screen's lifecycle on to it.
 */
public final class AdHelper {

    /** Puts the banner into the container. */
    public static void loadBanner(Activity activity, AdManager adView, FrameLayout container) {
        // addView refuses a view that already has a parent, so a banner must leave any old
        // container first.
        container.addView(adView);
    }

    public static void pauseAd(AdManager adView) {
        adView.onPause();
    }

    public static void resumeAd(AdManager adView) {
        adView.onResume();
    }

    public static void destroyAd(AdManager adView) {
        adView.onDestroy();
    }
}
