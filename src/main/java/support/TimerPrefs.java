/*
 * Stores the delay as an int under timerDelay through IntPrefs, so an unset delay reads back as 0.
 */
package support;

import android.content.Context;

/**
 * The self-timer delay in milliseconds chosen in the timer dialog, 0 when none was chosen.
 */
public final class TimerPrefs {
    public static int getDelay(Context context) {
        return IntPrefs.getInt(context, "timerDelay");
    }

    public static void setDelay(Context context, int delay) {
        IntPrefs.putInt(context, "timerDelay", delay);
    }
}
