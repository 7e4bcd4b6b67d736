/*
 * Gives typed access to the activity_import_export layout: an included action bar, a banner
 * AdView, and export and import CardView buttons under a ConstraintLayout root. inflate creates
 * the tree, optionally adds it to a parent, then calls bind. bind resolves each child by ID in a
 * fixed order and throws NullPointerException naming the first ID it cannot find. The action bar
 * is an included layout, so it is exposed as an ActionbarMainBinding built from the found child,
 * and that nested bind fails on its own if the bar's back button or title is missing.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.brirenia.workoutmusic.R;

@SuppressWarnings("all")
public final class ActivityImportExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarMainBinding actionBar;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final CardView exportActBtn;

  @NonNull
  public final CardView importActBtn;

  /**
   * Refers to the same object as rootView; the root element carries its own ID, so it is exposed
   * under that name as well.
   */
  @NonNull
  public final ConstraintLayout importExportConstraintLayout;

  private ActivityImportExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarMainBinding actionBar, @NonNull AdView bannerAdView,
      @NonNull CardView exportActBtn, @NonNull CardView importActBtn,
      @NonNull ConstraintLayout importExportConstraintLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bannerAdView = bannerAdView;
    this.exportActBtn = exportActBtn;
    this.importActBtn = importActBtn;
    this.importExportConstraintLayout = importExportConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, but the view is added to it
    // only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_import_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportExportBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // id is set just before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Throws with btnBack or tvTitle named if either is absent inside the included bar, before
      // the remaining lookups run.
      ActionbarMainBinding binding_actionBar = ActionbarMainBinding.bind(actionBar);

      id = R.id.banner_ad_view;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.exportActBtn;
      CardView exportActBtn = ViewBindings.findChildViewById(rootView, id);
      if (exportActBtn == null) {
        break missingId;
      }

      id = R.id.importActBtn;
      CardView importActBtn = ViewBindings.findChildViewById(rootView, id);
      if (importActBtn == null) {
        break missingId;
      }

      // Needs no lookup: this is the root view itself, so it can never be reported as missing.
      ConstraintLayout importExportConstraintLayout = (ConstraintLayout) rootView;

      return new ActivityImportExportBinding((ConstraintLayout) rootView, binding_actionBar,
          bannerAdView, exportActBtn, importActBtn, importExportConstraintLayout);
    }
    // Reached only through a break; a complete lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
