/*
 * Binds the include_empty panel, a LinearLayout root holding a retry button, a failure message and
 * a lyt_parent ripple container. bind requires all three before building the binding.
 * FragmentLocalCategoryBinding calls it on the view found under lyt_empty_local.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brirenia.workoutmusic.R;

public final class IncludeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final TextView failedMessage;

  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmptyRetry,
      @NonNull TextView failedMessage, @NonNull MaterialRippleLayout lytParent) {
    this.rootView = rootView;
    this.btnEmptyRetry = btnEmptyRetry;
    this.failedMessage = failedMessage;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the button and the message reports
      // btn_empty_retry.
      id = R.id.btn_empty_retry;
      Button btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      // Shares the lyt_parent id with the radio layouts but must be a MaterialRippleLayout here.
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root other than a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      return new IncludeEmptyBinding((LinearLayout) rootView, btnEmptyRetry, failedMessage,
          lytParent);
    }
    // id holds the failed lookup's id; a missing failed_message produces a message ending in
    // id/failed_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
