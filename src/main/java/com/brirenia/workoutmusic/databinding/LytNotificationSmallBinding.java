/*
 * Gives typed access to the small notification layout, whose root is a LinearLayout holding an
 * album image, a collapse image and two text views. inflate builds the tree, bind looks up and
 * null-checks each of the four children by id, and the private constructor stores them. The root
 * passed to bind must be a LinearLayout, because it is cast to that type at the end.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

/**
 * A view binding for the lyt_notification_small layout.
 *
 * Provides type-safe access to all views in the layout.
 */
public final class LytNotificationSmallBinding implements ViewBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The album artwork image in the status bar.
     */
    @NonNull
    public final ImageView statusBarAlbumArt;

    /**
     * The artist name display in the status bar.
     */
    @NonNull
    public final TextView statusBarArtistName;

    /**
     * The collapse image in the status bar.
     */
    @NonNull
    public final ImageView statusBarCollapse;

    /**
     * The track name display in the status bar.
     */
    @NonNull
    public final TextView statusBarTrackName;

    /**
     * Only bind calls this constructor, after each view has been found. The two ImageView
     * parameters and the two TextView parameters could be swapped without a compile error, so the
     * call in bind must keep this order.
     */
    private LytNotificationSmallBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView statusBarAlbumArt,
                                        @NonNull TextView statusBarArtistName,
                                        @NonNull ImageView statusBarCollapse,
                                        @NonNull TextView statusBarTrackName) {
        this.rootView = rootView;
        this.statusBarAlbumArt = statusBarAlbumArt;
        this.statusBarArtistName = statusBarArtistName;
        this.statusBarCollapse = statusBarCollapse;
        this.statusBarTrackName = statusBarTrackName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new layout without attaching.
     */
    public static LytNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to the parent.
     */
    public static LytNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot is false so that the inflated root, and not the parent, is returned to
        // bind. When attaching is requested, parent must be non-null for the addView call that
        // follows.
        View root = inflater.inflate(R.layout.lyt_notification_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing root view to the binding.
     */
    public static LytNotificationSmallBinding bind(@NonNull View rootView) {
        // The id variable is reused so that the exception names the first missing id.
        int id;

        // Each lookup's assignment also carries an implicit cast, so a view of the wrong class
        // under this id throws ClassCastException instead of giving null.
        id = R.id.status_bar_album_art;
        ImageView statusBarAlbumArt = ViewBindings.findChildViewById(rootView, id);
        if (statusBarAlbumArt == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_bar_artist_name;
        TextView statusBarArtistName = ViewBindings.findChildViewById(rootView, id);
        if (statusBarArtistName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_bar_collapse;
        ImageView statusBarCollapse = ViewBindings.findChildViewById(rootView, id);
        if (statusBarCollapse == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_bar_track_name;
        TextView statusBarTrackName = ViewBindings.findChildViewById(rootView, id);
        if (statusBarTrackName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The LinearLayout cast runs only after all four children were found, and it throws if the
        // layout's root is of another type.
        return new LytNotificationSmallBinding((LinearLayout) rootView, statusBarAlbumArt,
                statusBarArtistName, statusBarCollapse, statusBarTrackName);
    }
}
