/*
 * Lists the recently played radio stations from the local "recent_played_table" in a two-column
 * grid, reloading on every resume and showing an empty-state message when there are none. Each
 * item's overflow menu either toggles the station in "tbl_radio_favorite" or shares it. The
 * favorite label chosen when a menu opens is kept in a field and read back by the click handler to
 * decide between adding and removing.
 */
package com.brirenia.workoutmusic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.adapters.AdapterRadio;
import com.brirenia.workoutmusic.databinding.FragmentFavouritesTabBinding;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class RecentTabFragment extends Fragment {

    AdapterRadio mAdapterFavorite;
    private FragmentFavouritesTabBinding binding;
    DatabaseHandler databaseHandler;
    /**
     * Holds the favorite item's title as set when the last popup opened; null until a popup has
     * set it.
     */
    private CharSequence charSequence = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavouritesTabBinding.inflate(inflater);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),
                2);

        binding.recyclerViewFav.setLayoutManager(gridLayoutManager);
        binding.recyclerViewFav.setItemAnimator(new DefaultItemAnimator());
        databaseHandler = new DatabaseHandler(getActivity());
        // Back pops the parent fragment manager's back stack.
        binding.actionBar.btnBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.actionBar.tvTitle.setText(R.string.recent);
        return binding.getRoot();
    }

    /**
     * Builds a fresh adapter on each call, so addFavorite must run after it to attach the overflow
     * listener to the new adapter. The cast expects getAllFromTable to return an ArrayList.
     */
    private void refreshUI() {
        List<ItemRadio> recentPlayedList = databaseHandler.getAllFromTable("recent_played_table");
        Log.d("RecentTabFragment", String.valueOf(recentPlayedList.size()));
        mAdapterFavorite = new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) recentPlayedList);
        binding.recyclerViewFav.setAdapter(mAdapterFavorite);
        addFavorite();
        if (recentPlayedList.size() == 0) {
            binding.lytNoFavorite.lytNoFavorite.setVisibility(View.VISIBLE);
            binding.lytNoFavorite.noItemMessage.setText(R.string.no_recent_played);
        } else {
            binding.lytNoFavorite.lytNoFavorite.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Reloads the list before the superclass resume, so returning to this screen picks up
        // newly played stations.
        refreshUI();
        super.onResume();
        binding.actionBar.tvTitle.setText(R.string.recent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.actionBar.tvTitle.setText(R.string.recent);
    }

    public void addFavorite() {
        mAdapterFavorite.setOnItemOverflowClickListener((v, obj, position) -> {
            PopupMenu popupMenu;
            popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int id = item.getItemId();
                if (id == R.id.menu_context_favorite) {
                    // Compares against the localized labels, so the action follows the text last
                    // shown on the menu item.
                    if (charSequence.equals(getString(R.string.option_set_favorite))) {
                        databaseHandler.addRadio("tbl_radio_favorite", obj);
                        Toast.makeText(getActivity(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                    } else if (charSequence.equals(getString(R.string.option_unset_favorite))) {
                        databaseHandler.removeRadio("tbl_radio_favorite", obj.getRadio_id());
                        Toast.makeText(getActivity(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                    }
                    // Reloads after a toggle, which also replaces the adapter and re-registers
                    // this listener.
                    refreshUI();
                    return true;
                } else if (id == R.id.menu_context_share) {
                    String name = Html.fromHtml(obj.getRadio_name()).toString();
                    String share_content = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Shared text is the decoded station name, a blank line, the decoded
                    // share_content string, another blank line, then a store link built from this
                    // app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, name + "\n\n" + share_content + "\n\nhttps://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    return true;
                }
                return false;
            });

            popupMenu.show();
            // Replaces the field's handler each time a menu opens.
            databaseHandler = new DatabaseHandler(getActivity());
            List<ItemRadio> favList = databaseHandler.getRadio("tbl_radio_favorite", obj.getRadio_id());
            // No favorite row means "set" is offered. When the first row matches the station's id,
            // "unset" is offered. In any other case the title and charSequence are left unchanged.
            if (favList.size() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            } else if (favList.get(0).getRadio_id().equals(obj.getRadio_id())) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            }
        });

    }
}
