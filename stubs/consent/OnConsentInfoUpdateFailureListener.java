// Stand-in for the User Messaging Platform (consent) SDK's OnConsentInfoUpdateFailureListener (outside SDK).
package consent;

public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
}
