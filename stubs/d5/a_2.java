// Stand-in for the User Messaging Platform (consent) SDK's entry point (UserMessagingPlatform-like; obfuscated name; outside SDK).
package d5;

import android.app.Application;
import android.content.Context;

/**
 * One per app: the consent information (j) and the consent form loader (k).
 */
public class a_2 {
    private static a_2 instance;

    public final h1 consentInformation;
    public final p_2 formLoader;

    private a_2(Application application) {
        consentInformation = new h1();
        formLoader = new p_2(application);
    }

    public static synchronized a_2 i(Context context) {
        if (instance == null) {
            instance = new a_2((Application) context.getApplicationContext());
        }
        return instance;
    }

    public h1 j() {
        return consentInformation;
    }

    public p_2 k() {
        return formLoader;
    }
}
