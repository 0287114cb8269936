/*
 * Both calls open the same private preferences file. putInt uses apply, so readers see the value
 * at once while the disk write happens later.
 */
package support;

import android.content.Context;

/**
 * Int values in the "Telescope" preferences, the store the camera screen keeps its settings in.
 * A missing key reads as 0.
 */
public final class IntPrefs {
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences("Telescope", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
