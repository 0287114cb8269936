// Stand-in for the User Messaging Platform (consent) SDK's form activity watcher (obfuscated name; outside SDK).
package d5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity the form is shown over. There is nothing to follow here.
 */
public class k_2 implements Application.ActivityLifecycleCallbacks {
    public final n_2 a;
    public final Activity b;

    public k_2(n_2 form, Activity activity) {
        a = form;
        b = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
