/*
 * Gives typed access to the lyt_tab layout: its app bar, tab strip, toolbar and a CustomViewPager.
 * The root CoordinatorLayout is exposed both through getRoot() and as tabCoordinatorLayout.
 * inflate builds the tree detached, optionally adds it to the parent, then bind looks up each
 * required child by ID and throws if any is absent.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brirenia.workoutmusic.CustomViewPager;
import com.brirenia.workoutmusic.R;

public final class LytTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout tabAppbarLayout;

  /**
   * The same object as rootView; bind takes it from the root by cast, not by lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout tabCoordinatorLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomViewPager viewpager;

  private LytTabBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout tabAppbarLayout,
      @NonNull CoordinatorLayout tabCoordinatorLayout, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.tabAppbarLayout = tabAppbarLayout;
    this.tabCoordinatorLayout = tabCoordinatorLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that the addView below is the only attach and inflate returns
    // the layout's own root.
    View root = inflater.inflate(R.layout.lyt_tab, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order app bar, tabs, toolbar, view pager; the first null stops the
    // search, so only one ID is reported even if several are missing.
    missingId: {
      id = R.id.tab_appbar_layout;
      AppBarLayout tabAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAppbarLayout == null) {
        break missingId;
      }

      // findChildViewById searches below the root rather than the root itself, which is why the
      // root is cast here instead of looked up.
      CoordinatorLayout tabCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The lookup is generic, so its result is cast to CustomViewPager on assignment; a view of
      // another class with this ID would throw ClassCastException.
      CustomViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new LytTabBinding((CoordinatorLayout) rootView, tabAppbarLayout, tabCoordinatorLayout,
          tabs, toolbar, viewpager);
    }
    // getResourceName turns the failing integer ID into its package-qualified name, such as one
    // ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
