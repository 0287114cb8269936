// Stand-in for the User Messaging Platform (consent) SDK's ConsentForm implementation (obfuscated name; outside SDK).
package d5;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import t6.b_2;
import t6.g_2;
import t6.h_2;

public class n_2 implements b_2 {
    public final Application a;
    public final s_2 b = new s_2();
    public Dialog f;
    public final t_2 g;
    /** The form was shown. */
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<b_2.a_2> j = new AtomicReference<>();
    public final AtomicReference<k_2> k = new AtomicReference<>();
    /** A privacy options form. */
    public boolean l;

    public n_2(Application application) {
        a = application;
        g = new t_2(application);
    }

    /**
     * Loads the form page. There is none behind this stand-in, so the failure listener answers.
     */
    public void a(h_2 onLoaded, g_2 onFailed) {
        onFailed.b(new g1_2(3, "No available form can be built.").a());
    }
}
