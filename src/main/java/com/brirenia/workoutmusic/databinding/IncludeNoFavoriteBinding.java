/*
 * Wraps the include_no_favorite layout, whose LinearLayout root doubles as the no-favorite
 * container, together with a no-connection container and a message text beneath it. Callers get an
 * instance from the inflate overloads, which delegate to bind, or by calling bind on a root they
 * already hold. bind checks only the children it must search for. The root serves as one of the
 * fields and is never looked up.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

public final class IncludeNoFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytNoConnection;

  @NonNull
  public final LinearLayout lytNoFavorite;

  @NonNull
  public final TextView noItemMessage;

  private IncludeNoFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytNoConnection, @NonNull LinearLayout lytNoFavorite,
      @NonNull TextView noItemMessage) {
    this.rootView = rootView;
    this.lytNoConnection = lytNoConnection;
    this.lytNoFavorite = lytNoFavorite;
    this.noItemMessage = noItemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNoFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-specific layout params are applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached here, so bind always sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.include_no_favorite, parent, false);
    // Requires a non-null parent when the flag is true, because the root is added by addView on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNoFavoriteBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lyt_no_connection;
      LinearLayout lytNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (lytNoConnection == null) {
        break missingId;
      }

      // The root itself is the no-favorite container, so no lookup happens and id keeps the
      // previous value. The returned binding therefore holds the same object in rootView and
      // lytNoFavorite.
      LinearLayout lytNoFavorite = (LinearLayout) rootView;

      id = R.id.no_item_message;
      TextView noItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (noItemMessage == null) {
        break missingId;
      }

      return new IncludeNoFavoriteBinding((LinearLayout) rootView, lytNoConnection, lytNoFavorite,
          noItemMessage);
    }
    // id here is either lyt_no_connection or no_item_message, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
