/*
 * Binds the lsv_item_category layout, whose RelativeLayout root also acts as the row layout. Its
 * children are an image, a LinearLayout, a ripple wrapper and two texts. The inflate overloads
 * create the view tree and pass it to bind, which resolves the five searched children in order and
 * fills the fields. The root is used directly for one field. Any absent child stops construction
 * with a NullPointerException carrying its resource name.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.brirenia.workoutmusic.R;

public final class LsvItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout ripple;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtRadioCount;

  private LsvItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCategory,
      @NonNull LinearLayout relativeLayout, @NonNull MaterialRippleLayout ripple,
      @NonNull RelativeLayout rowLayout, @NonNull TextView txtCategoryName,
      @NonNull TextView txtRadioCount) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.relativeLayout = relativeLayout;
    this.ripple = ripple;
    this.rowLayout = rowLayout;
    this.txtCategoryName = txtCategoryName;
    this.txtRadioCount = txtRadioCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsvItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller supplies a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsvItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached here, so bind receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.lsv_item_category, parent, false);
    // Passing true with a null parent throws at addView, so the flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsvItemCategoryBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.img_category;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      // The id relativeLayout belongs to a LinearLayout, and the field is typed by the view, not
      // the id. Code that treats it as a RelativeLayout would fail to cast.
      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The ripple id also appears in lsv_item_radio. The lookup is confined to this root's
      // subtree, so the other layout's view is never returned.
      id = R.id.ripple;
      MaterialRippleLayout ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      // The row layout is the root itself, so it is not searched and id keeps ripple's value.
      // rootView and rowLayout end up as the same object.
      RelativeLayout rowLayout = (RelativeLayout) rootView;

      id = R.id.txt_category_name;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txt_radio_count;
      TextView txtRadioCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for both this cast and the one above. Another type
      // throws ClassCastException at the first cast.
      return new LsvItemCategoryBinding((RelativeLayout) rootView, imgCategory, relativeLayout,
          ripple, rowLayout, txtCategoryName, txtRadioCount);
    }
    // Reached only through a break. The message names whichever of the five searched ids came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
