/*
 * Gives typed access to the activity_mood_details layout: an included action bar, a banner AdView,
 * a date text and its container, a feeling emoji image and container, a notes area with a text
 * view, an editable note field, an edit icon, and cancel and update card buttons, all under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind performs fifteen child
 * lookups in a fixed order and throws NullPointerException naming the first ID it cannot find. The
 * included action bar is wrapped in its own ActionbarMainBinding, which checks the bar's back
 * button and title.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.brirenia.workoutmusic.R;

@SuppressWarnings("all")
public final class ActivityMoodDetailsBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot hands out; every field below refers to a view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarMainBinding actionBar;

  @NonNull
  public final AdView bannerAdView;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final LinearLayout calendarDateContainer;

  @NonNull
  public final CardView editActionCancel;

  @NonNull
  public final CardView editActionUpdate;

  @NonNull
  public final LinearLayout editNoteActions;

  /**
   * Typed as EditText, so the element with this ID must be an EditText or a subclass; a plain
   * TextView there makes bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final EditText editNoteEdittext;

  @NonNull
  public final ImageView editNoteIcon;

  @NonNull
  public final ImageView feelingEmoji;

  @NonNull
  public final LinearLayout feelingEmojiContainer;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView, because the lookups
   * search only the root's children and never return the root itself.
   */
  @NonNull
  public final ConstraintLayout notesContainer;

  @NonNull
  public final TextView notesTextview;

  @NonNull
  public final TextView textView42;

  /**
   * Takes the root plus fifteen children in the same order bind finds them; it only stores them,
   * and bind is its only caller.
   */
  private ActivityMoodDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarMainBinding actionBar, @NonNull AdView bannerAdView,
      @NonNull TextView calendarDate, @NonNull LinearLayout calendarDateContainer,
      @NonNull CardView editActionCancel, @NonNull CardView editActionUpdate,
      @NonNull LinearLayout editNoteActions, @NonNull EditText editNoteEdittext,
      @NonNull ImageView editNoteIcon, @NonNull ImageView feelingEmoji,
      @NonNull LinearLayout feelingEmojiContainer, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout notesContainer, @NonNull TextView notesTextview,
      @NonNull TextView textView42) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bannerAdView = bannerAdView;
    this.calendarDate = calendarDate;
    this.calendarDateContainer = calendarDateContainer;
    this.editActionCancel = editActionCancel;
    this.editActionUpdate = editActionUpdate;
    this.editNoteActions = editNoteActions;
    this.editNoteEdittext = editNoteEdittext;
    this.editNoteIcon = editNoteIcon;
    this.feelingEmoji = feelingEmoji;
    this.feelingEmojiContainer = feelingEmojiContainer;
    this.linearLayout2 = linearLayout2;
    this.notesContainer = notesContainer;
    this.notesTextview = notesTextview;
    this.textView42 = textView42;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root without parent layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below is the only place the tree joins a parent.
    View root = inflater.inflate(R.layout.activity_mood_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the child that was not found,
    // and later lookups are skipped.
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Fails inside ActionbarMainBinding.bind if the included bar lacks btnBack or tvTitle,
      // before any lookup below runs.
      ActionbarMainBinding binding_actionBar = ActionbarMainBinding.bind(actionBar);

      id = R.id.banner_ad_view;
      AdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.calendarDate;
      TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendarDateContainer;
      LinearLayout calendarDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateContainer == null) {
        break missingId;
      }

      // The cancel and update buttons are both required; removing either ID from the layout makes
      // bind throw for every use of this screen.
      id = R.id.edit_action_cancel;
      CardView editActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (editActionCancel == null) {
        break missingId;
      }

      id = R.id.edit_action_update;
      CardView editActionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editActionUpdate == null) {
        break missingId;
      }

      id = R.id.edit_note_actions;
      LinearLayout editNoteActions = ViewBindings.findChildViewById(rootView, id);
      if (editNoteActions == null) {
        break missingId;
      }

      id = R.id.edit_note_edittext;
      EditText editNoteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (editNoteEdittext == null) {
        break missingId;
      }

      id = R.id.edit_note_icon;
      ImageView editNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNoteIcon == null) {
        break missingId;
      }

      id = R.id.feelingEmoji;
      ImageView feelingEmoji = ViewBindings.findChildViewById(rootView, id);
      if (feelingEmoji == null) {
        break missingId;
      }

      id = R.id.feelingEmojiContainer;
      LinearLayout feelingEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (feelingEmojiContainer == null) {
        break missingId;
      }

      // Names like linearLayout2 and textView42 are the IDs in the layout; renaming an ID there
      // renames the field that callers use.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.notes_container;
      ConstraintLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.notes_textview;
      TextView notesTextview = ViewBindings.findChildViewById(rootView, id);
      if (notesTextview == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // The cast needs the root element to be a ConstraintLayout; a different root throws
      // ClassCastException even after all fifteen children were found.
      return new ActivityMoodDetailsBinding((ConstraintLayout) rootView, binding_actionBar,
          bannerAdView, calendarDate, calendarDateContainer, editActionCancel, editActionUpdate,
          editNoteActions, editNoteEdittext, editNoteIcon, feelingEmoji, feelingEmojiContainer,
          linearLayout2, notesContainer, notesTextview, textView42);
    }
    // Reached only by a break; if, say, only notes_textview is missing, id still holds that ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
