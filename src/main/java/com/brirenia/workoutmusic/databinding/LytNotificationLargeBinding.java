/*
 * Gives typed access to the views of the large notification layout: an image, four buttons, two
 * text views and their containers. inflate builds the view tree, bind finds and checks each child
 * by id, and the private constructor stores them. Unlike the child views, notificationbg is not
 * looked up by id. It is the root view itself, so the same object is held both as the root and in
 * that field.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

/**
 * A view binding for the lyt_notification_large layout.
 *
 * Provides type-safe access to all views in the layout.
 */
public final class LytNotificationLargeBinding implements ViewBinding {

    /**
     * The root view of this layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The buttons layout container.
     */
    @NonNull
    public final LinearLayout buttons;

    /**
     * The notification image.
     */
    @NonNull
    public final ImageView imgNotification;

    /**
     * The close notification button.
     */
    @NonNull
    public final ImageButton imgNotificationClose;

    /**
     * The next button.
     */
    @NonNull
    public final ImageButton imgNotificationNext;

    /**
     * The play/pause notification button.
     */
    @NonNull
    public final ImageButton imgNotificationPlay;

    /**
     * The previous button.
     */
    @NonNull
    public final ImageButton imgNotificationPrevious;

    /**
     * The notification background layout, which is the root view.
     */
    @NonNull
    public final RelativeLayout notificationbg;

    /**
     * The text area layout.
     */
    @NonNull
    public final LinearLayout textarea;

    /**
     * The notification category display.
     */
    @NonNull
    public final TextView txtNotificationCategory;

    /**
     * The notification name display.
     */
    @NonNull
    public final TextView txtNotificationName;

    /**
     * Only bind calls this private constructor. The first parameter and notificationbg receive the
     * same object. Because several parameters share the ImageButton type, the argument order in
     * bind must match this list exactly.
     */
    private LytNotificationLargeBinding(@NonNull RelativeLayout rootView,
                                        @NonNull LinearLayout buttons,
                                        @NonNull ImageView imgNotification,
                                        @NonNull ImageButton imgNotificationClose,
                                        @NonNull ImageButton imgNotificationNext,
                                        @NonNull ImageButton imgNotificationPlay,
                                        @NonNull ImageButton imgNotificationPrevious,
                                        @NonNull RelativeLayout notificationbg,
                                        @NonNull LinearLayout textarea,
                                        @NonNull TextView txtNotificationCategory,
                                        @NonNull TextView txtNotificationName) {
        this.rootView = rootView;
        this.buttons = buttons;
        this.imgNotification = imgNotification;
        this.imgNotificationClose = imgNotificationClose;
        this.imgNotificationNext = imgNotificationNext;
        this.imgNotificationPlay = imgNotificationPlay;
        this.imgNotificationPrevious = imgNotificationPrevious;
        this.notificationbg = notificationbg;
        this.textarea = textarea;
        this.txtNotificationCategory = txtNotificationCategory;
        this.txtNotificationName = txtNotificationName;
    }

    /**
     * This returns the root as a RelativeLayout. It is the same object that the notificationbg
     * field holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new layout without attaching.
     */
    public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to the parent.
     */
    public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's root and not the parent.
        // Giving parent here still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.lyt_notification_large, parent, false);
        // When attaching is requested, addView is called on parent directly, so parent must not be
        // null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing root view to the binding.
     */
    public static LytNotificationLargeBinding bind(@NonNull View rootView) {
        // One id variable is reused so that each error message names the id that failed, and bind
        // stops at the first missing child.
        int id;

        // The implicit generic cast on the next line throws ClassCastException if the view with
        // this id is not a LinearLayout.
        id = R.id.buttons;
        LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
        if (buttons == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_notification;
        ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
        if (imgNotification == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_notification_close;
        ImageButton imgNotificationClose = ViewBindings.findChildViewById(rootView, id);
        if (imgNotificationClose == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_notification_next;
        ImageButton imgNotificationNext = ViewBindings.findChildViewById(rootView, id);
        if (imgNotificationNext == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_notification_play;
        ImageButton imgNotificationPlay = ViewBindings.findChildViewById(rootView, id);
        if (imgNotificationPlay == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.img_notification_previous;
        ImageButton imgNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
        if (imgNotificationPrevious == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is used directly here instead of being looked up by id, because the lookup
        // searches only the root's children and their descendants. This cast, like the one in the
        // return, throws ClassCastException if the layout's root is not a RelativeLayout.
        RelativeLayout notificationbg = (RelativeLayout) rootView;

        id = R.id.textarea;
        LinearLayout textarea = ViewBindings.findChildViewById(rootView, id);
        if (textarea == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_notification_category;
        TextView txtNotificationCategory = ViewBindings.findChildViewById(rootView, id);
        if (txtNotificationCategory == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txt_notification_name;
        TextView txtNotificationName = ViewBindings.findChildViewById(rootView, id);
        if (txtNotificationName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // rootView is cast a second time here and passed as the first argument, so the binding's
        // root and notificationbg refer to one object.
        return new LytNotificationLargeBinding((RelativeLayout) rootView, buttons, imgNotification,
                imgNotificationClose, imgNotificationNext, imgNotificationPlay,
                imgNotificationPrevious, notificationbg, textarea, txtNotificationCategory,
                txtNotificationName);
    }
}
