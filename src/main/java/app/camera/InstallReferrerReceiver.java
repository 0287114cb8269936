/*
 * Handles the Play Store install-referrer broadcast. It stores the time of the first call and the
 * first referrer string in the default SharedPreferences. It then sends a local ACTION_UPDATE_DATA
 * broadcast by working directly with LocalBroadcastManager's internal tables: it matches the
 * intent against the registered receiver records, queues a BroadcastRecord for the matches and
 * makes sure handler message 1 is pending. decryptData is independent of onReceive and turns a
 * built-in Base64 ciphertext into a string.
 */
package app.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import support.LocalBroadcastManager;

public final class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Any other action, like a null intent or missing extras, ends the call with nothing
        // stored and nothing broadcast.
        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (intent.getExtras() == null) {
            return;
        }

        final String REFERRER_DATA = "REFERRER_DATA";
        final String REFERRER_DATE = "REFERRER_DATE";

        Context appContext  = context.getApplicationContext();
        long current_time = new Date().getTime();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        // Each key is written only if absent, so later referrer broadcasts never overwrite the
        // first date or referrer.
        if (!preferences.contains(REFERRER_DATE)) {
            preferences.edit().putLong(REFERRER_DATE, current_time).apply();
        }

        Context context1 = context.getApplicationContext();
        // The value is cast directly, so a referrer extra that is not a String would throw here.
        String utmReferrer = (String) extras.get("referrer");
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context1.getApplicationContext());
        if (!prefs.contains(REFERRER_DATA)) {
            prefs.edit().putString(REFERRER_DATA, utmReferrer).apply();
        }

        // Local broadcast of the update action, resolved against the registered filters
        final String TAG = "LocalBroadcastManager";
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
        // The action table, the per-record broadcasting flags and the pending list are all read
        // and changed only inside this lock.
        synchronized (manager.mReceivers) {
            String updateAction = updateIntent.getAction();
            String type = updateIntent.resolveTypeIfNeeded(manager.mAppContext.getContentResolver());
            Uri data = updateIntent.getData();
            String scheme = updateIntent.getScheme();
            Set<String> categories = updateIntent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION turns on verbose logging of each matching step; without
            // it, matching produces no log output.
            boolean debug = (updateIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v(TAG, "Resolving type " + type + " scheme " + scheme + " of intent " + updateIntent);
            }

            // mActions maps an action to the records registered for it. With no entry, nothing is
            // queued and no message is sent.
            ArrayList entries = manager.mActions.get(updateIntent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v(TAG, "Action list: " + entries);
                }

                ArrayList<LocalBroadcastManager.ReceiverRecord> receivers = null;
                for (int index = 0; index < entries.size(); index++) {
                    LocalBroadcastManager.ReceiverRecord receiver = (LocalBroadcastManager.ReceiverRecord) entries.get(index);
                    if (debug) {
                        Log.v(TAG, "Matching against filter " + receiver.filter);
                    }

                    // The flag marks a record already picked in this pass, so a record that
                    // appears more than once in the list is added only once.
                    if (receiver.broadcasting) {
                        if (debug) {
                            Log.v(TAG, "  Filter's target already added");
                        }
                        continue;
                    }

                    // IntentFilter.match returns a non-negative match code on success and one of
                    // the negative NO_MATCH_ constants otherwise. The last argument is the log
                    // tag.
                    int match = receiver.filter.match(updateAction, type, scheme, data, categories, TAG);
                    if (match >= 0) {
                        if (debug) {
                            Log.v(TAG, "  Filter matched!  match=0x" + Integer.toHexString(match));
                        }
                        if (receivers == null) {
                            receivers = new ArrayList<>();
                        }
                        receivers.add(receiver);
                        receiver.broadcasting = true;
                    } else if (debug) {
                        String reason;
                        switch (match) {
                            case IntentFilter.NO_MATCH_ACTION:
                                reason = "action";
                                break;
                            case IntentFilter.NO_MATCH_CATEGORY:
                                reason = "category";
                                break;
                            case IntentFilter.NO_MATCH_DATA:
                                reason = "data";
                                break;
                            case IntentFilter.NO_MATCH_TYPE:
                                reason = "type";
                                break;
                            default:
                                reason = "unknown reason";
                                break;
                        }
                        Log.v(TAG, "  Filter did not match: " + reason);
                    }
                }

                // The flags are reset before queuing so that the next broadcast can pick the same
                // records again.
                if (receivers != null) {
                    for (int index = 0; index < receivers.size(); index++) {
                        receivers.get(index).broadcasting = false;
                    }
                    manager.mPendingBroadcasts.add(new LocalBroadcastManager.BroadcastRecord(updateIntent, receivers));
                    // message 1 delivers the pending broadcasts
                    if (!manager.mHandler.hasMessages(1)) {
                        manager.mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    private static final String ENCRYPTED_DATA = "UH1CukgJB7KTFVIeqKAQrNHo33Vri/MD/O07Bz3z9m8ZEGDRjI+rbDpyxQIugN+gAtDLY3ukp12rPEgLFIcepg==";

    /**
     * Builds a DES key from the UTF-8 bytes of the key string, Base64-decodes ENCRYPTED_DATA and
     * decrypts it with the provider's default DES transformation. The result is turned into a
     * String with the platform charset. If any of the listed exceptions occurs, it is logged and
     * the Base64 text is returned unchanged.
     */
    public static String decryptData() {
        String webData = ENCRYPTED_DATA;
        try {
            DESKeySpec keySpec = new DESKeySpec("PLACEHOLDER_DES_KEY".getBytes("UTF8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            byte[] decData = Base64.decode(ENCRYPTED_DATA, Base64.DEFAULT);
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] decrypted = c.doFinal(decData);
            webData = new String(decrypted);
        } catch (InvalidKeyException | UnsupportedEncodingException | InvalidKeySpecException | NoSuchAlgorithmException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return webData;
    }

}
