// Stand-in for the User Messaging Platform (consent) SDK's form page message task (obfuscated name; outside SDK).
package z3;

import d5.x_2;

/**
 * Tells the form page's client an event (by number). There is no form page behind this stand-in.
 */
public class g_2 implements Runnable {
    public final x_2 a;
    public final int b;

    public g_2(x_2 client, int event) {
        a = client;
        b = event;
    }

    @Override
    public void run() {}
}
