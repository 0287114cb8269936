// Stand-in for the Google Mobile Ads SDK's initialization listener binder (outside SDK).
package adinit;

public class InitializationListener {
    public final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }
}
