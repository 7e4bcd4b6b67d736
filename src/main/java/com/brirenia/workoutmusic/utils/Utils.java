/*
 * Works with SharedPref to time the rate-app prompt. It computes a next prompt time a random 2 to
 * 4 days ahead and a random repeat count, and checks whether today differs from the stored "not
 * now" day.
 */
package com.brirenia.workoutmusic.utils;

import java.util.Calendar;
import java.util.Random;

public class Utils {
    public static int RATE_TYPE_BACK = 0;
    public static int RATE_TYPE_PLAY = 1;

    /**
     * nextInt(3) yields 0 to 2, so the result is 2, 3 or 4.
     */
    private static int randomDay() {
        return new Random().nextInt(3) + 2;
    }

    public static int randomTimesRange() {
        // nextInt(5) yields 0 to 4, so the result ranges from 3 to 7.
        return new Random().nextInt(5) + 3;
    }

    public static boolean isNextDay(SharedPref sharedPref) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 5 March gives "5/2"; the stored "not now" value must be
        // written in the same form to match.
        String currentDate = calendar.get(Calendar.DAY_OF_MONTH) + "/" + calendar.get(Calendar.MONTH);
        return !sharedPref.getNotNowDM().equals(currentDate);
    }

    public static long generateNextAppRateTime() {
        long nextRateInterval = (long) randomDay() * 24 * 60 * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        long timeUntilMidnight;

        Calendar calendar = Calendar.getInstance();

        // Subtracts the hours and minutes already elapsed today. For example, at 14:30 with 3
        // days, 259,200,000 minus 52,200,000 ms lands near 00:00 three days later, offset by the
        // current seconds and milliseconds.
        timeUntilMidnight = (long) (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000)
                + (calendar.get(Calendar.MINUTE) * 60 * 1000);

        return currentTime + nextRateInterval - timeUntilMidnight;
    }
}
