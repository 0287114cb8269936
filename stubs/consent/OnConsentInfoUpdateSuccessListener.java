// Stand-in for the User Messaging Platform (consent) SDK's OnConsentInfoUpdateSuccessListener (outside SDK).
package consent;

public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
}
