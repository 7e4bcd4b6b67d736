/*
 * Collects playback and UI helpers: time formatting and parsing for track durations, and
 * conversions between progress and seek position. It also picks the next or previous index over
 * the shared playlists in Constant, checks the network, relays click callbacks, and offers a
 * ResultReceiver that can be polled. The static time helpers convert between milliseconds, whole
 * seconds and percentages. milliSecondsToTimer also reads the current track from Constant to
 * decide whether to show hours. getPosition returns nothing and only updates the position fields
 * in Constant.
 */
package com.brirenia.workoutmusic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import com.brirenia.workoutmusic.fragments.FragmentRadioStation;

import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class Tools {
	private final Context _context;
	private onItemClickListener onItemClickListener;

	public Tools(Context _context) {
		this._context = _context;
	}

	public Tools(Context context, onItemClickListener listener) {
		this._context = context;
		this.onItemClickListener = listener;
	}
	public void showToast(String s) {
		Toast.makeText(_context, s, Toast.LENGTH_LONG).show();
	}

	/**
	 * Formats a position as mm:ss, or h:mm:ss when the current track's own duration is at least
	 * one hour, so all labels for one track share a shape. For example, 3,725,000 ms gives 1 hour,
	 * 2 minutes and 5 seconds: "1:02:05" on a long track and "02:05" on a shorter one.
	 * Constant.currentPlayList must hold an item at playerItemPosition, otherwise get throws.
	 */
	public static String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";
		String minutesString = "";
		String hoursString = "";

		// Convert total duration into time
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		// Add hours only if the current track is at least an hour long
		long duration = calculateTime(Constant.currentPlayList.get(Constant.playerItemPosition).getDuration());
		hoursString = (((int) (duration / 3600000)) != 0) ? hours + ":" : "";

		// Prepending 0 to seconds if it is one digit
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		// Prepending 0 to minutes if it is one digit
		if (minutes < 10) {
			minutesString = "0" + minutes;
		} else {
			minutesString = "" + minutes;
		}



		// return timer string
		finalTimerString = hoursString + minutesString + ":" + secondsString;

		return finalTimerString;
	}

	/**
	 * Function to get Progress percentage
	 *
	 * @param currentDuration
	 * @param totalDuration
	 */
	public static int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = (double) 0;

		// Both values are cut to whole seconds before dividing: 30,500 of 120,000 ms gives 30 /
		// 120 * 100 = 25. A total under 1,000 ms makes totalSeconds 0, and the double division
		// then gives NaN or Infinity, which intValue turns into 0 or Integer.MAX_VALUE.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds) * 100;

		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timer
	 *
	 * @param progress      -
	 * @param totalDuration returns current duration in milliseconds
	 */
	public static long getSeekFromPercentage(int progress, long totalDuration) {
		long currentDuration = 0;
		// Inverts getProgressPercentage at one-second resolution: 25 percent of 120,500 ms is 25 *
		// 120 / 100 = 30 s, returned as 30,000 ms. The product is computed in long.
		totalDuration = (int) (totalDuration / 1000);
		currentDuration = progress * totalDuration / 100;

		// return current duration in milliseconds
		return currentDuration * 1000;
	}

	/**
	 * Parses "m.s" or "h.m.s" and returns milliseconds, retrying with ":" as the separator if the
	 * dot form throws. For "1:02:05" the dot pass sees one token, so parseInt throws, and the
	 * colon pass gives 1 h, 2 min and 5 s: 3,725 s, returned as 3,725,000. A string that fails in
	 * both forms throws out of the catch block.
	 */
	public static int calculateTime(String durationTime) {
		int hour = 0;
		int min = 0;
		int sec = 0;

		try {
			StringTokenizer strtok = new StringTokenizer(durationTime, ".");
			if (strtok.countTokens() == 3) {
				hour = Integer.parseInt(strtok.nextToken());
			}
			min = Integer.parseInt(strtok.nextToken());
			sec = Integer.parseInt(strtok.nextToken());

		} catch (Exception e) {
			StringTokenizer strtok = new StringTokenizer(durationTime, ":");
			if (strtok.countTokens() == 3) {
				hour = Integer.parseInt(strtok.nextToken());
			}
			min = Integer.parseInt(strtok.nextToken());
			sec = Integer.parseInt(strtok.nextToken());
		}
		int hours = (hour * 60 * 60) + (min * 60) + sec;
		return hours * 1000;
	}

	/**
	 * Group 1 is taken as hours and group 2 as minutes, so "1.30" gives 3,600,000 + 1,800,000 =
	 * 5,400,000 ms. The unescaped dot in the fallback pattern matches any single character. Input
	 * that does not match the whole pattern returns 0.
	 */
	public long convertToMilliSeconds(String durationTime) {
		Pattern pattern;
		if (durationTime.contains("\\:") == true) {
			pattern = Pattern.compile("(\\d+):(\\d+)");
		} else {
			pattern = Pattern.compile("(\\d+).(\\d+)");
		}
		Matcher matcher = pattern.matcher(durationTime);
		long DURATION = 0;
		if (matcher.matches()) {
			DURATION = ((long) Integer.parseInt(matcher.group(1)) * 60 * 60 * 1000) + (Integer.parseInt(matcher.group(2)) * 60 * 1000);
		}
		return DURATION;
	}

	/**
	 * When the radio service is running, it picks a random other station and ignores the
	 * direction; a single station steps with wraparound. For the local playlist, shuffle picks a
	 * random other track and ignores the direction. Otherwise it steps with wraparound.
	 */
	public void getPosition(Boolean isNextButton) {
		// The radio branch moves currentRadioItemPosition within currentRadioList; the other
		// branch moves playerItemPosition within currentPlayList.
		if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
			int currentPlayIndex = Constant.currentRadioItemPosition;
			int totalTracks = Constant.currentRadioList.size();
			if (totalTracks > 1) {
				// Redraws until a different index comes up; this only runs with two or more items,
				// so a different index exists and the loop ends with probability 1.
				while (true) {
					Random r = new Random();
					int number = r.nextInt(totalTracks);
					if (number != currentPlayIndex) {
						currentPlayIndex = number;
						break;
					}
				}
			}
			Constant.currentRadioItemPosition = currentPlayIndex;
			// With two or more stations the random pick is final. The stepping below runs only for
			// zero or one station, and with one station both directions stay at index 0.
			if (totalTracks > 1) {
				return;
			}
			if (isNextButton) {
				if (Constant.currentRadioItemPosition != Constant.currentRadioList.size() - 1) {
					Constant.currentRadioItemPosition += 1;
				} else {
					Constant.currentRadioItemPosition = 0;
				}
			} else {
				if (Constant.currentRadioItemPosition != 0) {
					Constant.currentRadioItemPosition -= 1;
				} else {
					Constant.currentRadioItemPosition = Constant.currentRadioList.size() - 1;
				}
			}
		} else {
			if (Constant.isShuffleEnabled) {
				int currentPlayIndex = Constant.playerItemPosition;
				int totalTracks = Constant.currentPlayList.size();
				if (totalTracks > 1) {
					while (true) {
						Random r = new Random();
						int number = r.nextInt(totalTracks);
						if (number != currentPlayIndex) {
							currentPlayIndex = number;
							break;
						}
					}
				}
				// With one track the draw is skipped and the position keeps its old value.
				Constant.playerItemPosition = currentPlayIndex;
			} else {
				if (isNextButton) {
					if (Constant.playerItemPosition != Constant.currentPlayList.size() - 1) {
						Constant.playerItemPosition += 1;
					} else {
						Constant.playerItemPosition = 0;
					}
				} else {
					if (Constant.playerItemPosition != 0) {
						Constant.playerItemPosition -= 1;
					} else {
						Constant.playerItemPosition = Constant.currentPlayList.size() - 1;
					}
				}
			}
		}
	}

	/**
	 * Checking for network availability
	 */
	public boolean isNetworkAvailable() {
		// Returns true only when an active network exists and reports connected; a network that is
		// still connecting counts as unavailable.
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnected();
	}

	public interface onItemClickListener {
		void onClick(int pos, String type);
	}

	/**
	 * Forwards to the listener given to the two-argument constructor; on an instance built with
	 * only a context, the listener is null and this throws NullPointerException.
	 */
	public void clickListener(final int pos, final String type) {
		onItemClickListener.onClick(pos, type);
	}

	/**
	 * This is an inner non-static class, so each instance keeps a reference to its enclosing
	 * Tools; a result of -1 means nothing has been received yet.
	 */
	public class IMMResult extends ResultReceiver {
		/**
		 * volatile makes a value written by onReceiveResult on another thread visible to the
		 * polling loop in getResult.
		 */
		public volatile int result = -1;

		public IMMResult() {
			super(null);
		}

		@Override
		public void onReceiveResult(int r, Bundle data) {
			result = r;
		}

		// poll result value for up to 500 milliseconds
		public int getResult() {
			// Sleeps in 100 ms steps, at most five times, and returns -1 if nothing arrived; an
			// interrupt ends the wait early and returns whatever result holds at that point.
			try {
				int sleep = 0;
				while (result == -1 && sleep < 500) {
					Thread.sleep(100);
					sleep += 100;
				}
			} catch (InterruptedException e) {
				Log.e("IMMResult", e.getMessage());
			}
			return result;
		}
	}

}
