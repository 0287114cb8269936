// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm (outside SDK).
package consent;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed();
    }
}
