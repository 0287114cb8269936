// Stand-in for the Google Mobile Ads SDK's MobileAds settings manager (outside SDK).
package adinit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The one initialization state of the ad SDK. The caller (ActFirst) runs the locking and queueing
 * itself; completeInitialization finishes initialization and notifyListeners tells the queued
 * listeners.
 */
public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    /** Lock for the state below. */
    public final Object lock = new Object();
    /** Listeners waiting for initialization to complete. */
    public final List<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean isInitializing;
    public boolean isInitialized;
    /** Lock held while initializing. */
    public final Object settingManagerLock = new Object();
    /** Set by connect(Context). */
    public SettingService settingService;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** Calls each queued listener once and empties the queue. */
    public void notifyListeners() {
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete();
        }
        listeners.clear();
    }

    /** Connects the settings service if not yet done. */
    public void connect(Context context) {
        if (settingService == null) {
            settingService = new SettingService();
        }
    }

    /** Nothing is fetched here, so initialization is done at once. */
    public void completeInitialization(Context context) {
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            notifyListeners();
        }
    }
}
