// Stand-in for the User Messaging Platform (consent) SDK's consent info update task (outside SDK).
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The info update. Nothing is asked of any server: the answer, on the main thread, is success
 * with status 1 (consent not required), so no form is available.
 */
public class ConsentInfoUpdateTask implements Runnable {
    public final ConsentInfoRequester requester;
    public final Activity activity;
    public final ConsentRequestParameters parameters;
    public final OnConsentInfoUpdateSuccessListener onSuccess;
    public final OnConsentInfoUpdateFailureListener onFailure;

    public ConsentInfoUpdateTask(ConsentInfoRequester requester, Activity activity, ConsentRequestParameters parameters,
                                 OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        this.requester = requester;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requester.consentInformation.status = 1;
                // onFailure is never called here; the SDK's requestConsentInfoUpdate reports
                // request errors to its failure listener.
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
