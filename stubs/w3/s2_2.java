// Stand-in for the Google Mobile Ads SDK's MobileAds settings manager (obfuscated name; outside SDK).
package w3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import u3.c_2;

/**
 * The one initialization state of the ad SDK. The caller (ActFirst) runs the locking and queueing
 * itself; e(Context) completes initialization and b() tells the queued listeners.
 */
public class s2_2 {
    private static final s2_2 instance = new s2_2();

    /** Lock for the state below. */
    public final Object a = new Object();
    /** Listeners waiting for initialization to complete. */
    public final List<c_2> b = new ArrayList<>();
    /** Initialization is running. */
    public boolean c;
    /** Initialization has completed. */
    public boolean d;
    /** Lock held while initializing. */
    public final Object e = new Object();
    /** The settings service; set by a(Context). */
    public o2_2 f;

    public static s2_2 c() {
        return instance;
    }

    /** Calls each queued listener once and empties the queue. */
    public void b() {
        for (c_2 listener : b) {
            listener.a();
        }
        b.clear();
    }

    /** Connects the settings service if not yet done. */
    public void a(Context context) {
        if (f == null) {
            f = new o2_2();
        }
    }

    /** Completes initialization: nothing is fetched here, so it is done at once. */
    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
            b();
        }
    }
}
