/*
 * Builds a full-screen pager over the media files found in basePath. It loads a banner ad, scales
 * the back button from a 1080x1920 reference, collects the matching paths and hands the list to
 * PreviewPagerAdapter. Ad pause, resume and destroy follow the activity lifecycle through adView.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.folder.PreviewPagerAdapter;

import ads.AdHelper;
import ads.AdManager;

import app.camera.BackPressListener;

import constants.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pages through every .jpg and .mp4 file directly under basePath, newest first.
 */
public class ActShare2 extends AppCompatActivity {
    public ImageView imgBack;
    public ViewPager viewPager;
    public AdManager adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_share);
        try {
            this.adView = new AdManager(this);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
            AdHelper.loadBanner(this, this.adView, frameLayout);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.imgBack = (ImageView) findViewById(R.id.imgBack1);
        this.viewPager = (ViewPager) findViewById(R.id.mViewPager1s);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // This is the same scaling as ActShare1: the button is 90 px on a 1080-wide screen and 60
        // px on a 720-wide one.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels * 90 / 1080, heightPixels * 90 / 1920);
        layoutParams.addRule(15);
        layoutParams.addRule(9);
        layoutParams.setMargins((widthPixels * 20) / 1080, 0, 0, 0);
        this.imgBack.setLayoutParams(layoutParams);
        this.imgBack.setOnClickListener(new BackPressListener(this));
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(AppConstants.basePath);
        // mkdir creates only the last folder, so if a parent is missing basePath stays absent and
        // listFiles returns null.
        if (!file.exists()) {
            file.mkdir();
        }
        File[] children = file.listFiles();
        // A folder that cannot be read leaves the pager empty.
        if (children == null) {
            children = new File[0];
        }
        // The list order comes entirely from ModifiedTimeComparator, and the filter below keeps
        // that order.
        Arrays.sort(children, new ModifiedTimeComparator());
        for (File child : children) {
            // The extension match ignores case, and the path goes into the list as it is.
            String lowerCase = child.getPath().toLowerCase();
            // For example, "A.JPG" passes the check, while ".jpeg" and ".png" files are skipped.
            if (lowerCase.endsWith(".jpg") || lowerCase.endsWith(".mp4")) {
                arrayList.add(child.getPath());
            }
        }
        // An empty list still gets an adapter, so the pager simply shows no pages.
        this.viewPager.setAdapter(new PreviewPagerAdapter(this, arrayList));
    }

    @Override
    public final void onDestroy() {
        AdHelper.destroyAd(this.adView);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        AdHelper.pauseAd(this.adView);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdHelper.resumeAd(this.adView);
    }
}
