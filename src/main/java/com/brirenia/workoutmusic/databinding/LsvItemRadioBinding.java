/*
 * Gives typed access to the lsv_item_radio layout: a CardView root holding a ripple wrapper, a
 * logo image and a name text. Instances come from the inflate overloads, which hand the new root
 * to bind, or from bind on an existing root. bind resolves the three children in order and returns
 * a binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brirenia.workoutmusic.R;

public final class LsvItemRadioBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialRippleLayout ripple;

  @NonNull
  public final ImageView rowLogo;

  @NonNull
  public final TextView tvCatagoryName;

  private LsvItemRadioBinding(@NonNull CardView rootView, @NonNull MaterialRippleLayout ripple,
      @NonNull ImageView rowLogo, @NonNull TextView tvCatagoryName) {
    this.rootView = rootView;
    this.ripple = ripple;
    this.rowLogo = rowLogo;
    this.tvCatagoryName = tvCatagoryName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no container-specific layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsvItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the card root,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.lsv_item_radio, parent, false);
    // A null parent with the flag set throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsvItemRadioBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.row_logo;
      ImageView rowLogo = ViewBindings.findChildViewById(rootView, id);
      if (rowLogo == null) {
        break missingId;
      }

      // The id is spelled tvCatagoryName, and a layout entry must use exactly that spelling or
      // this lookup returns null.
      id = R.id.tvCatagoryName;
      TextView tvCatagoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatagoryName == null) {
        break missingId;
      }

      // The root must be an androidx CardView, otherwise this cast throws ClassCastException.
      return new LsvItemRadioBinding((CardView) rootView, ripple, rowLogo, tvCatagoryName);
    }
    // id holds the first failed lookup among ripple, row_logo and tvCatagoryName, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
