// Stand-in for the User Messaging Platform (consent) SDK's ConsentInformation (obfuscated name; outside SDK).
package d5;

/**
 * Consent status: 0 unknown, 1 not required, 2 required, 3 obtained.
 */
public class h1 {
    /** Lock for e. */
    public final Object d = new Object();
    /** An info update was requested. */
    public boolean e;
    /** Runs the info update. */
    public final m1_2 b = new m1_2(this);
    public int status;

    public int a() {
        return status;
    }
}
