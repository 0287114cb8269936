package androidx.fragment.app;

/**
 * What runs after an interstitial: ads.AdGate calls g() once the ad is dismissed or cannot be shown.
 */
public abstract class r {
    public abstract void g();
}
