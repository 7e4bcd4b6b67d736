/*
 * Checks the mood calendar end to end. Two entries are stored on different days of this month, and
 * the Home card opens MoodCalendarActivity. The cell showing the other day's face opens
 * MoodDetailsActivity, whose note is then edited and saved back. Each activity the app starts is
 * built by hand from the recorded intent, since Robolectric only records startActivity calls.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.activities.MoodCalendarActivity;
import com.brirenia.workoutmusic.activities.MoodDetailsActivity;
import com.brirenia.workoutmusic.data.Tinnitus;
import com.brirenia.workoutmusic.data.TinnitusDao;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarTest extends AppTest {

    /** The day cells of the shown month whose face is visible, by day text. */
    static List<View> daysWithFaces(View root, List<View> found) {
        // isShown needs every ancestor to be visible too, so faces in hidden cells are skipped.
        // The face's parent is taken as the day cell.
        if (root.getId() == R.id.emoji_view && root.isShown()) {
            found.add((View) root.getParent());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                daysWithFaces(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    static String dayText(View cell) {
        return ((TextView) cell.findViewById(R.id.calendar_day_text)).getText().toString();
    }

    @Test
    public void theCalendarShowsEachDaysFaceAndItsDetailsEditTheNote() throws Exception {
        MainActivity main = startMainActivity().get();
        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        Calendar other = Calendar.getInstance();
        // Picks the 3rd, or the 4th when today is the 3rd, so both entries fall on different days
        // of the current month. For example, if today is the 10th the other day is the 3rd, and if
        // today is the 3rd it is the 4th.
        int otherDay = other.get(Calendar.DAY_OF_MONTH) == 3 ? 4 : 3;
        other.set(Calendar.DAY_OF_MONTH, otherDay);
        // Room refuses queries on the main thread by default, so the inserts go through offMain.
        HomeFragmentTest.offMain(() -> {
            dao.insert(new Tinnitus(3, System.currentTimeMillis(), "run"));
            dao.insert(new Tinnitus(1, other.getTimeInMillis(), "rest"));
            return null;
        });

        HomeFragmentTest.homeView(main).findViewById(R.id.calender_card).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MoodCalendarActivity.class.getName(), opened.getComponent().getClassName());
        MoodCalendarActivity calendar = Robolectric.buildActivity(MoodCalendarActivity.class, opened).setup().get();
        // Waits for both faces, which appear only after the month's entries are read.
        runUntil(() -> daysWithFaces(calendar.findViewById(R.id.calendar_view), new ArrayList<>()).size() == 2);
        List<View> days = daysWithFaces(calendar.findViewById(R.id.calendar_view), new ArrayList<>());
        // The order of the cells is not relied on, so the one showing otherDay is picked.
        View rest = dayText(days.get(0)).equals(String.valueOf(otherDay)) ? days.get(0) : days.get(1);
        assertEquals(String.valueOf(otherDay), dayText(rest));

        rest.findViewById(R.id.emoji_view).performClick();
        Intent details = shadowOf(calendar).getNextStartedActivity();
        MoodDetailsActivity screen = Robolectric.buildActivity(MoodDetailsActivity.class, details).setup().get();
        runUntil(() -> ((TextView) screen.findViewById(R.id.notes_textview)).getText().toString().equals("rest"));
        // The details screen formats the entry's time as dd-MM-yyyy.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(other.getTime()),
                ((TextView) screen.findViewById(R.id.calendarDate)).getText().toString());

        screen.findViewById(R.id.edit_note_icon).performClick();
        ((EditText) screen.findViewById(R.id.edit_note_edittext)).setText("rest day");
        screen.findViewById(R.id.edit_action_update).performClick();
        run(Duration.ofSeconds(1));
        // There are still two entries, because the edit replaced the note rather than adding an
        // entry.
        List<Tinnitus> stored = HomeFragmentTest.offMain(dao::getAllTinnitus);
        assertEquals(2, stored.size());
        // The entry id comes from the moodId extra the calendar put on the details intent, and -1
        // would mark it missing.
        int id = details.getIntExtra("moodId", -1);
        assertEquals("rest day", HomeFragmentTest.offMain(() -> dao.getTinnitusById(id)).getNotes());
    }

    @Test
    public void detailsWithoutAnEntryShowNothing() {
        startMainActivity();
        // The details screen opens with no extras at all, so it has no entry to load.
        MoodDetailsActivity screen = Robolectric.buildActivity(MoodDetailsActivity.class).setup().get();
        run(Duration.ofSeconds(1));
        assertEquals("", ((TextView) screen.findViewById(R.id.notes_textview)).getText().toString());
    }
}
