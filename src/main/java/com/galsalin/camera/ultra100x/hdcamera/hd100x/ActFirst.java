package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import adrequest.AdLoadError;
import adunit.AdLoadListener;
import adunit.FullScreenAd;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.FirstScreenLoader;
import app.camera.SplashCountdownTimer;

import b4.i_2;

import com.camera.UnivarsalLoaders;

import d5.g1_2;
import d5.h1;
import d5.j0_2;
import d5.l1_2;
import d5.m1_2;
import d5.n_2;
import d5.p_2;
import d5.t_2;
import d5.x_2;

import java.util.ArrayList;
import java.util.Objects;

import o3.f_2;

import support.LocalBroadcastManager;

import w3.p2_2;
import w3.q2_2;
import w3.r2_2;
import w3.s2_2;

import y4.a60;
import y4.ap;
import y4.mn;
import y4.r50;
import y4.zw;

import z3.g_2;

/**
 * Entry screen. A progress layout stays visible until an interstitial load or the consent flow
 * finishes, and then a start button replaces it.
 */
public class ActFirst extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public RelativeLayout startLayout;
    public ImageView startButton;
    public FullScreenAd interstitialAd;
    public h1 consentInfo;
    public SplashCountdownTimer adLoadingTask;
    public final UpdateDataReceiver updateReceiver = new UpdateDataReceiver();

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        // Static flags are reset on every launch. ActPermission1 sets flagOne to true only once
        // all permissions are granted, and ActGuide reads it to decide whether to show an ad.
        UnivarsalLoaders.flagOne = false;
        UnivarsalLoaders.counter=1;
        startLayout = findViewById(R.id.relativeStart1);
        startButton = findViewById(R.id.mainButtonStart);
        ProgressBar pb = findViewById(R.id.mainProgressBar);
        pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // Progress is shown and the button is hidden. Only loadAd, the loadInterstitialAd
        // callbacks or the start button flow swap them back.
        startLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        InitListener callback = new InitListener();
        s2_2 mobileAdsSettingController = s2_2.c();
        // Only the first caller runs the initialization below
        boolean initialize = false;
        // Under lock a there are three cases. If initialization is running, the callback is
        // queued. If it has finished, b() runs at once. Otherwise this caller marks it running,
        // queues the callback and does the work below.
        synchronized (mobileAdsSettingController.a) {
            if (mobileAdsSettingController.c) {
                mobileAdsSettingController.b.add(callback);
            } else if (mobileAdsSettingController.d) {
                mobileAdsSettingController.b();
            } else {
                mobileAdsSettingController.c = true;
                mobileAdsSettingController.b.add(callback);
                initialize = true;
            }
        }
        if (initialize) {
            // The initialization work runs under a separate lock e, so later callers only wait on
            // lock a long enough to queue their callback.
            synchronized (mobileAdsSettingController.e) {
                try {
                    mobileAdsSettingController.a(this);
                    mobileAdsSettingController.f.b1(new r2_2(mobileAdsSettingController));
                    mobileAdsSettingController.f.k3(new zw());
                } catch (RemoteException e2) {
                    // A RemoteException is only logged, and the remaining initialization steps
                    // still run.
                    a60.h("MobileAdsSettingManager initialization failed", e2);
                }
                mn.a(this);
                // Two flag pairs pick one of two executors. If neither pair holds, initialization
                // runs here on the main thread.
                if (((Boolean) ap.a.e()).booleanValue() && ((Boolean) w3.r.d.c.a(mn.J9)).booleanValue()) {
                    a60.b("Initializing on bg thread");
                    r50.a.execute(new p2_2(mobileAdsSettingController, this));
                } else if (((Boolean) ap.b.e()).booleanValue() && ((Boolean) w3.r.d.c.a(mn.J9)).booleanValue()) {
                    r50.b.execute(new q2_2(mobileAdsSettingController, this));
                } else {
                    a60.b("Initializing on calling thread");
                    mobileAdsSettingController.e(this);
                }
            }
        }
        // This flag is only ever written as true, by saveLoadAdFlag after the consent form is
        // dismissed with status 3. Once set, later launches skip the consent request and load the
        // ad directly.
        SharedPreferences sharedPreferences = getSharedPreferences("LoadAdShared", MODE_PRIVATE);

        Boolean getLoadAdShared = sharedPreferences.getBoolean("getLoadAdShared", false);
        if (getLoadAdShared) {
            loadAd();
        } else {
            t6.e_2.a_2 paramsBuilder = new t6.e_2.a_2();
            paramsBuilder.a=false;
            t6.e_2 debugSettings = new t6.e_2(paramsBuilder);
            consentInfo = d5.a_2.i(this).j();


            t6.d_2 onSuccessListener = new t6.d_2() {
                @Override
                public final void a() {
                    showConsentForm();
                }
            };
            // An update failure skips the form and loads the ad.
            t6.c_2 onConsentInfoUpdateFailureListener = new t6.c_2() {
                @Override
                public final void a(t6.f_2 error) {
                    loadAd();
                }
            };

            synchronized (consentInfo.d) {
                consentInfo.e = true;
            }
            m1_2 consentRequester = consentInfo.b;
            // The consent request runs on executor c, so onSuccessListener fires asynchronously
            // after onCreate returns.
            consentRequester.c.execute(new l1_2(consentRequester, this, debugSettings, onSuccessListener, onConsentInfoUpdateFailureListener));
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // When online, a non-cancelable dialog covers the screen while
                    // SplashCountdownTimer runs. When offline, the app goes straight to Actpp
                    // without an ad.
                    if (UnivarsalLoaders.isNetworkConnected(ActFirst.this)) {
                        ProgressDialog progressDialog = ProgressDialog.show(ActFirst.this,
                                "", "Showing ad...", true);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        adLoadingTask = new SplashCountdownTimer(ActFirst.this, progressDialog);
                        adLoadingTask.start();
                    } else {
                        Intent intent = new Intent(ActFirst.this, Actpp.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    // Any exception is rethrown unchecked, which crashes the activity instead of
                    // being ignored.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Loads the first interstitial unit, and FirstScreenLoader receives the result. When offline,
     * it skips the ad and reveals the start button at once.
     */
    public final void loadAd()  {
        try {
            if (UnivarsalLoaders.isNetworkConnected(getApplicationContext())) {
                f_2.a_2 adRequestBuilder = new f_2.a_2();
                f_2 adRequest = new f_2(adRequestBuilder);
                FullScreenAd.load(ActFirst.this, getString(R.string.ads_interstial1), adRequest, new FirstScreenLoader(this));
            } else {
                startLayout.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Loads the second interstitial unit. Both outcomes reveal the start button. After a failure,
     * interstitialAd is null, so readers must check for null.
     */
    public final void loadInterstitialAd() {
        f_2.a_2 adRequestBuilder = new f_2.a_2();
        f_2 adRequest = new f_2(adRequestBuilder);
        FullScreenAd.load(ActFirst.this, getString(R.string.ads_interstial2), adRequest, new InterstitialLoadCallback());
    }

    /**
     * Load callback of the second interstitial unit; firstActivity is the screen it updates.
     */
    public final class InterstitialLoadCallback extends AdLoadListener {
        public final ActFirst firstActivity = ActFirst.this;

        @Override
        public final void onAdFailedToLoad(AdLoadError adError) {
            interstitialAd = null;
            startLayout.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onAdLoaded(Object loadedAd) {
            FullScreenAd ad = (FullScreenAd) loadedAd;
            interstitialAd = ad;
            startLayout.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            // The argument is this load callback object, not the activity.
            ad.setDisplayCallback(new FirstActAdListener(this));
        }
    }
    /**
     * Persists that consent was obtained, so the next launch calls loadAd instead of requesting
     * consent. apply() writes asynchronously.
     */
    public static void saveLoadAdFlag(Activity act) {
        SharedPreferences sharedPreferences = act.getSharedPreferences("LoadAdShared", MODE_PRIVATE);
        SharedPreferences.Editor myEdit =sharedPreferences.edit();
        myEdit.putBoolean("getLoadAdShared", true);
        myEdit.apply();
    }
    /**
     * Builds and shows the consent form. If the form cannot be built or loaded, loadAd runs as the
     * fallback.
     */
    public final void showConsentForm() {
        t6.h_2 onConsentFormLoadSuccessListener = new t6.h_2() {
            @Override
            public final void a(t6.b_2 form) {
                // The form is shown only while status is 2. Any other status loads the ad.
                if (consentInfo.a() == 2) {
                    t6.b_2.a_2 dismissedListener = new t6.b_2.a_2() {
                        @Override
                        public final void a() {
                            // On dismissal, status 3 saves the flag and loads the ad.
                            // showConsentForm runs again either way, so the form reappears while
                            // status stays 2.
                            if (consentInfo.a() == 3) {
                                saveLoadAdFlag(ActFirst.this);
                                loadAd();
                            }
                            showConsentForm();
                        }
                    };
                    n_2 consentForm = (n_2) form;
                    Handler handler = j0_2.a;
                    // Must be on the main thread, otherwise this throws before anything is shown.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    // compareAndSet lets each form instance show at most once. A second attempt
                    // only creates an error and falls through to the dismissed listener.
                    if (!consentForm.h.compareAndSet(false, true)) {
                        new g1_2(3, consentForm.l ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.").a();
                    } else {
                        t_2 formView = consentForm.g;
                        x_2 formClient = formView.j;
                        Objects.requireNonNull(formClient);
                        formView.i.post(new g_2(formClient, 1));
                        d5.k_2 lifecycleCallbacks = new d5.k_2(consentForm, ActFirst.this);
                        consentForm.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        consentForm.k.set(lifecycleCallbacks);
                        consentForm.b.a = ActFirst.this;
                        Dialog dialog = new Dialog(ActFirst.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(consentForm.g);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // -1 is MATCH_PARENT and ColorDrawable(0) is transparent. 16777216 is
                            // 0x01000000, FLAG_HARDWARE_ACCELERATED.
                            window.setLayout(-1, -1);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setFlags(16777216, 16777216);
                            // The listener is stored before show() so that the form can invoke it
                            // on dismissal.
                            consentForm.j.set(dismissedListener);
                            dialog.show();
                            consentForm.f = dialog;
                            consentForm.g.a("UMP_messagePresented", "");
                            // The return skips the direct listener call below, which is reached
                            // only on an error path.
                            return;
                        }
                        new g1_2(3, "Activity with null windows is passed in.").a();
                    }
                    // On a repeated show or a null window, the listener runs immediately, which
                    // calls showConsentForm again.
                    dismissedListener.a();
                } else {
                    loadAd();
                }
            }
        };
        t6.g_2 onConsentFormLoadFailureListener = new t6.g_2() {
            @Override
            public final void b(t6.f_2 error) {
                loadAd();
            }
        };
        p_2 formLoader = d5.a_2.i(this).k();
        Objects.requireNonNull(formLoader);
        Handler handler = j0_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        d5.r cachedForm = (d5.r) formLoader.c.get();
        // When no form is cached, the failure listener runs synchronously and falls back to
        // loadAd.
        if (cachedForm == null) {
            onConsentFormLoadFailureListener.b(new g1_2(3, "No available form can be built.").a());
        } else {
            i_2 formBuilder = (i_2) formLoader.a.a_5();
            formBuilder.k = cachedForm;
            ((n_2) formBuilder.a().b.a_5()).a(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
        }
    }
    // Registers the update receiver with the local broadcast manager
    @Override
    public final void onResume() {
        // Each call appends a record to both the per-receiver map and the per-action map. Resuming
        // twice without an onPause in between would leave duplicate records.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        UpdateDataReceiver receiver = updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        synchronized (broadcastManager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord record = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.mReceivers.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.mActions.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.mActions.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        super.onResume();
    }
    // Unregisters the update receiver from the local broadcast manager
    @Override
    public final void onPause() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        UpdateDataReceiver receiver = updateReceiver;
        synchronized (broadcastManager.mReceivers) {
            // All records of this receiver are removed and marked dead. Its entries are
            // then pruned from every action list.
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    LocalBroadcastManager.ReceiverRecord record = records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList<LocalBroadcastManager.ReceiverRecord> actionRecords = broadcastManager.mActions.get(action);
                        if (actionRecords != null) {
                            // The loop runs backwards, so remove(k) does not shift elements that
                            // have not been checked yet.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(k);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // Empty action lists are dropped, so the map keeps no keys without
                            // receivers.
                            if (actionRecords.size() <= 0) {
                                broadcastManager.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

}
