// Stand-in for the Google Mobile Ads SDK's flag set (outside SDK).
package adinit;

import android.content.Context;

public class FlagSet {
    /** Initialization may leave the calling thread. */
    public static final Flag INIT_OFF_CALLING_THREAD = new Flag(false);

    /** Loads the flag values; this stand-in's flags are fixed. */
    public static void load(Context context) {}
}
