/*
 * Inflates fragment_info without attaching it, titles its toolbar with the drawer's info label,
 * and hands that toolbar to the hosting MainActivity. The activity first takes it as the support
 * action bar and then receives it in setupNavigationDrawer.
 */
package com.brirenia.workoutmusic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;

/**
 * The drawer's info screen: the info_text under a toolbar that opens the drawer.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.drawer_info_text);
        // requireActivity throws while the fragment is not attached, and the cast fails under any
        // host other than MainActivity.
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.setSupportActionBar(toolbar);
        mainActivity.setupNavigationDrawer(toolbar);
        return view;
    }
}
