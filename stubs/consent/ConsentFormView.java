// Stand-in for the User Messaging Platform (consent) SDK's consent form web view (outside SDK).
package consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The view the form is drawn in. There is no form page behind this stand-in, so it stays empty.
 */
public class ConsentFormView extends View {
    public final ConsentFormClient client = new ConsentFormClient();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ConsentFormView(Context context) {
        super(context);
    }

    /** Sends an event to the form page; there is none. */
    public void sendEvent(String event, String args) {}
}
