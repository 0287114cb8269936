// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (outside SDK, not available here).
package adcallback;

/**
 * Told what happens to a full-screen ad once it is shown. Each callback does nothing unless overridden.
 */
public abstract class DisplayCallback {
    public void onDismissed() {}

    /**
     * Takes no AdError, unlike the SDK's onAdFailedToShowFullScreenContent.
     */
    public void onShowFailed() {}

    public void onShown() {}
}
