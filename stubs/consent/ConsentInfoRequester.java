// Stand-in for the User Messaging Platform (consent) SDK's consent info requester (outside SDK).
package consent;

import java.util.concurrent.Executor;

public class ConsentInfoRequester {
    public final ConsentInformation consentInformation;
    /** Runs the request; here on the calling thread. */
    public final Executor executor = Runnable::run;

    public ConsentInfoRequester(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }
}
