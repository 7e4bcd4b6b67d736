/*
 * Plays tracks through MainActivity's player bar and RadioPlayerService, and checks what is shown
 * and stored: song title, notification, recent and favourite rows, headset and unplug handling,
 * the equalizer panel, stepping, shuffle, repeat and the ten-row recent list. Playback state lives
 * in static fields of Constant: the play list, the current position, the player and the playing
 * flag. Each test therefore fills Constant.currentPlayList and then taps a tile or calls
 * clickPlay. Robolectric only records started services, so runStartedServices runs
 * RadioPlayerService after each action, and addMp3Decoder is called first in the tests that load
 * streams.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;
import com.brirenia.workoutmusic.services.MediaButtonIntentReceiver;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.DatabaseHandler;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.Tools;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PlayerTest extends AppTest {

    static String notificationTitle(MainActivity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first posted notification, so this throws if the player has posted none.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /** Plays the stand-in's "Fitness" track in the running app, as a tap on it does. */
    static void playFitness(MainActivity activity) {
        Constant.currentPlayList.add(new ItemRadio("113", "Fitness", "", "https://www.radio-backend.example/workoutmusicv4/upload/aerobic-fitness.mp3", "Aerobic"));
        // Index 0 is this track only while the play list started empty.
        activity.clickPlay(0, true);
        runStartedServices(RadioPlayerService.class);
    }

    /** Presses the headset's play/pause button once, as the system hands it to the app. */
    static void pressHeadset(MainActivity activity) {
        // The receiver is called directly with a single key-down event for play/pause, and no
        // key-up follows.
        new MediaButtonIntentReceiver().onReceive(activity, new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
    }

    /** Robolectric's Equalizer answers a band's level in four bytes where Equalizer reads two: 0 mB here. */
    @Implements(Equalizer.class)
    public static class ShadowBandLevelEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Matches only an 8-byte query whose first int, read in native byte order, is
            // PARAM_BAND_LEVEL. The duplicate leaves the caller's buffer order and position
            // untouched.
            if (parameter.remaining() == 8 && parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
                // Two zero bytes make a band level of 0.
                return Optional.of(ByteBuffer.wrap(new byte[2]));
            }
            return super.getDefaultParameter(parameter);
        }
    }

    @Test
    @Config(shadows = ShadowBandLevelEqualizer.class)
    public void aTappedTrackPlaysInTheServiceWithItsNotificationAndStreamTitle() {
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        RecyclerView tracks = MusicTabTest.openCategory(activity, 1, "Aerobic");
        // Taps the second Aerobic track; its id, 114, must then be in the recent table.
        FavouritesAndRecentTest.tap(tracks, 1);
        assertNotNull(runStartedServices(RadioPlayerService.class));
        runUntil(() -> activity.txt_song.getText().toString().equals("Heart Beats - workout mix"));
        // The bar shows the stream title with its mix suffix, while the notification title carries
        // only the track name.
        assertEquals("Heart Beats", notificationTitle(activity));
        assertTrue(new DatabaseHandler(activity).radioExists(DatabaseHandler.RECENT_TABLE_NAME, "114"));

        // Next reaches the third track, an .m3u playlist: the stream it names plays.
        activity.img_next.performClick();
        runStartedServices(RadioPlayerService.class);
        runUntil(() -> activity.txt_song.getText().toString().equals("Motivate - workout mix"));
        assertEquals(2, Constant.playerItemPosition);
        activity.img_previous.performClick();
        runStartedServices(RadioPlayerService.class);
        runUntil(() -> activity.txt_song.getText().toString().equals("Heart Beats - workout mix"));

        // The headset's media button reaches the music player alone: it pauses, then plays, and
        // the bar's play button then pauses on the same tab.
        pressHeadset(activity);
        runStartedServices(RadioPlayerService.class);
        // One press pauses the player held in Constant.simpleExoPlayer.
        assertFalse(Constant.simpleExoPlayer.getPlayWhenReady());
        pressHeadset(activity);
        // runStartedServices returns null when nothing of that class was started, so the second
        // press started no RadioService.
        assertNull(runStartedServices(RadioService.class));
        run(Duration.ofSeconds(1));
        assertTrue(Constant.simpleExoPlayer.getPlayWhenReady());
        // After resuming, the bar's play button shows the pause drawable.
        assertEquals(R.drawable.ic_pause_white, shadowOf(activity.img_play.getDrawable()).getCreatedFromResId());

        // Headphones unplugged: the system's broadcast pauses the music; the headset plays it again.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        run(Duration.ofSeconds(1));
        assertFalse(Constant.simpleExoPlayer.getPlayWhenReady());
        pressHeadset(activity);
        runStartedServices(RadioPlayerService.class);
        run(Duration.ofSeconds(1));
        assertTrue(Constant.simpleExoPlayer.getPlayWhenReady());

        // The equalizer button stays shown with the band sliders and hides them again.
        View panel = activity.findViewById(R.id.layout_music_player);
        View equalizer = panel.findViewById(R.id.img_equalizer);
        View sliders = panel.findViewById(R.id.equalizerLayout);
        equalizer.performClick();
        // Opening the panel builds the band sliders, at least one child.
        assertTrue(((ViewGroup) sliders).getChildCount() > 0);
        assertTrue(sliders.isShown() && equalizer.isShown());
        equalizer.performClick();
        assertFalse(sliders.isShown());
        // Hiding the sliders leaves the volume button shown in the panel.
        assertTrue(panel.findViewById(R.id.img_volume).isShown());

        // The selected tab is recorded before the bar's play button pauses, so the test can check
        // the pause does not switch tabs.
        int tab = FragmentTabLayout.tabLayout.getSelectedTabPosition();
        activity.img_play.performClick();
        runStartedServices(RadioPlayerService.class);
        assertFalse(Constant.simpleExoPlayer.getPlayWhenReady());
        assertEquals(tab, FragmentTabLayout.tabLayout.getSelectedTabPosition());

        DatabaseHandler db = new DatabaseHandler(activity);
        // The favourite button toggles: the first press stores the playing track 114 and the
        // second removes it.
        activity.findViewById(R.id.img_favorite).performClick();
        assertTrue(db.radioExists(DatabaseHandler.FAVORITES_TABLE_NAME, "114"));
        activity.findViewById(R.id.img_favorite).performClick();
        assertFalse(db.radioExists(DatabaseHandler.FAVORITES_TABLE_NAME, "114"));
    }

    @Test
    public void aStreamThatFailsShowsTheErrorAndThePausedBar() {
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        Constant.currentPlayList.add(new ItemRadio("1", "Gone", "", "https://www.radio-backend.example/workoutmusicv4/upload/gone.mp3", "Gym"));
        activity.clickPlay(0, true);
        runStartedServices(RadioPlayerService.class);
        // The failing stream ends in the error_loading_radio toast, and the playing flag stays
        // false.
        runUntil(() -> activity.getString(R.string.error_loading_radio).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Constant.is_playing);
    }

    @Test
    public void stepsWrapAroundShuffleMovesAndRepeatCycles() {
        MainActivity activity = startMainActivity().get();
        for (String id : new String[] {"1", "2", "3"}) {
            Constant.currentPlayList.add(FavouritesAndRecentTest.track(id, id));
        }
        Tools tools = new Tools(activity);
        // Starting from the last of three tracks, a forward step wraps to 0 and a backward step
        // from 0 wraps to 2.
        Constant.playerItemPosition = 2;
        tools.getPosition(true);
        assertEquals(0, Constant.playerItemPosition);
        tools.getPosition(false);
        assertEquals(2, Constant.playerItemPosition);
        Constant.isShuffleEnabled = true;
        for (int i = 0; i < 10; i++) {
            int before = Constant.playerItemPosition;
            tools.getPosition(true);
            // With shuffle on, no forward step lands on the position it started from.
            assertNotEquals(before, Constant.playerItemPosition);
        }
        // Shuffle is switched off again because it lives in a static field of Constant.
        Constant.isShuffleEnabled = false;

        // The repeat button cycles off, all, one and stores the mode.
        SharedPref pref = new SharedPref(activity);
        List<Integer> modes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.toggle_repeat).performClick();
            // The stored mode is read after each tap, and the three taps give 1, 0 and 2 in that
            // order.
            modes.add(pref.getPlayerRepeatMode());
        }
        assertEquals(List.of(1, 0, 2), modes);
    }

    @Test
    public void theRecentListKeepsTenTracks() {
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        // Eleven tracks with ids 200 to 210, followed by one with id 300, make twelve plays.
        for (int i = 0; i < 11; i++) {
            Constant.currentPlayList.add(new ItemRadio(String.valueOf(200 + i), "Track " + i, "",
                    "https://www.radio-backend.example/workoutmusicv4/upload/gym-bass.mp3", "Gym"));
        }
        Constant.currentPlayList.add(new ItemRadio("300", "1", "", "https://www.radio-backend.example/workoutmusicv4/upload/new-1.mp3", "New"));
        DatabaseHandler db = new DatabaseHandler(activity);
        for (int i = 0; i < 12; i++) {
            activity.clickPlay(i, true);
            runStartedServices(RadioPlayerService.class);
            // Each play runs the service and then 200 ms of simulated time before the next play
            // starts.
            run(Duration.ofMillis(200));
        }
        // Ten rows remain, ids 201 to 210: the first played, 200, was dropped, and 300 was not
        // kept.
        assertEquals(10, db.getAllDataCount(DatabaseHandler.RECENT_TABLE_NAME));
        assertFalse(db.radioExists(DatabaseHandler.RECENT_TABLE_NAME, "200"));
        assertFalse(db.radioExists(DatabaseHandler.RECENT_TABLE_NAME, "300"));
        assertTrue(db.radioExists(DatabaseHandler.RECENT_TABLE_NAME, "210"));
    }
}
