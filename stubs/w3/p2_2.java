// Stand-in for the Google Mobile Ads SDK's background initialization task (obfuscated name; outside SDK).
package w3;

import android.content.Context;

/**
 * Completes initialization of the given manager when run.
 */
public class p2_2 implements Runnable {
    public final s2_2 a;
    public final Context b;

    public p2_2(s2_2 manager, Context context) {
        a = manager;
        b = context;
    }

    @Override
    public void run() {
        a.e(b);
    }
}
