// Stand-in for the User Messaging Platform (consent) SDK's consent form loader (obfuscated name; outside SDK).
package d5;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import b4.i_2;

/**
 * c holds the cached form configuration; none is ever cached here, as no form exists. a provides
 * a form builder.
 */
public class p_2 {
    public final AtomicReference<r> c = new AtomicReference<>();
    public final q_2 a;

    public p_2(final Application application) {
        a = () -> new i_2(application);
    }
}
