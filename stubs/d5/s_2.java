// Stand-in for the User Messaging Platform (consent) SDK's holder of the activity showing the form (outside SDK; the code never names this type).
package d5;

import android.app.Activity;

public class s_2 {
    public Activity a;
}
