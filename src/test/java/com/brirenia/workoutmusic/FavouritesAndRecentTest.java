/*
 * Checks that the home screen's favourites and recent cards open lists filled from
 * DatabaseHandler's tables, newest entry first, and that tapping a tile makes that entry the
 * current track in Constant's play list. Each test writes rows straight into the database, opens a
 * list through its home card with openFromHome, and then uses tap to reach the tile's click
 * handler. PlayerTest reuses track and tap, and openFromHome finds the home view through
 * HomeFragmentTest.homeView.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.DatabaseHandler;

import org.junit.Test;

import java.time.Duration;

public class FavouritesAndRecentTest extends AppTest {

    /**
     * Only the id and name vary between tracks built here; image, stream address and category are
     * the same for all of them.
     */
    static ItemRadio track(String id, String name) {
        return new ItemRadio(id, name, "img.png", "https://www.radio-backend.example/workoutmusicv4/upload/a.mp3", "Aerobic");
    }

    static View openFromHome(MainActivity activity, int card, int title) {
        HomeFragmentTest.homeView(activity).findViewById(card).performClick();
        // The click starts a fragment transaction that is committed only once the looper runs, so
        // the list is looked up after a second of simulated time.
        run(Duration.ofSeconds(1));
        // The list fragment is found by a tag equal to its title string, so a card that opened
        // nothing under that title gives null here.
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(title));
        return list.requireView();
    }

    /** A tap on a tile: the ripple layout hands it to the view it wraps. */
    static void tap(RecyclerView grid, int position) {
        // The holder at position must already be laid out, because
        // findViewHolderForAdapterPosition returns null otherwise.
        ViewGroup ripple = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ripple);
        ripple.getChildAt(0).performClick();
    }

    @Test
    public void homeCardsOpenTheStoredFavouritesAndRecentTracksLatestFirst() throws Exception {
        MainActivity activity = startMainActivity().get();
        DatabaseHandler db = new DatabaseHandler(activity);
        db.addRadio(DatabaseHandler.FAVORITES_TABLE_NAME, track("1", "Step"));
        db.addRadio(DatabaseHandler.FAVORITES_TABLE_NAME, track("2", "Push"));
        for (String name : new String[] {"Jump", "High", "Target"}) {
            db.addRadio(DatabaseHandler.RECENT_TABLE_NAME, track(name, name));
            // Each recent row is stamped a few milliseconds after the one before it, so the stamps
            // run Jump, High, Target. Latest first then puts Target at position 0.
            db.updateLastModified(name);
            Thread.sleep(5);
        }

        View favourites = openFromHome(activity, R.id.fav_music_card, R.string.list_of_your_favorite_music);
        RecyclerView grid = favourites.findViewById(R.id.recyclerView_fav);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, favourites.findViewById(R.id.lyt_no_favorite).getVisibility());
        tap(grid, 0);
        // Push was stored after Step, so latest first puts it at position 0, and the tap makes it
        // current.
        assertEquals("Push", Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());

        // The test returns to home first, because openFromHome clicks a view of the home fragment.
        activity.getSupportFragmentManager().popBackStack();
        run(Duration.ofSeconds(1));
        View recent = openFromHome(activity, R.id.recent_music_card, R.string.list_of_your_reccent_music);
        grid = recent.findViewById(R.id.recyclerView_fav);
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(grid, 0);
        assertEquals("Target", Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());
    }

    @Test
    public void withNothingStoredTheEmptyViewShows() {
        MainActivity activity = startMainActivity().get();
        View favourites = openFromHome(activity, R.id.fav_music_card, R.string.list_of_your_favorite_music);
        // With no favourite rows, the empty layout shows instead of the list.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.lyt_no_favorite).getVisibility());
    }
}
