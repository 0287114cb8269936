// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm (obfuscated name; outside SDK).
package t6;

public interface b_2 {
    /** OnConsentFormDismissedListener. */
    interface a_2 {
        void a();
    }
}
