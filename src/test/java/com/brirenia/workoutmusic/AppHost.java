package com.brirenia.workoutmusic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * What the device does around the app under Robolectric: the manifest's content providers are
 * created before the app runs (Robolectric leaves that to the test), then MainActivity starts.
 */
public final class AppHost {
    private AppHost() {
    }

    public static ActivityController<MainActivity> startMainActivity() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brirenia.workoutmusic.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(Duration.ofSeconds(3));
        return controller;
    }

    /** Lets the main loop run for the given time, giving background threads a moment each step. */
    public static void run(Duration duration) {
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
