/*
 * Gives typed access to every view in the music player layout, in both its collapsed and expanded
 * forms, by holding one final field per view. A binding is made in three steps: inflate builds the
 * view tree with LayoutInflater, bind looks up each child by its R.id and checks it, and the
 * private constructor stores the results. bind stops with an exception at the first child that is
 * missing, so a binding only exists when every view was found. The root handed to bind must be a
 * RelativeLayout, because it is cast to that type and returned by getRoot.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brirenia.workoutmusic.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

/**
 * A view binding for the lyt_music_player layout.
 *
 * Provides type-safe access to all views in the layout.
 */
public final class LytMusicPlayerBinding implements ViewBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The equalizer layout containing the equalizer view.
     */
    @NonNull
    public final LinearLayout equalizerLayout;

    /**
     * The equalizer view.
     */
    @NonNull
    public final EqualizerView equalizerView;

    /**
     * The play/pause FAB button.
     */
    @NonNull
    public final FloatingActionButton fabPlay;

    /**
     * The collapse button in the expanded player view.
     */
    @NonNull
    public final ImageButton imgCollapse;

    /**
     * The large album artwork image.
     */
    @NonNull
    public final RoundedImageView imgCoverLarge;

    /**
     * The small album artwork image in the collapsed view.
     */
    @NonNull
    public final RoundedImageView imgCoverSmall;

    /**
     * The equalizer button.
     */
    @NonNull
    public final ImageButton imgEqualizer;

    /**
     * The favorite button.
     */
    @NonNull
    public final ImageButton imgFavorite;

    /**
     * The background image for the music player.
     */
    @NonNull
    public final ImageView imgMusicBackground;

    /**
     * The next button in the expanded player view.
     */
    @NonNull
    public final ImageButton imgNextExpand;

    /**
     * The next track button in the player.
     */
    @NonNull
    public final ImageButton imgPlayerNext;

    /**
     * The play/pause button in the player.
     */
    @NonNull
    public final ImageButton imgPlayerPlay;

    /**
     * The previous track button in the player.
     */
    @NonNull
    public final ImageButton imgPlayerPrevious;

    /**
     * The previous button in the expanded player view.
     */
    @NonNull
    public final ImageButton imgPreviousExpand;

    /**
     * The share button.
     */
    @NonNull
    public final ImageButton imgShare;

    /**
     * The timer button.
     */
    @NonNull
    public final ImageButton imgTimer;

    /**
     * The volume button.
     */
    @NonNull
    public final ImageButton imgVolume;

    /**
     * The expand layout.
     */
    @NonNull
    public final RelativeLayout llExpand;

    /**
     * The collapsed player layout.
     */
    @NonNull
    public final RelativeLayout lytCollapse;

    /**
     * The collapsed colored background layout.
     */
    @NonNull
    public final LinearLayout lytCollapseColor;

    /**
     * The collapsed play controls layout.
     */
    @NonNull
    public final LinearLayout lytPlayCollapse;

    /**
     * The expanded player layout.
     */
    @NonNull
    public final LinearLayout lytPlayerExpand;

    /**
     * The song seek bar layout.
     */
    @NonNull
    public final RelativeLayout lytSongSeekBar;

    /**
     * The main layout container.
     */
    @NonNull
    public final LinearLayout mainLayout;

    /**
     * The progress bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The progress bar in the collapsed view.
     */
    @NonNull
    public final ProgressBar progressBarCollapse;

    /**
     * The song playback seek bar.
     */
    @NonNull
    public final AppCompatSeekBar seekBarSong;

    /**
     * The repeat mode toggle button.
     */
    @NonNull
    public final ImageButton toggleRepeat;

    /**
     * The shuffle mode toggle button.
     */
    @NonNull
    public final ImageButton toggleShuffle;

    /**
     * The metadata display in the collapsed view.
     */
    @NonNull
    public final TextView txtMetadata;

    /**
     * The metadata display in the expanded view.
     */
    @NonNull
    public final TextView txtMetadataExpand;

    /**
     * The radio/music indicator in the expanded view.
     */
    @NonNull
    public final TextView txtRadioMusicExpand;

    /**
     * The radio name display in the collapsed view.
     */
    @NonNull
    public final TextView txtRadioName;

    /**
     * The radio name display in the expanded view.
     */
    @NonNull
    public final TextView txtRadioNameExpand;

    /**
     * The current song duration display.
     */
    @NonNull
    public final TextView txtSongDuration;

    /**
     * The total song duration display.
     */
    @NonNull
    public final TextView txtTotalDuration;

    /**
     * Only bind calls this private constructor, so every field holds a view that bind has already
     * found and checked for null. Many parameters share a type: there are thirteen ImageButton
     * parameters and seven TextView ones. If two of them were swapped, the code would still
     * compile but the fields would point at the wrong views. The call at the end of bind must
     * therefore keep this exact order.
     */
    private LytMusicPlayerBinding(@NonNull RelativeLayout rootView,
                                  @NonNull LinearLayout equalizerLayout,
                                  @NonNull EqualizerView equalizerView,
                                  @NonNull FloatingActionButton fabPlay,
                                  @NonNull ImageButton imgCollapse,
                                  @NonNull RoundedImageView imgCoverLarge,
                                  @NonNull RoundedImageView imgCoverSmall,
                                  @NonNull ImageButton imgEqualizer,
                                  @NonNull ImageButton imgFavorite,
                                  @NonNull ImageView imgMusicBackground,
                                  @NonNull ImageButton imgNextExpand,
                                  @NonNull ImageButton imgPlayerNext,
                                  @NonNull ImageButton imgPlayerPlay,
                                  @NonNull ImageButton imgPlayerPrevious,
                                  @NonNull ImageButton imgPreviousExpand,
                                  @NonNull ImageButton imgShare,
                                  @NonNull ImageButton imgTimer,
                                  @NonNull ImageButton imgVolume,
                                  @NonNull RelativeLayout llExpand,
                                  @NonNull RelativeLayout lytCollapse,
                                  @NonNull LinearLayout lytCollapseColor,
                                  @NonNull LinearLayout lytPlayCollapse,
                                  @NonNull LinearLayout lytPlayerExpand,
                                  @NonNull RelativeLayout lytSongSeekBar,
                                  @NonNull LinearLayout mainLayout,
                                  @NonNull ProgressBar progressBar,
                                  @NonNull ProgressBar progressBarCollapse,
                                  @NonNull AppCompatSeekBar seekBarSong,
                                  @NonNull ImageButton toggleRepeat,
                                  @NonNull ImageButton toggleShuffle,
                                  @NonNull TextView txtMetadata,
                                  @NonNull TextView txtMetadataExpand,
                                  @NonNull TextView txtRadioMusicExpand,
                                  @NonNull TextView txtRadioName,
                                  @NonNull TextView txtRadioNameExpand,
                                  @NonNull TextView txtSongDuration,
                                  @NonNull TextView txtTotalDuration) {
        // These are plain reference assignments. Changing a view through one of these fields
        // changes the view that is in the inflated tree.
        this.rootView = rootView;
        this.equalizerLayout = equalizerLayout;
        this.equalizerView = equalizerView;
        this.fabPlay = fabPlay;
        this.imgCollapse = imgCollapse;
        this.imgCoverLarge = imgCoverLarge;
        this.imgCoverSmall = imgCoverSmall;
        this.imgEqualizer = imgEqualizer;
        this.imgFavorite = imgFavorite;
        this.imgMusicBackground = imgMusicBackground;
        this.imgNextExpand = imgNextExpand;
        this.imgPlayerNext = imgPlayerNext;
        this.imgPlayerPlay = imgPlayerPlay;
        this.imgPlayerPrevious = imgPlayerPrevious;
        this.imgPreviousExpand = imgPreviousExpand;
        this.imgShare = imgShare;
        this.imgTimer = imgTimer;
        this.imgVolume = imgVolume;
        this.llExpand = llExpand;
        this.lytCollapse = lytCollapse;
        this.lytCollapseColor = lytCollapseColor;
        this.lytPlayCollapse = lytPlayCollapse;
        this.lytPlayerExpand = lytPlayerExpand;
        this.lytSongSeekBar = lytSongSeekBar;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.progressBarCollapse = progressBarCollapse;
        this.seekBarSong = seekBarSong;
        this.toggleRepeat = toggleRepeat;
        this.toggleShuffle = toggleShuffle;
        this.txtMetadata = txtMetadata;
        this.txtMetadataExpand = txtMetadataExpand;
        this.txtRadioMusicExpand = txtRadioMusicExpand;
        this.txtRadioName = txtRadioName;
        this.txtRadioNameExpand = txtRadioNameExpand;
        this.txtSongDuration = txtSongDuration;
        this.txtTotalDuration = txtTotalDuration;
    }

    /**
     * Java allows this return type to be the narrower RelativeLayout while the ViewBinding
     * interface declares View, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the same object that was passed to bind, after the cast to RelativeLayout.
        return rootView;
    }

    /**
     * Inflates a new layout without attaching.
     */
    public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // This has no parent, so LayoutInflater has no parent LayoutParams to turn the root's
        // layout_ attributes into, and those attributes are not applied to the returned view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to the parent.
     */
    public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is requested. With true,
        // LayoutInflater would return the parent instead of the inflated view, and bind needs the
        // layout's own root. Passing parent still lets the root's layout_ attributes become
        // LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.lyt_music_player, parent, false);
        // When attaching is requested, the view is added by hand here instead. Because addView is
        // called on parent directly, parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // The child lookups happen after any addView call. A missing child therefore throws from
        // bind after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Binds an existing root view to the binding.
     */
    public static LytMusicPlayerBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so that each error message can turn the id
        // that failed into its full resource name through getResourceName.
        int id;

        // The lookups run in a fixed order and stop at the first missing view. If several views
        // are absent, only the first one in this order is reported.
        id = R.id.equalizerLayout;
        // findChildViewById is generic, so the assignment carries an implicit cast. A view that
        // has this id but is of an unrelated class throws ClassCastException here instead of
        // giving null.
        LinearLayout equalizerLayout = ViewBindings.findChildViewById(rootView, id);
        // Null means that no view below rootView carries this id, which also covers the case where
        // rootView is not a ViewGroup.
        if (equalizerLayout == null) {
            // This throws instead of continuing, so a caller never receives a binding with a null
            // field. The fields' @NonNull annotations depend on this.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The R.id constants keep each layout id's own spelling, which mixes camelCase and
        // snake_case, while every field here is camelCase. Renaming an id in the layout means
        // changing the constant on this line.
        id = R.id.equalizer_view;
        EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
        if (equalizerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // fabPlay and imgPlayerPlay are separate views. Both are looked up and both are required.
        id = R.id.fab_play;
        FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
        if (fabPlay == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_collapse;
        ImageButton imgCollapse = ViewBindings.findChildViewById(rootView, id);
        if (imgCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Both cover images must be RoundedImageView or a subclass. A plain ImageView under either
        // id fails the implicit cast.
        id = R.id.img_cover_large;
        RoundedImageView imgCoverLarge = ViewBindings.findChildViewById(rootView, id);
        if (imgCoverLarge == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_cover_small;
        RoundedImageView imgCoverSmall = ViewBindings.findChildViewById(rootView, id);
        if (imgCoverSmall == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_equalizer;
        ImageButton imgEqualizer = ViewBindings.findChildViewById(rootView, id);
        if (imgEqualizer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_favorite;
        ImageButton imgFavorite = ViewBindings.findChildViewById(rootView, id);
        if (imgFavorite == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // This one is typed as plain ImageView, so any ImageView subclass declared under this id
        // will bind.
        id = R.id.img_music_background;
        ImageView imgMusicBackground = ViewBindings.findChildViewById(rootView, id);
        if (imgMusicBackground == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The expanded-view next button and imgPlayerNext are distinct ids. Removing either one
        // from the layout makes bind throw.
        id = R.id.img_next_expand;
        ImageButton imgNextExpand = ViewBindings.findChildViewById(rootView, id);
        if (imgNextExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_player_next;
        ImageButton imgPlayerNext = ViewBindings.findChildViewById(rootView, id);
        if (imgPlayerNext == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_player_play;
        ImageButton imgPlayerPlay = ViewBindings.findChildViewById(rootView, id);
        if (imgPlayerPlay == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The same pairing holds for previous: imgPlayerPrevious here and imgPreviousExpand next
        // are both required.
        id = R.id.img_player_previous;
        ImageButton imgPlayerPrevious = ViewBindings.findChildViewById(rootView, id);
        if (imgPlayerPrevious == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_previous_expand;
        ImageButton imgPreviousExpand = ViewBindings.findChildViewById(rootView, id);
        if (imgPreviousExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_share;
        ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
        if (imgShare == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_timer;
        ImageButton imgTimer = ViewBindings.findChildViewById(rootView, id);
        if (imgTimer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_volume;
        ImageButton imgVolume = ViewBindings.findChildViewById(rootView, id);
        if (imgVolume == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // ll_expand is bound as a RelativeLayout, so the layout must declare a RelativeLayout or a
        // subclass under this id.
        id = R.id.ll_expand;
        RelativeLayout llExpand = ViewBindings.findChildViewById(rootView, id);
        if (llExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The collapsed and expanded containers are both looked up every time. Whichever one is
        // hidden must still exist in the tree.
        id = R.id.lyt_collapse;
        RelativeLayout lytCollapse = ViewBindings.findChildViewById(rootView, id);
        if (lytCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lyt_collapse_color;
        LinearLayout lytCollapseColor = ViewBindings.findChildViewById(rootView, id);
        if (lytCollapseColor == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lyt_play_collapse;
        LinearLayout lytPlayCollapse = ViewBindings.findChildViewById(rootView, id);
        if (lytPlayCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lyt_player_expand;
        LinearLayout lytPlayerExpand = ViewBindings.findChildViewById(rootView, id);
        if (lytPlayerExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lyt_song_seek_bar;
        RelativeLayout lytSongSeekBar = ViewBindings.findChildViewById(rootView, id);
        if (lytSongSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // mainLayout is found among the root's children and their descendants. The root itself
        // never comes from an id lookup; it is taken from the argument.
        id = R.id.mainLayout;
        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // progressBar and progressBarCollapse are two separate views, and each one is required.
        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_bar_collapse;
        ProgressBar progressBarCollapse = ViewBindings.findChildViewById(rootView, id);
        if (progressBarCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The field type is AppCompatSeekBar, so the view under this id must be that class or a
        // subclass for the cast to pass.
        id = R.id.seek_bar_song;
        AppCompatSeekBar seekBarSong = ViewBindings.findChildViewById(rootView, id);
        if (seekBarSong == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // toggleRepeat and toggleShuffle are bound as ImageButton, which does not implement
        // Checkable, so they carry no checked state of their own.
        id = R.id.toggle_repeat;
        ImageButton toggleRepeat = ViewBindings.findChildViewById(rootView, id);
        if (toggleRepeat == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.toggle_shuffle;
        ImageButton toggleShuffle = ViewBindings.findChildViewById(rootView, id);
        if (toggleShuffle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The metadata text exists twice, once for the collapsed view and once for the expanded
        // view as the next lookup. Both must be present even though they show related content.
        id = R.id.txt_metadata;
        TextView txtMetadata = ViewBindings.findChildViewById(rootView, id);
        if (txtMetadata == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_metadata_expand;
        TextView txtMetadataExpand = ViewBindings.findChildViewById(rootView, id);
        if (txtMetadataExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_radio_music_expand;
        TextView txtRadioMusicExpand = ViewBindings.findChildViewById(rootView, id);
        if (txtRadioMusicExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The radio name also exists in collapsed and expanded copies, and each copy is a required
        // TextView.
        id = R.id.txt_radio_name;
        TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
        if (txtRadioName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_radio_name_expand;
        TextView txtRadioNameExpand = ViewBindings.findChildViewById(rootView, id);
        if (txtRadioNameExpand == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The current-position and total-duration texts are separate required TextViews, with the
        // total looked up right after this one.
        id = R.id.txt_song_duration;
        TextView txtSongDuration = ViewBindings.findChildViewById(rootView, id);
        if (txtSongDuration == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // This is the last lookup. Once it passes, every field that the constructor needs has a
        // non-null value.
        id = R.id.txt_total_duration;
        TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
        if (txtTotalDuration == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast to RelativeLayout runs only after every child lookup has succeeded, and it
        // throws ClassCastException if the layout's root is of another type. The arguments follow
        // the constructor's parameter order, which matches the order in which the fields are
        // declared.
        return new LytMusicPlayerBinding((RelativeLayout) rootView, equalizerLayout, equalizerView,
                fabPlay, imgCollapse, imgCoverLarge, imgCoverSmall, imgEqualizer, imgFavorite,
                imgMusicBackground, imgNextExpand, imgPlayerNext, imgPlayerPlay, imgPlayerPrevious,
                imgPreviousExpand, imgShare, imgTimer, imgVolume, llExpand, lytCollapse,
                lytCollapseColor, lytPlayCollapse, lytPlayerExpand, lytSongSeekBar, mainLayout,
                progressBar, progressBarCollapse, seekBarSong, toggleRepeat, toggleShuffle,
                txtMetadata, txtMetadataExpand, txtRadioMusicExpand, txtRadioName,
                txtRadioNameExpand, txtSongDuration, txtTotalDuration);
    }
}
