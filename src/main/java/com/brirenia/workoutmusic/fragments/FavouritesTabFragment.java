/*
 * Shows favourite radios stored in the local table tbl_radio_favorite in a two-column grid, using
 * view binding. onResume rebuilds the adapter from the database each time, so changes made
 * elsewhere appear on return. Each item's overflow popup either toggles the favourite state or
 * shares the radio. The popup title chosen from a database lookup is stored in charSequence, and
 * the click handler compares that value to decide whether to add or remove.
 */
package com.brirenia.workoutmusic.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class FavouritesTabFragment extends Fragment {
    /**
     * Set in onCreateView and used by every later method, so none of them may run before the view
     * exists.
     */
    private FragmentFavouritesTabBinding binding;
    AdapterRadio mAdapterFavorite;
    DatabaseHandler databaseHandler;
    private CharSequence charSequence = null;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent container, so the root's XML layout parameters are not applied
        // against the container.
        this.binding = FragmentFavouritesTabBinding.inflate(inflater);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerViewFav.setLayoutManager(layoutManager);
        binding.recyclerViewFav.setItemAnimator(new DefaultItemAnimator());
        databaseHandler = new DatabaseHandler(getActivity());

        // Back pops the parent back stack, returning to whatever fragment added this one.
        binding.actionBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        binding.actionBar.tvTitle.setText(R.string.favorites);


        return binding.getRoot();
    }

    /**
     * Creates a new adapter on every call, so the overflow listener must be attached again through
     * addFavorite. The cast requires getAllFromTable to return an ArrayList.
     */
    private void refreshUI() {
        List<ItemRadio> data = databaseHandler.getAllFromTable("tbl_radio_favorite");
        mAdapterFavorite = new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) data);
        binding.recyclerViewFav.setAdapter(mAdapterFavorite);
        addFavorite();
        if (data.size() == 0) {
            binding.lytNoFavorite.lytNoFavorite.setVisibility(View.VISIBLE);
        } else {
            binding.lytNoFavorite.lytNoFavorite.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        // Runs on every resume, so favourites added or removed on other screens show when the user
        // returns.
        refreshUI();
        super.onResume();
        binding.actionBar.tvTitle.setText(R.string.favorites);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.actionBar.tvTitle.setText(R.string.favorites);
    }


    /**
     * The database is read after popupMenu.show(); the title, and so the action the click handler
     * takes, is set on the shown menu before the user can tap it.
     */
    public void addFavorite() {
        mAdapterFavorite.setOnItemOverflowClickListener((view, obj, position) -> {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_context_favorite) {
                    // Compared with the localized string, so the title set below must come from
                    // these same string resources.
                    if (charSequence.equals(getString(R.string.option_set_favorite))) {
                        databaseHandler.addRadio("tbl_radio_favorite", obj);
                        Toast.makeText(getActivity(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();

                    } else if (charSequence.equals(getString(R.string.option_unset_favorite))) {
                        databaseHandler.removeRadio("tbl_radio_favorite", obj.getRadio_id());
                        Toast.makeText(getActivity(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();

                    }
                    // Called after both branches so the grid matches the table; a removed radio
                    // disappears at once.
                    refreshUI();
                    return true;
                } else if (itemId == R.id.menu_context_share) {
                    // Html.fromHtml removes markup and decodes entities so the shared text is
                    // plain.
                    String radioName = Html.fromHtml(obj.getRadio_name()).toString();
                    String shareContent = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Message is the radio name, the share text, and a store link built from this
                    // app's package name, separated by blank lines.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, radioName + "\n\n" + shareContent + "\n\nhttps://play.google.com/store/apps/details?id=" + requireActivity().getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    return true;
                }
                return false;
            });
            popupMenu.show();
            // Replaces the field with a new handler on each popup.
            databaseHandler = new DatabaseHandler(getActivity());
            List<ItemRadio> list = databaseHandler.getRadio("tbl_radio_favorite", obj.getRadio_id());
            // No row means the radio is not a favourite, so the popup offers "set"; a matching
            // first row means it offers "unset". If neither holds, the title comes from the menu
            // XML and charSequence keeps its earlier value.
            if (list.size() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            } else if (list.get(0).getRadio_id().equals(obj.getRadio_id())) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            }
        });
    }
}
