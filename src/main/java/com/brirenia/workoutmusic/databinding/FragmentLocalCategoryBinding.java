/*
 * Holds direct references to the required children of the fragment_local_category view tree.
 * inflate builds the tree and passes its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks the children in a fixed order and throws a NullPointerException naming
 * the first absent id. It wraps the two included sections in their own bindings.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

public final class FragmentLocalCategoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final IncludeEmptyBinding lytEmptyLocal;

  @NonNull
  public final IncludeFailedBinding lytNoNetworkLocal;

  @NonNull
  public final RelativeLayout lytParentLocal;

  @NonNull
  public final RecyclerView recyclerViewLocal;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutLocal;

  private FragmentLocalCategoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull IncludeEmptyBinding lytEmptyLocal, @NonNull IncludeFailedBinding lytNoNetworkLocal,
      @NonNull RelativeLayout lytParentLocal, @NonNull RecyclerView recyclerViewLocal,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutLocal) {
    this.rootView = rootView;
    this.lytEmptyLocal = lytEmptyLocal;
    this.lytNoNetworkLocal = lytNoNetworkLocal;
    this.lytParentLocal = lytParentLocal;
    this.recyclerViewLocal = recyclerViewLocal;
    this.swipeRefreshLayoutLocal = swipeRefreshLayoutLocal;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here and attaching happens below, so passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view for the
    // error message.
    missingId: {
      id = R.id.lyt_empty_local;
      View lytEmptyLocal = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyLocal == null) {
        break missingId;
      }
      // The found view must be a LinearLayout holding IncludeEmptyBinding's three children, or
      // that bind throws first.
      IncludeEmptyBinding binding_lytEmptyLocal = IncludeEmptyBinding.bind(lytEmptyLocal);

      id = R.id.lyt_no_network_local;
      View lytNoNetworkLocal = ViewBindings.findChildViewById(rootView, id);
      if (lytNoNetworkLocal == null) {
        break missingId;
      }
      IncludeFailedBinding binding_lytNoNetworkLocal = IncludeFailedBinding.bind(lytNoNetworkLocal);

      id = R.id.lyt_parent_local;
      RelativeLayout lytParentLocal = ViewBindings.findChildViewById(rootView, id);
      if (lytParentLocal == null) {
        break missingId;
      }

      id = R.id.recyclerView_local;
      RecyclerView recyclerViewLocal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocal == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      SwipeRefreshLayout swipeRefreshLayoutLocal = (SwipeRefreshLayout) rootView;

      return new FragmentLocalCategoryBinding((SwipeRefreshLayout) rootView, binding_lytEmptyLocal,
          binding_lytNoNetworkLocal, lytParentLocal, recyclerViewLocal, swipeRefreshLayoutLocal);
    }
    // For a missing recyclerView_local, the resource name ends in id/recyclerView_local and is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
