// Stand-in for the User Messaging Platform (consent) SDK's OnConsentInfoUpdateSuccessListener (obfuscated name; outside SDK).
package t6;

public interface d_2 {
    void a();
}
