/*
 * Covers the music tab, which loads categories from the backend into a grid. Tapping a category
 * opens its tracks in a fragment tagged with the category name, and long-pressing a track offers a
 * menu that toggles it in the favourites table. PlayerTest reuses openCategory, and setConnected
 * switches the shadowed network state that decides whether the tab loads or shows its failed
 * layout. Loading is asynchronous, so the helpers wait with runUntil on adapter counts rather than
 * fixed delays.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.AllTabFragment;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;
import com.brirenia.workoutmusic.utils.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

public class MusicTabTest extends AppTest {

    public static View musicTab(MainActivity activity) {
        // Selecting tab 1 shows the music tab; its fragment is then found by type, and get throws
        // if it was never added.
        FragmentTabLayout.tabLayout.getTabAt(1).select();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AllTabFragment).findFirst().get().requireView();
    }

    public static RecyclerView openCategory(MainActivity activity, int position, String name) {
        RecyclerView grid = musicTab(activity).findViewById(R.id.recyclerView);
        // The grid fills only after the category request answers, so the test waits until position
        // exists before reading its holder.
        runUntil(() -> grid.getAdapter().getItemCount() > position);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ripple))
                .getChildAt(0).performClick();
        // The tapped category opens a fragment tagged with its name, so name must match the
        // category at position.
        runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(name) != null);
        RecyclerView tracks = activity.getSupportFragmentManager().findFragmentByTag(name).requireView()
                .findViewById(R.id.recyclerView);
        // The tracks arrive through a second request, so the list is returned only once it holds
        // at least one item.
        runUntil(() -> tracks.getAdapter().getItemCount() > 0);
        return tracks;
    }

    static PopupMenu longPress(RecyclerView tracks, int position) {
        ((ViewGroup) tracks.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ripple))
                .getChildAt(0).performLongClick();
        // The long press shows a PopupMenu, and the shadow hands back the most recently shown one.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void categoriesFromTheBackendOpenTheirTracksAndAMenuTogglesAFavourite() {
        MainActivity activity = startMainActivity().get();
        RecyclerView grid = musicTab(activity).findViewById(R.id.recyclerView);
        runUntil(() -> grid.getAdapter().getItemCount() == 15);
        // Half a second more after the full count lets the grid bind its holders before position 1
        // is read.
        run(Duration.ofMillis(500));
        assertEquals("Aerobic", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.txt_category_name)).getText().toString());

        RecyclerView tracks = openCategory(activity, 1, "Aerobic");
        assertEquals(6, tracks.getAdapter().getItemCount());

        PopupMenu menu = longPress(tracks, 0);
        // A track that is not yet stored offers set favourite. Choosing it stores the first track,
        // Fitness, and a second long press then offers unset favourite.
        assertEquals(activity.getString(R.string.option_set_favorite),
                menu.getMenu().findItem(R.id.menu_context_favorite).getTitle().toString());
        menu.getMenu().performIdentifierAction(R.id.menu_context_favorite, 0);
        DatabaseHandler db = new DatabaseHandler(activity);
        assertEquals("Fitness", db.getAllFromTable(DatabaseHandler.FAVORITES_TABLE_NAME).get(0).getRadio_name());
        assertEquals(activity.getString(R.string.option_unset_favorite),
                longPress(tracks, 0).getMenu().findItem(R.id.menu_context_favorite).getTitle().toString());
    }

    public static void setConnected(boolean connected) {
        // Replaces the active network info on Robolectric's ConnectivityManager shadow with a
        // Wi-Fi network, connected or disconnected. It stays that way until the next call.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void withoutANetworkTheFailedLayoutShowsAndRetryFillsTheGrid() {
        setConnected(false);
        MainActivity activity = startMainActivity().get();
        View tab = musicTab(activity);
        run(Duration.ofSeconds(2));
        // With no network, the music tab shows its failed layout instead of loading.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lyt_no_network).getVisibility());

        setConnected(true);
        // After reconnecting, retry loads the categories again, which hides the failed layout and
        // shows the grid.
        tab.findViewById(R.id.btn_failed_retry).performClick();
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        runUntil(() -> grid.getAdapter().getItemCount() == 15);
        assertEquals(View.GONE, tab.findViewById(R.id.lyt_no_network).getVisibility());
        assertTrue(grid.isShown());
    }
}
