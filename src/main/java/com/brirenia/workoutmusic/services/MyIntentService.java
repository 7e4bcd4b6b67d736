/*
 * Runs on IntentService's worker thread, one queued intent at a time. For an intent whose action
 * is ACTION_START_ALARM it sends a new broadcast with that same action, carrying RECURRING and the
 * seven weekday flags. Other actions and null intents only produce the log line. Any exception is
 * printed and swallowed, so a failed rebroadcast doesn't stop the service.
 */
package com.brirenia.workoutmusic.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class MyIntentService extends IntentService {

    /**
     * Used both to match the incoming intent and, copied through getAction, as the action of the
     * rebroadcast.
     */
    public static final String ACTION_START_ALARM = "ACTION_START_ALARM";

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e("BABIB", "MyIntentService.onHandleIntent()");
        try {
            // IntentService can hand over a null intent when the service is restarted, hence the
            // null check.
            if (intent != null && ACTION_START_ALARM.equals(intent.getAction())) {
                Log.e("BABIB", "MyIntentService.onHandleIntent() ACTION_START_ALARM=true");
                // No component or package is set, so any receiver registered for this action can
                // get it.
                Intent alarmAlertBroadcast = new Intent();
                alarmAlertBroadcast.setAction(intent.getAction());
                // An extra missing from the incoming intent is sent as false, here and for each
                // weekday.
                alarmAlertBroadcast.putExtra("RECURRING", intent.getBooleanExtra("RECURRING", false));
                alarmAlertBroadcast.putExtra("MONDAY", intent.getBooleanExtra("MONDAY", false));
                alarmAlertBroadcast.putExtra("TUESDAY", intent.getBooleanExtra("TUESDAY", false));
                alarmAlertBroadcast.putExtra("WEDNESDAY", intent.getBooleanExtra("WEDNESDAY", false));
                alarmAlertBroadcast.putExtra("THURSDAY", intent.getBooleanExtra("THURSDAY", false));
                alarmAlertBroadcast.putExtra("FRIDAY", intent.getBooleanExtra("FRIDAY", false));
                alarmAlertBroadcast.putExtra("SATURDAY", intent.getBooleanExtra("SATURDAY", false));
                alarmAlertBroadcast.putExtra("SUNDAY", intent.getBooleanExtra("SUNDAY", false));
                this.sendBroadcast(alarmAlertBroadcast);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
