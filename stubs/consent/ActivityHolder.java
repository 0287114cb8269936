// Stand-in for the User Messaging Platform (consent) SDK's holder of the activity showing the form (outside SDK; the code never names this type).
package consent;

import android.app.Activity;

public class ActivityHolder {
    public Activity activity;
}
