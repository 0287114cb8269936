/*
 * A static-only helper; the private constructor stops instances, and each check compares
 * Build.VERSION.SDK_INT with a version code.
 */
package common;

import android.os.Build;

/**
 * Checks of the device's API level.
 */
public final class ApiLevel {

    private ApiLevel() {
    }

    /**
     * PackageManager.isInstantApp() exists from API 26 (O).
     */
    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
