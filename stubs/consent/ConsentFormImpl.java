// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm implementation (outside SDK).
package consent;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormImpl implements ConsentForm {
    public final Application application;
    public final ActivityHolder activityHolder = new ActivityHolder();
    public Dialog dialog;
    public final ConsentFormView formView;
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<OnConsentFormDismissedListener> dismissedListener = new AtomicReference<>();
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public boolean privacyOptionsForm;

    public ConsentFormImpl(Application application) {
        this.application = application;
        formView = new ConsentFormView(application);
    }

    /**
     * Loads the form page. There is none behind this stand-in, so the failure listener answers.
     */
    public void load(OnConsentFormLoadSuccessListener onLoaded, OnConsentFormLoadFailureListener onFailed) {
        onFailed.onConsentFormLoadFailure(new FormException(3, "No available form can be built.").toFormError());
    }
}
