/*
 * Binds the fragment_radio_station view tree, a player layout with the same controls as
 * fragment_radio plus a lyt_time_volume row, and with lyt_parent expected as a ConstraintLayout.
 * Callers get a binding through inflate, which inflates and then binds, or through bind on an
 * existing tree. No instance is made unless every required child is present. bind walks the ids in
 * declaration order, remembers the current one, and turns the first miss into a
 * NullPointerException carrying that id's resource name; the root doubles as the swipe-refresh
 * field.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brirenia.workoutmusic.R;

public final class FragmentRadioStationBinding implements ViewBinding {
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
  public final ConstraintLayout lytParent;

  @NonNull
  public final LinearLayout lytPlayerExpand;

  @NonNull
  public final LinearLayout lytTimeVolume;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSeekBar seekBarSong;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtRadioMusicExpand;

  private FragmentRadioStationBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout equalizerLayout, @NonNull FloatingActionButton fabPlay,
      @NonNull RoundedImageView imgCoverLarge, @NonNull ImageButton imgEqualizer,
      @NonNull ImageButton imgNextExpand, @NonNull ImageButton imgPreviousExpand,
      @NonNull ImageButton imgTimer, @NonNull ImageButton imgVolume,
      @NonNull ConstraintLayout lytParent, @NonNull LinearLayout lytPlayerExpand,
      @NonNull LinearLayout lytTimeVolume, @NonNull ProgressBar progressBar,
      @NonNull AppCompatSeekBar seekBarSong, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtRadioMusicExpand) {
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
    this.lytTimeVolume = lytTimeVolume;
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
  public static FragmentRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root keeps no parent-based layout params and is
    // never added to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attachment goes through parent.addView; a caller
    // passing true must also pass a parent.
    View root = inflater.inflate(R.layout.fragment_radio_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioStationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup failure jumps past the return to the throw, so the constructor
    // never receives a null.
    missingId: {
      id = R.id.equalizerLayout;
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
      ConstraintLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.lyt_player_expand;
      LinearLayout lytPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayerExpand == null) {
        break missingId;
      }

      // Checked after lyt_player_expand and before progress_bar; if all three are missing, only
      // lyt_player_expand is named.
      id = R.id.lyt_time_volume;
      LinearLayout lytTimeVolume = ViewBindings.findChildViewById(rootView, id);
      if (lytTimeVolume == null) {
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

      // Taken from the root rather than searched for, and placed between the seek bar and text
      // lookups, so a wrongly typed root throws ClassCastException here instead of a missing text
      // view being reported.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.txt_radio_music_expand;
      TextView txtRadioMusicExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioMusicExpand == null) {
        break missingId;
      }

      // Reached with all fourteen looked-up children non-null; the same root object fills both the
      // root and swipeRefreshLayout slots.
      return new FragmentRadioStationBinding((SwipeRefreshLayout) rootView, equalizerLayout,
          fabPlay, imgCoverLarge, imgEqualizer, imgNextExpand, imgPreviousExpand, imgTimer,
          imgVolume, lytParent, lytPlayerExpand, lytTimeVolume, progressBar, seekBarSong,
          swipeRefreshLayout, txtRadioMusicExpand);
    }
    // id still holds the value set just before the failed lookup; for lyt_time_volume the message
    // is the fixed prefix followed by the full name ending in id/lyt_time_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
