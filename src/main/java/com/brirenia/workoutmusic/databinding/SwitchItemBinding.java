/*
 * Binds the switch_item layout, a RelativeLayout holding one SwitchCompat, so callers reach the
 * switch as drawerAlarmSwitch. inflate builds the tree unattached, optionally adds it to a parent,
 * and passes it to bind. bind throws, naming the ID, if the switch is absent.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat drawerAlarmSwitch;

  private SwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat drawerAlarmSwitch) {
    this.rootView = rootView;
    this.drawerAlarmSwitch = drawerAlarmSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root and the single attach happens below.
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a failure always reports the switch's ID.
    missingId: {
      id = R.id.drawer_alarm_switch;
      SwitchCompat drawerAlarmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drawerAlarmSwitch == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new SwitchItemBinding((RelativeLayout) rootView, drawerAlarmSwitch);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
