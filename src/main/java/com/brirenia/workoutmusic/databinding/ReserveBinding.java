/*
 * Binds the reserve layout, a CardView row with a logo, a label, category text, an overflow
 * button, a ripple wrapper and layout containers, to eight typed fields. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and passes the root to bind. bind looks
 * up the eight children in a fixed order and stops at the first one not found, turning its ID into
 * a resource name for the exception. The binding keeps only these view references, set once in the
 * private constructor.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brirenia.workoutmusic.R;

public final class ReserveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageButton overflow;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  @NonNull
  public final TextView rowCategory;

  @NonNull
  public final TextView rowLabel;

  @NonNull
  public final ImageView rowLogo;

  /**
   * Private, so every instance comes from bind after all eight views were found.
   */
  private ReserveBinding(@NonNull CardView rootView, @NonNull ImageView imageView2,
      @NonNull LinearLayout lytParent, @NonNull ImageButton overflow,
      @NonNull RelativeLayout relativeLayout, @NonNull MaterialRippleLayout ripple,
      @NonNull TextView rowCategory, @NonNull TextView rowLabel, @NonNull ImageView rowLogo) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.lytParent = lytParent;
    this.overflow = overflow;
    this.relativeLayout = relativeLayout;
    this.ripple = ripple;
    this.rowCategory = rowCategory;
    this.rowLabel = rowLabel;
    this.rowLogo = rowLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the card itself and the view is added at most once,
    // below.
    View root = inflater.inflate(R.layout.reserve, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReserveBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path can report exactly that view.
    int id;
    // Order of lookups decides which ID is reported: if both overflow and row_logo are absent,
    // only overflow is named, because it is checked first.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageButton overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.ripple;
      // Like the other lookups this searches the card's descendants, so the ripple wrapper may sit
      // at any depth below the card.
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.row_category;
      TextView rowCategory = ViewBindings.findChildViewById(rootView, id);
      if (rowCategory == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_logo;
      ImageView rowLogo = ViewBindings.findChildViewById(rootView, id);
      if (rowLogo == null) {
        break missingId;
      }

      // Assumes the layout's root is a CardView; a different root type throws ClassCastException.
      return new ReserveBinding((CardView) rootView, imageView2, lytParent, overflow, relativeLayout,
          ripple, rowCategory, rowLabel, rowLogo);
    }
    // Example: if row_label is absent, id still holds R.id.row_label, and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
