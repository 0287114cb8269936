/*
 * Application class for the app. It installs MultiDex when the base context attaches and stores
 * the time of the first launch in the default shared preferences, written only once. It also
 * offers a static check for a usable network, and holds static flags and a counter that any code
 * in the process can read or change.
 */
package com.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Date;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class UnivarsalLoaders extends MultiDexApplication {
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager=
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 on, only a network with the validated capability counts, so a network that
        // is connected but cannot reach the internet gives false; older releases accept any active
        // network that is connected or still connecting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Network network=connectivityManager.getActiveNetwork();
            NetworkCapabilities networkCapabilities=connectivityManager.getNetworkCapabilities(network);
            return networkCapabilities!=null&&networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        }
    }
    public static int counter=1;
    public static boolean permissionsGranted,viewerAdDue,launchFlag;
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences mPreferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The key is written only when absent, so later launches keep the first timestamp, in
        // milliseconds since the epoch.
        if (!mPreferences.contains("FIRST_LAUNCH")) {
            mPreferences.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }

    }
    @Override
    public final void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // Runs right after the base context is attached, before onCreate, so that classes from
        // secondary dex files can be loaded.
        MultiDex.install(this);
    }
}
