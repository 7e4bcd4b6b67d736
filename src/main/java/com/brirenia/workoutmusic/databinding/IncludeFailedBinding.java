/*
 * Binds the include_failed layout to typed fields: a retry button, a message text and two
 * containers, all fetched from under one LinearLayout root. Callers either inflate the layout
 * through the inflate overloads, which always finish in bind, or pass an existing root to bind.
 * Every field is resolved in bind, so a binding that exists has all of them. The first missing
 * view stops construction with a NullPointerException that carries its resource name.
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

public final class IncludeFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFailedRetry;

  @NonNull
  public final TextView failedMessage;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final MaterialRippleLayout lytParent;

  private IncludeFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnFailedRetry,
      @NonNull TextView failedMessage, @NonNull LinearLayout lytNoConnection,
      @NonNull MaterialRippleLayout lytParent) {
    this.rootView = rootView;
    this.btnFailedRetry = btnFailedRetry;
    this.failedMessage = failedMessage;
    this.lytNoConnection = lytNoConnection;
    this.lytParent = lytParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not shaped for any container, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it lets bind receive the layout root itself.
    // inflate would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.include_failed, parent, false);
    // A true flag with a null parent would throw at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFailedBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in this fixed order, and the error reports only the first view that is absent
    // even if several are missing.
    missingId: {
      id = R.id.btn_failed_retry;
      Button btnFailedRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedRetry == null) {
        break missingId;
      }

      // failed_message and lyt_parent also occur in include_empty_search. findChildViewById looks
      // only under this root, so a view with the same id in another layout on screen is never
      // picked up.
      id = R.id.failed_message;
      TextView failedMessage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessage == null) {
        break missingId;
      }

      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      MaterialRippleLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after all four
      // lookups have succeeded.
      return new IncludeFailedBinding((LinearLayout) rootView, btnFailedRetry, failedMessage,
          lytNoConnection, lytParent);
    }
    // getResourceName turns the stored integer id back into its package:type/entry name, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
