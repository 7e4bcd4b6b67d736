/*
 * Shared base for the Robolectric tests, with static helpers the tests call in order.
 * startMainActivity comes first, then run or runUntil advances the main looper, and
 * runStartedServices acts on the service starts and stops the app requested. The services map
 * keeps service controllers between those calls, and endProcess empties it along with the app's
 * other static singletons after every test.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the device does around the app under Robolectric: the manifest's content providers are
 * created before the app runs (Robolectric leaves that to the test), MainActivity starts, and
 * after each test the process ends, so its static state does not reach the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static ActivityController<MainActivity> startMainActivity() {
        // Created before buildActivity, whose setup runs onCreate through onResume, so anything
        // those steps load through Picasso finds its provider in place.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brirenia.workoutmusic.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time let the first loads and posted callbacks settle before the
        // test acts.
        run(Duration.ofSeconds(3));
        return controller;
    }

    /** Lets the main loop run for the given time, giving background threads a moment each step. */
    public static void run(Duration duration) {
        // Runs in steps of 100 ms, rounding up. For example, 250 ms runs three steps, which is 300
        // ms of looper time, and a duration under 1 ms runs none.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // idleFor only advances the paused main looper, so this short real sleep lets
                // executor threads such as network fetches make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the app's services as the device would: each intent the app started since the last call
     * reaches onStartCommand of its service, created once; a service the app stopped is destroyed.
     * ActivityManager lists the services that run.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T runStartedServices(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Intents come out in the order the app started them. A second start of the same class
        // reuses its controller, so onCreate runs only once per service.
        while ((intent = app.getNextStartedService()) != null) {
            Class<? extends Service> target = serviceClass(intent);
            ServiceController<? extends Service> controller = services.get(target);
            if (controller == null) {
                controller = Robolectric.buildService(target, intent).create();
                services.put(target, controller);
            }
            // Every delivery uses flags 0 and start id 1, however many starts came before.
            controller.withIntent(intent).startCommand(0, 1);
        }
        // Stops are handled after all starts, so a service both started and stopped since the last
        // call ends destroyed. A stop for a service never created here is ignored.
        while ((intent = app.getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(RuntimeEnvironment.getApplication(), service);
            running.add(info);
        }
        // Rebuilt from the map on every call, so code that asks ActivityManager which services run
        // sees exactly the live controllers.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running);
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : (T) controller.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            // Only explicit intents work, because the class is taken from the component name. An
            // unknown class fails the test through the AssertionError.
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Static, so it outlives a single call and even a test until endProcess clears it.
     */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

    /** The device's MP3 decoder: Robolectric has none, so one that hands on its input is added. */
    public static void addMp3Decoder() {
        // A codec that advertises the audio/mpeg MIME type, which is what MP3 decoder lookups ask
        // for.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).build()).build());
        // Uses 8192-byte input and output buffers, and each input buffer is copied unchanged to
        // the output.
        ShadowMediaCodec.addDecoder("test.mp3.decoder",
                new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
    }

    /** Lets the main loop run until the condition holds, waiting on real time for the network. */
    public static void runUntil(BooleanSupplier condition) {
        // At most 300 rounds of 100 ms looper time, 30 s in all. Each round also sleeps 50 ms of
        // real time, so about 15 s of wall time pass before the final check fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Checked once more after the loop, so a condition that turns true on the last round still
        // passes.
        assertTrue("the app did not get there in time", condition.getAsBoolean());
    }

    @After
    public void endProcess() throws Exception {
        services.clear();
        // Stops the global Koin context, so the next test begins without this test's Koin
        // definitions.
        GlobalContext.INSTANCE.stopKoin();
        // Each named static field is set to null by reflection, which works only for static
        // fields. Renaming one of them makes getDeclaredField throw, and every test then fails in
        // teardown.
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
