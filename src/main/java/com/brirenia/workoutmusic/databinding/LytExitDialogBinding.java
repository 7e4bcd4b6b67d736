/*
 * Binds the lyt_exit_dialog layout: a ConstraintLayout root holding three buttons, an icon image
 * and a body text. Instances are made by the inflate overloads, which end in bind, or by bind on a
 * root the caller already has. bind searches for all five children in a fixed order and builds the
 * binding only when each is found. So the public fields are never null, and a missing view is
 * reported by its resource name in a NullPointerException.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

public final class LytExitDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogMinimize;

  @NonNull
  public final Button btnDialogQuit;

  @NonNull
  public final ImageView imDialogIcon;

  @NonNull
  public final TextView tvDialogBody;

  private LytExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogMinimize,
      @NonNull Button btnDialogQuit, @NonNull ImageView imDialogIcon,
      @NonNull TextView tvDialogBody) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogMinimize = btnDialogMinimize;
    this.btnDialogQuit = btnDialogQuit;
    this.imDialogIcon = imDialogIcon;
    this.tvDialogBody = tvDialogBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params for a specific
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching means inflate returns the ConstraintLayout
    // root rather than the parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.lyt_exit_dialog, parent, false);
    // A true flag needs a non-null parent, since the root is added with addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytExitDialogBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The order of checks sets which id the error reports. If cancel and quit are both missing,
      // only btnDialogCancel is named.
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogMinimize;
      Button btnDialogMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMinimize == null) {
        break missingId;
      }

      id = R.id.btnDialogQuit;
      Button btnDialogQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQuit == null) {
        break missingId;
      }

      // The icon is found by id like the other views. Nothing here sets its image, which is left
      // to whatever the layout or caller supplies.
      id = R.id.imDialogIcon;
      ImageView imDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imDialogIcon == null) {
        break missingId;
      }

      id = R.id.tvDialogBody;
      TextView tvDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBody == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an androidx ConstraintLayout. Another
      // root type throws ClassCastException here.
      return new LytExitDialogBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogMinimize, btnDialogQuit, imDialogIcon, tvDialogBody);
    }
    // id holds the first of the five lookups that returned null. getResourceName renders it as
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
