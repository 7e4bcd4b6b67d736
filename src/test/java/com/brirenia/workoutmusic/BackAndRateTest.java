/*
 * Drives MainActivity's back-press dialogs and rate rules through SharedPref. The back helper
 * presses back, runs the looper and returns the dialog only while it shows. The first test walks
 * the dialogs in turn, resetting the next rate date whenever it needs the rate prompt. The other
 * tests check shouldShowRateAppDialog directly, the licence check's log line and the alarm relay's
 * broadcast.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.services.MyIntentService;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

public class BackAndRateTest extends AppTest {

    static Dialog back(MainActivity activity) {
        activity.onBackPressed();
        run(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing tells a newly shown dialog from
        // the one closed before.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void backOnTheBareTabsAsksToRateOrToQuit() {
        // The MP3 decoder goes in before the app starts, for the track played at the end of this
        // test.
        addMp3Decoder();
        MainActivity activity = startMainActivity().get();
        SharedPref pref = new SharedPref(activity);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only starts closing it (its slide is not drawn here).
        assertNull(back(activity));
        drawer.closeDrawer(GravityCompat.START, false);

        // With the drawer closed, back brings up the exit dialog, which carries the quit button.
        Dialog exit = back(activity);
        assertNotNull(exit.findViewById(R.id.btnDialogQuit));
        exit.findViewById(R.id.btnDialogCancel).performClick();

        // A next rate date 1 ms in the past makes the following back show the rate dialog instead.
        pref.setNextRateDate(System.currentTimeMillis() - 1);
        Dialog rate = back(activity);
        rate.findViewById(R.id.btnDialogNotNow).performClick();
        // toDays truncates, so a postponement of n days reads as n - 1 once a few ms have passed,
        // and the range allows for that.
        long days = Duration.ofMillis(pref.getNextRateDate() - System.currentTimeMillis()).toDays();
        assertTrue(days >= 1 && days <= 4);
        // After Not now the exit dialog follows, and it is dismissed so the next back starts
        // afresh.
        run(Duration.ofMillis(300));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogQuit));
        ShadowDialog.getLatestDialog().dismiss();

        pref.setNextRateDate(System.currentTimeMillis() - 1);
        back(activity).findViewById(R.id.btnDialogRateUs).performClick();
        assertTrue(pref.getHasRatedApp());
        // Rate us opens this package's store page through a market: URI.
        assertEquals("market://details?id=com.brirenia.workoutmusic", shadowOf(activity).getNextStartedActivity().getDataString());

        // Quit while a track plays stops the player.
        PlayerTest.playFitness(activity);
        // runStartedServices carries out the stop the app requested, so the player service is
        // destroyed and getInstance returns null.
        back(activity).findViewById(R.id.btnDialogQuit).performClick();
        runStartedServices(RadioPlayerService.class);
        assertTrue(activity.isFinishing());
        assertNull(RadioPlayerService.getInstance());
    }

    @Test
    public void rateRulesForBackAndPlay() {
        MainActivity activity = startMainActivity().get();
        SharedPref pref = new SharedPref(activity);
        // For back, a next rate date a minute ahead blocks the prompt and one a minute past allows
        // it.
        pref.setNextRateDate(System.currentTimeMillis() + 60_000);
        assertFalse(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_BACK));
        pref.setNextRateDate(System.currentTimeMillis() - 60_000);
        assertTrue(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_BACK));

        Calendar today = Calendar.getInstance();
        // For play, a counter of 3 against a count of 3 allows the prompt, and a counter of 2 does
        // not.
        pref.setNextRateCount(3);
        pref.setNextRateCounter(3);
        // The not-now mark is day/month with Calendar's zero-based month, so 5 March is stored as
        // 5/2. A mark equal to today blocks the prompt.
        pref.setNotNowDM(today.get(Calendar.DAY_OF_MONTH) + "/" + today.get(Calendar.MONTH));
        assertFalse(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_PLAY));
        pref.setNotNowDM("");
        assertTrue(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_PLAY));
        pref.setNextRateCounter(2);
        assertFalse(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_PLAY));

        pref.setNextRateCounter(3);
        // Once the app is rated, neither type prompts, even though the counter and the past date
        // would allow it.
        pref.setHasRatedApp();
        assertFalse(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_PLAY));
        assertFalse(activity.shouldShowRateAppDialog(Utils.RATE_TYPE_BACK));
    }

    @Test
    public void theLicenceCheckIsRefusedAndItsErrorPathRuns() {
        MainActivity activity = startMainActivity().get();
        // Waits for the INFO log line the refused check writes, then requires the activity to be
        // still running.
        runUntil(() -> ShadowLog.getLogsForTag("INFO").stream().anyMatch(log -> log.msg.equals("Do Nothing")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAlarmRelayBroadcastsTheDayFlags() {
        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), MyIntentService.class)
                .setAction(MyIntentService.ACTION_START_ALARM).putExtra("MONDAY", true);
        Robolectric.buildIntentService(MyIntentService.class, alarm).handleIntent();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent relayed = sent.get(sent.size() - 1);
        assertEquals(MyIntentService.ACTION_START_ALARM, relayed.getAction());
        assertTrue(relayed.getBooleanExtra("MONDAY", false));
        for (String day : new String[] {"TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY", "RECURRING"}) {
            // Reading with a default of true shows that each other day was put as false rather
            // than left out.
            assertFalse(day, relayed.getBooleanExtra(day, true));
        }
    }
}
