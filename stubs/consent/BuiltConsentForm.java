// Stand-in for the User Messaging Platform (consent) SDK's built form component (outside SDK; the code never names this type).
package consent;

import android.app.Application;

/**
 * formProvider provides the consent form.
 */
public class BuiltConsentForm {
    public final Provider formProvider;

    public BuiltConsentForm(final Application application) {
        formProvider = () -> new ConsentFormImpl(application);
    }
}
