/*
 * Binds the lyt_dialog_select_time layout to typed fields: two buttons, a FrameLayout and two
 * texts under a LinearLayout root. Callers inflate it through the overloads, which call bind on
 * the new root, or call bind themselves with an inflated root. bind resolves each child in the
 * order shown, so every field is set once the binding exists. The first absent child ends
 * construction with a NullPointerException naming that id.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

public final class LytDialogSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectDialogCancel;

  @NonNull
  public final Button btnSelectDialogSet;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView txtMinutes;

  @NonNull
  public final TextView txtTitle;

  private LytDialogSelectTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectDialogCancel, @NonNull Button btnSelectDialogSet,
      @NonNull FrameLayout frameLayout, @NonNull TextView txtMinutes, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSelectDialogCancel = btnSelectDialogCancel;
    this.btnSelectDialogSet = btnSelectDialogSet;
    this.frameLayout = frameLayout;
    this.txtMinutes = txtMinutes;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-specific layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytDialogSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attachment happens below so that bind is given the
    // layout root, since inflate with attachToRoot true would return the parent.
    View root = inflater.inflate(R.layout.lyt_dialog_select_time, parent, false);
    // Requires a non-null parent when the flag is true, as the root is added with addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytDialogSelectTimeBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The cancel button is checked first. With several views missing, the error names only the
      // earliest one in this order.
      id = R.id.btnSelectDialogCancel;
      Button btnSelectDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnSelectDialogSet;
      Button btnSelectDialogSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDialogSet == null) {
        break missingId;
      }

      // Only the FrameLayout itself is exposed. Views placed inside it are reached through this
      // field.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.txt_minutes;
      TextView txtMinutes = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutes == null) {
        break missingId;
      }

      // txt_title is also used in lyt_dialog_time. The search stays inside this root, so the other
      // layout's title is not matched.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // succeeded.
      return new LytDialogSelectTimeBinding((LinearLayout) rootView, btnSelectDialogCancel,
          btnSelectDialogSet, frameLayout, txtMinutes, txtTitle);
    }
    // getResourceName converts the failed integer id into package:type/entry text so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
