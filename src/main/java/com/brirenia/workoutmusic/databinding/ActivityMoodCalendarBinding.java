/*
 * Gives typed access to the activity_mood_calendar layout: an included action bar, a banner
 * AdView, a calendar view, a LinearLayout container and seven day-name TextViews under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the children
 * in a fixed order: action bar, ad, calendar, container, then the day labels in alphabetical order
 * of their IDs (fri, mon, sat, sun, thu, tue, wed), not weekday order. The first missing ID is
 * named in a NullPointerException, and the included action bar is wrapped in its own
 * ActionbarMainBinding.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.kizitonwose.calendar.view.CalendarView;
import com.brirenia.workoutmusic.R;

@SuppressWarnings("all")
public final class ActivityMoodCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarMainBinding actionBar;

  @NonNull
  public final AdView bannerAdView;

  /**
   * This is the calendar library's CalendarView from the import above, not
   * android.widget.CalendarView, so the layout element must be of that library type.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout daysContainer;

  /**
   * The day labels are declared alphabetically by name, so the field order does not follow the
   * week; each day has its own field.
   */
  @NonNull
  public final TextView friTextView;

  @NonNull
  public final TextView monTextView;

  @NonNull
  public final TextView satTextView;

  @NonNull
  public final TextView sunTextView;

  @NonNull
  public final TextView thuTextView;

  @NonNull
  public final TextView tueTextView;

  @NonNull
  public final TextView wedTextView;

  /**
   * Only stores references; all checking happens in bind, which is the only caller of this private
   * constructor.
   */
  private ActivityMoodCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarMainBinding actionBar, @NonNull AdView bannerAdView,
      @NonNull CalendarView calendarView, @NonNull LinearLayout daysContainer,
      @NonNull TextView friTextView, @NonNull TextView monTextView, @NonNull TextView satTextView,
      @NonNull TextView sunTextView, @NonNull TextView thuTextView, @NonNull TextView tueTextView,
      @NonNull TextView wedTextView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bannerAdView = bannerAdView;
    this.calendarView = calendarView;
    this.daysContainer = daysContainer;
    this.friTextView = friTextView;
    this.monTextView = monTextView;
    this.satTextView = satTextView;
    this.sunTextView = sunTextView;
    this.thuTextView = thuTextView;
    this.tueTextView = tueTextView;
    this.wedTextView = wedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout params are applied to the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_mood_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodCalendarBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Fails inside ActionbarMainBinding.bind, naming btnBack or tvTitle, if the included bar
      // lacks either child.
      ActionbarMainBinding binding_actionBar = ActionbarMainBinding.bind(actionBar);

      id = R.id.banner_ad_view;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.days_container;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      // Day labels are checked fri, mon, sat, sun, thu, tue, wed; if both mon and wed are missing,
      // the error names mon because it is checked first.
      id = R.id.fri_text_view;
      TextView friTextView = ViewBindings.findChildViewById(rootView, id);
      if (friTextView == null) {
        break missingId;
      }

      id = R.id.mon_text_view;
      TextView monTextView = ViewBindings.findChildViewById(rootView, id);
      if (monTextView == null) {
        break missingId;
      }

      id = R.id.sat_text_view;
      TextView satTextView = ViewBindings.findChildViewById(rootView, id);
      if (satTextView == null) {
        break missingId;
      }

      id = R.id.sun_text_view;
      TextView sunTextView = ViewBindings.findChildViewById(rootView, id);
      if (sunTextView == null) {
        break missingId;
      }

      id = R.id.thu_text_view;
      TextView thuTextView = ViewBindings.findChildViewById(rootView, id);
      if (thuTextView == null) {
        break missingId;
      }

      id = R.id.tue_text_view;
      TextView tueTextView = ViewBindings.findChildViewById(rootView, id);
      if (tueTextView == null) {
        break missingId;
      }

      id = R.id.wed_text_view;
      TextView wedTextView = ViewBindings.findChildViewById(rootView, id);
      if (wedTextView == null) {
        break missingId;
      }

      // The cast needs the root element to be a ConstraintLayout; a different root throws
      // ClassCastException even after every child was found.
      return new ActivityMoodCalendarBinding((ConstraintLayout) rootView, binding_actionBar,
          bannerAdView, calendarView, daysContainer, friTextView, monTextView, satTextView,
          sunTextView, thuTextView, tueTextView, wedTextView);
    }
    // Reached only by a break; a complete lookup returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
