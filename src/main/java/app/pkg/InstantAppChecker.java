/*
 * The API check runs first and short-circuits, so isInstantApp is never called on devices whose
 * PackageManager lacks it.
 */
package app.pkg;

import android.content.Context;

import common.ApiLevel;

/**
 * Tells whether this app runs as an instant app. Before API 26 there are no instant-app checks,
 * so the answer is false.
 */
public final class InstantAppChecker {

    private InstantAppChecker() {
    }

    public static boolean isInstantApp(Context context) {
        return ApiLevel.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
