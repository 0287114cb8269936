// Stand-in for the Google Mobile Ads SDK's logger (outside SDK).
package adinit;

import android.util.Log;

public class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
