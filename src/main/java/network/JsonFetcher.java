/*
 * Performs a blocking GET, reads the body line by line as UTF-8 and parses it into a JSONObject.
 * Every failure path returns null instead of throwing.
 */
package network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document with a plain HTTP GET.
 */
public class JsonFetcher {

    /**
     * Returns the parsed response body, or null when the request fails, the answer is not 200 or
     * the body is not a JSON object.
     */
    public JSONObject fetchJson(String url) {
        // Declared outside the try so finally can disconnect it on every exit, including the early
        // non-200 return.
        HttpURLConnection connection = null;
        try {
            // This call blocks on the network, so it must run off the main thread, where Android
            // refuses network access.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so one is added back; JSON treats it as
                    // whitespace.
                    body.append(line).append('\n');
                }
            }
            return new JSONObject(body.toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
