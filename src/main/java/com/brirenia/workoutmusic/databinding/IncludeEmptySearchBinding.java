/*
 * Gives typed, non-null access to the views of the include_empty_search layout, so callers do not
 * repeat findViewById calls. Both inflate methods end in bind, and a caller that already has the
 * inflated root can call bind directly. bind resolves every child once, when the binding is built,
 * so the public fields never hold null afterwards. A layout lacking any required child fails at
 * once with a NullPointerException that names the missing resource.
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

public final class IncludeEmptySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEmptyRetry;

  @NonNull
  public final TextView failedMessage;

  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeEmptySearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnEmptyRetry,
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

  /**
   * Passes no parent, so the root gets no parent-specific layout params and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static IncludeEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that parent's type. Attaching is
    // left to addView below because inflate with attachToRoot true returns the parent, not the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.include_empty_search, parent, false);
    // attachToParent true needs a non-null parent, since the root is added with addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptySearchBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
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
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout. Any other root type fails
      // here with ClassCastException rather than the NullPointerException below.
      return new IncludeEmptySearchBinding((LinearLayout) rootView, btnEmptyRetry, failedMessage,
          lytParent);
    }
    // Reached only through a break, with id set to the first lookup above that returned null. A
    // missing retry button, for example, gives a message ending in the resource name in
    // package:type/entry form, with btn_empty_retry as the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
