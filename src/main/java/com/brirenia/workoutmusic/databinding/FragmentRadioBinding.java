/*
 * Holds typed references to the controls of the fragment_radio player screen: the cover image,
 * play, previous and next buttons, timer, volume, equalizer, seek bar, progress bar and track
 * text. inflate creates the tree from the layout and hands it to bind. bind must find every
 * required child before any binding object exists. The swipe-refresh container is the root itself,
 * so getRoot and swipeRefreshLayout return the same view, and a missing child stops bind with a
 * NullPointerException naming it.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brirenia.workoutmusic.R;

public final class FragmentRadioBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout equalizerLayout;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final RoundedImageView imgCoverLarge;

  @NonNull
  public final ImageButton imgEqualizer;

  @NonNull
  public final ImageButton imgNextExpand;

  @NonNull
  public final ImageButton imgPreviousExpand;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final LinearLayout lytPlayerExpand;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSeekBar seekBarSong;

  /**
   * Not a child lookup: it holds the root view, cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtRadioMusicExpand;

  private FragmentRadioBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout equalizerLayout, @NonNull FloatingActionButton fabPlay,
      @NonNull RoundedImageView imgCoverLarge, @NonNull ImageButton imgEqualizer,
      @NonNull ImageButton imgNextExpand, @NonNull ImageButton imgPreviousExpand,
      @NonNull ImageButton imgTimer, @NonNull ImageButton imgVolume,
      @NonNull RelativeLayout lytParent, @NonNull LinearLayout lytPlayerExpand,
      @NonNull ProgressBar progressBar, @NonNull AppCompatSeekBar seekBarSong,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtRadioMusicExpand) {
    this.rootView = rootView;
    this.equalizerLayout = equalizerLayout;
    this.fabPlay = fabPlay;
    this.imgCoverLarge = imgCoverLarge;
    this.imgEqualizer = imgEqualizer;
    this.imgNextExpand = imgNextExpand;
    this.imgPreviousExpand = imgPreviousExpand;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.lytParent = lytParent;
    this.lytPlayerExpand = lytPlayerExpand;
    this.progressBar = progressBar;
    this.seekBarSong = seekBarSong;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtRadioMusicExpand = txtRadioMusicExpand;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given, so the parent's layout params apply
    // while addView below decides attachment; true with a null parent breaks at addView.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and each first writes id, so only the earliest missing view
    // is reported; if img_timer and img_volume are both absent, the message names img_timer.
    missingId: {
      id = R.id.equalizerLayout;
      // findChildViewById's result is checked against the declared type at this assignment, so a
      // view with this id but another class throws ClassCastException here.
      LinearLayout equalizerLayout = ViewBindings.findChildViewById(rootView, id);
      if (equalizerLayout == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.img_cover_large;
      RoundedImageView imgCoverLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLarge == null) {
        break missingId;
      }

      id = R.id.img_equalizer;
      ImageButton imgEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (imgEqualizer == null) {
        break missingId;
      }

      id = R.id.img_next_expand;
      ImageButton imgNextExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgNextExpand == null) {
        break missingId;
      }

      id = R.id.img_previous_expand;
      ImageButton imgPreviousExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousExpand == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageButton imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      RelativeLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_player_expand;
      LinearLayout lytPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayerExpand == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_song;
      AppCompatSeekBar seekBarSong = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSong == null) {
        break missingId;
      }

      // Cast before the txt_radio_music_expand check, so a root that is not a SwipeRefreshLayout
      // throws ClassCastException even when that text view is also missing.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.txt_radio_music_expand;
      TextView txtRadioMusicExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioMusicExpand == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up children were found; rootView is passed both as
      // the root and as swipeRefreshLayout.
      return new FragmentRadioBinding((SwipeRefreshLayout) rootView, equalizerLayout, fabPlay,
          imgCoverLarge, imgEqualizer, imgNextExpand, imgPreviousExpand, imgTimer, imgVolume,
          lytParent, lytPlayerExpand, progressBar, seekBarSong, swipeRefreshLayout,
          txtRadioMusicExpand);
    }
    // Runs only after a break; getResourceName turns the stored id into its full name, so a
    // missing seek_bar_song gives a message ending in id/seek_bar_song.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
