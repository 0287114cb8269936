// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (outside SDK, not available here).
package adunit;

import adrequest.AdLoadError;

/**
 * Receives the result of FullScreenAd.load on the main thread.
 */
public abstract class AdLoadListener {
    public abstract void onAdFailedToLoad(AdLoadError error);

    public abstract void onAdLoaded(Object ad);
}
