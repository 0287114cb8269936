// Stand-in for the Google Mobile Ads SDK's AdView (banner view; outside SDK, not available here).
package ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. No ad service is behind this stand-in, so it stays empty; its lifecycle calls
 * have nothing to pause, resume or release.
 */
public class AdManager extends FrameLayout {
    public AdManager(Context context) {
        super(context);
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}
}
