/*
 * Gives typed access to the activity_main layout, whose DrawerLayout root holds a navigation view,
 * an app bar, a fragment container, a sliding-up panel, a custom status bar view, an ad view and
 * an included music player. inflate produces the tree and bind resolves the children by ID in a
 * fixed order, stopping at the first missing one and throwing NullPointerException with its
 * resource name. The included player is exposed as a LytMusicPlayerBinding built from the found
 * child rather than as a raw view. rootView and drawerLayout hold the same DrawerLayout.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.utils.StatusBarView;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it to callers that add the whole screen to a window
   * or parent.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AdView adViewMain;

  /**
   * The same instance as rootView, exposed under this name because the root element carries this
   * ID.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageView4;

  /**
   * A typed binding for the included player layout rather than a View; its children are reached
   * through this object.
   */
  @NonNull
  public final LytMusicPlayerBinding layoutMusicPlayer;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final AppBarLayout tabAppbarLayout;

  @NonNull
  public final TextView textView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AdView adViewMain,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageView4, @NonNull LytMusicPlayerBinding layoutMusicPlayer,
      @NonNull LinearLayout mainRoot, @NonNull NavigationView navigationView,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull StatusBarView statusBar,
      @NonNull AppBarLayout tabAppbarLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.adViewMain = adViewMain;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageView4 = imageView4;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.mainRoot = mainRoot;
    this.navigationView = navigationView;
    this.slidingLayout = slidingLayout;
    this.statusBar = statusBar;
    this.tabAppbarLayout = tabAppbarLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional addView below is the only attaching step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // The order of the checks below decides which ID is reported when several are missing: the
    // first one in this sequence wins.
    missingId: {
      id = R.id.ad_view_main;
      AdView adViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adViewMain == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the drawer; the cast only succeeds if the
      // root element is a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layout_music_player;
      View layoutMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlayer == null) {
        break missingId;
      }
      // Turns the found include into its typed binding before the remaining lookups run.
      LytMusicPlayerBinding binding_layoutMusicPlayer = LytMusicPlayerBinding.bind(layoutMusicPlayer);

      id = R.id.main_root;
      LinearLayout mainRoot = ViewBindings.findChildViewById(rootView, id);
      if (mainRoot == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // findChildViewById casts to whatever type is assigned, so if this ID sits on a view that is
      // not a StatusBarView, this line throws ClassCastException instead of reporting a missing
      // view.
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tab_appbar_layout;
      AppBarLayout tabAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAppbarLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adViewMain, drawerLayout,
          fragmentContainer, imageView4, binding_layoutMusicPlayer, mainRoot, navigationView,
          slidingLayout, statusBar, tabAppbarLayout, textView);
    }
    // Reached only through a break; id still holds the ID that failed, for example the sliding
    // layout's ID if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
