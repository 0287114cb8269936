// Stand-in for the Google Mobile Ads SDK's logger (obfuscated name; outside SDK).
package y4;

import android.util.Log;

public class a60 {
    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void b(String message) {
        Log.i("Ads", message);
    }
}
