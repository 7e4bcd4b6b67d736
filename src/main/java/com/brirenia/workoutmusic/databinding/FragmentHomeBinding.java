/*
 * View binding for fragment_home with a ScrollView root. inflate creates the layout unattached and
 * optionally adds it to the parent. bind then finds ten required children by id, in order, and
 * stores them in final fields. The first child not found ends the search and throws a
 * NullPointerException naming its resource, so a live binding holds every view. The ScrollView
 * cast at the end also throws ClassCastException when the root is of another type.
 */
package com.brirenia.workoutmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirenia.workoutmusic.R;

/**
 * Binds the Home tab: the three faces with the note editor under them, and the cards that open the
 * favourites, the recent list and the calendar.
 */
@SuppressWarnings("all")
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields and constructor parameters run in alphabetical order of name, each the camel-case form
   * of its layout id, e.g. calender_card becomes calenderCard.
   */
  @NonNull
  public final CardView calenderCard;

  @NonNull
  public final CardView favMusicCard;

  @NonNull
  public final ImageView happyFace;

  @NonNull
  public final TextView howYourTinnitusTv;

  @NonNull
  public final ImageView moodBackBtn;

  @NonNull
  public final EditText moodDescriptionEt;

  @NonNull
  public final ImageView pokerFace;

  @NonNull
  public final CardView recentMusicCard;

  @NonNull
  public final ImageView sadFace;

  @NonNull
  public final Button saveMoodBtn;

  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull CardView calenderCard, @NonNull CardView favMusicCard, @NonNull ImageView happyFace, @NonNull TextView howYourTinnitusTv, @NonNull ImageView moodBackBtn, @NonNull EditText moodDescriptionEt, @NonNull ImageView pokerFace, @NonNull CardView recentMusicCard, @NonNull ImageView sadFace, @NonNull Button saveMoodBtn) {
    this.rootView = rootView;
    this.calenderCard = calenderCard;
    this.favMusicCard = favMusicCard;
    this.happyFace = happyFace;
    this.howYourTinnitusTv = howYourTinnitusTv;
    this.moodBackBtn = moodBackBtn;
    this.moodDescriptionEt = moodDescriptionEt;
    this.pokerFace = pokerFace;
    this.recentMusicCard = recentMusicCard;
    this.sadFace = sadFace;
    this.saveMoodBtn = saveMoodBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is added only after the
      // unattached inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup sets id before searching, so after a break id names the missing
    // view, e.g. sad_face if only that image is absent.
    missingId: {
      id = R.id.calender_card;
      CardView calenderCard = ViewBindings.findChildViewById(rootView, id);
      if (calenderCard == null) {
        break missingId;
      }

      id = R.id.fav_music_card;
      CardView favMusicCard = ViewBindings.findChildViewById(rootView, id);
      if (favMusicCard == null) {
        break missingId;
      }

      id = R.id.happy_face;
      ImageView happyFace = ViewBindings.findChildViewById(rootView, id);
      if (happyFace == null) {
        break missingId;
      }

      id = R.id.how_your_tinnitus_tv;
      TextView howYourTinnitusTv = ViewBindings.findChildViewById(rootView, id);
      if (howYourTinnitusTv == null) {
        break missingId;
      }

      id = R.id.mood_back_btn;
      ImageView moodBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (moodBackBtn == null) {
        break missingId;
      }

      id = R.id.mood_description_et;
      EditText moodDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (moodDescriptionEt == null) {
        break missingId;
      }

      id = R.id.poker_face;
      ImageView pokerFace = ViewBindings.findChildViewById(rootView, id);
      if (pokerFace == null) {
        break missingId;
      }

      id = R.id.recent_music_card;
      CardView recentMusicCard = ViewBindings.findChildViewById(rootView, id);
      if (recentMusicCard == null) {
        break missingId;
      }

      id = R.id.sad_face;
      ImageView sadFace = ViewBindings.findChildViewById(rootView, id);
      if (sadFace == null) {
        break missingId;
      }

      id = R.id.save_mood_btn;
      Button saveMoodBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveMoodBtn == null) {
        break missingId;
      }

      // All ten views were found; the root is cast to ScrollView, the layout's top element.
      return new FragmentHomeBinding((ScrollView) rootView, calenderCard, favMusicCard, happyFace, howYourTinnitusTv, moodBackBtn, moodDescriptionEt, pokerFace, recentMusicCard, sadFace, saveMoodBtn);
    }
    // getResourceName gives the full name, such as package:id/save_mood_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
