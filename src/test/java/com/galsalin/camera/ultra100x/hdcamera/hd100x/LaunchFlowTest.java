/*
 * Walks the policy, permission and home screens, checking launches through next() and started(),
 * each of which consumes one queued intent. Permissions start denied, and grantPermissions(ALL)
 * mid-test makes screens built afterwards take their granted branch. The home screen's back
 * handling depends on the network capabilities set before it is built. The last test reads the
 * FIRST_LAUNCH preference that the application writes when created.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Policy, permission and home screens, and the application's first-launch record. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * The four runtime permissions the permission screen asks for. Result arrays in the tests
     * follow this order.
     */
    private static final String[] ALL = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static Class<?> started(Activity a) {
        return shadowOf(next(a)).getIntentClass();
    }

    private static ActSLash home() {
        return Robolectric.buildActivity(ActSLash.class).setup().get();
    }

    @Test
    public void policyAcceptGoesByPermissionsAndBackAsks() {
        // Without permissions, accept leads to ActPermission1; once all are granted, a freshly
        // built screen leads to ActGuide instead.
        Actpp a = Robolectric.buildActivity(Actpp.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.txtZoomCamera1)).getText().toString().contains("1. WHAT KIND OF INFORMATION WE COLLECT?"));
        a.findViewById(R.id.txtPolicy1).performClick();
        assertEquals(ActPermission1.class, started(a));

        shadowOf(app()).grantPermissions(ALL);
        a = Robolectric.buildActivity(Actpp.class).setup().get();
        a.findViewById(R.id.txtPolicy1).performClick();
        assertEquals(ActGuide.class, started(a));

        a.onBackPressed();
        assertEquals("Are you sure want to Exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void permissionAllowRequestsThenDenialOffersSettingsAndGrantOpensGuide() {
        ActPermission1 a = Robolectric.buildActivity(ActPermission1.class).setup().get();
        a.findViewById(R.id.allowPermission).performClick();
        assertEquals(123, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(4, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);

        // -1 is PERMISSION_DENIED for all four. The resulting dialog's namesongd56 view opens the
        // app details settings with a "package:" URI.
        a.onRequestPermissionsResult(123, ALL, new int[]{-1, -1, -1, -1});
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.namesongd56).performClick();
        Intent settings = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());

        shadowOf(app()).grantPermissions(ALL);
        // 0 is PERMISSION_GRANTED, and granting all four opens the guide.
        a.onRequestPermissionsResult(123, ALL, new int[]{0, 0, 0, 0});
        assertEquals(ActGuide.class, started(a));
    }

    @Test
    public void cameraTileOpensCameraOrRequestsFirst() {
        ActSLash a = home();
        a.relZoomCamera.performClick();
        // Without permissions the camera tile requests with code 101. A granted result for CAMERA
        // and RECORD_AUDIO opens the camera, and once everything is granted the tile opens it
        // directly.
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(101, new String[]{ALL[0], ALL[1]}, new int[]{0, 0});
        assertEquals(ActZoomCamera.class, started(a));

        shadowOf(app()).grantPermissions(ALL);
        a.relZoomCamera.performClick();
        assertEquals(ActZoomCamera.class, started(a));
    }

    @Test
    public void creationsTileOpensSavedFolder() {
        shadowOf(app()).grantPermissions(ALL);
        ActSLash a = home();
        a.relFolder.performClick();
        Intent i = next(a);
        assertEquals(ActCreation.class, shadowOf(i).getIntentClass());
        // The expected folder is "Zoom Camera" under the public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Zoom Camera");
        assertEquals(saved.getPath(), i.getStringExtra("path"));
    }

    @Test
    public void rateUsOpensOwnStorePageWithWebFallback() {
        ActSLash a = home();
        a.relRateus.performClick();
        assertEquals("market://details?id=" + a.getPackageName(), next(a).getDataString());

        String web = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, the market intent, which nothing resolves, is refused. The
        // click then falls back to the web page that the registered browser entry resolves.
        shadowOf(app()).checkActivities(true);
        a.relRateus.performClick();
        assertEquals(web, next(a).getDataString());
    }

    @Test
    public void moreAppsAsksThenOpensDeveloperPage() {
        ActSLash a = home();
        a.relMoreApps.performClick();
        // Confirming the dialog leads to a store search by publisher.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(next(a).getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backOnlineOpensExitScreenOfflineAsks() {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // caps is kept so that adding VALIDATED later changes the registered object. Without it
        // the screen asks before exiting; with it, back opens Exit_act.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ActSLash a = home();
        a.onBackPressed();
        assertEquals("Are you sure want to Exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        a = home();
        a.onBackPressed();
        assertEquals(Exit_act.class, started(a));
    }

    @Test
    public void applicationRecordsFirstLaunchOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app());
        // The application is already created before the test, so the value is set. After 42 is
        // stored, running onCreate again leaves it unchanged, which shows only an absent value
        // gets written.
        assertNotEquals(0L, prefs.getLong("FIRST_LAUNCH", 0L));
        prefs.edit().putLong("FIRST_LAUNCH", 42L).apply();
        app().onCreate();
        assertEquals(42L, prefs.getLong("FIRST_LAUNCH", 0L));
    }
}
