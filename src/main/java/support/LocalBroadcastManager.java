/*
 * A process-wide singleton delivers queued intents to BroadcastReceivers on the main thread.
 * mReceivers is the lock for both maps and the pending queue, and the handler drains the queue
 * whenever message 1 arrives.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Broadcasts inside the app. Callers register and send inline under mReceivers; the main-looper
 * handler (message 1) hands each queued broadcast to its matched receivers.
 */
public final class LocalBroadcastManager {

    private static final Object mLock = new Object();
    private static LocalBroadcastManager mInstance;

    public final Context mAppContext;
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();
    public final ArrayList<BroadcastRecord> mPendingBroadcasts = new ArrayList<>();
    public final Handler mHandler;

    /**
     * Only the application context is kept, so the singleton never holds on to an Activity; mLock
     * makes the first creation happen once across threads.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return mInstance;
        }
    }

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
        // Bound to the main looper, so onReceive always runs on the main thread, whichever thread
        // posted the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // message 1 delivers the pending broadcasts
                if (msg.what == 1) {
                    executePendingBroadcasts();
                } else {
                    // Any other message code falls through to Handler's default handling.
                    super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Takes the queued broadcasts under mReceivers and delivers them outside the lock, skipping
     * records unregistered in the meantime (dead).
     */
    private void executePendingBroadcasts() {
        // Loops because broadcasts queued during delivery land in the cleared list and are taken
        // on the next pass.
        while (true) {
            BroadcastRecord[] brs;
            synchronized (mReceivers) {
                if (mPendingBroadcasts.size() <= 0) {
                    return;
                }
                brs = mPendingBroadcasts.toArray(new BroadcastRecord[0]);
                // Copying and clearing under the lock lets receivers send or unregister during
                // delivery without deadlock.
                mPendingBroadcasts.clear();
            }
            for (BroadcastRecord br : brs) {
                for (ReceiverRecord rec : br.receivers) {
                    if (!rec.dead) {
                        rec.receiver.onReceive(mAppContext, br.intent);
                    }
                }
            }
        }
    }

    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean broadcasting;
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static final class BroadcastRecord {
        public final Intent intent;
        /**
         * Delivery walks only this list, so only receivers placed here get the intent.
         */
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }
}
