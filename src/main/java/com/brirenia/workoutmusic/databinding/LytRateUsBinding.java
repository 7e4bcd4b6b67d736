/*
 * Wraps the lyt_rate_us layout so callers reach its dialog title, body, icon and two buttons as
 * typed fields instead of looking each one up. Both inflate overloads build the view tree with the
 * LayoutInflater and may add it to a parent. They then hand the root to bind, which resolves every
 * child by ID and throws as soon as one is absent. The binding keeps only these view references,
 * set once in the private constructor.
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

public final class LytRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogNotNow;

  @NonNull
  public final Button btnDialogRateUs;

  @NonNull
  public final ImageView imDialogIcon;

  @NonNull
  public final TextView tvDialogBody;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private LytRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDialogNotNow,
      @NonNull Button btnDialogRateUs, @NonNull ImageView imDialogIcon,
      @NonNull TextView tvDialogBody, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNotNow = btnDialogNotNow;
    this.btnDialogRateUs = btnDialogRateUs;
    this.imDialogIcon = imDialogIcon;
    this.tvDialogBody = tvDialogBody;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the parent only supplies layout params and
    // the view is added exactly once below; passing true would make inflate return the parent
    // rather than the layout's root.
    View root = inflater.inflate(R.layout.lyt_rate_us, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytRateUsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, so reaching the return means all five
    // views exist.
    missingId: {
      id = R.id.btnDialogNotNow;
      Button btnDialogNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNotNow == null) {
        break missingId;
      }

      id = R.id.btnDialogRateUs;
      Button btnDialogRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRateUs == null) {
        break missingId;
      }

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

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LytRateUsBinding((ConstraintLayout) rootView, btnDialogNotNow, btnDialogRateUs,
          imDialogIcon, tvDialogBody, tvDialogTitle);
    }
    // Example: if the body text view is missing, id is still R.id.tvDialogBody, so the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
