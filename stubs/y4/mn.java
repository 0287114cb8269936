// Stand-in for the Google Mobile Ads SDK's flag set (obfuscated name; outside SDK).
package y4;

import android.content.Context;

public class mn {
    public static final Flag J9 = new Flag(false);

    /** Loads the flag values; this stand-in's flags are fixed. */
    public static void a(Context context) {}
}
