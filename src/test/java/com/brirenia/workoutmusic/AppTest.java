package com.brirenia.workoutmusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the device does around the app under Robolectric: the manifest's content providers are
 * created before the app runs (Robolectric leaves that to the test), MainActivity starts, and
 * after each test the process ends, so its static state does not reach the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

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

    /** Lets the main loop run until the condition holds, waiting on real time for the network. */
    public static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the app did not get there in time", condition.getAsBoolean());
    }

    @After
    public void endProcess() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        clear(FragmentRadioStation.class, "instance");
        clear(RadioPlayerService.class, "service");
        clear(RadioService.class, "rservice");
        clear(Picasso.class, "singleton");
    }

    private static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
