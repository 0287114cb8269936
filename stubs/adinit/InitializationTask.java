// Stand-in for the Google Mobile Ads SDK's background initialization task (outside SDK).
package adinit;

import android.content.Context;

/**
 * Completes initialization of the given manager when run.
 */
public class InitializationTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public InitializationTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.completeInitialization(context);
    }
}
