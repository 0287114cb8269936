// Stand-in for the User Messaging Platform (consent) SDK's OnConsentInfoUpdateFailureListener (obfuscated name; outside SDK).
package t6;

public interface c_2 {
    void a(f_2 error);
}
