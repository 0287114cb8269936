// Stand-in for the Google Mobile Ads SDK's second background initialization task (outside SDK).
package adinit;

import android.content.Context;

/**
 * The same work as InitializationTask, queued on the other executor.
 */
public class SecondInitializationTask extends InitializationTask {
    public SecondInitializationTask(MobileAdsSettingManager manager, Context context) {
        super(manager, context);
    }
}
