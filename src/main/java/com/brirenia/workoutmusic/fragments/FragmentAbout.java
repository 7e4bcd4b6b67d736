/*
 * Builds the about screen from fragment_about. It makes the screen's toolbar the activity's action
 * bar and hands it to MainActivity's drawer setup, fills the version label, and wires each row to
 * an intent. The web and social rows share open, which parses a string resource as a URI and views
 * it.
 */
package com.brirenia.workoutmusic.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's about screen: the app's name and version, and rows that write an email, open the
 * app's pages and the store.
 */
public class FragmentAbout extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.drawer_about);
        // The cast requires the host to be MainActivity; any other activity throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.setSupportActionBar(toolbar);
        mainActivity.setupNavigationDrawer(toolbar);

        ((TextView) view.findViewById(R.id.txt_app_version)).setText(getString(R.string.sub_about_app_version) + " " + versionName());

        // ACTION_SENDTO with a mailto URI lets only email apps respond; the address comes from a
        // string resource.
        view.findViewById(R.id.row_email).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.email_address)))));
        view.findViewById(R.id.row_website).setOnClickListener(v -> open(R.string.website_url));
        view.findViewById(R.id.row_facebook).setOnClickListener(v -> open(R.string.facebook_url));
        view.findViewById(R.id.row_instagram).setOnClickListener(v -> open(R.string.instagram_url));
        view.findViewById(R.id.row_twitter).setOnClickListener(v -> open(R.string.twitter_url));
        view.findViewById(R.id.row_privacy_policy).setOnClickListener(v -> open(R.string.privacy_policy_url));
        view.findViewById(R.id.row_more_apps).setOnClickListener(v -> open(R.string.play_more_apps));
        view.findViewById(R.id.row_rate_us).setOnClickListener(v -> {
            String appPackageName = requireActivity().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        return view;
    }

    /** The drawer opens About only while its item is unchecked: back or Home leave it unchecked. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((NavigationView) requireActivity().findViewById(R.id.navigation_view)).getMenu().findItem(R.id.drawer_about).setChecked(false);
    }

    /**
     * url is a string resource id, not a URL; getString resolves it before parsing.
     */
    private void open(@StringRes int url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))));
    }

    /**
     * Reads versionName from the package manager. If the package cannot be found, the label gets
     * an empty string after the space.
     */
    private String versionName() {
        try {
            return requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
