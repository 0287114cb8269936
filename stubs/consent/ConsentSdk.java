// Stand-in for the User Messaging Platform (consent) SDK's entry point (UserMessagingPlatform-like; outside SDK).
package consent;

import android.app.Application;
import android.content.Context;

/**
 * One per app: the consent information and the consent form loader.
 */
public class ConsentSdk {
    private static ConsentSdk instance;

    public final ConsentInformation consentInformation;
    public final ConsentFormLoader formLoader;

    private ConsentSdk(Application application) {
        consentInformation = new ConsentInformation();
        formLoader = new ConsentFormLoader(application);
    }

    public static synchronized ConsentSdk getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentSdk((Application) context.getApplicationContext());
        }
        return instance;
    }

    public ConsentInformation getConsentInformation() {
        return consentInformation;
    }

    public ConsentFormLoader getFormLoader() {
        return formLoader;
    }
}
