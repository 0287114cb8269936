// Stand-in for the User Messaging Platform (consent) SDK's consent info requester (obfuscated name; outside SDK).
package d5;

import java.util.concurrent.Executor;

public class m1_2 {
    public final h1 a;
    /** Runs the request; here on the calling thread. */
    public final Executor c = Runnable::run;

    public m1_2(h1 consentInformation) {
        a = consentInformation;
    }
}
