/*
 * Checks the exit screen offline and against a local HttpServer that serves the apps document
 * AdsLoadTask reads from baseUrl plus "ads/adsfile.json". offline() clears the network
 * capabilities before setup, and after idling the list still has no adapter. The second test
 * points baseUrl at the server and runs the task by hand. It blocks on get() and then idles the
 * looper so the result is bound to the RecyclerView before rows are inspected.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The exit screen: its "more apps" list from a JSON document, close and back. */
@RunWith(RobolectricTestRunner.class)
public class ExitActTest {

    private static Exit_act offline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Empty capabilities lack VALIDATED, so the screen is created in its offline state.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        return Robolectric.buildActivity(Exit_act.class).setup().get();
    }

    @Test
    public void offlineListStaysEmptyCloseFinishesBackOpensSlash() {
        Exit_act a = offline();
        shadowOf(getMainLooper()).idle();
        assertNull(a.recyclerView.getAdapter());
        a.buttonCloseApp1.performClick();
        assertTrue(a.isFinishing());

        // A fresh activity is built because the first one is already finishing after close.
        Exit_act b = offline();
        b.buttonBackApp1.performClick();
        assertEquals(ActSLash.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void adsLoadTaskFillsListFromServedJsonAndRowOpensLink() throws Exception {
        // Port 0 lets the system pick a free port. The handler reads that port back from the
        // exchange, so the icon URL points at this same server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads/adsfile.json", x -> {
            byte[] body = ("{\"Applications\":[{\"Icon1\":\"http://127.0.0.1:" + x.getLocalAddress().getPort()
                    + "/i.png\",\"Name1\":\"Star Map\",\"PkgName1\":\"com.example.starmap\"}]}").getBytes(UTF_8);
            // The fixed length equals the body size, so the response ends exactly after the JSON;
            // close completes the exchange.
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            Exit_act a = offline();
            a.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // get() waits for the background fetch; the following idle runs the main-thread step
            // that attaches the adapter.
            a.new AdsLoadTask().execute().get();
            shadowOf(getMainLooper()).idle();

            RecyclerView list = a.recyclerView;
            assertEquals(1, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            assertEquals("Star Map", ((TextView) row.itemView.findViewById(R.id.relAds2)).getText().toString());
            row.itemView.findViewById(R.id.relAds1).performClick();
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The row click sends ACTION_VIEW with the package name itself parsed as the URI data.
            assertEquals(Uri.parse("com.example.starmap"), open.getData());

            // A failed fetch (no document here) leaves the list empty, not holding the older apps.
            a.baseUrl += "gone/";
            a.new AdsLoadTask().execute().get();
            shadowOf(getMainLooper()).idle();
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
