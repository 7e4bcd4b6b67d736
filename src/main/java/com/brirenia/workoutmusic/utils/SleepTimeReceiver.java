/*
 * Handles the sleep-timer broadcast: it clears the stored timer state if the timer is on, then
 * sends the STOP action to RadioPlayerService. The stop intent is sent even when the timer flag
 * was already off. Any Throwable from these steps is caught and printed, so it does not escape
 * onReceive.
 */
package com.brirenia.workoutmusic.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirenia.workoutmusic.services.RadioPlayerService;

public class SleepTimeReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            sharedPref = new SharedPref(context);
            if (sharedPref.getIsSleepTimeOn()){
                sharedPref.setSleepTime(false, 0, 0);
            }
            Intent playerIntent = new Intent(context, RadioPlayerService.class);
            playerIntent.setAction("com.brirenia.workoutmusic.action.STOP");
            context.startService(playerIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
