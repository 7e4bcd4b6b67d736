/*
 * Shows the radios of one category in a two-column grid, loaded from a JSON web service using the
 * category id and title passed in the fragment arguments. onAttach must run first, because
 * onCreateView uses the activity and SharedPref it stores. refreshData waits 1.5 s and checks the
 * network, then fetchData queues a Volley request; the response is parsed with Gson into radioList
 * and the adapter is notified. When the first radio's category is "new", a switch on the current
 * UTC month uses the static keep and rename helpers to keep only radios named with certain month
 * numbers and relabel them as short month-and-year texts. addFavorite and onOptionsItemSelected
 * add favorite and share popups and search filtering on top of the adapter.
 */
package com.brirenia.workoutmusic.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.activities.MyApplication;
import com.brirenia.workoutmusic.adapters.AdapterCategoryDetail;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.DatabaseHandler;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.Tools;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class FragmentCategoryDetail extends Fragment {

    /**
     * Read from the arguments bundle in onCreateView; cid goes into the request URL and
     * category_name becomes the toolbar title.
     */
    String cid, category_name;
    Tools tools;
    private MainActivity mainActivity;
    private SharedPref sharedPref;

    RecyclerView recyclerView;
    private Toolbar toolbar;
    SearchView searchView;
    View lyt_empty, lyt_failed;
    Button btn_empty_retry, btn_failed_retry;
    /**
     * Passed to the adapter when it is created; fetchData clears and refills this list before each
     * notifyDataSetChanged.
     */
    private List<ItemRadio> radioList;
    private AdapterCategoryDetail adapterCategoryDetail;
    /**
     * Assigned each time a radio's overflow popup opens, and used by that popup's favorite action.
     */
    private DatabaseHandler databaseHandler;

    SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Title of the favorite entry in the most recently opened popup; the favorite action compares
     * it with the set and unset strings to decide between adding and removing.
     */
    private CharSequence charSequence = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so attaching to any host other than MainActivity throws
        // ClassCastException.
        mainActivity = (MainActivity) context;
        sharedPref = new SharedPref(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_detail, container, false);

        // Seeds the stored month keys and the index range only while the stored current month
        // equals the empty string; both month keys get the same currentMonth() text, so later
        // views skip this block.
        if (Objects.equals(sharedPref.getCurrentMonth(), "")) {
            sharedPref.setCurrentMonth(currentMonth());
            sharedPref.setStartMonth(currentMonth());

            sharedPref.setStartIndex(0);
            sharedPref.setEndIndex(5);
        }

        mainActivity.showInterstitialAd();
        mainActivity.loadInterstitialAd();

        // getArguments() must return a bundle here, or this line throws NullPointerException; a
        // missing key gives null.
        cid = getArguments().getString("category_id");
        category_name = getArguments().getString("category_name");

        toolbar = view.findViewById(R.id.toolbar);

        // Must come after the toolbar lookup and the argument reads, because setupToolbar uses
        // both toolbar and category_name.
        setupToolbar();
        tools = new Tools(getActivity());
        setHasOptionsMenu(true);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // The spinner starts on; only the fetchData listeners, or refreshData when there is no
        // network, turn it off.
        showRefresh(true);

        lyt_empty = view.findViewById(R.id.lyt_empty);
        lyt_failed = view.findViewById(R.id.lyt_no_network);
        btn_empty_retry = view.findViewById(R.id.btn_empty_retry);
        btn_failed_retry = view.findViewById(R.id.btn_failed_retry);

        recyclerView = view.findViewById(R.id.recyclerView);
        radioList = new ArrayList<>();
        // This is the list that fetchData later clears and refills before notifying the adapter.
        adapterCategoryDetail = new AdapterCategoryDetail(getActivity(), radioList);

        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterCategoryDetail);

        //loading the data
        refreshData();
        // The retry buttons and pull-to-refresh all go through refreshData, so every reload shows
        // the spinner and waits the same delay.
        onRetry();
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        return view;
    }

    private void onRetry() {
        btn_empty_retry.setOnClickListener(v -> refreshData());

        btn_failed_retry.setOnClickListener(v -> refreshData());
    }

    private void refreshData() {
        showRefresh(true);
        // new Handler() binds to the calling thread's looper, here the main thread, so the check
        // and fetchData run there after 1500 ms; each call posts its own runnable, so quick
        // repeated taps can queue more than one fetch.
        new Handler().postDelayed(() -> {
            if (tools.isNetworkAvailable()) {
                fetchData();
            } else {
                showRefresh(false);
                // Only the failure layout is shown; an empty layout left from an earlier attempt
                // keeps its visibility.
                lyt_failed.setVisibility(View.VISIBLE);
            }
        }, 1500);
    }

    private void fetchData() {
        // The response must be a JSON array. Volley delivers both listeners on the main thread, so
        // they can change views directly.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://www.api.example/workoutmusicv4//services/api.php?category_id=" + cid, jsonArray -> {
            if (jsonArray == null) {
                lyt_failed.setVisibility(View.VISIBLE);
                return;
            }

            Gson gson = new Gson();
            Type listType = new TypeToken<List<ItemRadio>>() {}.getType();
            // Turns the JSONArray back into text so Gson can map each object to an ItemRadio,
            // using the TypeToken's generic List type.
            List<ItemRadio> temp = gson.fromJson(jsonArray.toString(), listType);

            // An empty array shows the empty layout and leaves radioList and the adapter as they
            // were, so earlier items stay on screen.
            if (temp.isEmpty()) {
                lyt_empty.setVisibility(View.VISIBLE);
            } else {
                // Cleared before refilling, so repeated refreshes do not stack duplicates.
                radioList.clear();

                // The "new" category shows the radios of the last months, named after their month
                if (Objects.equals(temp.get(0).getCategory_name().toLowerCase().trim(), "new")) {
                    Calendar calendar = Calendar.getInstance();
                    // The month is read in UTC, so near a month boundary the case chosen below can
                    // differ from the device's local month.
                    calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

                    // Zero-based, matching the Calendar.JANUARY to DECEMBER constants used as
                    // cases.
                    int month = calendar.get(Calendar.MONTH);

                // All twelve months have an arrow case and arrow cases do not fall through, so
                // exactly one branch runs. Each branch clears radioList again and refills it from
                // temp.
                switch (month) {
                    case Calendar.JANUARY -> {
                        radioList.clear();
                        //Jan code 8 -> 12
                        temp.forEach(this::keepRadiosCodes8to12);

                        // Puts temp's last radio at the front. temp must hold at least one radio
                        // here, and only a radio named "1" gets relabelled by the rename step.
                        radioList.add(0, temp.get(temp.size() - 1));

                        Log.d("FragmentCategoryDetail", "case" + month);
                        // Renaming runs after the prepend, so the prepended radio is relabelled
                        // too.
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInJanuary);
                    }
                    case Calendar.FEBRUARY -> {
                        radioList.clear();
                        //Feb code 9 -> 12
                        temp.forEach(this::keepRadiosCodes9to12);

                        // Inserts at index 0 from the end of temp. With an array ending in radios
                        // named 2, 1, the loop puts 1 first and then 2 before it, so the list
                        // starts 2, 1 and continues with the kept 9 to 12.
                        for (int i = 0; i < 2; i++) {
                            radioList.add(0, temp.get(temp.size() - (i + 1)));
                        }

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInFebruary);
                    }
                    case Calendar.MARCH -> {
                        radioList.clear();
                        //March code 10 -> 12
                        temp.forEach(this::keepRadiosCodes10to12);

                        // Three insertions at index 0. An array ending 3, 2, 1 gives a list
                        // starting 3, 2, 1 followed by the kept 10 to 12. temp needs at least
                        // three radios.
                        for (int i = 0; i < 3; i++) {
                            radioList.add(0, temp.get(temp.size() - (i + 1)));
                        }

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInMarch);
                    }
                    case Calendar.APRIL -> {
                        radioList.clear();
                        //Apr code 11 -> 12
                        temp.forEach(this::keepRadiosCodes11to12);

                        // Four insertions taken from the end of temp, in the same order as the
                        // March branch; temp needs at least four radios, or get throws
                        // IndexOutOfBoundsException.
                        for (int i = 0; i < 4; i++) {
                            radioList.add(0, temp.get(temp.size() - (i + 1)));
                        }

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInApril);
                    }
                    case Calendar.MAY -> {
                        radioList.clear();
                        //May code 12
                        temp.forEach(this::keepRadiosCode12);

                        // Five insertions from the end of temp; with fewer than five radios, get
                        // throws IndexOutOfBoundsException inside the listener.
                        for (int i = 0; i < 5; i++) {
                            radioList.add(0, temp.get(temp.size() - (i + 1)));
                        }

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInMay);
                    }
                    // From June on nothing is prepended, so the list holds only the kept names, in
                    // the order the array gives them.
                    case Calendar.JUNE -> {
                        radioList.clear();
                        //June code 1 -> 6
                        temp.forEach(this::keepRadiosCodes1to6);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInJune);
                    }
                    case Calendar.JULY -> {
                        radioList.clear();
                        //July code 2 -> 7
                        temp.forEach(this::keepRadiosCodes2to7);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInJuly);
                    }
                    case Calendar.AUGUST -> {
                        radioList.clear();
                        //Aug code 3 -> 8
                        temp.forEach(this::keepRadiosCodes3to8);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInAugust);
                    }
                    case Calendar.SEPTEMBER -> {
                        radioList.clear();
                        //Sep code 4 -> 9
                        temp.forEach(this::keepRadiosCodes4to9);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInSeptember);
                    }
                    case Calendar.OCTOBER -> {
                        radioList.clear();
                        //Oct code 5 -> 10
                        temp.forEach(this::keepRadiosCodes5to10);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInOctober);
                    }
                    case Calendar.NOVEMBER -> {
                        radioList.clear();
                        //Nov code 6 -> 11
                        temp.forEach(this::keepRadiosCodes6to11);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        radioList.forEach(FragmentCategoryDetail::renameMonthsInNovember);
                    }
                    case Calendar.DECEMBER -> {
                        radioList.clear();
                        //Dec code 7 -> 12
                        temp.forEach(this::keepRadiosCodes7to12);

                        Log.d("FragmentCategoryDetail", "case" + month);
                        // December labels use the year of the UTC calendar above, passed in
                        // through renameMonthsWithYear.
                        radioList.forEach(item -> FragmentCategoryDetail.renameMonthsWithYear(calendar, item));
                    }
                }

                    adapterCategoryDetail.notifyDataSetChanged();
                } else {
                    // Other categories are shown unfiltered, with their names unchanged.
                    radioList.addAll(temp);
                }

				adapterCategoryDetail.notifyDataSetChanged();

                // The overflow handler is installed only after a non-empty load.
                addFavorite();
                lyt_empty.setVisibility(View.GONE);
            }

            // Reached after both a filled and an empty response; the spinner stops in both cases.
            lyt_failed.setVisibility(View.GONE);
            showRefresh(false);
        }, volleyError -> {
            // Network or parse failures from Volley show the failure layout, and the retry button
            // calls refreshData again.
            lyt_failed.setVisibility(View.VISIBLE);
            showRefresh(false);
        });
        MyApplication.Companion.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Appends c when its name is exactly one of the listed strings, so "08" or " 8" are dropped; a
     * null name makes the switch throw NullPointerException. Called through forEach, so kept
     * radios follow temp's order.
     */
    private void keepRadiosCodes8to12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * Name n becomes month n−1, because Calendar months start at 0. Names 8 to 12 get last year:
     * "8" → getMonthString(7, 1) → "Aug ‘" plus the previous year's last two digits. "1" gets this
     * year, and any other name is left unchanged.
     */
    static void renameMonthsInJanuary(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "8" -> c.setRadio_name(getMonthString(7, 1));
            case "9" -> c.setRadio_name(getMonthString(8, 1));
            case "10" -> c.setRadio_name(getMonthString(9, 1));
            case "11" -> c.setRadio_name(getMonthString(10, 1));
            case "12" -> c.setRadio_name(getMonthString(11, 1));
        }
    }

    /**
     * Same exact-string filter as keepRadiosCodes8to12, for 9 to 12.
     */
    private void keepRadiosCodes9to12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "9":
            case "10":
            case "11":
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * 1 and 2 become this year's Jan and Feb; 9 to 12 become last year's Sep to Dec.
     */
    static void renameMonthsInFebruary(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "2" -> c.setRadio_name(getMonthString(1));
            case "9" -> c.setRadio_name(getMonthString(8, 1));
            case "10" -> c.setRadio_name(getMonthString(9, 1));
            case "11" -> c.setRadio_name(getMonthString(10, 1));
            case "12" -> c.setRadio_name(getMonthString(11, 1));
        }
    }

    /**
     * Keeps 10 to 12, compared as whole strings.
     */
    private void keepRadiosCodes10to12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "10":
            case "11":
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * 1 to 3 get this year; 10 to 12 get the previous year.
     */
    static void renameMonthsInMarch(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "2" -> c.setRadio_name(getMonthString(1));
            case "3" -> c.setRadio_name(getMonthString(2));
            case "10" -> c.setRadio_name(getMonthString(9, 1));
            case "11" -> c.setRadio_name(getMonthString(10, 1));
            case "12" -> c.setRadio_name(getMonthString(11, 1));
        }
    }

    /**
     * Keeps only 11 and 12.
     */
    private void keepRadiosCodes11to12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "11":
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * 1 to 4 get this year; 11 and 12 get the previous year.
     */
    static void renameMonthsInApril(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "2" -> c.setRadio_name(getMonthString(1));
            case "3" -> c.setRadio_name(getMonthString(2));
            case "4" -> c.setRadio_name(getMonthString(3));
            case "11" -> c.setRadio_name(getMonthString(10, 1));
            case "12" -> c.setRadio_name(getMonthString(11, 1));
        }
    }

    /**
     * Keeps only the radio named "12".
     */
    private void keepRadiosCode12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * 1 to 5 get this year; only 12 gets the previous year.
     */
    static void renameMonthsInMay(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "2" -> c.setRadio_name(getMonthString(1));
            case "3" -> c.setRadio_name(getMonthString(2));
            case "4" -> c.setRadio_name(getMonthString(3));
            case "5" -> c.setRadio_name(getMonthString(4));
            case "12" -> c.setRadio_name(getMonthString(11, 1));
        }
    }

    /**
     * Keeps 1 to 6; from June on the kept range alone fills the list.
     */
    private void keepRadiosCodes1to6(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
                radioList.add(c);
                break;
        }
    }

    /**
     * Each of 1 to 6 gets the current year, e.g. "6" → getMonthString(5) → "Jun ‘" plus this
     * year's two last digits.
     */
    static void renameMonthsInJune(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "1" -> c.setRadio_name(getMonthString(0));
            case "2" -> c.setRadio_name(getMonthString(1));
            case "3" -> c.setRadio_name(getMonthString(2));
            case "4" -> c.setRadio_name(getMonthString(3));
            case "5" -> c.setRadio_name(getMonthString(4));
            case "6" -> c.setRadio_name(getMonthString(5));
        }
    }

    /**
     * Keeps 2 to 7.
     */
    private void keepRadiosCodes2to7(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                radioList.add(c);
                break;
        }
    }

    /**
     * 2 to 7 become Feb to Jul of the current year.
     */
    static void renameMonthsInJuly(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "2" -> c.setRadio_name(getMonthString(1));
            case "3" -> c.setRadio_name(getMonthString(2));
            case "4" -> c.setRadio_name(getMonthString(3));
            case "5" -> c.setRadio_name(getMonthString(4));
            case "6" -> c.setRadio_name(getMonthString(5));
            case "7" -> c.setRadio_name(getMonthString(6));
        }
    }

    /**
     * Keeps 3 to 8.
     */
    private void keepRadiosCodes3to8(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
                radioList.add(c);
                break;
        }
    }

    /**
     * 3 to 8 become Mar to Aug of the current year.
     */
    static void renameMonthsInAugust(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "3" -> c.setRadio_name(getMonthString(2));
            case "4" -> c.setRadio_name(getMonthString(3));
            case "5" -> c.setRadio_name(getMonthString(4));
            case "6" -> c.setRadio_name(getMonthString(5));
            case "7" -> c.setRadio_name(getMonthString(6));
            case "8" -> c.setRadio_name(getMonthString(7));
        }
    }

    /**
     * Keeps 4 to 9.
     */
    private void keepRadiosCodes4to9(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
                radioList.add(c);
                break;
        }
    }

    /**
     * 4 to 9 become Apr to Sep of the current year.
     */
    static void renameMonthsInSeptember(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "4" -> c.setRadio_name(getMonthString(3));
            case "5" -> c.setRadio_name(getMonthString(4));
            case "6" -> c.setRadio_name(getMonthString(5));
            case "7" -> c.setRadio_name(getMonthString(6));
            case "8" -> c.setRadio_name(getMonthString(7));
            case "9" -> c.setRadio_name(getMonthString(8));
        }
    }

    /**
     * Keeps 5 to 10.
     */
    private void keepRadiosCodes5to10(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
                radioList.add(c);
                break;
        }
    }

    /**
     * 5 to 10 become May to Oct of the current year.
     */
    static void renameMonthsInOctober(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "5" -> c.setRadio_name(getMonthString(4));
            case "6" -> c.setRadio_name(getMonthString(5));
            case "7" -> c.setRadio_name(getMonthString(6));
            case "8" -> c.setRadio_name(getMonthString(7));
            case "9" -> c.setRadio_name(getMonthString(8));
            case "10" -> c.setRadio_name(getMonthString(9));
        }
    }

    /**
     * Keeps 6 to 11.
     */
    private void keepRadiosCodes6to11(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
                radioList.add(c);
                break;
        }
    }

    /**
     * 6 to 11 become Jun to Nov of the current year.
     */
    static void renameMonthsInNovember(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "6" -> c.setRadio_name(getMonthString(5));
            case "7" -> c.setRadio_name(getMonthString(6));
            case "8" -> c.setRadio_name(getMonthString(7));
            case "9" -> c.setRadio_name(getMonthString(8));
            case "10" -> c.setRadio_name(getMonthString(9));
            case "11" -> c.setRadio_name(getMonthString(10));
        }
    }

    /**
     * Keeps 7 to 12.
     */
    private void keepRadiosCodes7to12(ItemRadio c) {
        switch (c.getRadio_name()) {
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
                radioList.add(c);
                break;
        }
    }

    /**
     * Takes the year from the given calendar instead of a fresh one, so the labels use the same
     * UTC calendar that chose the December case.
     */
    static void renameMonthsWithYear(Calendar calendar, ItemRadio c) {
        switch (c.getRadio_name()) {
            case "7" -> c.setRadio_name(getMonthStringForYear(6, calendar.get(Calendar.YEAR)));
            case "8" -> c.setRadio_name(getMonthStringForYear(7, calendar.get(Calendar.YEAR)));
            case "9" -> c.setRadio_name(getMonthStringForYear(8, calendar.get(Calendar.YEAR)));
            case "10" -> c.setRadio_name(getMonthStringForYear(9, calendar.get(Calendar.YEAR)));
            case "11" -> c.setRadio_name(getMonthStringForYear(10, calendar.get(Calendar.YEAR)));
            case "12" -> c.setRadio_name(getMonthStringForYear(11, calendar.get(Calendar.YEAR)));
        }
    }

    /**
     * Builds the label from a fresh Calendar in the default time zone: the English short month
     * name, a space and a left single quote, then the year minus howManyYearsAgo. substring(2)
     * keeps the last two digits of a four-digit year, so month 11 with 1 gives "Dec ‘" plus last
     * year's two digits.
     */
    public static String getMonthString(int month, int howManyYearsAgo) {
        Calendar cal = Calendar.getInstance();
        // Day 1 first, so that a month shorter than today's day does not roll into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar is lenient by default, so a month outside 0 to 11 rolls into a neighbouring
        // year instead of failing.
        cal.set(Calendar.MONTH, month);

        // Custom string display
        String displayMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);
        return displayMonth + " ‘" + String.valueOf(cal.get(Calendar.YEAR) - howManyYearsAgo).substring(2);
    }

    /**
     * Same label as the two-argument overload with zero years back, using the current year in the
     * default time zone.
     */
    public static String getMonthString(int month){
        Calendar cal = Calendar.getInstance();
        // Day 1 first, so that a month shorter than today's day does not roll into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);

        // Custom string display
        String displayMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);

        return displayMonth + " ‘" + String.valueOf(cal.get(Calendar.YEAR)).substring(2);
    }

    /**
     * year − (year − yearFromPlatform) reduces to yearFromPlatform, so the label shows the given
     * year's last two digits whatever the current year is.
     */
    public static String getMonthStringForYear(int month, int yearFromPlatform){
        Calendar cal = Calendar.getInstance();
        // Day 1 first, so that a month shorter than today's day does not roll into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month);

        // Custom string display
        String displayMonth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);

        return displayMonth + " ‘" + String.valueOf(cal.get(Calendar.YEAR) - (cal.get(Calendar.YEAR) - yearFromPlatform)).substring(2);
    }

    /**
     * Registers the adapter's overflow callback: each tap builds a popup, looks the radio up in
     * the favorite table to set the favorite entry's title, and on selection either adds or
     * removes the favorite or shares the radio.
     */
    public void addFavorite() {
        adapterCategoryDetail.setOnItemOverflowClickListener((v, obj, position) -> {
            // Anchored to the tapped overflow view.
            final PopupMenu popupMenu = new PopupMenu(getActivity(), v);
            popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_context_favorite) {
                    // charSequence was set when this popup opened; matching it against the two
                    // resource strings chooses between add and remove.
                    if (charSequence.equals(getString(R.string.option_set_favorite))) {
                        databaseHandler.addRadio("tbl_radio_favorite", obj);
                        Toast.makeText(getActivity(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                    } else if (charSequence.equals(getString(R.string.option_unset_favorite))) {
                        databaseHandler.removeRadio("tbl_radio_favorite", obj.getRadio_id());
                        Toast.makeText(getActivity(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                if (itemId == R.id.menu_context_share) {
                    // Html.fromHtml strips markup, so only plain text goes into the share message.
                    String shareTitle = Html.fromHtml(obj.getRadio_name()).toString();
                    String shareContent = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
                    // The store listing address is built from this app's package name.
                    String finalContent = shareTitle + "\n\n" + shareContent + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, finalContent);
                    intent.setType("text/plain");
                    startActivity(intent);
                    return true;
                }
                // Other menu items are not handled here.
                return false;
            });

            // Shown before the title and charSequence are set, but both are set in the same
            // main-thread pass, so they are in place before any menu tap is handled.
            popupMenu.show();
            databaseHandler = new DatabaseHandler(getActivity());
            List<ItemRadio> radio = databaseHandler.getRadio("tbl_radio_favorite", obj.getRadio_id());

            // No row means the radio is not a favorite yet, so the entry offers to add it.
            if (radio.size() == 0) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_set_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            } else if (radio.get(0).getRadio_id().equals(obj.getRadio_id())) {
                popupMenu.getMenu().findItem(R.id.menu_context_favorite).setTitle(R.string.option_unset_favorite);
                charSequence = popupMenu.getMenu().findItem(R.id.menu_context_favorite).getTitle();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_action) {
            // The query listener is attached only once the search item is selected, so filtering
            // starts from that first tap.
            SearchManager searchManager = (SearchManager) requireActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) item.getActionView();
            if (null != searchView) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        adapterCategoryDetail.getFilter().filter(query);
                        // Returning false also lets SearchView run its default submit handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filters again on every text change, including a cleared query.
                        adapterCategoryDetail.getFilter().filter(newText);
                        return false;
                    }
                });
                return true;
            }
        }
        // false leaves unhandled items to other handlers.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toolbar was assigned in onCreateView, which runs before onViewCreated.
        mainActivity.setupNavigationDrawer(toolbar);
    }

    private void setupToolbar() {
        toolbar.setTitle(category_name);
        // Makes the toolbar the activity's action bar, where the options menu enabled by
        // setHasOptionsMenu appears.
        mainActivity.setSupportActionBar(toolbar);
    }

    private void showRefresh(boolean show) {
        // Starts or stops the swipe layout's refresh spinner.
        swipeRefreshLayout.setRefreshing(show);
    }


    public String currentMonth() {
        // In "MMM''yy" the doubled quote is a literal apostrophe, so the result is the short month
        // name in the device locale followed directly by ' and a two-digit year, a different
        // format from getMonthString's English name and " ‘".
        SimpleDateFormat simpleDate = new SimpleDateFormat("MMM''yy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        return simpleDate.format(currentDate);
    }
}
