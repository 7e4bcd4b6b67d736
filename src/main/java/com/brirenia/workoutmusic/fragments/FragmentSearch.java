/*
 * Runs a track search from the text field. An IME search action, an Enter key, or either retry
 * button calls searchAction, which checks the query and connectivity, clears old results, and
 * queues a Volley request on the app's shared queue. The JSON array response is parsed with Gson
 * into ItemRadio objects and shown by AdapterRadio in a two-column grid. binding lives only
 * between onCreateView and onDestroyView, and both callbacks check it because a response can
 * arrive after the view is gone.
 */
package com.brirenia.workoutmusic.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.toolbox.JsonArrayRequest;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.activities.MyApplication;
import com.brirenia.workoutmusic.adapters.AdapterRadio;
import com.brirenia.workoutmusic.databinding.FragmentSearchBinding;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Searches the backend's tracks by name. The results are listed and played like the other track
 * lists; no result shows the empty-search part, and no network or a failed request shows the
 * failed part, whose retry searches again.
 */
public class FragmentSearch extends Fragment {

    private FragmentSearchBinding binding;
    /**
     * Created per view from getActivity() and used for the toast and the network check.
     */
    private Tools tools;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        tools = new Tools(getActivity());

        binding.toolbar.setTitle(R.string.search);
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.setSupportActionBar(binding.toolbar);
        mainActivity.setupNavigationDrawer(binding.toolbar);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // event is null when the call comes from an IME action, so it is checked before reading
        // the key code.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchAction();
                return true;
            }
            return false;
        });
        binding.btClear.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.lytNoNetwork.btnFailedRetry.setOnClickListener(v -> searchAction());
        binding.lytEmpty.btnEmptyRetry.setOnClickListener(v -> searchAction());
        return binding.getRoot();
    }

    private void searchAction() {
        // Trimmed, so a query of only spaces counts as empty and shows the input hint instead of
        // sending a request.
        String query = binding.etSearch.getText().toString().trim();
        if (query.isEmpty()) {
            tools.showToast(getString(R.string.msg_search_input));
            return;
        }
        ((MainActivity) requireActivity()).hideKeyboard();
        // The old results and the empty and failed panels are cleared first, so only the outcome
        // of this search shows.
        binding.lytEmpty.getRoot().setVisibility(View.GONE);
        binding.lytNoNetwork.getRoot().setVisibility(View.GONE);
        binding.recyclerView.setAdapter(null);
        if (!tools.isNetworkAvailable()) {
            binding.lytNoNetwork.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Uri.encode escapes the query; for example, "rock mix" is appended as rock%20mix.
        JsonArrayRequest request = new JsonArrayRequest(Constant.URL_RADIO_SEARCH + Uri.encode(query), jsonArray -> {
            // The view may be destroyed before Volley answers; binding is then null and the result
            // is dropped.
            if (binding == null) {
                return;
            }
            binding.progressBar.setVisibility(View.GONE);
            ArrayList<ItemRadio> results = new Gson().fromJson(jsonArray.toString(),
                    new TypeToken<ArrayList<ItemRadio>>() {}.getType());
            binding.recyclerView.setAdapter(new AdapterRadio(getActivity(), results));
            // The adapter is set even for an empty array, in which case the empty panel shows.
            binding.lytEmpty.getRoot().setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        }, error -> {
            if (binding == null) {
                return;
            }
            binding.progressBar.setVisibility(View.GONE);
            binding.lytNoNetwork.getRoot().setVisibility(View.VISIBLE);
        });
        MyApplication.Companion.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
