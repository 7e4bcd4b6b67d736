/*
 * Loads a list of categories from a remote JSON API with Volley and shows them in a three-column
 * grid. Gson parses the response into ItemCategory objects, which are copied into a list the
 * adapter shares. Every load goes through refreshData: it shows the spinner, waits, checks the
 * network, then calls fetchData or shows the failure layout. The swipe gesture and both retry
 * buttons also call refreshData. Tapping a category opens FragmentCategoryDetail, and the search
 * menu item opens FragmentSearch; each is added on top of fragment_container and pushed onto the
 * back stack.
 */
package com.brirenia.workoutmusic.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Slide;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MyApplication;
import com.brirenia.workoutmusic.adapters.AdapterCategory;
import com.brirenia.workoutmusic.models.ItemCategory;
import com.brirenia.workoutmusic.utils.ItemOffsetDecoration;
import com.brirenia.workoutmusic.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllTabFragment extends Fragment {
    /**
     * This is the same list instance passed to the adapter, so fetchData changes it in place with
     * clear and addAll and never replaces it; otherwise notifyDataSetChanged would show stale
     * data.
     */
    private List<ItemCategory> categoryList;
    private AdapterCategory mAdapter;
    /**
     * Static, so it outlives this fragment and is shared by every instance; it holds the name of
     * the category most recently tapped, set just before the detail fragment is added.
     */
    public static String catagoryTag;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Button btn_empty_retry, btn_failed_retry;
    View lyt_empty, lyt_failed;
    Tools tools;
    RelativeLayout lyt_parent;
    RecyclerView recyclerView;
    int cnt = 1;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root_view = inflater.inflate(R.layout.fragment_category, container, false);
        lyt_parent = root_view.findViewById(R.id.lyt_parent);

        // Without this the fragment's onCreateOptionsMenu is never called and the search action
        // does not appear.
        setHasOptionsMenu(true);
        tools = new Tools(getActivity());

        ((SwipeRefreshLayout) root_view.findViewById(R.id.swipeRefreshLayout)).setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout = root_view.findViewById(R.id.swipeRefreshLayout);

        lyt_empty = root_view.findViewById(R.id.lyt_empty);
        lyt_failed = root_view.findViewById(R.id.lyt_no_network);
        btn_empty_retry = root_view.findViewById(R.id.btn_empty_retry);
        btn_failed_retry = root_view.findViewById(R.id.btn_failed_retry);
        bannerAd = root_view.findViewById(R.id.banner_ad_view);



        recyclerView = root_view.findViewById(R.id.recyclerView);
        categoryList = new ArrayList<>();
        mAdapter = new AdapterCategory(requireContext(), categoryList);
        // Three items per row, using the layout manager below that swallows the index exception.
        recyclerView.setLayoutManager(new WrapperGridLayoutManager(requireActivity(), 3));
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes don't force it to measure itself again.
        recyclerView.setHasFixedSize(true);

        RecyclerView.ItemDecoration itemDecoration = new ItemOffsetDecoration(requireActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(mAdapter);

        // Only attaches the retry listeners, so it must run after both buttons are found above.
        onRetry();

        // The first load starts as soon as the view is created, with no cached data shown
        // beforehand.
        refreshData();

        mSwipeRefreshLayout.setOnRefreshListener(this::refreshData);
        return root_view;
    }


    private void onRetry() {
        btn_empty_retry.setOnClickListener(v -> refreshData());

        btn_failed_retry.setOnClickListener(v -> refreshData());
    }


    /**
     * Shared entry point for the first load, swipe-to-refresh and both retry buttons.
     */
    private void refreshData() {
        showRefresh(true);

        // The network check runs when the 1500 ms delay ends, not when refreshData is called; the
        // spinner stays visible during the wait.
        new Handler().postDelayed(() -> {
            if (tools.isNetworkAvailable()) {
                fetchData();
            } else {
                showRefresh(false);
                lyt_failed.setVisibility(View.VISIBLE);
            }
        }, 1500);

    }

    private void fetchData() {
        String url = "https://www.music-service.example/workoutmusicv4//services/api.php?get_category_index&api_key=YOUR_API_KEY";

        // Volley delivers both callbacks on the main thread, so the views can be changed directly
        // here.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, response -> {
            if (response == null) {
                lyt_empty.setVisibility(View.GONE);
                lyt_failed.setVisibility(View.VISIBLE);
                showRefresh(false);
                return;
            }
            Gson gson = new Gson();
            Type listType = new TypeToken<List<ItemCategory>>() {
            }.getType();
            // Gson maps each object in the array onto an ItemCategory by field name; the array
            // must sit at the top level of the response.
            List<ItemCategory> items = gson.fromJson(response.toString(), listType);

            // An empty array leaves categoryList as it is, so categories from an earlier load stay
            // in the grid with the empty layout shown over them.
            if (items.size() == 0) {
                lyt_empty.setVisibility(View.VISIBLE);
            } else {
                categoryList.clear();
                categoryList.addAll(items);

                mAdapter.notifyDataSetChanged();
                lyt_empty.setVisibility(View.GONE);
                // Registers the item click listener after each non-empty load; each call replaces
                // the previous listener.
                onClick();
            }
            // Reached by both the empty and the non-empty result, so a failure layout from an
            // earlier attempt is hidden either way.
            lyt_failed.setVisibility(View.GONE);
            showRefresh(false);
        }, error -> {
            // Volley reports HTTP errors, timeouts and JSON parse failures here; all of them show
            // the same failure layout.
            lyt_failed.setVisibility(View.VISIBLE);
            showRefresh(false);
        });

        // Uses the application-wide request queue, which keeps running after this fragment is
        // destroyed.
        MyApplication.Companion.getInstance().addToRequestQueue(jsonArrayRequest);
    }



    /**
     * The 250 ms delay lets the item's touch feedback play before the detail fragment slides in;
     * the detail receives category_id and category_name as its arguments.
     */
    public void onClick() {
        mAdapter.setOnItemClickListener((view, obj, position) -> new Handler().postDelayed(() -> {
            FragmentManager fm = getParentFragmentManager();


            Fragment categoryDetailsFragment = new FragmentCategoryDetail();
            categoryDetailsFragment.setEnterTransition(new Slide(Gravity.BOTTOM));
            categoryDetailsFragment.setExitTransition(new Slide(Gravity.TOP));

            Bundle bundle = new Bundle();
            bundle.putString("category_id", obj.getCid());
            bundle.putString("category_name", obj.getCategory_name());
            categoryDetailsFragment.setArguments(bundle);

            catagoryTag = obj.getCategory_name();
            FragmentTransaction tx = fm.beginTransaction();
            tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // add rather than replace keeps the category grid underneath; the category name is
            // both the fragment tag and the back-stack entry name.
            tx.add(R.id.fragment_container, categoryDetailsFragment, obj.getCategory_name());
            tx.addToBackStack(obj.getCategory_name());
            // The commit runs from a delayed callback, after which the activity may already have
            // saved its state; commitAllowingStateLoss avoids the IllegalStateException, but the
            // transaction can be lost if state is later restored.
            tx.commitAllowingStateLoss();
        }, 250));
    }



    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.search_action) {
            FragmentManager fm = getParentFragmentManager();

            Fragment searchFragment = new FragmentSearch();
            searchFragment.setEnterTransition(new Slide(Gravity.BOTTOM));
            searchFragment.setExitTransition(new Slide(Gravity.TOP));

            FragmentTransaction tx = fm.beginTransaction();
            tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            tx.add(R.id.fragment_container, searchFragment, getString(R.string.menu_search));
            tx.addToBackStack(getString(R.string.menu_search));
            // A plain commit is used here because this runs synchronously inside the menu callback
            // while the activity is active.
            tx.commit();
            return true;
        }

        // Returning false lets the activity or other fragments handle menu items this fragment
        // does not know.
        return false;
    }

    // Ignores the IndexOutOfBoundsException RecyclerView may throw when the data changes during layout.
    static class WrapperGridLayoutManager extends GridLayoutManager {
        public WrapperGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * The exception is only printed, so the crash does not propagate, but children may not be
         * laid out for that pass.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every load path ends by calling this with false, so the spinner stops on success, empty,
     * offline and error alike.
     */
    private void showRefresh(boolean enable) {
    mSwipeRefreshLayout.setRefreshing(enable);
    }
}
