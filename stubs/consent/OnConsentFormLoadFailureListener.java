// Stand-in for the User Messaging Platform (consent) SDK's OnConsentFormLoadFailureListener (outside SDK).
package consent;

public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError error);
}
