/*
 * JUnit tests of the sleep timer. Tapping img_timer with no timer set opens a picker dialog. Its
 * Set button stores the timer in SharedPref and schedules an alarm whose PendingIntent targets
 * SleepTimeReceiver. A second tap shows a countdown dialog whose Stop button clears both the
 * stored timer and the alarm. The second test calls the receiver directly and checks that it ends
 * the music service and idles the player.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.SleepTimeReceiver;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SleepTimerTest extends AppTest {

    @Test
    public void setSchedulesTheAlarmAndStopClearsIt() {
        MainActivity activity = startMainActivity().get();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Robolectric's alarm shadow then reports that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SharedPref pref = new SharedPref(activity);

        activity.findViewById(R.id.img_timer).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) ((FrameLayout) picker.findViewById(R.id.frameLayout)).getChildAt(0)).setProgress(75);
        // The seek bar is the first child of frameLayout, and its progress is read as minutes: 75
        // gives "75 min".
        assertEquals("75 " + activity.getString(R.string.min), ((TextView) picker.findViewById(R.id.txt_minutes)).getText().toString());
        // Taken just before Set is pressed. The stored time must be within 5 s of before plus 75 ×
        // 60,000 = 4,500,000 ms.
        long before = System.currentTimeMillis();
        picker.findViewById(R.id.btnSelectDialogSet).performClick();
        assertTrue(pref.getIsSleepTimeOn());
        long expected = before + Duration.ofMinutes(75).toMillis();
        assertTrue(Math.abs(pref.getSleepTime() - expected) < 5000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm must fire at exactly the stored time.
        assertEquals(pref.getSleepTime(), alarm.triggerAtTime);
        // The alarm's PendingIntent is unwrapped through its shadow to check which component it
        // targets.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SleepTimeReceiver.class.getName(), fired.getComponent().getClassName());

        activity.findViewById(R.id.img_timer).performClick();
        Dialog countdown = ShadowDialog.getLatestDialog();
        // 75 minutes is 1 h 15 min. With a few milliseconds gone, the countdown reads 01:15 or
        // 01:14, and the "01:1" prefix accepts either.
        assertTrue(((TextView) countdown.findViewById(R.id.txt_time)).getText().toString().startsWith("01:1"));
        countdown.findViewById(R.id.btnStop).performClick();
        assertFalse(pref.getIsSleepTimeOn());
        // A null result means no alarm is left scheduled, so Stop cancelled it.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void theAlarmStopsThePlayingTrackAndClearsTheTimer() {
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        PlayerTest.playFitness(activity);
        runUntil(() -> activity.txt_song.getText().toString().equals("Fitness - workout mix"));
        assertNotNull(RadioPlayerService.getInstance());
        SharedPref pref = new SharedPref(activity);
        // An active timer set to the current time.
        pref.setSleepTime(true, System.currentTimeMillis(), 7);

        // Calls the receiver directly instead of waiting for the alarm to fire.
        new SleepTimeReceiver().onReceive(activity, new Intent(activity, SleepTimeReceiver.class));
        // Runs the service start that the receiver made; afterwards the service instance must be
        // gone.
        runStartedServices(RadioPlayerService.class);
        assertNull(RadioPlayerService.getInstance());
        // The music player must be back in STATE_IDLE, which is how a stopped player reports
        // itself.
        assertEquals(Player.STATE_IDLE, Constant.simpleExoPlayer.getPlaybackState());
        assertFalse(pref.getIsSleepTimeOn());
    }
}
