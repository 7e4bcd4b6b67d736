/*
 * Handles media-button broadcasts: it shows a toast, pulls the KeyEvent from the intent and, on
 * key down, sends a toggle intent to each of RadioPlayerService and RadioService whose
 * getInstance() is non-null. Both can receive the toggle from one press.
 */
package com.brirenia.workoutmusic.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Toast.makeText(context, "Received!", Toast.LENGTH_SHORT).show();

        String intentAction = intent.getAction();
        // Other actions and a missing key event return here, before abortBroadcast, so the
        // broadcast is not aborted for them.
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }

        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null)
            return;

        int action = event.getAction();
        // Only key down sends the toggle, so a press-and-release pair toggles once.
        if (action == KeyEvent.ACTION_DOWN) {

            // Only a service that is running gets the toggle, so startService creates none.
            if (RadioPlayerService.getInstance() != null) {
                // start/pause
                Intent intentMedia = new Intent(context, RadioPlayerService.class);
                intentMedia.setAction("com.brirenia.workoutmusic.action.TOGGLE_PLAY_PAUSE");
                context.startService(intentMedia);
            }
            if (RadioService.getInstance() != null) {
                // start/pause
                Intent intentRadio = new Intent(context, RadioService.class);
                intentRadio.setAction(RadioService.ACTION_TOGGLE);
                context.startService(intentRadio);
            }

        }

        // Reached for key down and key up alike, so on an ordered broadcast neither event reaches
        // lower-priority receivers.
        this.abortBroadcast();
        return;


    }

}
