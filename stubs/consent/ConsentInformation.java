// Stand-in for the User Messaging Platform (consent) SDK's ConsentInformation (outside SDK).
package consent;

/**
 * Consent status: 0 unknown, 1 not required, 2 required, 3 obtained.
 */
public class ConsentInformation {
    /** Lock for infoUpdateRequested. */
    public final Object lock = new Object();
    public boolean infoUpdateRequested;
    /** Runs the info update. */
    public final ConsentInfoRequester requester = new ConsentInfoRequester(this);
    public int status;

    public int getConsentStatus() {
        return status;
    }
}
