/*
 * Runs the radio player screen: it fetches a station list over the network with RadioTask, keeps
 * it in arrayList_radio_latest, and starts RadioService by sending it PLAY, TOGGLE_PLAY_PAUSE,
 * NEXT or PREVIOUS intents. Play state is shared through static Constant fields (radioExoPlayer,
 * is_radio_playing, currentRadioList, currentRadioItemPosition, radio_type). It is mirrored onto
 * this fragment's own play button and the host MainActivity's mini player views. The station list
 * is fetched once per instance, by onCreateView or setUserVisibleHint, whichever first sees the
 * fragment visible, and pull-to-refresh fetches it again. An equalizer panel takes the cover's
 * place and gets one slider per sampled band of the player's current audio session.
 */
package com.brirenia.workoutmusic.fragments;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.squareup.picasso.Picasso;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.adapters.AdapterRadio;
import com.brirenia.workoutmusic.databinding.FragmentRadioStationBinding;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.DatabaseHandler;
import com.brirenia.workoutmusic.utils.RadioTask;
import com.brirenia.workoutmusic.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Every method that reaches the host activity casts it to MainActivity, so hosting this fragment
 * in any other activity throws ClassCastException.
 */
public class FragmentRadioStation extends Fragment {

    /**
     * Static, so it always points at the most recently inflated layout; each onCreateView replaces
     * it, and every view update here goes through it.
     */
    public static FragmentRadioStationBinding binding;
    /**
     * Replaced with a new adapter over a shuffled copy of the stations each time a fetch returns a
     * non-empty list.
     */
    public static AdapterRadio adapterRadio;
    /**
     * Stations from the last fetch, in server order; onCreateView replaces it with an empty list,
     * and the play button appends a shuffled copy to Constant.currentRadioList.
     */
    public ArrayList<ItemRadio> arrayList_radio_latest;
    Tools tools;
    RadioTask radioTask;
    private CharSequence charSequence;
    private DatabaseHandler databaseHandler;
    /**
     * Lazily created by getInstance and shared by all callers of that method.
     */
    private static FragmentRadioStation instance = null;
    /**
     * Used only to repost run, which drives the repeating seek bar refresh.
     */
    private final Handler seekHandler = new Handler();
    /**
     * The live equalizer; setupEqualizer releases it before creating its replacement.
     */
    Equalizer equalizer;
    /**
     * Set only when the view is created while radio plays; onDestroyView unregisters it from the
     * player and clears it.
     */
    Player.Listener playerListener;
    /**
     * isVisible records the latest setUserVisibleHint value for onCreateView; isLoaded makes the
     * automatic station fetch happen once per instance, while pull-to-refresh fetches again
     * regardless.
     */
    Boolean isLoaded = false, isVisible = false;
    /**
     * Tracks whether the equalizer button last opened the panel; it drives swipe-to-refresh being
     * disabled.
     */
    Boolean enable = false;

    public FragmentRadioStation() {
    }

    /**
     * The second null check runs under the class lock, so two threads that both saw null outside
     * it still create only one instance.
     */
    public static FragmentRadioStation getInstance() {
        if (instance == null) {
            synchronized (FragmentRadioStation.class) {
                if (instance == null) {
                    instance = new FragmentRadioStation();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each attach starts with an empty shared radio list; the play button refills it from the
        // fetched stations.
        Constant.currentRadioList.clear();
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an activity the bare layout is returned with no listeners, no icons and no
        // fetch.
        FragmentActivity activity = getActivity();
        binding = FragmentRadioStationBinding.inflate(inflater, container, false);
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.sharedPref.setCheckSleepTime();
            // Must follow the inflate above, because it writes play or pause icons into binding
            // and sets Constant.is_radio_playing, which the branch below reads.
            setIfPlaying();

            // Keeps the cover and the equalizer panel opposite: the cover shows exactly when the
            // panel is gone, as the inflated layout sets it.
            if (binding.equalizerLayout.getVisibility() == View.GONE) {
                binding.equalizerLayout.setVisibility(View.GONE);
                binding.imgCoverLarge.setVisibility(View.VISIBLE);

            } else {
                binding.equalizerLayout.setVisibility(View.VISIBLE);
                binding.imgCoverLarge.setVisibility(View.GONE);
            }

            if (Constant.is_radio_playing) {
                binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                if (mainActivity.img_play != null) {
                    mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                }

                // A listener is added each time the view is created while the radio plays, and
                // onDestroyView removes it. It rebuilds the equalizer whenever the player reaches
                // STATE_READY.
                Constant.radioExoPlayer.addListener(playerListener = new Player.Listener() {
                    @Override
                    public void onLoadingChanged(boolean isLoading) {
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {
                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // Rebuilding here re-reads getAudioSessionId each time the player becomes
                        // ready, so the sliders control the session in use at that moment.
                        if (playbackState == Player.STATE_READY) {
                            setupEqualizer();
                        }
                    }
                });

            } else {
                binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_white));
                if (mainActivity.img_play != null) {
                    mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_white));
                }
            }

            // Must exist before loadStations, which uses it for the network check.
            tools = new Tools(getActivity());

            // ArrayList initialize
            arrayList_radio_latest = new ArrayList<>();

            // Covers the case where setUserVisibleHint reported visibility before this view
            // existed; otherwise setUserVisibleHint starts the fetch later.
            if (isVisible && !isLoaded) {
                loadStations();
                isLoaded = true;
            }

            binding.swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            // The reload starts after one DELAY_REFRESH_SHORT and the spinner is hidden one more
            // delay later, whether or not the fetch has finished; onEnd also hides it.
            binding.swipeRefreshLayout.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
                onRefreshRadio();
                new Handler().postDelayed(() -> showRefresh(false), Constant.DELAY_REFRESH_SHORT);
            }, Constant.DELAY_REFRESH_SHORT));

            binding.fabPlay.setOnClickListener(view -> {
                // If the other player service is running, its playlist is cleared and it is sent a
                // STOP intent before radio starts.
                if (mainActivity.isServiceRunning()) {
                    Constant.currentPlayList.clear();
                    Intent intent = new Intent(view.getContext(), RadioPlayerService.class);
                    intent.setAction("com.brirenia.workoutmusic.action.STOP");
                    view.getContext().stopService(intent);
                }

                // addAll appends rather than replaces, so entries from earlier taps stay in the
                // list; clickPlay reads whatever sits at currentRadioItemPosition.
                Constant.currentRadioList.addAll(shuffleList(arrayList_radio_latest));

                // With no stations fetched yet the list is empty and clickPlay returns after only
                // storing the position and type.
                clickPlay(Constant.currentRadioItemPosition, Constant.radio_type);
                binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                if (mainActivity.img_play != null) {
                    mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                }
                // The icons are set again from Constant.is_radio_playing, so their final state
                // follows that flag rather than the tap itself.
                if (Constant.is_radio_playing) {
                    binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                    if (mainActivity.img_play != null) {
                        mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_white));
                    }
                } else {
                    binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_white));
                    if (mainActivity.img_play != null) {
                        mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_white));
                    }
                }

            });

            // Next Button
            binding.imgNextExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a NEXT intent; the previous button below sends PREVIOUS the same way.
                    togglePlayPosition(true);
                }
            });
            // Previous Button
            binding.imgPreviousExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePlayPosition(false);
                }
            });

            binding.imgVolume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the volume popup anchored to this button.
                    changeTheVolume(view.getContext());
                }
            });

            binding.imgTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch depends on whether the sleep timer preference is on: one dialog
                    // when it is set, the picker when it isn't.
                    if (mainActivity.sharedPref.getIsSleepTimeOn()) {
                        mainActivity.openTimeDialog();

                    } else {
                        mainActivity.openTimeSelectDialog();
                    }
                }
            });

            binding.imgEqualizer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips on every tap. When nothing plays, the cover is forced back,
                    // the equalizer panel is hidden and the flag is cleared.
                    enable = !enable;
                    if (Constant.is_radio_playing) {
                        // The sliders are rebuilt before the panel is shown, so they reflect the
                        // player's current session.
                        setupEqualizer();
                        // Swipe-to-refresh is off while the panel is open and on with the cover.
                        binding.swipeRefreshLayout.setEnabled(!enable);
                        // The panel and the cover toggle separately, but they start opposite, so
                        // each tap swaps which one is visible.
                        if (binding.equalizerLayout.getVisibility() == View.VISIBLE) {
                            binding.equalizerLayout.setVisibility(View.GONE);
                        } else {
                            binding.equalizerLayout.setVisibility(View.VISIBLE);
                        }
                        if (binding.imgCoverLarge.getVisibility() == View.VISIBLE) {
                            binding.imgCoverLarge.setVisibility(View.GONE);
                        } else {
                            binding.imgCoverLarge.setVisibility(View.VISIBLE);
                        }
                    } else {
                        enable = false;
                        binding.swipeRefreshLayout.setEnabled(true);
                        binding.imgCoverLarge.setVisibility(View.VISIBLE);
                        binding.equalizerLayout.setVisibility(View.GONE);
                    }
                }
            });

            // Seekbar
            binding.seekBarSong.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is converted to a player position through the station's duration
                    // string; an exception, such as an out-of-range index when the current list is
                    // empty, is logged and the seek is dropped.
                    int currentPosition = seekBar.getProgress();
                    int totalDuration;
                    try {
                        totalDuration = Tools.calculateTime(Constant.currentRadioList.get(Constant.currentRadioItemPosition).getDuration());

                        // forward or backward to certain seconds
                        Constant.radioExoPlayer.seekTo((int) Tools.getSeekFromPercentage(currentPosition, totalDuration));

                    } catch (Exception e) {
                        Log.e("FragmentRadioStation", e.getMessage());
                    }
                }
            });

            // Lets the fragment take part in the host activity's options menu.
            setHasOptionsMenu(true);

        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the player from calling setupEqualizer after the view is gone, where
        // requireContext would throw; clearing the field prevents a second removal.
        if (playerListener != null) {
            Constant.radioExoPlayer.removeListener(playerListener);
            playerListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Scans every running service for RadioService's class name; returns false when detached or
     * when none matches.
     */
    public boolean isRadioServiceRunning() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (RadioService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the shared playing flag only while attached. When playing, the icons and text change
     * only if the service reports a current station; when stopped, the current list entry is shown
     * if there is one.
     */
    public void changePlayPause(Boolean isPlaying) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            Constant.is_radio_playing = isPlaying;
            if (isPlaying) {
                ItemRadio itemRadio = RadioService.getInstance().getPlayingRadioStation();
                if (itemRadio != null) {
                    if (mainActivity.img_play != null) {
                        mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_white));
                    }
                    binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_white));
                    changeText(itemRadio);
                }
            } else {
                // Only emptiness is checked; the stored position is assumed to be inside the list.
                if (!Constant.currentRadioList.isEmpty())
                    changeText(Constant.currentRadioList.get(Constant.currentRadioItemPosition));
                binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_arrow_white));
                if (mainActivity.img_play != null) {
                    mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_arrow_white));
                }
            }
        }
    }

    /**
     * The mini player always gets the app icon, a fixed radio title and a hidden song line. The
     * icons follow the service's isPlaying whenever a service instance exists and are left alone
     * otherwise.
     */
    public void changeText(ItemRadio itemRadio) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            Log.d("MainActivity", "changeText Radio");
            if (mainActivity.img_player != null) {
                Picasso.get()
                        .load(R.drawable.app_icon)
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

            if (RadioService.getInstance() != null) {
                if (RadioService.getInstance().isPlaying()) {
                    Log.d("MainActivity", "changeText Radio {radio service if}");
                    binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_white));
                    if (mainActivity.img_play != null) {
                        mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_pause_white));
                    }
                } else {
                    if (mainActivity.img_play != null) {
                        mainActivity.img_play.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_arrow_white));
                    }
                    binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play_arrow_white));
                    Log.d("MainActivity", "changeText Radio {radio service else}");
                }
            }
        }
    }

    /**
     * Runs only for the non-radio type while the app is open. Progress comes from the player
     * position against the entry's parsed duration, and the secondary bar shows the buffered
     * percentage. While the service plays, it removes any pending run and reposts one, so at most
     * one refresh is queued.
     */
    public void seekBarUpdate() {
        int totalDuration;
        long currentDuration;
        try {
            if (!Constant.radio_type) {
                if (Constant.is_app_open) {
                    currentDuration = Constant.radioExoPlayer.getCurrentPosition();
                    totalDuration = Tools.calculateTime(Constant.currentRadioList.get(Constant.currentRadioItemPosition).getDuration());

                    // Updating progress bar
                    int progress = Tools.getProgressPercentage(currentDuration, totalDuration);
                    binding.seekBarSong.setProgress(progress);
                    binding.seekBarSong.setSecondaryProgress(Constant.radioExoPlayer.getBufferedPercentage());
                    if (RadioService.getInstance().isPlaying()) {
                        seekHandler.removeCallbacks(run);
                        seekHandler.postDelayed(run, Constant.DELAY_PROGRESS);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("FragmentRadioStation", e.getMessage());
        }
    }

    /**
     * Each pass calls seekBarUpdate, which reposts this runnable; the loop ends on the first pass
     * where the service isn't playing, the type is radio, the app is closed or an exception
     * occurs.
     */
    private final Runnable run = () -> {
        try {
            seekBarUpdate();
        } catch (Exception e) {
            Log.e("FragmentRadioStation", e.getMessage());
        }
    };

    /**
     * requireActivity throws when detached, so this must run only while attached. The service gets
     * the activity as its new context before the icons and seek bar are synced to its state.
     */
    public void setIfPlaying() {
        if (RadioService.getInstance() != null) {
            RadioService.initNewContext(requireActivity());
            changePlayPause(RadioService.getInstance().isPlaying());
            seekBarUpdate();

        } else {
            changePlayPause(false);
        }
    }

    /**
     * Swaps the spinners and the play controls on both this screen and the mini player. INVISIBLE
     * rather than GONE keeps the layout from shifting while buffering.
     */
    public void setBuffer(Boolean isBuffer) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            if (isBuffer) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.fabPlay.setVisibility(View.INVISIBLE);
                if (mainActivity.lyt_player_expand != null) {
                    mainActivity.lyt_player_expand.setVisibility(View.INVISIBLE);
                }
                if (mainActivity.progressBarCollapse != null) {
                    mainActivity.progressBarCollapse.setVisibility(View.VISIBLE);
                }
                if (mainActivity.lyt_play_collapse != null) {
                    mainActivity.lyt_play_collapse.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.fabPlay.setVisibility(View.VISIBLE);
                if (mainActivity.lyt_player_expand != null) {
                    mainActivity.lyt_player_expand.setVisibility(View.VISIBLE);
                }
                if (mainActivity.progressBarCollapse != null) {
                    mainActivity.progressBarCollapse.setVisibility(View.INVISIBLE);
                }
                if (mainActivity.lyt_play_collapse != null) {
                    mainActivity.lyt_play_collapse.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Type and position go into shared state before the empty check, so they are stored even when
     * nothing plays. If the service plays station A and the entry at the position is also A, the
     * intent toggles pause instead of restarting. A different station, no current station or no
     * service instance leads to initialize plus PLAY.
     */
    public void clickPlay(int position, Boolean is_radio) {
        Constant.radio_type = is_radio;
        Constant.currentRadioItemPosition = position;

        if (Constant.currentRadioList.isEmpty()) {
            return;
        }
        Log.d("mainActivity", "Radio list " + Constant.currentRadioList.size());
        ItemRadio itemRadio = Constant.currentRadioList.get(Constant.currentRadioItemPosition);
        if (itemRadio == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            Intent intent = new Intent(mainActivity, RadioService.class);

            RadioService radioService = RadioService.getInstance();
            if (radioService != null) {
                if (radioService.getPlayingRadioStation() != null) {
                    if (!itemRadio.getRadio_id().equals(radioService.getPlayingRadioStation().getRadio_id())) {
                        radioService.initialize(mainActivity, itemRadio);
                        intent.setAction("com.brirenia.workoutmusicRadioService.action.PLAY");
                    } else {
                        intent.setAction("com.brirenia.workoutmusicRadioService.action.TOGGLE_PLAY_PAUSE");
                    }
                } else {
                    radioService.initialize(mainActivity, itemRadio);
                    intent.setAction("com.brirenia.workoutmusicRadioService.action.PLAY");
                }
            } else {
                RadioService.createInstance().initialize(mainActivity, itemRadio);
                intent.setAction("com.brirenia.workoutmusicRadioService.action.PLAY");
            }
            // Start the service
            mainActivity.startService(intent);
        }
    }

    /**
     * Does nothing on an empty list. If no service instance exists, one is created and initialized
     * with the current entry before the NEXT or PREVIOUS intent is sent.
     */
    public void togglePlayPosition(Boolean next_prev) {
        if (!Constant.currentRadioList.isEmpty()) {
            if (RadioService.getInstance() == null) {
                ItemRadio itemRadio = Constant.currentRadioList.get(Constant.currentRadioItemPosition);

                if (itemRadio == null) {
                    return;
                }
                RadioService.createInstance().initialize(requireContext(), itemRadio);
            }
            Intent intent = new Intent(requireContext(), RadioService.class);
            if (next_prev) {
                intent.setAction("com.brirenia.workoutmusicRadioService.action.NEXT");
            } else {
                intent.setAction("com.brirenia.workoutmusicRadioService.action.PREVIOUS");
            }

            requireContext().startService(intent);
        }
    }

    /**
     * Dialog form of the volume control, using the same layout and stream as changeTheVolume but
     * shown in an AlertDialog.
     */
    private void showVolumeControlDialog(Context context) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.lyt_volume, null);
            ImageView maxVolume = view.findViewById(R.id.img_volume_max);
            ImageView minVolume = view.findViewById(R.id.img_volume_min);

            maxVolume.setColorFilter(Color.WHITE);
            minVolume.setColorFilter(Color.WHITE);

            VerticalSeekBar seekBarVolume = view.findViewById(R.id.seek_bar_volume);
            seekBarVolume.getThumb().setColorFilter(mainActivity.sharedPref.getFirstColor(), PorterDuff.Mode.SRC_IN);
            seekBarVolume.getProgressDrawable().setColorFilter(mainActivity.sharedPref.getSecondColor(), PorterDuff.Mode.SRC_IN);

            builder.setCancelable(true);
            builder.setView(view);
            final AlertDialog dialog = builder.create();

            dialog.show();

            // The content is measured unconstrained after show so the window can be sized to it.
            // For example, 200 px measured at density 2.0 gives a width of 200 + 50 = 250 px.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int measureWidth = view.getMeasuredWidth();

            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(measureWidth + (int) (25 * getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT);
            }

            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The bar spans exactly the music stream's volume index range, so each progress step
            // is one volume step.
            seekBarVolume.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            seekBarVolume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));

            seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flag 0 sets the volume without showing the system volume UI.
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Releases the previous Equalizer, then attaches a priority 0 one to the player's current audio
     * session and enables it at once.
     */
    private void setupEqualizer() {
        if (equalizer != null) {
            equalizer.release();
        }
        equalizer = new Equalizer(0, Constant.radioExoPlayer.getAudioSessionId());
        equalizer.setEnabled(true);
        // The band level range is in millibels; index 0 is the minimum and index 1 the maximum.
        short bands = equalizer.getNumberOfBands();
        short minEQLevel = equalizer.getBandLevelRange()[0];
        short maxEQLevel = equalizer.getBandLevelRange()[1];
        Log.d("bands", String.valueOf(bands));
        // Clearing first keeps repeated calls from stacking duplicate sliders.
        binding.equalizerLayout.removeAllViews();
        // At most five sliders, stepping evenly through the available bands
        for (short i = 0, j = 0; i < 5 && j < bands; j += Math.max(1, bands / 5), i++) {
            // With 5 bands the step is 1 and bands 0 to 4 are used; with 10 bands the step is 2,
            // giving 0, 2, 4, 6, 8; with 3 bands, 3 / 5 is 0, so the step becomes 1 and bands 0,
            // 1, 2 are used.
            TextView label = new TextView(requireContext());
            // getCenterFreq returns milliHertz, so integer division by 1000 gives whole Hertz;
            // 60000 becomes 60 Hz.
            label.setText(equalizer.getCenterFreq(j) / 1000 + " Hz");
            label.setTextColor(getResources().getColor(R.color.white));
            binding.equalizerLayout.addView(label);

            SeekBar seekBar = new SeekBar(requireContext());
            // The bar runs from 0 and is offset by the minimum level. For a range of -1500 to 1500
            // mB the max is 3000, level 0 shows as progress 1500, and progress 3000 sets 1500 mB.
            seekBar.setMax(maxEQLevel - minEQLevel);
            // A copy for the inner listener, which can only capture effectively final locals.
            short finalJ = j;
            seekBar.setProgress(equalizer.getBandLevel(j) - minEQLevel);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(finalJ, (short) (progress + minEQLevel));
                    // Any slider change disables swipe-to-refresh; only the equalizer button
                    // enables it again.
                    binding.swipeRefreshLayout.setEnabled(false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            binding.equalizerLayout.addView(seekBar);
        }
    }

    /**
     * When offline, loadStations returns at once and the list stays empty.
     */
    private void onRefreshRadio() {
        arrayList_radio_latest.clear();
        loadStations();
    }

    /**
     * Returns silently without a network. Both callbacks return early once the fragment has no
     * activity, because the fetch can finish after detach.
     */
    private void loadStations() {
        if (!tools.isNetworkAvailable()) {
            return;
        }

        radioTask = new RadioTask(new RadioTask.RadioListListener() {
            @Override
            public void onStart() {
                if (getActivity() == null) {
                    return;
                }
                // Both lists are emptied and the spinner is shown while the fetch runs.
                Constant.currentRadioList.clear();
                arrayList_radio_latest.clear();
                showRefresh(true);
            }

            @Override
            public void onEnd(String success, ArrayList<ItemRadio> arrayListRadio) {
                if (getActivity() == null) {
                    return;
                }

                Constant.currentRadioList.clear();

                // Each fetched station is marked as radio and appended in server order.
                for (ItemRadio itemRadio : arrayListRadio) {
                    itemRadio.setIs_radio(true);
                    arrayList_radio_latest.add(itemRadio);
                }
                showRefresh(false);
                // The adapter is built only for a non-empty result; Constant.currentRadioList
                // stays empty here and is filled by the play button.
                if (!arrayListRadio.isEmpty()) {
                    Constant.currentRadioList.clear();

                    adapterRadio = new AdapterRadio(getActivity(), shuffleList(arrayList_radio_latest));
                }
            }
        });
        // Starts the asynchronous fetch; the result arrives in onEnd above.
        radioTask.execute("https://api.example/workoutmusicv4//services/api.php?get_recent_radio&api_key=YOUR_API_KEY");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored even when not added, so onCreateView can start the deferred fetch.
        this.isVisible = isVisibleToUser;
        // The first time the fragment is visible while added, the station fetch runs and isLoaded
        // blocks repeats.
        if (isVisibleToUser && isAdded()) {
            if (!isLoaded) {
                loadStations();
                isLoaded = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows or hides the refresh spinner and the mini player's progress bar, and hides the play
     * button while loading so a tap can't act on a half-filled list.
     */
    private void showRefresh(boolean show) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            if (show) {
                binding.swipeRefreshLayout.setRefreshing(true);
                if (mainActivity.progressBarCollapse != null) {
                    mainActivity.progressBarCollapse.setVisibility(View.VISIBLE);
                }
                binding.fabPlay.setVisibility(View.INVISIBLE);
            } else {
                binding.swipeRefreshLayout.setRefreshing(false);
                if (mainActivity.progressBarCollapse != null) {
                    mainActivity.progressBarCollapse.setVisibility(View.INVISIBLE);
                }
                binding.fabPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    public static <T> ArrayList<T> shuffleList(ArrayList<T> list) {
        // Shuffles a copy, so the caller's list keeps its order; an empty list gives an empty
        // result.
        ArrayList<T> outputList = new ArrayList<>(list);
        Collections.shuffle(outputList);
        return outputList;
    }

    /**
     * Builds the volume slider into a popup anchored to the volume button. The slider spans the
     * music stream's index range and writes each change straight to that stream.
     */
    public void changeTheVolume(Context context) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            MainActivity mainActivity = (MainActivity) activity;
            RelativePopupWindow popupWindow = new RelativePopupWindow(context); // Initialize the popup window

            LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(R.layout.lyt_volume, null);
            ImageView maxVolume = view.findViewById(R.id.img_volume_max);
            ImageView minVolume = view.findViewById(R.id.img_volume_min);

            maxVolume.setColorFilter(Color.WHITE);
            minVolume.setColorFilter(Color.WHITE);

            VerticalSeekBar seekBarVolume = view.findViewById(R.id.seek_bar_volume);
            seekBarVolume.getThumb().setColorFilter(mainActivity.sharedPref.getFirstColor(), PorterDuff.Mode.SRC_IN);
            seekBarVolume.getProgressDrawable().setColorFilter(mainActivity.sharedPref.getSecondColor(), PorterDuff.Mode.SRC_IN);

            AudioManager am = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);

            seekBarVolume.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            seekBarVolume.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));

            seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // Focusable so the popup takes touches; its size wraps the slider layout and the
            // background is transparent.
            popupWindow.setFocusable(true);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  // Transparent background
            popupWindow.setContentView(view); // Set the content view

            popupWindow.showOnAnchor(binding.imgVolume, 1, 0);
        }

    }
}
