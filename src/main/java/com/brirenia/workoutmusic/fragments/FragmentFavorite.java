/*
 * Shows favourite radios from the local table tbl_radio_favorite in a three-column grid under its
 * own toolbar. The toolbar is set as MainActivity's action bar and connected to its navigation
 * drawer. onResume rebuilds the adapter, and each item's overflow popup adds, removes or shares
 * the radio. Favourite changes are reported to MainActivity through changeFav. The host activity
 * must be MainActivity, because onAttach casts the context to it.
 */
package com.brirenia.workoutmusic.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.adapters.AdapterRadio;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class FragmentFavorite extends Fragment {

    RecyclerView recyclerView;
    LinearLayout linearLayout;
    View root_view;
    private Toolbar toolbar;
    private MainActivity mainActivity;
    AdapterRadio mAdapterFavorite;
    DatabaseHandler databaseHandler;
    private CharSequence charSequence = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not MainActivity; set before onCreateView,
        // which relies on it in setupToolbar.
        mainActivity = (MainActivity) context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, hence the lint suppression; the root's XML layout
        // parameters are ignored.
        root_view = inflater.inflate(R.layout.fragment_favorite, null);

        linearLayout = root_view.findViewById(R.id.lyt_no_favorite);
        toolbar = root_view.findViewById(R.id.toolbar);
        // Makes the toolbar the activity's action bar; the drawer is connected later, in
        // onViewCreated.
        setupToolbar();

        recyclerView = root_view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        databaseHandler = new DatabaseHandler(getActivity());

        return root_view;
    }

    /**
     * Rebuilds the adapter from the table, reattaches the overflow listener, and shows the
     * no-favourite layout when the table is empty.
     */
    private void refreshUI() {
        List<ItemRadio> data = databaseHandler.getAllFromTable("tbl_radio_favorite");
        mAdapterFavorite = new AdapterRadio(getActivity(), (ArrayList<ItemRadio>) data);
        recyclerView.setAdapter(mAdapterFavorite);
        addFavorite();
        if (data.size() == 0) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume so that the list reflects changes made elsewhere.
        refreshUI();
        super.onResume();
    }

    /**
     * The database lookup after show() sets the favourite item's title; charSequence keeps that
     * title for the click handler.
     */
    public void addFavorite() {
        mAdapterFavorite.setOnItemOverflowClickListener((view, obj, position) -> {
            PopupMenu popupMenu = new PopupMenu(getActivity(), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_context_favorite) {
                    // The add branch does not rebuild the grid, but the remove branch does, so the
                    // removed radio disappears at once; both branches tell MainActivity through
                    // updateFav.
                    if (charSequence.equals(getString(R.string.option_set_favorite))) {
                        databaseHandler.addRadio("tbl_radio_favorite", obj);
                        Toast.makeText(getActivity(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                        updateFav(obj);

                    } else if (charSequence.equals(getString(R.string.option_unset_favorite))) {
                        databaseHandler.removeRadio("tbl_radio_favorite", obj.getRadio_id());
                        Toast.makeText(getActivity(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                        refreshUI();
                        updateFav(obj);
                    }

                    // Consumes the click whichever title was matched, even if neither was.
                    return true;
                } else if (itemId == R.id.menu_context_share) {
                    String radioName = Html.fromHtml(obj.getRadio_name()).toString();
                    String shareContent = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Message is the radio name, the share text, and a store link built from this
                    // app's package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, radioName + "\n\n" + shareContent + "\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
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
            // No row means "set favourite"; a matching first row means "unset". If neither holds,
            // charSequence keeps its earlier value.
            if (list.size() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            } else if (list.get(0).getRadio_id().equals(obj.getRadio_id())) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set the toolbar as the action bar, so the drawer toggle
        // attaches to that toolbar.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    private void setupToolbar() {
        toolbar.setTitle(getString(R.string.drawer_favorite));
        mainActivity.setSupportActionBar(toolbar);
    }

    /**
     * Uses requireActivity rather than the stored field, so it throws IllegalStateException if the
     * fragment is detached when the popup click arrives.
     */
    private void updateFav(ItemRadio itemRadio){
        ((MainActivity) requireActivity()).changeFav(itemRadio);
    }

}
