// Stand-in for the Google Mobile Ads SDK's second background initialization task (obfuscated name; outside SDK).
package w3;

import android.content.Context;

/**
 * The same work as p2_2, queued on the other executor.
 */
public class q2_2 extends p2_2 {
    public q2_2(s2_2 manager, Context context) {
        super(manager, context);
    }
}
