/*
 * JUnit tests of the search screen, reached either from the drawer or from the music tab's
 * toolbar. openSearch and search are static helpers: the first opens the screen through the drawer
 * and the second enters a query as the keyboard's search key would. The tests run queries that
 * match some tracks, none, or fail with the network off, then use the clear and retry buttons,
 * reading results through the RecyclerView's adapter and the visibility of the empty and
 * no-network parts.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.utils.Constant;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.time.Duration;

public class SearchTest extends AppTest {

    /**
     * Triggers the drawer menu item R.id.drawer_favorite and returns the view of the fragment
     * tagged with the search_fragment string. If no fragment has that tag, this throws a
     * NullPointerException, and requireView throws if the fragment has no view yet.
     */
    static View openSearch(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_favorite, 0);
        // Gives the fragment transaction time to run before the fragment is looked up.
        run(Duration.ofSeconds(1));
        return activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.search_fragment)).requireView();
    }

    /**
     * Setting the text alone does not search; the IME_ACTION_SEARCH editor action sent next is
     * what the field reacts to.
     */
    static void search(View screen, String query) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void theDrawerOpensSearchWhoseResultsPlay() {
        MainActivity activity = startMainActivity().get();
        View screen = openSearch(activity);
        search(screen, "zumba");
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        // "zumba" must give exactly three results.
        runUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 3);
        run(Duration.ofMillis(500));
        FavouritesAndRecentTest.tap(results, 1);
        // Tapping row 1 must make its track the current item of Constant.currentPlayList.
        assertEquals("Zumba Fit", Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());

        screen.findViewById(R.id.bt_clear).performClick();
        assertEquals("", ((EditText) screen.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void theMusicTabsSearchActionOpensSearch() {
        MainActivity activity = startMainActivity().get();
        MusicTabTest.musicTab(activity);
        run(Duration.ofSeconds(1));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.search_action, 0);
        run(Duration.ofSeconds(1));
        // The toolbar path gives a fragment tagged with menu_search, unlike the drawer path, which
        // uses search_fragment.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.menu_search)));
    }

    @Test
    public void noMatchShowsTheEmptyPartAndAFailureTheRetryablePart() {
        MainActivity activity = startMainActivity().get();
        View screen = openSearch(activity);
        RecyclerView results = screen.findViewById(R.id.recyclerView);
        // "xylophone" matches nothing, so the empty part must show.
        search(screen, "xylophone");
        runUntil(() -> screen.findViewById(R.id.lyt_empty).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_search)).setText("yoga");
        // The text is set without a search action, so only the empty part's retry button runs the
        // new "yoga" search, which must give four results and hide the empty part.
        screen.findViewById(R.id.btn_empty_retry).performClick();
        runUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_empty).getVisibility());
        run(Duration.ofMillis(500));

        // A failed search leaves none of the earlier results under the failed part.
        MusicTabTest.setConnected(false);
        search(screen, "run");
        run(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lyt_no_network).getVisibility());
        // No rows may remain, so the four earlier "yoga" results must be gone, not just covered by
        // the failed part.
        assertEquals(0, results.getChildCount());
        MusicTabTest.setConnected(true);
        // With the network back, the failed part's retry must load results and hide both the
        // no-network and the empty parts.
        screen.findViewById(R.id.btn_failed_retry).performClick();
        runUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_no_network).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lyt_empty).getVisibility());
    }
}
