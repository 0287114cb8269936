// Stand-in for the User Messaging Platform (consent) SDK's consent form builder (obfuscated name; outside SDK).
package b4;

import android.app.Application;

import d5.o_2;
import d5.r;

public class i_2 {
    public final Application application;
    /** The form configuration to build from. */
    public r k;

    public i_2(Application application) {
        this.application = application;
    }

    public o_2 a() {
        return new o_2(application);
    }
}
