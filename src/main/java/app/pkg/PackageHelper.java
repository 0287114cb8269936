/*
 * Thin wrapper over the context's PackageManager. It looks up application info, package info and
 * labels, and decides whether the current binder caller is an instant app.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import common.ApiLevel;

public final class PackageHelper {
    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getAppInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public final CharSequence getAppLabel(String str) throws PackageManager.NameNotFoundException {
        // Looks up the application info with flags 0 and passes it to getApplicationLabel; an
        // unknown package throws NameNotFoundException.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(str, 0));
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    public final boolean isCallerInstantApp() {
        // A call from this process itself is checked by InstantAppChecker against the context. For
        // another caller, the uid is mapped to a package name; an unknown uid yields null and then
        // false.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(this.context);
        }
        // On platforms without instant app support, another caller is always reported as not an
        // instant app.
        if (ApiLevel.supportsInstantApps()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            return nameForUid != null && this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }
}
