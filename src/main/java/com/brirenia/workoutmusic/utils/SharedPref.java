/*
 * Wraps one private SharedPreferences file named "setting" with typed getters and setters. It
 * covers month and index markers, theme colors, the sleep timer, shuffle and repeat modes, and the
 * rate-app prompt records. Each setter writes through apply(), which updates the in-memory values
 * at once and saves to disk in the background, so a get right after a set sees the new value. Each
 * getter supplies its own default when its key is absent, and those defaults are what a fresh
 * install reads.
 */
package com.brirenia.workoutmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.Player;
import com.brirenia.workoutmusic.R;

@SuppressWarnings("ALL")
public class SharedPref {

    private final SharedPreferences sharedPreferences;
    private final Context context;

    /**
     * The context is kept so the color getters can resolve the fallback color resource.
     */
    public SharedPref(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getStartMonth() {
        // Returns an empty string when the month has never been stored; getCurrentMonth behaves
        // the same way.
        return sharedPreferences.getString("start_month", "");
    }

    public void setStartMonth(String startMonth) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("start_month", startMonth);
        editor.apply();
    }

    public String getCurrentMonth() {
        return sharedPreferences.getString("current_month", "");
    }

    public void setCurrentMonth(String currentMonth) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("current_month", currentMonth);
        editor.apply();
    }

    public int getStartIndex() {
        return sharedPreferences.getInt("start_index", 0);
    }

    public void setStartIndex(int startIndex) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("start_index", startIndex);
        editor.apply();
    }

    /**
     * Both index markers default to 0 when unset.
     */
    public int getEndIndex() {
        return sharedPreferences.getInt("end_index", 0);
    }

    public void setEndIndex(int endIndex) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("end_index", endIndex);
        editor.apply();
    }

    public int getFirstColor() {
        // Falls back to the app's accent color when "first" has never been stored; getSecondColor
        // uses the same fallback for "second".
        return sharedPreferences.getInt("first", ContextCompat.getColor(context, R.color.colorAccent));
    }

    public int getSecondColor() {
        return sharedPreferences.getInt("second", ContextCompat.getColor(context, R.color.colorAccent));
    }


    /**
     * Clears the timer once its stored end time is at or before now, for example a time of 10,000
     * ms checked at 12,000 ms. Because the default sleep time is 0, a never-set timer is also
     * reset.
     */
    public void setCheckSleepTime() {
        long timeMill = System.currentTimeMillis();
        if (getSleepTime() <= timeMill) setSleepTime(false, 0, 0);
    }

    /**
     * All three values go through one editor and one apply, so they change together.
     * setCheckSleepTime compares sleepTime against System.currentTimeMillis(), so it is an
     * absolute time, and choice is stored under sleepTimeID.
     */
    public void setSleepTime(Boolean isSleepTimerOn, long sleepTime, int choice) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isTimerOn", isSleepTimerOn);
        editor.putLong("sleepTime", sleepTime);
        editor.putInt("sleepTimeID", choice);
        editor.apply();
    }

    public Boolean getIsSleepTimeOn() {
        return sharedPreferences.getBoolean("isTimerOn", false);
    }

    public long getSleepTime() {
        return sharedPreferences.getLong("sleepTime", 0);
    }

    public int getSleepID() {
        return sharedPreferences.getInt("sleepTimeID", 0);
    }

    public void setIsPlayerShuffleEnabled(boolean isShuffleEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isShuffleEnabled", isShuffleEnabled);
        editor.apply();
    }

    public boolean getIsPlayerShuffleEnabled() {
        return sharedPreferences.getBoolean("isShuffleEnabled", false);
    }

    public void setPlayerRepeatMode(int playerRepeatMode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("playerRepeatMode", playerRepeatMode);
        editor.apply();
    }

    public int getPlayerRepeatMode() {
        // This default matches Constant.playerRepeatMode, so an unset preference and the static
        // starting value agree.
        return sharedPreferences.getInt("playerRepeatMode", Player.REPEAT_MODE_ALL);
    }

    /**************************************** Rate App ****************************************/
    public boolean getHasRatedApp() {
        return sharedPreferences.getBoolean("has_rated_app", false);
    }

    /**
     * Only ever stores true; no method in this class sets the flag back to false.
     */
    public void setHasRatedApp() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("has_rated_app", true);
        editor.apply();
    }

    public long getNextRateDate() {
        // Returns -1 when no next rate date has been stored.
        return sharedPreferences.getLong("next_rate_app_date", -1L);
    }

    public void setNextRateDate(long date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("next_rate_app_date", date);
        editor.apply();
    }

    public String getNotNowDM() {
        // Utils.isNextDay compares this value with a "day/month" string, and the "-1" default
        // never equals such a string.
        return sharedPreferences.getString("not_now_day_month", "-1");
    }

    public void setNotNowDM(String date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("not_now_day_month", date);
        editor.apply();
    }

    public int getNextRateCounter() {
        return sharedPreferences.getInt("next_rate_app_counter", 0);
    }

    public void setNextRateCounter(int counter) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("next_rate_app_counter", counter);
        editor.apply();
    }

    public int getNextRateCount() {
        // Defaults to -1, unlike next_rate_app_counter's 0, so an unset target count can be told
        // apart from a count of zero.
        return sharedPreferences.getInt("next_rate_app_count", -1);
    }

    public void setNextRateCount(int count) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("next_rate_app_count", count);
        editor.apply();
    }
}
