/*
 * Exercises the home screen's daily mood rating, which stores Tinnitus rows through the
 * TinnitusDao taken from Koin. The screen shows either the three faces or only the face saved for
 * today. Every dao read and write goes through offMain, which runs it on a new single thread and
 * blocks until it returns. The tests rate, cancel or re-date an entry, then pause and resume the
 * activity so the fragment reloads today's state. FavouritesAndRecentTest reuses homeView.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.data.Tinnitus;
import com.brirenia.workoutmusic.data.TinnitusDao;
import com.brirenia.workoutmusic.fragments.HomeFragment;
import com.brirenia.workoutmusic.viewmodels.HomeViewModel;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

public class HomeFragmentTest extends AppTest {

    static <T> T offMain(Callable<T> call) throws Exception {
        // Blocks on get until the task ends; a failure inside the call comes back wrapped in
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static View homeView(MainActivity activity) {
        // Takes the first HomeFragment among the activity's fragments; get throws when none is
        // attached.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().requireView();
    }

    @Test
    public void ratingTodayStoresTheEntryAndShowsOnlyItsFace() throws Exception {
        ActivityController<MainActivity> controller = startMainActivity();
        View home = homeView(controller.get());
        home.findViewById(R.id.happy_face).performClick();
        EditText note = home.findViewById(R.id.mood_description_et);
        note.setText("leg day");
        // The Done action on the note field is what saves the entry here; no save button is
        // pressed.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        run(Duration.ofSeconds(1));

        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        List<Tinnitus> entries = offMain(dao::getAllTinnitus);
        assertEquals(1, entries.size());
        // Tapping the happy face stores the rating 3.
        assertEquals(3, entries.get(0).getTinnitus());
        assertEquals("leg day", entries.get(0).getNotes());
        assertTrue(DateUtilsKt.areDatesTheSame(entries.get(0).getDate(), System.currentTimeMillis()));
        assertEquals(controller.get().getString(R.string.register_saved), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the fragment reload today's entry, after which only the saved
        // face stays visible with the workout_good text.
        controller.pause().resume();
        run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.happy_face).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.sad_face).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.poker_face).getVisibility());
        assertEquals(controller.get().getString(R.string.workout_good),
                ((TextView) home.findViewById(R.id.how_your_tinnitus_tv)).getText().toString());

        // The next day the same view offers the faces again, and a tap opens the editor.
        Tinnitus yesterday = new Tinnitus(3, entries.get(0).getDate() - Duration.ofDays(1).toMillis(), "leg day");
        // The row keeps the stored id, and the test expects the insert to leave no entry for
        // today, so the faces are offered again.
        yesterday.setId(entries.get(0).getId());
        offMain(() -> {
            dao.insert(yesterday);
            return null;
        });
        controller.pause().resume();
        run(Duration.ofSeconds(1));
        home.findViewById(R.id.sad_face).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.save_mood_btn).getVisibility());
        // Tapping a face opens the editor: the save button shows and the other faces hide.
        assertEquals(View.GONE, home.findViewById(R.id.happy_face).getVisibility());
    }

    @Test
    public void backArrowBeforeSavingOffersTheThreeFacesAndStoresNothing() throws Exception {
        View home = homeView(startMainActivity().get());
        home.findViewById(R.id.sad_face).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.happy_face).getVisibility());
        home.findViewById(R.id.mood_back_btn).performClick();
        run(Duration.ofSeconds(1));
        for (int face : new int[] {R.id.sad_face, R.id.poker_face, R.id.happy_face}) {
            assertEquals(View.VISIBLE, home.findViewById(face).getVisibility());
        }
        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        // Backing out of the editor saves nothing, so the table stays empty.
        assertEquals(0, offMain(dao::getAllTinnitus).size());
    }

    @Test
    public void anEntryFromYesterdayIsNotTodays() throws Exception {
        startMainActivity();
        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        // The view model is built directly over the same dao, outside any fragment.
        HomeViewModel viewModel = new HomeViewModel(dao);
        long now = System.currentTimeMillis();
        offMain(() -> {
            dao.insert(new Tinnitus(1, now - Duration.ofDays(1).toMillis(), "rest"));
            return null;
        });
        // A row dated exactly one day before now does not count as today, so getMoodForToday
        // returns null.
        assertNull(offMain(() -> viewModel.getMoodForToday(now)));
        offMain(() -> {
            dao.insert(new Tinnitus(2, now, "run"));
            return null;
        });
        assertEquals("run", offMain(() -> viewModel.getMoodForToday(now)).getNotes());
        // With two rows stored, getAllTinnitus lists the newer one first.
        assertEquals("run", offMain(dao::getAllTinnitus).get(0).getNotes());
    }
}
