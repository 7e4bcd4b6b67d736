/*
 * Starts MainActivity and lets it run five more seconds. It then lists the texts visible in its
 * window and saves the window's drawing as a PNG.
 */
package com.brirenia.workoutmusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brirenia.workoutmusic.activities.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host (README: "Start the app"): MainActivity with
 * MyApplication, as the manifest joins them. It lets the main loop run, prints the visible texts
 * and writes a screenshot of the window. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = startMainActivity();
        // Adds to the three seconds that startMainActivity already runs, giving background loads
        // time to finish before the capture.
        run(Duration.ofSeconds(5));
        View decor = controller.get().getWindow().getDecorView();
        System.out.println("Visible texts:");
        ViewTexts.of(decor).forEach(text -> System.out.println("  " + text));
        // NATIVE graphics mode makes draw paint real pixels into this bitmap, which is sized to
        // the decor view as laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory. mkdirs creates the folder on the first
        // run, and the file is overwritten each time.
        File png = new File("target/screenshots/main.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
