package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Places a screen's banner view in its container and passes the screen's lifecycle on to it.
 */
public final class AdHelper {

    /**
     * Puts the banner into the container. A view can have one parent only, so it leaves any old one
     * first.
     */
    public static void loadBanner(Activity activity, AdManager adView, FrameLayout container) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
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
