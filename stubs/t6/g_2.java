// Stand-in for the User Messaging Platform (consent) SDK's OnConsentFormLoadFailureListener (obfuscated name; outside SDK).
package t6;

public interface g_2 {
    void b(f_2 error);
}
