// Stand-in for the User Messaging Platform (consent) SDK's consent form web view (obfuscated name; outside SDK).
package d5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The view the form is drawn in. There is no form page behind this stand-in, so it stays empty.
 */
public class t_2 extends View {
    public final x_2 j = new x_2();
    public final Handler i = new Handler(Looper.getMainLooper());

    public t_2(Context context) {
        super(context);
    }

    /** Sends an event to the form page; there is none. */
    public void a(String event, String args) {}
}
