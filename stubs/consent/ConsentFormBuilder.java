// Stand-in for the User Messaging Platform (consent) SDK's consent form builder (outside SDK).
package consent;

import android.app.Application;

public class ConsentFormBuilder {
    public final Application application;
    /** The form configuration to build from. */
    public FormConfiguration configuration;

    public ConsentFormBuilder(Application application) {
        this.application = application;
    }

    public BuiltConsentForm build() {
        return new BuiltConsentForm(application);
    }
}
