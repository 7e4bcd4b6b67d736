/*
 * Holds app-wide constants and mutable static state that other components read and write directly.
 * The constants are API endpoint strings, column keys for recently played entries and weekday
 * labels. The mutable state is the player instances, playlists, positions and playback flags.
 * Tools.getPosition moves currentRadioItemPosition within currentRadioList and playerItemPosition
 * within currentPlayList, and Tools.milliSecondsToTimer reads the entry at playerItemPosition.
 * Each position must therefore stay a valid index of its list. None of the static fields are
 * synchronized, and they keep their values only for the life of the process.
 */
package com.brirenia.workoutmusic.utils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.brirenia.workoutmusic.models.ItemRadio;

import java.io.Serializable;
import java.util.ArrayList;

public class Constant implements Serializable {

	private static final long serialVersionUID = 1L;
	public static String metadata;
	public static SimpleExoPlayer radioExoPlayer;
	public static SimpleExoPlayer simpleExoPlayer;
	public static final String JSON_ARRAY_NAME = "YourRadioApp";
	/**
	 * This value starts with "&", so it forms a valid extra parameter only when appended to a URL
	 * that already contains "?".
	 */
	public static final String SECURITY_KEY = "&api_key=YOUR_API_KEY";
	public static final String URL_CATEGORY_RADIO = "https://www.radio-api.example/workoutmusicv4//services/api.php?get_category_index";
	public static final String URL_RECENT_RADIO = "https://www.radio-api.example/workoutmusicv4//services/api.php?get_recent_radio";
	/**
	 * This value ends with "category_id=", so the id is concatenated directly after it; the search
	 * URL below works the same way with its query text.
	 */
	public static final String URL_RADIO_BY_CATEGORY = "https://www.radio-api.example/workoutmusicv4//services/api.php?category_id=";
	public static final String URL_RADIO_SEARCH = "https://www.radio-api.example/workoutmusicv4//services/api.php?search=";
	public static final String URL_PACKAGE_NAME = "https://www.radio-api.example/workoutmusicv4//services/api.php?get_package_name";
	public static final String URL_PRIVACY_POLICY = "https://www.radio-api.example/workoutmusicv4//services/api.php?get_privacy_policy";

	/**
	 * These five values are the same strings as the column names DatabaseHandler uses for its
	 * radio tables.
	 */
	public static final String RECENT_CATEGORY_NAME = "category_name";
	public static final String RECENT_RADIO_ID = "radio_id";
	public static final String RECENT_RADIO_NAME = "radio_name";
	public static final String RECENT_RADIO_IMAGE = "radio_image";
	public static final String RECENT_RADIO_URL = "radio_url";

	public static Boolean is_playing = false;
	public static Boolean radio_type = true;

	public static Boolean is_app_open = false;

	public static ArrayList<ItemRadio> currentPlayList = new ArrayList<>();
	public static ArrayList<ItemRadio> currentRadioList = new ArrayList<>();
	public static Boolean is_radio_playing = false;


	public static final int DELAY_REFRESH_SHORT = 1000;
	public static final int DELAY_PROGRESS = 1000;
	/**
	 * This is an index into currentPlayList; Tools.getPosition wraps it from the last index to 0
	 * and back.
	 */
	public static int playerItemPosition = 0;
	public static int currentRadioItemPosition = 0;
	public static boolean isShuffleEnabled = false;
	/**
	 * The same value SharedPref returns by default.
	 */
	public static int playerRepeatMode = Player.REPEAT_MODE_ALL;

	public static final String SUNDAY = "SUNDAY";
	public static final String MONDAY = "MONDAY";
	public static final String TUESDAY = "TUESDAY";
	public static final String WEDNESDAY = "WEDNESDAY";
	public static final String THURSDAY = "THURSDAY";
	public static final String FRIDAY = "FRIDAY";
	public static final String SATURDAY = "SATURDAY";
	public static final String RECURRING = "RECURRING";
}
