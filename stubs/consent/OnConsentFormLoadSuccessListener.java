// Stand-in for the User Messaging Platform (consent) SDK's OnConsentFormLoadSuccessListener (outside SDK).
package consent;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
}
