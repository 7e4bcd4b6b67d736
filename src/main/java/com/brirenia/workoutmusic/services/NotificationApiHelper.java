/*
 * Thin static wrappers around Android calls that exist only on newer API levels: creating a
 * notification channel, starting a foreground service from MainActivity, and starting foreground
 * with a service type. RadioService calls createChannel only inside an API 26 check and its
 * startForeground overload only inside an API 29 check.
 */
package com.brirenia.workoutmusic.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;

import com.brirenia.workoutmusic.activities.MainActivity;

public final class NotificationApiHelper {

    public static void noOp() {}

    public static NotificationChannel createChannel(String channelId, CharSequence label, int importance) {
        return new NotificationChannel(channelId, label, importance);
    }

    public static ComponentName startForegroundService(MainActivity activity, Intent intent) {
        return activity.startForegroundService(intent);
    }

    /**
     * Passes the foreground service type along with the id and notification; this three-argument
     * startForeground form was added in API 29.
     */
    public static void startForeground(RadioPlayerService service, int notificationId, Notification notification, int types) {
        service.startForeground(notificationId, notification, types);
    }

    public static void startForeground(RadioService service, int notificationId, Notification notification, int types) {
        service.startForeground(notificationId, notification, types);
    }
}
