// Stand-in for the User Messaging Platform (consent) SDK's main-thread handler (obfuscated name; outside SDK).
package d5;

import android.os.Handler;
import android.os.Looper;

public class j0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
