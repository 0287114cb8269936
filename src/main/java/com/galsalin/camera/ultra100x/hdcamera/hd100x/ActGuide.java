/*
 * Shows the guide screen with a banner ad and a next button. Next either shows an interstitial
 * through AdGate, with GuideNavigator as the follow-up, or goes straight to ActSLash; back always
 * leads to Actpp. The banner in adView is paused, resumed and destroyed along with the activity.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.AdGate;
import ads.AdHelper;
import ads.AdManager;

import app.camera.GuideNavigator;

import com.camera.UnivarsalLoaders;

@SuppressLint("SetJavaScriptEnabled")
public class ActGuide extends Activity {

    /**
     * Created in onCreate. The lifecycle methods pass it to AdHelper, so they depend on onCreate
     * having set it.
     */
    public AdManager adView;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(ActGuide.this, Actpp.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @SuppressLint({"NewApi", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_guide);


        try {
            UnivarsalLoaders.viewerAdDue = false;
            adView = new AdManager(ActGuide.this);
            FrameLayout adContainer = findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(ActGuide.this, adView, adContainer);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        findViewById(R.id.txtNextSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Set only after ActPermission1 saw all permissions granted. The
                // return skips the direct start below, because GuideNavigator runs after the ad.
                if (UnivarsalLoaders.permissionsGranted) {
                    if (UnivarsalLoaders.isNetworkConnected(ActGuide.this)) {
                        // callback is a static field that must be set before show(), and each
                        // screen that sets it replaces the value an earlier one left.
                        AdGate.callback = new GuideNavigator(ActGuide.this);
                        AdGate.show(ActGuide.this);
                        return;
                    } else {
                        // Offline, the ad is skipped, so both remaining paths reach ActSLash the
                        // same way.
                        intent = new Intent(ActGuide.this, ActSLash.class);
                    }
                } else {
                    intent = new Intent(ActGuide.this, ActSLash.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        AdHelper.destroyAd(adView);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AdHelper.pauseAd(adView);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super runs first here, while onPause pauses the banner before calling super.
        super.onResume();
        AdHelper.resumeAd(adView);
    }
}
