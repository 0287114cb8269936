/*
 * Drives the first screen, the guide, the banner and the exit screen's rating dialog under
 * Robolectric, with connectivity set for each test by network() before any activity is built. Each
 * activity is created, then the main looper is idled so posted consent and ad work can finish.
 * started() reads the next launched intent off the shadow activity. The two nested shadows replace
 * the consent task's run and the form's load, so the failure and form-loaded branches can be
 * reached. They take effect only in tests that list them in @Config with instrumentedPackages
 * "consent".
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.camera.UnivarsalLoaders;

import consent.ConsentFormImpl;
import consent.ConsentInfoUpdateTask;
import consent.ConsentSdk;
import consent.FormConfiguration;
import consent.FormError;
import consent.OnConsentFormLoadFailureListener;
import consent.OnConsentFormLoadSuccessListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The app's ad, consent and rating joins, with the stand-ins answering "no ad", "no form". */
@RunWith(RobolectricTestRunner.class)
public class AdsFlowTest {

    /**
     * Replaces the active network's capabilities. With validated false the capabilities are empty,
     * so any check for NET_CAPABILITY_VALIDATED fails and the app sees itself as offline.
     */
    private static void network(boolean validated) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Each call consumes one queued intent and returns its target class, or null when none is
     * queued, so two calls in a row see successive starts.
     */
    private static Class<?> started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : shadowOf(i).getIntentClass();
    }

    /**
     * Before start the loading layout shows and the start button is hidden; resume plus idle lets
     * the consent path finish and swaps them. After the click the policy screen has not started at
     * 1500 ms but has at 2100 ms, so the ad dialog's delay lies between the two.
     */
    @Test
    public void firstScreenOnlineShowsStartAfterAnswersThenAdDialogThenPolicy() {
        network(true);
        ActivityController<ActFirst> c = Robolectric.buildActivity(ActFirst.class).create();
        ActFirst a = c.get();
        assertEquals(View.VISIBLE, a.startLayout.getVisibility());
        assertEquals(View.GONE, a.startButton.getVisibility());
        c.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, a.startLayout.getVisibility());
        assertEquals(View.VISIBLE, a.startButton.getVisibility());

        a.startButton.performClick();
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Showing ad...", shadowOf(d).getMessage().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(started(a));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Actpp.class, started(a));
        assertFalse(d.isShowing());
    }

    /** The consent service's answers that its stand-in never gives: a failed info update. */
    @Implements(ConsentInfoUpdateTask.class)
    public static class FailedUpdate {
        @RealObject ConsentInfoUpdateTask update;

        @Implementation
        public void run() {
            // Fails at once with error code 2 instead of asking the service, which drives ActFirst
            // into its update-failure branch.
            update.onFailure.onConsentInfoUpdateFailure(new FormError(2, "offline"));
        }
    }

    /** ... and a form that loads although the status needs none. */
    @Implements(ConsentFormImpl.class)
    public static class FormLoads {
        @RealObject ConsentFormImpl form;

        @Implementation
        public void load(OnConsentFormLoadSuccessListener onLoaded, OnConsentFormLoadFailureListener onFailed) {
            // Reports success immediately with the real form object, whatever consent status is
            // stored.
            onLoaded.onConsentFormLoadSuccess(form);
        }
    }

    @Test
    @Config(shadows = {FailedUpdate.class}, instrumentedPackages = "consent")
    public void firstScreenShowsStartWhenConsentUpdateFails() {
        network(false);
        ActFirst a = Robolectric.buildActivity(ActFirst.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
    }

    @Test
    @Config(shadows = {FormLoads.class}, instrumentedPackages = "consent")
    public void firstScreenShowsStartWhenLoadedFormIsNotRequired() {
        network(false);
        // The cached form is put on the SDK instance before the activity asks for it. It is
        // cleared again afterwards so later users of the same instance do not find it.
        ConsentSdk.getInstance(RuntimeEnvironment.getApplication()).getFormLoader().cachedForm.set(new FormConfiguration());
        ActFirst a = Robolectric.buildActivity(ActFirst.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ConsentSdk.getInstance(RuntimeEnvironment.getApplication()).getFormLoader().cachedForm.set(null);
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
    }

    @Test
    public void firstScreenOfflineStartOpensPolicy() {
        network(false);
        ActFirst a = Robolectric.buildActivity(ActFirst.class).setup().get();
        shadowOf(getMainLooper()).idle();
        a.startButton.performClick();
        assertEquals(Actpp.class, started(a));
    }

    /**
     * Two taps before any idling must yield exactly one ActSLash start. Nothing has started right
     * after the taps because the ad gate posts its work; one start appears after idle, and the
     * null that follows shows the second tap queued nothing.
     */
    @Test
    public void guideNextOnlineWithPermissionsGoesThroughAdGateOnceForTwoTaps() {
        network(true);
        // permissionsGranted is a static field, so every test that depends on it sets it itself.
        UnivarsalLoaders.permissionsGranted = true;
        ActGuide a = Robolectric.buildActivity(ActGuide.class).setup().get();
        a.findViewById(R.id.txtNextSubmit).performClick();
        a.findViewById(R.id.txtNextSubmit).performClick();
        assertNull(started(a));
        shadowOf(getMainLooper()).idle();
        assertEquals(ActSLash.class, started(a));
        assertNull(started(a));
    }

    @Test
    public void guideNextWithoutPermissionsGoesStraightOn() {
        network(true);
        UnivarsalLoaders.permissionsGranted = false;
        ActGuide a = Robolectric.buildActivity(ActGuide.class).setup().get();
        // Without permissions the start is synchronous and visible before any idle.
        a.findViewById(R.id.txtNextSubmit).performClick();
        assertEquals(ActSLash.class, started(a));
    }

    @Test
    public void bannerSitsInItsContainer() {
        ActGuide a = Robolectric.buildActivity(ActGuide.class).setup().get();
        FrameLayout container = a.findViewById(R.id.ad_view_container);
        assertSame(a.adView, container.getChildAt(0));
    }

    @Test
    public void highRatingOpensStorePage() {
        network(false);
        Exit_act a = Robolectric.buildActivity(Exit_act.class).setup().get();
        a.imgRateMe.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The rating dialog's view holds the RatingBar at child index 1. Five stars and the
        // positive button lead to a second alert, whose positive button opens the store page; each
        // idle lets the posted dialog work run.
        RatingBar stars = (RatingBar) ((ViewGroup) shadowOf(rate).getView()).getChildAt(1);
        stars.setRating(5);
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());
    }
}
