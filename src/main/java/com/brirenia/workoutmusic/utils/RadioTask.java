/*
 * Each execute call reports onStart at once, then queues one fetch on an executor that every
 * instance shares, so fetches run one after another in call order. The worker downloads the body
 * through get and turns every array element into an ItemRadio. It hands the list back through the
 * instance's main-looper Handler. Download and parse failures are caught together and end the same
 * way.
 */
package com.brirenia.workoutmusic.utils;

import android.os.Handler;
import android.os.Looper;

import com.brirenia.workoutmusic.models.ItemRadio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the radio stations from the backend off the main thread. The answer is a JSON object
 * whose Constant.JSON_ARRAY_NAME array holds the stations. onStart runs on the caller's thread
 * before the request; onEnd runs on the main thread with "1" and the stations, or with "0" and an
 * empty list when the request or its answer failed.
 */
public class RadioTask {

    public interface RadioListListener {
        void onStart();

        void onEnd(String success, ArrayList<ItemRadio> arrayListRadio);
    }

    /**
     * Static and single-threaded, so two RadioTasks started together wait for each other rather
     * than fetching in parallel.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final RadioListListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RadioTask(RadioListListener listener) {
        this.listener = listener;
    }

    public void execute(String url) {
        listener.onStart();
        EXECUTOR.execute(() -> {
            ArrayList<ItemRadio> stations = new ArrayList<>();
            String success;
            try {
                // get throws for any status other than 200, so a server error lands in the same
                // catch as a broken body.
                JSONArray array = new JSONObject(get(url)).getJSONArray(Constant.JSON_ARRAY_NAME);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject station = array.getJSONObject(i);
                    // optString yields an empty string for a missing key, so a station without an
                    // image or category is still added.
                    stations.add(new ItemRadio(station.optString(Constant.RECENT_RADIO_ID),
                            station.optString(Constant.RECENT_RADIO_NAME),
                            station.optString(Constant.RECENT_RADIO_IMAGE),
                            station.optString(Constant.RECENT_RADIO_URL),
                            station.optString(Constant.RECENT_CATEGORY_NAME)));
                }
                success = "1";
            } catch (IOException | JSONException e) {
                // Drops the stations parsed before the failure. With three elements where the
                // third is not an object, two are already added when getJSONObject throws, and the
                // listener must see none.
                stations.clear();
                success = "0";
            }
            // success is assigned in both the try and the catch, so it is not effectively final,
            // and the lambda needs this copy.
            final String result = success;
            mainHandler.post(() -> listener.onEnd(result, stations));
        });
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each give up after 15 s, which surfaces as an IOException and makes the
        // task report "0".
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs on success and on every exception, releasing the connection either way.
            connection.disconnect();
        }
    }
}
