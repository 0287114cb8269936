/*
 * Runs the launch screen: it starts the ads SDK once per process, asks for consent unless a saved
 * preference flag is set, then loads an interstitial and swaps the progress layout for a start
 * button. onCreate drives the sequence. Every consent outcome other than showing the form ends in
 * loadAd, which passes the load result to FirstScreenLoader, while loadInterstitialAd's callback
 * stores its result in interstitialAd. The "LoadAdShared" preference written by saveLoadAdFlag and
 * read in onCreate carries state across launches. onResume and onPause form a pair that adds and
 * removes updateReceiver in the local broadcast manager's maps.
 */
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
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import adinit.AdLogger;
import adinit.AdapterCreator;
import adinit.ClientFlags;
import adinit.FlagSet;
import adinit.InitExecutors;
import adinit.InitThreadFlags;
import adinit.InitializationListener;
import adinit.InitializationTask;
import adinit.MobileAdsSettingManager;
import adinit.SecondInitializationTask;

import adrequest.AdLoadError;
import adrequest.AdRequest;
import adunit.AdLoadListener;
import adunit.FullScreenAd;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.FirstScreenLoader;
import app.camera.SplashCountdownTimer;

import com.camera.UnivarsalLoaders;

import consent.ConsentForm;
import consent.ConsentFormBuilder;
import consent.ConsentFormClient;
import consent.ConsentFormImpl;
import consent.ConsentFormLoader;
import consent.ConsentFormView;
import consent.ConsentInfoRequester;
import consent.ConsentInfoUpdateTask;
import consent.ConsentInformation;
import consent.ConsentRequestParameters;
import consent.ConsentSdk;
import consent.FormConfiguration;
import consent.FormError;
import consent.FormEventTask;
import consent.FormException;
import consent.FormLifecycleCallbacks;
import consent.OnConsentFormLoadFailureListener;
import consent.OnConsentFormLoadSuccessListener;
import consent.OnConsentInfoUpdateFailureListener;
import consent.OnConsentInfoUpdateSuccessListener;

import java.util.ArrayList;
import java.util.Objects;

import support.LocalBroadcastManager;

public class ActFirst extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public RelativeLayout startLayout;
    public ImageView startButton;
    /**
     * Set by InterstitialLoadCallback: the loaded ad on success, null on failure, and null before
     * any load has finished.
     */
    public FullScreenAd interstitialAd;
    /**
     * Assigned only on the consent path of onCreate. showConsentForm's callbacks read it, so they
     * depend on that assignment having run first.
     */
    public ConsentInformation consentInfo;
    /**
     * A new timer is created on each start-button press while online, and it receives the progress
     * dialog shown for that press.
     */
    public SplashCountdownTimer adLoadingTask;
    /**
     * One instance lives for the whole activity, so onPause can find by identity the records that
     * onResume added.
     */
    public final UpdateDataReceiver updateReceiver = new UpdateDataReceiver();

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        // Static flags are reset on every launch. ActPermission1 sets permissionsGranted once
        // all permissions are granted, and ActGuide reads it to decide whether to show an ad.
        UnivarsalLoaders.permissionsGranted = false;
        UnivarsalLoaders.counter=1;
        startLayout = findViewById(R.id.relativeStart1);
        startButton = findViewById(R.id.mainButtonStart);
        ProgressBar pb = findViewById(R.id.mainProgressBar);
        pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        // The progress layout shows first. The start button appears only after an ad load
        // finishes, or at once when loadAd finds no network.
        startLayout.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        // Its callback body is empty, so it only fills a slot in the listener queue.
        InitListener callback = new InitListener();
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // Only the first caller runs the initialization below
        boolean initialize = false;
        // Under lock there are three cases. If initialization is running, the callback is
        // queued. If it has finished, notifyListeners() runs at once. Otherwise this caller marks
        // it running, queues the callback and does the work below.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                settingManager.listeners.add(callback);
            } else if (settingManager.isInitialized) {
                settingManager.notifyListeners();
            } else {
                settingManager.isInitializing = true;
                settingManager.listeners.add(callback);
                initialize = true;
            }
        }
        if (initialize) {
            // The initialization work runs under a separate settingManagerLock, so later callers
            // only wait on lock long enough to queue their callback.
            synchronized (settingManager.settingManagerLock) {
                // connect sets up settingService. If any of these three calls throws
                // RemoteException, the error is logged and initialization still continues below.
                try {
                    settingManager.connect(this);
                    settingManager.settingService.setInitializationListener(new InitializationListener(settingManager));
                    settingManager.settingService.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e2) {
                    AdLogger.error("MobileAdsSettingManager initialization failed", e2);
                }
                // Flags must be loaded before the reads below choose a thread.
                FlagSet.load(this);
                // When both thread flags are set, the background executor is used. Either
                // off-thread branch also needs the client flag. Otherwise initialization completes
                // synchronously on this thread before onCreate goes on.
                if (InitThreadFlags.BACKGROUND.get() && ClientFlags.INSTANCE.reader.read(FlagSet.INIT_OFF_CALLING_THREAD)) {
                    AdLogger.info("Initializing on bg thread");
                    InitExecutors.BACKGROUND.execute(new InitializationTask(settingManager, this));
                } else if (InitThreadFlags.SECOND.get() && ClientFlags.INSTANCE.reader.read(FlagSet.INIT_OFF_CALLING_THREAD)) {
                    InitExecutors.SECOND.execute(new SecondInitializationTask(settingManager, this));
                } else {
                    AdLogger.info("Initializing on calling thread");
                    settingManager.completeInitialization(this);
                }
            }
        }
        // saveLoadAdFlag sets this to true once a dismissed form leaves consent status 3. Later
        // launches then skip the consent request and go straight to loadAd.
        SharedPreferences sharedPreferences = getSharedPreferences("LoadAdShared", MODE_PRIVATE);

        Boolean getLoadAdShared = sharedPreferences.getBoolean("getLoadAdShared", false);
        if (getLoadAdShared) {
            loadAd();
        } else {
            ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
            paramsBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters requestParameters = new ConsentRequestParameters(paramsBuilder);
            consentInfo = ConsentSdk.getInstance(this).getConsentInformation();


            OnConsentInfoUpdateSuccessListener onSuccessListener = new OnConsentInfoUpdateSuccessListener() {
                @Override
                public final void onConsentInfoUpdateSuccess() {
                    showConsentForm();
                }
            };
            // An update failure skips the form and loads the ad.
            OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new OnConsentInfoUpdateFailureListener() {
                @Override
                public final void onConsentInfoUpdateFailure(FormError error) {
                    loadAd();
                }
            };

            synchronized (consentInfo.lock) {
                // The request is marked as started under consentInfo's own lock, and before the
                // task is queued.
                consentInfo.infoUpdateRequested = true;
            }
            ConsentInfoRequester consentRequester = consentInfo.requester;
            // The consent request runs on the requester's executor, so onSuccessListener fires
            // asynchronously after onCreate returns.
            consentRequester.executor.execute(new ConsentInfoUpdateTask(consentRequester, this, requestParameters, onSuccessListener, onConsentInfoUpdateFailureListener));
        }

        // Online, a progress dialog that cannot be cancelled is handed to a new
        // SplashCountdownTimer, which takes over from there. Offline, the app goes straight to
        // Actpp and this screen finishes.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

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
                    // Any exception is rethrown unchecked, so it ends the app instead of being
                    // swallowed.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Loads the first interstitial unit when online and hands the outcome to FirstScreenLoader.
     * Offline, it reveals the start button at once so the spinner does not stay up. It can run
     * more than once per launch: after a dismissal with status 3 it runs, and showConsentForm then
     * runs again and reaches it again through any of its fallbacks.
     */
    public final void loadAd()  {
        try {
            if (UnivarsalLoaders.isNetworkConnected(getApplicationContext())) {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(adRequestBuilder);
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
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        FullScreenAd.load(ActFirst.this, getString(R.string.ads_interstial2), adRequest, new InterstitialLoadCallback());
    }

    /**
     * Load callback of the second interstitial unit; firstActivity is the screen it updates.
     */
    public final class InterstitialLoadCallback extends AdLoadListener {
        public final ActFirst firstActivity = ActFirst.this;

        @Override
        public final void onAdFailedToLoad(AdLoadError adError) {
            // Cleared so that readers see no ad left over from an earlier load.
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
            // Display events of this ad go to a FirstActAdListener built around this callback.
            ad.setDisplayCallback(new FirstActAdListener(this));
        }
    }
    /**
     * Static, so any Activity can supply the preferences. apply() writes asynchronously, and the
     * flag is read in onCreate.
     */
    public static void saveLoadAdFlag(Activity act) {
        SharedPreferences sharedPreferences = act.getSharedPreferences("LoadAdShared", MODE_PRIVATE);
        SharedPreferences.Editor myEdit =sharedPreferences.edit();
        myEdit.putBoolean("getLoadAdShared", true);
        myEdit.apply();
    }
    /**
     * Builds a form from the loader's cached configuration and loads it. A missing cache or a
     * failed load falls back to loadAd, and a loaded form is shown only while status is 2.
     * Dismissal calls this method again, so the form keeps coming back until a load fails or the
     * status is no longer 2. It must run on the main thread: both this method and the success
     * callback throw IllegalStateException otherwise.
     */
    public final void showConsentForm() {
        OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener = new OnConsentFormLoadSuccessListener() {
            @Override
            public final void onConsentFormLoadSuccess(ConsentForm form) {
                // The form is shown only while status is 2. Any other status loads the ad.
                if (consentInfo.getConsentStatus() == 2) {
                    ConsentForm.OnConsentFormDismissedListener dismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public final void onConsentFormDismissed() {
                            // Status 3 on dismissal saves the flag and starts the ad load, yet
                            // showConsentForm still runs right after.
                            if (consentInfo.getConsentStatus() == 3) {
                                saveLoadAdFlag(ActFirst.this);
                                loadAd();
                            }
                            showConsentForm();
                        }
                    };
                    // The cast assumes the SDK hands back a ConsentFormImpl and throws
                    // ClassCastException otherwise.
                    ConsentFormImpl consentForm = (ConsentFormImpl) form;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    // compareAndSet lets each form instance be shown only once. A second attempt
                    // builds an error and falls through to the dismissed listener call at the end
                    // instead of showing.
                    if (!consentForm.shown.compareAndSet(false, true)) {
                        new FormException(3, consentForm.privacyOptionsForm ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.").toFormError();
                    } else {
                        ConsentFormView formView = consentForm.formView;
                        ConsentFormClient formClient = formView.client;
                        Objects.requireNonNull(formClient);
                        // The event is posted through the view's handler, so the form client
                        // receives it later and not inline.
                        formView.handler.post(new FormEventTask(formClient, 1));
                        // The same callbacks object is registered with the application and stored
                        // in lifecycleCallbacks, and activityHolder is pointed at this activity.
                        FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(consentForm, ActFirst.this);
                        consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
                        consentForm.activityHolder.activity = ActFirst.this;
                        Dialog dialog = new Dialog(ActFirst.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.setContentView(consentForm.formView);
                        // The dialog cannot be cancelled, so the back key does not close it.
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        // With no window, the error is built and control falls to the dismissed
                        // listener call, as with a repeated show.
                        if (window != null) {
                            window.setLayout(-1, -1);
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setFlags(16777216, 16777216);
                            // The dismissed listener is stored only on the path where the dialog
                            // is actually shown.
                            consentForm.dismissedListener.set(dismissedListener);
                            dialog.show();
                            consentForm.dialog = dialog;
                            consentForm.formView.sendEvent("UMP_messagePresented", "");
                            // The return skips the dismissed call at the end, which serves only
                            // the two paths that did not show the dialog.
                            return;
                        }
                        new FormException(3, "Activity with null windows is passed in.").toFormError();
                    }
                    dismissedListener.onConsentFormDismissed();
                } else {
                    loadAd();
                }
            }
        };
        OnConsentFormLoadFailureListener onConsentFormLoadFailureListener = new OnConsentFormLoadFailureListener() {
            @Override
            public final void onConsentFormLoadFailure(FormError error) {
                loadAd();
            }
        };
        ConsentFormLoader formLoader = ConsentSdk.getInstance(this).getFormLoader();
        Objects.requireNonNull(formLoader);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        FormConfiguration cachedForm = formLoader.cachedForm.get();
        // A null cache fails synchronously through the same failure listener, so this path also
        // ends in loadAd.
        if (cachedForm == null) {
            onConsentFormLoadFailureListener.onConsentFormLoadFailure(new FormException(3, "No available form can be built.").toFormError());
        } else {
            // A fresh builder is taken from the provider on each call and given the cached
            // configuration before build().
            ConsentFormBuilder formBuilder = (ConsentFormBuilder) formLoader.builderProvider.get();
            formBuilder.configuration = cachedForm;
            ((ConsentFormImpl) formBuilder.build().formProvider.get()).load(onConsentFormLoadSuccessListener, onConsentFormLoadFailureListener);
        }
    }
    // Registers the update receiver with the local broadcast manager
    @Override
    public final void onResume() {
        // Each resume adds one record to two maps: mReceivers, keyed by receiver, and mActions,
        // keyed by "ACTION_UPDATE_DATA".
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        UpdateDataReceiver receiver = updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        synchronized (broadcastManager.mReceivers) {
            LocalBroadcastManager.ReceiverRecord record = new LocalBroadcastManager.ReceiverRecord(filter, receiver);
            ArrayList<LocalBroadcastManager.ReceiverRecord> records = broadcastManager.mReceivers.get(receiver);
            // An existing list is reused, so resuming again without a pause in between adds a
            // second record for the same receiver.
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.mReceivers.put(receiver, records);
            }
            records.add(record);
            // The filter holds a single action, so this loop runs once.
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
                            // Walking backwards lets entries be removed by index without skipping
                            // the next one.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                LocalBroadcastManager.ReceiverRecord actionRecord = actionRecords.get(k);
                                // Records are matched by identity, so only this activity's
                                // receiver instance is removed.
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action with no receivers left is dropped from the map altogether.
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
