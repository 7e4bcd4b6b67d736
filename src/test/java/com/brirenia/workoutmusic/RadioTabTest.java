/*
 * JUnit tests of the radio tab and of RadioTask, the loader behind its station list. The first
 * test runs MainActivity through one long scenario: music playing, the radio tab (tab index 2)
 * started, moved to the next station, paused and resumed, then music tapped again. At each step it
 * checks which of RadioService and RadioPlayerService was started, and the shared state in
 * Constant: the radio list, the current position and both players. The second test uses the load
 * helper to feed RadioTask the radio API address and a local HTTP server. The server gives good,
 * empty and failing answers, and load collects what the listener receives.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.services.parser.ParserM3UToURL;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.RadioTask;
import com.brirenia.workoutmusic.utils.Tools;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RadioTabTest extends AppTest {

    /**
     * Names of the five stations that the radio list is expected to hold; the first test compares
     * their count with Constant.currentRadioList and checks the playing station's name against
     * them.
     */
    static final Set<String> STATIONS = Set.of("Power Radio", "Cardio FM", "Gym Beats Live", "Run Radio", "Yoga Waves");

    @Test
    @Config(shadows = PlayerTest.ShadowBandLevelEqualizer.class)
    public void theRadioTabPlaysTheStationsAndTakesOverFromTheMusicPlayer() {
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        PlayerTest.playFitness(activity);
        // The music service must be running first, so that the later null checks on
        // RadioPlayerService show the radio taking over rather than music never having started.
        assertNotNull(RadioPlayerService.getInstance());

        FragmentTabLayout.tabLayout.getTabAt(2).select();
        View radio = FragmentRadioStation.getInstance().requireView();
        SwipeRefreshLayout refresh = radio.findViewById(R.id.swipeRefreshLayout);
        // Waits until refreshing has ended and the play button shows; the size check right after
        // the click relies on the station list being loaded by then.
        runUntil(() -> !refresh.isRefreshing() && radio.findViewById(R.id.fab_play).getVisibility() == View.VISIBLE);

        radio.findViewById(R.id.fab_play).performClick();
        assertEquals(STATIONS.size(), Constant.currentRadioList.size());
        // Playing the radio must start RadioService and must not start RadioPlayerService.
        assertNotNull(runStartedServices(RadioService.class));
        assertNull(runStartedServices(RadioPlayerService.class));
        ItemRadio station = RadioService.getInstance().getPlayingRadioStation();
        // The station's name is the assertion message, so a failure reports which name was picked.
        assertTrue(station.getRadio_name(), STATIONS.contains(station.getRadio_name()));
        // Waits for the radio player to really play before the notification title is read.
        runUntil(() -> Constant.radioExoPlayer.isPlaying());
        assertEquals(activity.getString(R.string.workout_radio), PlayerTest.notificationTitle(activity));

        // Pull-to-refresh is off while the equalizer panel shows, and on again with the cover.
        radio.findViewById(R.id.img_equalizer).performClick();
        assertFalse(refresh.isEnabled());
        radio.findViewById(R.id.img_equalizer).performClick();
        assertTrue(refresh.isEnabled());

        radio.findViewById(R.id.img_next_expand).performClick();
        runStartedServices(RadioService.class);
        // Compares with == rather than equals: the service must hold the very ItemRadio object
        // found at the list position, not just an equal copy.
        assertTrue(Constant.currentRadioList.get(Constant.currentRadioItemPosition)
                == RadioService.getInstance().getPlayingRadioStation());
        // Next always moves to another station.
        for (int i = 0; i < 40; i++) {
            // Each of the 40 calls must leave a position different from the one before it. With
            // five stations, moves that go in order pass the end of the list several times.
            int before = Constant.currentRadioItemPosition;
            new Tools(activity).getPosition(true);
            assertNotEquals(before, Constant.currentRadioItemPosition);
        }

        // The headset's media button pauses the radio and plays it again; the stopped music player stays stopped.
        PlayerTest.pressHeadset(activity);
        // The headset button acts on the radio only; the music service is not started again either
        // time.
        assertNull(runStartedServices(RadioPlayerService.class));
        assertFalse(Constant.radioExoPlayer.getPlayWhenReady());
        PlayerTest.pressHeadset(activity);
        assertNull(runStartedServices(RadioPlayerService.class));
        assertTrue(Constant.radioExoPlayer.getPlayWhenReady());
        // ACTION_AUDIO_BECOMING_NOISY is the broadcast for audio output being lost, for example
        // headphones unplugged. The radio must pause on it, and the second of run time lets the
        // broadcast reach its receiver.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        run(Duration.ofSeconds(1));
        assertFalse(Constant.radioExoPlayer.getPlayWhenReady());

        // A track tapped on the music side stops the radio first.
        FavouritesAndRecentTest.tap(MusicTabTest.openCategory(activity, 1, "Aerobic"), 0);
        // Tapping the first track of category 1, "Aerobic", must not start RadioService again;
        // RadioPlayerService is only checked after three seconds of run time.
        assertNull(runStartedServices(RadioService.class));
        run(Duration.ofSeconds(3));
        assertNotNull(runStartedServices(RadioPlayerService.class));
    }

    /**
     * Runs a RadioTask on url and waits until its listener's onEnd has run. It returns a
     * two-element list: the success string ("1" or "0" in the test below) and the ArrayList of
     * stations. onStart is ignored.
     */
    static List<Object> load(String url) {
        List<Object> result = new ArrayList<>();
        new RadioTask(new RadioTask.RadioListListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, ArrayList<ItemRadio> stations) {
                result.add(success);
                result.add(stations);
            }
        }).execute(url);
        // onEnd is the only thing that fills result, so this waits for the task to finish.
        runUntil(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void radioTaskReadsGoodEmptyAndFailedAnswers() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /empty answers a JSON object with an empty array, and /list.m3u8 answers a playlist
            // without its #EXTM3U line. Every other path, /broken included, answers {"error":1}.
            byte[] body = (path.equals("/empty") ? "{\"YourRadioApp\":[]}" : path.equals("/list.m3u8")
                    ? "#EXTINF:180,Song\nhttp://127.0.0.1/song.mp3\n" : "{\"error\":1}").getBytes(StandardCharsets.UTF_8);
            // Only /broken gets status 500. The body length is sent as a fixed content length, so
            // the byte count must match what is written next.
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The good case uses the radio API path, not the local server, and must return the
            // five stations, first of all "Power Radio".
            List<Object> good = load("https://api.example/workoutmusicv4//services/api.php?get_recent_radio");
            assertEquals("1", good.get(0));
            @SuppressWarnings("unchecked")
            List<ItemRadio> stations = (List<ItemRadio>) good.get(1);
            assertEquals(5, stations.size());
            assertEquals("Power Radio", stations.get(0).getRadio_name());
            assertTrue(stations.get(0).getRadio_url().endsWith("/upload/power-radio.mp3"));

            List<Object> empty = load(base + "/empty");
            assertEquals("1", empty.get(0));
            assertTrue(((List<?>) empty.get(1)).isEmpty());

            // A 500 answer gives "0" and an empty list, not null, so callers can use the list
            // either way.
            List<Object> failed = load(base + "/broken");
            assertEquals("0", failed.get(0));
            assertTrue(((List<?>) failed.get(1)).isEmpty());

            // An m3u8 playlist without its #EXTM3U header line names no stream.
            assertNull(ParserM3UToURL.parse(base + "/list.m3u8", "m3u8"));
        } finally {
            // Runs in finally so the port is freed even when an assertion fails; stop(0) does not
            // wait for open exchanges.
            server.stop(0);
        }
    }
}
