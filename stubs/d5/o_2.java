// Stand-in for the User Messaging Platform (consent) SDK's built form component (outside SDK; the code never names this type).
package d5;

import android.app.Application;

/**
 * Field b provides the consent form.
 */
public class o_2 {
    public final q_2 b;

    public o_2(final Application application) {
        b = () -> new n_2(application);
    }
}
