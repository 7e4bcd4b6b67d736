/*
 * Hosts a three-page tab bar and toolbar inside the main activity and keeps the activity's bottom
 * player strip, sliding panel and ads in step with the selected tab. On each selection it sets the
 * toolbar title and panel touch state, then looks for a running RadioService, then
 * RadioPlayerService. It records the tab position on the instance it finds and syncs play/pause
 * from it, or resets the strip through changeBottomViews when neither exists. The static tabLayout
 * and viewPager are shared state, reassigned every time the view is created. Pages come from the
 * inner adapter: home, AllTabFragment, and the FragmentRadioStation singleton.
 */
package com.brirenia.workoutmusic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.brirenia.workoutmusic.CustomViewPager;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.utils.AppBarLayoutBehavior;
import com.brirenia.workoutmusic.utils.Constant;

public class FragmentTabLayout extends Fragment {

    /**
     * Static, so they point at the widgets of the most recently created view, not necessarily this
     * instance's.
     */
    public static TabLayout tabLayout;
    public static CustomViewPager viewPager;
    /**
     * Used both as the adapter's page count and as the pager's offscreen limit; a limit of 3
     * covers every page, so each page stays alive once created.
     */
    public static int tab_count = 3;
    /**
     * Assigned after the listener is registered but before the posted setupWithViewPager runs, so
     * it is set by the time a selection callback uses it.
     */
    private Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Empties the shared playlist and radio lists each time the fragment attaches.
        Constant.currentPlayList.clear();
        Constant.currentRadioList.clear();
    }

    /**
     * Reads the bottom strip rather than a service: true only when attached and txt_song is not
     * GONE, which changeBottomViews sets to GONE for the radio tab. The host is assumed to be
     * MainActivity.
     */
    private boolean isRadioPlaying() {
        FragmentActivity activity = getActivity();
        return (activity != null && (((MainActivity) activity).txt_song.getVisibility() != View.GONE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lyt_tab, container, false);

        AppBarLayout appBarLayout = view.findViewById(R.id.tab_appbar_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Swaps in AppBarLayoutBehavior for the app bar's coordinator behavior.
        layoutParams.setBehavior(new AppBarLayoutBehavior());

        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(tab_count);
        viewPager.setPagingEnabled(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentActivity activity = getActivity();
                // The three cases differ only in title, panel touch handling and ad calls; the
                // service and bottom-view branch is the same in each.
                switch (tab.getPosition()) {
                    case 2:
                        if (activity != null) {
                            MainActivity mainActivity = (MainActivity) activity;
                            if (mainActivity.slidingUpPanelLayout != null) {
                                // On the radio tab the panel's touch is turned off at once, with
                                // no check on playback.
                                mainActivity.slidingUpPanelLayout.setTouchEnabled(false);
                            }
                            toolbar.setTitle(getString(R.string.workout_radio));
                            mainActivity.showInterstitialAd();
                            mainActivity.loadInterstitialAd();
                            // RadioService takes precedence; RadioPlayerService is consulted only
                            // when it has no instance.
                            if (RadioService.getInstance() != null) {
                                RadioService.getInstance().currentTabPosition = tab.getPosition();
                                // Goes through the same FragmentRadioStation singleton that the
                                // adapter hands out as page 2.
                                FragmentRadioStation.getInstance().changePlayPause(RadioService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioService is running");
                            } else if (RadioPlayerService.getInstance() != null) {
                                RadioPlayerService.getInstance().currentTabPosition = tab.getPosition();
                                mainActivity.changePlayPause(RadioPlayerService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioPlayerService is running");
                            } else {
                                // With no service instance, position 2 switches the strip to the
                                // app icon and hides the song line.
                                changeBottomViews(tab.getPosition());
                            }
                        }
                        break;
                    case 1:
                        if (activity != null) {
                            MainActivity mainActivity = (MainActivity) activity;
                            if (mainActivity.slidingUpPanelLayout != null) {
                                // Posted so isRadioPlaying reads txt_song after changeBottomViews
                                // later in this handler has run. For example, selecting tab 1 with
                                // no service makes txt_song VISIBLE first, so touch ends up
                                // enabled.
                                mainActivity.slidingUpPanelLayout.post(() -> mainActivity.slidingUpPanelLayout.setTouchEnabled(isRadioPlaying()));
                            }
                            toolbar.setTitle(getString(R.string.app_name));
                            mainActivity.showInterstitialAd();
                            mainActivity.loadInterstitialAd();
                            if (RadioService.getInstance() != null) {
                                RadioService.getInstance().currentTabPosition = tab.getPosition();
                                FragmentRadioStation.getInstance().changePlayPause(RadioService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioService is running");
                            } else if (RadioPlayerService.getInstance() != null) {
                                RadioPlayerService.getInstance().currentTabPosition = tab.getPosition();
                                mainActivity.changePlayPause(RadioPlayerService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioPlayerService is running");
                            } else {
                                changeBottomViews(tab.getPosition());
                            }
                        }
                        break;
                    case 0:
                        if (activity != null) {
                            MainActivity mainActivity = (MainActivity) activity;
                            if (mainActivity.slidingUpPanelLayout != null) {
                                mainActivity.slidingUpPanelLayout.post(() -> mainActivity.slidingUpPanelLayout.setTouchEnabled(isRadioPlaying()));
                            }
                            toolbar.setTitle(getString(R.string.workout_home));
                            // Tab 0 only loads an interstitial; tabs 1 and 2 also show one first.
                            mainActivity.loadInterstitialAd();
                            if (RadioService.getInstance() != null) {
                                RadioService.getInstance().currentTabPosition = tab.getPosition();
                                FragmentRadioStation.getInstance().changePlayPause(RadioService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioService is running");
                            } else if (RadioPlayerService.getInstance() != null) {
                                RadioPlayerService.getInstance().currentTabPosition = tab.getPosition();
                                mainActivity.changePlayPause(RadioPlayerService.getInstance().isPlaying());
                                Log.d("MainActivity", "RadioPlayerService is running");
                            } else {
                                changeBottomViews(tab.getPosition());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        toolbar = view.findViewById(R.id.toolbar);
        setupToolbar();

        // Pages are created through the parent fragment manager.
        viewPager.setAdapter(new MyAdapter(getParentFragmentManager()));
        // Posted to run after layout. It fills the tabs from getPageTitle and links them to the
        // pager, and that is what produces the first selection callback.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        return view;
    }

    /**
     * Resets the bottom strip when no radio service exists. Position 2 gets the app icon, the
     * radio title and a hidden song line; any other position gets the artwork, the app name and a
     * visible loading message. Each activity widget is null-checked on its own.
     */
    private void changeBottomViews(int position) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = ((MainActivity) activity);
            if (position == 2) {
                Log.d("MainActivity", "changeBottomViews" + position);
                if (mainActivity.img_player != null) {
                    // Loaded at the img_row_radio dimension and center-cropped, with the same
                    // drawable as placeholder.
                    Picasso.get().load(R.drawable.app_icon)
                            .placeholder(R.drawable.app_icon)
                            .resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio)
                            .centerCrop()
                            .into(mainActivity.img_player);
                }
                if (mainActivity.txt_name != null) {
                    mainActivity.txt_name.setText(getString(R.string.workout_radio));
                }
                if (mainActivity.txt_song != null) {
                    mainActivity.txt_song.setVisibility(View.GONE);
                }
            } else {
                Log.d("MainActivity", "changeBottomViews" + position);
                if (mainActivity.img_player != null) {
                    Picasso.get().load(R.drawable.ic_artwork)
                            .placeholder(R.drawable.ic_artwork)
                            .resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio)
                            .centerCrop()
                            .into(mainActivity.img_player);
                }
                if (mainActivity.txt_name != null) {
                    mainActivity.txt_name.setText(getString(R.string.app_name));
                }
                if (mainActivity.txt_song != null) {
                    mainActivity.txt_song.setText(getString(R.string.msg_loading));
                    mainActivity.txt_song.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // init navigation drawer in activity
            ((MainActivity) activity).setupNavigationDrawer(toolbar);
        }
        // Clears the shared playlist a second time, after the activity exists; currentRadioList is
        // not cleared here.
        Constant.currentPlayList.clear();
    }

    private void setupToolbar() {
        // Default title only; the first tab selection replaces it.
        toolbar.setTitle(getString(R.string.app_name));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setSupportActionBar(toolbar);
        }

    }

    /**
     * Inner class so it can read tab_count and the fragment's resources.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            switch (position) {
                case 1:
                    fragment = new AllTabFragment();
                    break;
                case 2:
                    // Returns the singleton rather than a new fragment, so the selection listener
                    // and the page refer to the same object.
                    fragment = FragmentRadioStation.getInstance();
                    break;
                default:
                    // Position 0 and any out-of-range position both produce a HomeFragment.
                    fragment = new HomeFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tab_count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.drawer_recent);
                case 1:
                    return getResources().getString(R.string.music);
                case 2:
                    return getResources().getString(R.string.radio);
            }
            // Positions outside 0 to 2 get no title.
            return null;
        }
    }
}
