/*
 * Runs PackageHelper against the Robolectric application. It expects info, label and package info
 * for the app's own package, NameNotFoundException for an unknown package, and false from the
 * instant-app check.
 */
package app.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

    @Test
    public void answersForThisAppAndThrowsForUnknown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getPackageName();
        PackageHelper helper = new PackageHelper(context);

        assertEquals(name, helper.getAppInfo(name, 0).packageName);
        // The label comes from the app's manifest as Robolectric loads it.
        assertEquals("100x Zoom Camera", helper.getAppLabel(name).toString());
        assertEquals(name, helper.getPackageInfo(name, 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> helper.getAppLabel("no.such.package"));
        assertFalse(helper.isCallerInstantApp());
    }
}
