/*
 * View binding for fragment_import_export. inflate creates the layout unattached and passes it to
 * bind, which finds the ad view, the two cards and the toolbar by id, then builds the binding.
 * importExportConstraintLayout is the root itself rather than a looked-up child, so it and
 * rootView refer to the same view. A missing child throws a NullPointerException carrying its
 * resource name.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.brirenia.workoutmusic.R;

/**
 * Binds the drawer's import/export screen: a toolbar, a banner ad and two card buttons under a
 * ConstraintLayout root.
 */
@SuppressWarnings("all")
public final class FragmentImportExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final CardView exportActBtn;

  @NonNull
  public final CardView importActBtn;

  /**
   * Same object as rootView: bind sets it from the cast root, never from a lookup.
   */
  @NonNull
  public final ConstraintLayout importExportConstraintLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentImportExportBinding(@NonNull ConstraintLayout rootView, @NonNull AdView bannerAdView, @NonNull CardView exportActBtn, @NonNull CardView importActBtn, @NonNull ConstraintLayout importExportConstraintLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.exportActBtn = exportActBtn;
    this.importActBtn = importActBtn;
    this.importExportConstraintLayout = importExportConstraintLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_import_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportExportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw below names the first missing view; views are
    // checked in the order ad, export, import, toolbar.
    missingId: {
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

      // No lookup or null check here: the root is cast directly, which throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      ConstraintLayout importExportConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentImportExportBinding((ConstraintLayout) rootView, bannerAdView, exportActBtn, importActBtn, importExportConstraintLayout, toolbar);
    }
    // Only a break reaches here. For example, a layout without exportActBtn fails with that id's
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
