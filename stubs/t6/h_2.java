// Stand-in for the User Messaging Platform (consent) SDK's OnConsentFormLoadSuccessListener (obfuscated name; outside SDK).
package t6;

public interface h_2 {
    void a(b_2 form);
}
