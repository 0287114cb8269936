/*
 * Robolectric test of InstallReferrerReceiver with a running ActFirst. Each referrer is handed to
 * the receiver, and the local broadcasts it queues are inspected before the main looper delivers
 * them; preferences are checked after. The first referrer is saved with a date. A second one, sent
 * while ActFirst is paused, must leave both unchanged and still reach the extra probe receiver. It
 * must not be queued for ActFirst's updateReceiver.
 */
package app.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActFirst;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.LocalBroadcastManager;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    /**
     * Returns the receivers of every pending local broadcast. They are read before the main looper
     * is idled, and idling is what lets the probe receive the intent.
     */
    private static List<BroadcastReceiver> referrer(ActFirst a, String value) {
        new InstallReferrerReceiver().onReceive(a, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", value));
        List<BroadcastReceiver> queued = new ArrayList<>();
        for (LocalBroadcastManager.BroadcastRecord br : LocalBroadcastManager.getInstance(a).mPendingBroadcasts) {
            for (LocalBroadcastManager.ReceiverRecord r : br.receivers) {
                queued.add(r.receiver);
            }
        }
        shadowOf(getMainLooper()).idle();
        return queued;
    }

    @Test
    public void storesFirstReferrerOnceAndDeliversUpdateToActFirstOnlyWhileResumed() throws Exception {
        ActivityController<ActFirst> c = Robolectric.buildActivity(ActFirst.class).setup();
        ActFirst a = c.get();
        List<Intent> got = new ArrayList<>();
        BroadcastReceiver probe = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        };
        // The probe is added straight to the ACTION_UPDATE_DATA receiver list, so it hears every
        // such broadcast whatever ActFirst's state.
        LocalBroadcastManager.getInstance(a).mActions.get("ACTION_UPDATE_DATA")
                .add(new LocalBroadcastManager.ReceiverRecord(new IntentFilter("ACTION_UPDATE_DATA"), probe));

        assertTrue(referrer(a, "utm_source=first").contains(a.updateReceiver));
        assertEquals("ACTION_UPDATE_DATA", got.get(0).getAction());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a);
        long date = prefs.getLong("REFERRER_DATE", 0);

        c.pause();
        // The short sleep makes any rewritten date differ from the stored one, so the equal-date
        // check below proves there was no rewrite.
        Thread.sleep(5);
        assertFalse(referrer(a, "utm_source=second").contains(a.updateReceiver));
        // The probe got both broadcasts, so the update was still sent; only ActFirst's receiver
        // was left out of it.
        assertEquals(2, got.size());
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(date, prefs.getLong("REFERRER_DATE", 0));
    }
}
