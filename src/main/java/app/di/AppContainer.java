/*
 * Process-wide holder that builds each shared helper once, in its constructor, and exposes it as a
 * public final field. The eager INSTANCE is created when the class is first initialized, so every
 * helper exists before any caller reads it and all callers share the same objects. Only the
 * storage helper depends on the device, and it is picked by API level. The file provider is the
 * one field taken from an existing singleton rather than constructed here.
 */
package app.di;

import android.os.Build;

import ads.AdapterFactory;
import ads.AdsLoader;
import ads.AnalyticsTracker;
import ads.BillingHelper;
import ads.DialogManager;
import ads.Downloader;
import ads.EventRouter;
import ads.LifecycleWatcher;
import ads.MediaScanner;
import ads.NetworkClient;
import ads.Notifier;
import ads.VideoEncoder;

import cache.SimpleCache;

import common.SystemFileProvider;

import core.AppState;
import core.ImageCache;
import core.ResourceLoader;

import data.DatabaseHelper;

import support.ConnectivityMonitor;
import support.EventLogger;
import support.PermissionManager;
import support.PreferencesStore;
import support.StorageHelper;
import support.StorageHelperApi24;
import support.StorageHelperApi26;
import support.StorageHelperApi28;
import support.StorageHelperApi30;
import support.TaskRunner;
import support.ThumbnailLoader;

public final class AppContainer {
    /**
     * Class initialization runs once under the JVM's lock, so this instance is built exactly once
     * and safely published. The public constructor still lets other code build separate containers
     * with their own helpers.
     */
    public static final AppContainer INSTANCE = new AppContainer();

    /**
     * All fields are final and set only in the constructor, so the references never change after
     * construction. Any mutable state lives inside the helpers themselves.
     */
    public final AppState appState;
    /**
     * This is a distinct SimpleCache object from sessionCache, although both have the same type.
     */
    public final SimpleCache viewCache;
    public final PermissionManager permissionManager;
    public final AdsLoader adsLoader;
    /**
     * Holds one of five implementations, chosen by API level in the constructor.
     */
    public final StorageHelper storageHelper;
    public final Notifier notifier;
    public final AnalyticsTracker analyticsTracker;
    public final ConnectivityMonitor connectivityMonitor;
    public final MediaScanner mediaScanner;
    /**
     * Refers to the SystemFileProvider singleton, not a private copy.
     */
    public final SystemFileProvider fileProvider;
    public final ShareFlow shareFlow;
    public final EventRouter eventRouter;
    public final TaskRunner taskRunner;
    public final BillingHelper billingClient;
    public final AdapterFactory adapterFactory;
    public final DialogManager dialogManager;
    public final PreferencesStore preferencesStore;
    public final ResourceLoader resourceLoader;
    public final SimpleCache sessionCache;
    public final ImageCache imageCache;
    public final DatabaseHelper databaseHelper;
    public final EventLogger logger;
    public final VideoEncoder videoEncoder;
    /**
     * This is a second EventRouter object, separate from eventRouter despite the shared type.
     */
    public final EventRouter uploadQueue;
    public final Downloader downloadManager;
    public final ThumbnailLoader thumbnailLoader;
    public final NetworkClient networkClient;
    public final LifecycleWatcher lifecycleObserver;

    /**
     * Fields are assigned one by one in a fixed order. No constructor call here receives another
     * helper as an argument, so reordering them does not change what any constructor is passed.
     */
    public AppContainer() {
        AppState newAppState = new AppState();
        this.appState = newAppState;

        SimpleCache newViewCache = new SimpleCache();
        this.viewCache = newViewCache;

        PermissionManager newPermissionManager = new PermissionManager();
        this.permissionManager = newPermissionManager;

        AdsLoader newAdsLoader = new AdsLoader();
        this.adsLoader = newAdsLoader;

        // The API level is read once and tested from newest to oldest, so the first threshold it
        // meets wins.
        int sdkVersion = Build.VERSION.SDK_INT;

        StorageHelper newStorageHelper;
        // Example: API 29 fails the 30 test and passes 28, giving StorageHelperApi28. API 25 gets
        // StorageHelperApi24, and anything below 24 gets the base StorageHelper.
        if (sdkVersion >= 30) {
            newStorageHelper = new StorageHelperApi30();
        } else {
            if (sdkVersion >= 28) {
                newStorageHelper = new StorageHelperApi28();
            } else {
                if (sdkVersion >= 26) {
                    newStorageHelper = new StorageHelperApi26();
                } else {
                    if (sdkVersion >= 24) {
                        newStorageHelper = new StorageHelperApi24();
                    } else {
                        newStorageHelper = new StorageHelper();
                    }
                }
            }
        }
        this.storageHelper = newStorageHelper;

        Notifier newNotifier = new Notifier();
        this.notifier = newNotifier;

        AnalyticsTracker newAnalyticsTracker = new AnalyticsTracker();
        this.analyticsTracker = newAnalyticsTracker;

        ConnectivityMonitor newConnectivityMonitor = new ConnectivityMonitor();
        this.connectivityMonitor = newConnectivityMonitor;

        MediaScanner newMediaScanner = new MediaScanner();
        this.mediaScanner = newMediaScanner;

        // Reuses the existing provider, so this field and SystemFileProvider.INSTANCE are the same
        // object.
        SystemFileProvider newFileProvider = SystemFileProvider.INSTANCE;
        this.fileProvider = newFileProvider;

        ShareFlow newShareFlow = new ShareFlow();
        this.shareFlow = newShareFlow;

        EventRouter newEventRouter = new EventRouter();
        this.eventRouter = newEventRouter;

        TaskRunner newTaskRunner = new TaskRunner();
        this.taskRunner = newTaskRunner;

        BillingHelper newBillingClient = new BillingHelper(4);
        this.billingClient = newBillingClient;

        AdapterFactory newAdapterFactory = new AdapterFactory();
        this.adapterFactory = newAdapterFactory;

        DialogManager newDialogManager = new DialogManager();
        this.dialogManager = newDialogManager;

        ResourceLoader newResourceLoader = new ResourceLoader();
        this.resourceLoader = newResourceLoader;

        PreferencesStore newPreferencesStore = new PreferencesStore();
        this.preferencesStore = newPreferencesStore;

        SimpleCache newSessionCache = new SimpleCache();
        this.sessionCache = newSessionCache;

        ImageCache newImageCache = new ImageCache();
        this.imageCache = newImageCache;

        DatabaseHelper newDatabaseHelper = new DatabaseHelper();
        this.databaseHelper = newDatabaseHelper;

        EventLogger newLogger = new EventLogger(0);
        this.logger = newLogger;

        VideoEncoder newVideoEncoder = new VideoEncoder();
        this.videoEncoder = newVideoEncoder;

        EventRouter newUploadQueue = new EventRouter();
        this.uploadQueue = newUploadQueue;

        Downloader newDownloadManager = new Downloader();
        this.downloadManager = newDownloadManager;

        ThumbnailLoader newThumbnailLoader = new ThumbnailLoader();
        this.thumbnailLoader = newThumbnailLoader;

        NetworkClient newNetworkClient = new NetworkClient();
        this.networkClient = newNetworkClient;

        LifecycleWatcher newLifecycleObserver = new LifecycleWatcher();
        this.lifecycleObserver = newLifecycleObserver;
    }
}
