/*
 * Runs a full-screen exit screen with a horizontal list of promoted apps, a close button, a
 * back-to-splash button and a rate button. The list data comes from AdsLoadTask. It fetches a JSON
 * file under baseUrl on a background thread, shuffles the entries after the first two, and fills
 * the three static AdConfig lists in matching index order. Then, on the UI thread, it attaches a
 * new AdsAdapter to the RecyclerView. The task starts only when a network connection is reported.
 * Exceptions during setup are ignored, so a failed step leaves the screen partly wired rather than
 * crashing.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.AdsAdapter;
import app.camera.InstallReferrerReceiver;

import com.camera.UnivarsalLoaders;

import ads.AdConfig;
import network.JsonFetcher;

import guy4444.smartrate.SmartRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit_act extends Activity {

    public AdsAdapter adapter;
    public ImageView imgRateMe;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public String baseUrl;
    public ImageView buttonCloseApp1;
    public ImageView buttonBackApp1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_act);

        try {

            // Base address for the ad file. The task appends "ads/adsfile.json" to it directly,
            // with no separator added.
            baseUrl = InstallReferrerReceiver.decryptData();
            recyclerView = (RecyclerView) findViewById(R.id.recyclerview123);
            layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // This call replaces the vertical manager set just above, so the list scrolls
            // horizontally. The layoutManager field still refers to the vertical one.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            buttonCloseApp1 = findViewById(R.id.button_close_app1);
            buttonBackApp1 = findViewById(R.id.button_back_app1);
            imgRateMe = findViewById(R.id.imgRateMe);
            // Without a connection no task runs and no adapter is ever set, so the list stays
            // empty.
            if (UnivarsalLoaders.isNetworkConnected(getApplicationContext())) {
                new AdsLoadTask().execute();
            }
            buttonCloseApp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Closes only this screen.
                    finish();

                }
            });

            buttonBackApp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Back goes to the splash screen with task-clearing flags and finishes this
                    // one.
                    Intent intent = new Intent(Exit_act.this, ActSLash.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
            });

            imgRateMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the rating dialog with these labels and color. Any exception it
                        // throws is swallowed, so a failure leaves the screen as it was.
                        SmartRate.Rate(Exit_act.this,
                                "Rate Us",
                                "Tell others what you think about this app",
                                "Continue",
                                "Please take a moment and rate us on Google Play",
                                "click here",
                                "Cancel",
                                "Thanks for the feedback",
                                Color.parseColor("#2196F3"),

                                4);
                    } catch (Exception e) {

                    }
                }
            });


        } catch (Exception ignored) {

        }
    }

    /**
     * Raw AsyncTask: doInBackground runs off the UI thread and writes the static lists, and
     * onPostExecute runs on the UI thread afterwards to bind them.
     */
    public final class AdsLoadTask extends AsyncTask {
        /**
         * Holds the fetched array after the in-place shuffle; it stays null when the fetch returns
         * nothing.
         */
        public JSONArray applications = null;


        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Object[] params) {

            try {

                JsonFetcher sh = new JsonFetcher();
                // When fetchJson returns null, the lists below stay empty and the adapter is still
                // attached.
                JSONObject obj = sh.fetchJson(baseUrl + "ads/adsfile.json");
                // New lists replace the old ones on every run, so repeated opens do not append
                // duplicates.
                AdConfig.iconUrls = new ArrayList<>();
                AdConfig.titles = new ArrayList<>();
                AdConfig.appLinks = new ArrayList<>();

                if (obj != null) {

                    applications = obj.getJSONArray("Applications");

                    // Shuffle the entries from index 2 on; the first two keep their place
                    Random rand = new Random();
                    int listLength = applications.length();
                    // Partial Fisher-Yates: n falls in [2, listLength], so indices 0 and 1 never
                    // move. Example with 5 entries: listLength takes 4, 3, 2. Index 4 swaps with a
                    // random one of 2 to 4, index 3 with 2 or 3, and index 2 with itself. With 3
                    // or fewer entries the order ends unchanged.
                    while (--listLength >= 2) {
                        int n = rand.nextInt(listLength + 1 - 2) + 2;
                        Object value = applications.get(n);
                        applications.put(n, applications.get(listLength));
                        applications.put(listLength, value);
                    }

                    // Each entry needs the keys Icon1, Name1 and PkgName1. A missing key throws
                    // JSONException in the middle of an entry, leaving earlier additions in place,
                    // so the three lists can end up with different lengths.
                    for (int i = 0; i < applications.length(); i++) {


                        JSONObject data = applications.getJSONObject(i);
                        AdConfig.iconUrls.add(data.getString("Icon1"));
                        AdConfig.titles.add(data.getString("Name1"));
                        AdConfig.appLinks.add(data.getString("PkgName1"));


                    }

                }
            } catch (JSONException e) {

                // The error is only logged. doInBackground still returns null and onPostExecute
                // still attaches the adapter.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Object s) {

            // The adapter is built only after the background work has finished, so the AdConfig
            // lists are final when it is created.
            adapter = new AdsAdapter(Exit_act.this);
            recyclerView.setAdapter(adapter);

        }
    }

}
