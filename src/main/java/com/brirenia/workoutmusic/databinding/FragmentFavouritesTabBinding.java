/*
 * View binding for fragment_favourites_tab. inflate creates the layout unattached and hands it to
 * bind, which looks up each required child by id, wraps the two included layouts in their own
 * bindings, and builds the object. A missing id stops the lookup and throws with that id's
 * resource name, so the fields are never null once an instance exists.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

/**
 * Binds the favourites and recent lists: an included action bar, the grid, and the included empty
 * view.
 */
@SuppressWarnings("all")
public final class FragmentFavouritesTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionbarMainBinding actionBar;

  @NonNull
  public final IncludeNoFavoriteBinding lytNoFavorite;

  @NonNull
  public final RecyclerView recyclerViewFav;

  private FragmentFavouritesTabBinding(@NonNull RelativeLayout rootView, @NonNull ActionbarMainBinding actionBar, @NonNull IncludeNoFavoriteBinding lytNoFavorite, @NonNull RecyclerView recyclerViewFav) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.lytNoFavorite = lytNoFavorite;
    this.recyclerViewFav = recyclerViewFav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies only layout params. When attachToParent is true,
    // the root is added here, before bind.
    View root = inflater.inflate(R.layout.fragment_favourites_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming exactly the view that was
    // missing.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included layout's root is bound in turn, which checks its own children and can throw
      // the same way.
      ActionbarMainBinding binding_actionBar = ActionbarMainBinding.bind(actionBar);

      id = R.id.lyt_no_favorite;
      View lytNoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (lytNoFavorite == null) {
        break missingId;
      }
      IncludeNoFavoriteBinding binding_lytNoFavorite = IncludeNoFavoriteBinding.bind(lytNoFavorite);

      id = R.id.recyclerView_fav;
      RecyclerView recyclerViewFav = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFav == null) {
        break missingId;
      }

      return new FragmentFavouritesTabBinding((RelativeLayout) rootView, binding_actionBar, binding_lytNoFavorite, recyclerViewFav);
    }
    // Reached only through a break. For example, without recyclerView_fav the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
