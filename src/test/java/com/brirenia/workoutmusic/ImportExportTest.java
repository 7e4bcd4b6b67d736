/*
 * Drives the import and export screen reached from the drawer. It checks that entries export as
 * CSV rows under an Entry,Date,Day,Notes header and that picked CSV files add rows to the
 * TinnitusDao table. A bad date, an unknown mood or an empty file ends the import with a toast.
 * Document pickers are answered through Robolectric's activity shadow with a file Uri, and run
 * gives the background work time to finish before stored reads the table. The last test uses
 * ImportExportActivity, where Dexter's screen sits between the button and the picker and the file
 * returns as a path list.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brirenia.workoutmusic.activities.ImportExportActivity;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.data.Tinnitus;
import com.brirenia.workoutmusic.data.TinnitusDao;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class ImportExportTest extends AppTest {

    /**
     * Reads every stored row off the main thread through HomeFragmentTest.offMain.
     */
    static List<Tinnitus> stored() throws Exception {
        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        return HomeFragmentTest.offMain(dao::getAllTinnitus);
    }

    static String day(long millis) {
        // Formats as year-month-day in the default time zone, which is the form the assertions
        // compare against export rows, the file name and imported dates.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis);
    }

    static File csv(String... lines) throws Exception {
        // Each call writes its lines into a new temporary file; callers pass the header as the
        // first line.
        File file = File.createTempFile("entries", ".csv");
        Files.write(file.toPath(), List.of(lines));
        return file;
    }

    /** Presses a button of the drawer's screen and answers the document picker it opens with file. */
    static void pick(MainActivity activity, View screen, int button, File file) {
        screen.findViewById(button).performClick();
        // The click must have started an activity for result; otherwise
        // getNextStartedActivityForResult returns null and this throws.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Two seconds of simulated time let the import finish and post its toast before the caller
        // reads the table.
        run(Duration.ofSeconds(2));
    }

    static View openScreen(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_importExport, 0);
        run(Duration.ofSeconds(1));
        return activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.export_import_fragment)).requireView();
    }

    @Test
    public void exportedEntriesImportAgain() throws Exception {
        MainActivity activity = startMainActivity().get();
        TinnitusDao dao = KoinJavaComponent.get(TinnitusDao.class);
        long now = System.currentTimeMillis();
        HomeFragmentTest.offMain(() -> {
            dao.insert(new Tinnitus(3, now, "leg day"));
            dao.insert(new Tinnitus(1, now - Duration.ofDays(2).toMillis(), "rest"));
            return null;
        });
        View screen = openScreen(activity);

        screen.findViewById(R.id.exportActBtn).performClick();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Export asks for a document to create, and its suggested title carries today's day
        // string.
        assertEquals("workoutExported-" + day(now) + ".csv", create.getStringExtra(Intent.EXTRA_TITLE));
        File exported = File.createTempFile("export", ".csv");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exported)));
        // The export writes in the background, so the test waits for content instead of a fixed
        // time.
        runUntil(() -> exported.length() > 0);
        List<String> lines = Files.readAllLines(exported.toPath());
        assertEquals("Entry,Date,Day,Notes", lines.get(0));
        // Rows are numbered from 1 with the newer entry first, and the stored mood 3 becomes happy
        // while 1 becomes sad.
        assertTrue(lines.contains("1," + day(now) + ",happy,leg day"));
        assertTrue(lines.contains("2," + day(now - Duration.ofDays(2).toMillis()) + ",sad,rest"));

        pick(activity, screen, R.id.importActBtn, csv("Entry,Date,Day,Notes", "7,2026-12-01,happy,long run", "8,2026-12-02,neutral,easy"));
        List<Tinnitus> entries = stored();
        // The two stored rows plus the two imported ones make 4.
        assertEquals(4, entries.size());
        Tinnitus easy = entries.stream().filter(t -> t.getNotes().equals("easy")).findFirst().get();
        // The word neutral is stored as 2, between sad's 1 and happy's 3.
        assertEquals(2, easy.getTinnitus());
        assertEquals("2026-12-02", day(easy.getDate()));

        pick(activity, screen, R.id.importActBtn, exported);
        // Importing the exported file adds its two rows again rather than replacing the originals,
        // so the count goes from 4 to 6 and the Entry column acts as no key.
        assertEquals(6, stored().size());
    }

    @Test
    public void importStopsAtTheFirstBadRow() throws Exception {
        MainActivity activity = startMainActivity().get();
        View screen = openScreen(activity);
        pick(activity, screen, R.id.importActBtn, csv("Entry,Date,Day,Notes", "7,2026-12-01,happy,long run", "8,2026/12/02,neutral,easy"));
        assertEquals(activity.getString(R.string.invalid_date_format), ShadowToast.getTextOfLatestToast());
        // The second row's date uses slashes. The first row is already stored when the import
        // stops, so 1 row remains.
        assertEquals(1, stored().size());

        // The mood tired is not one of happy, neutral or sad, so the row is rejected with
        // invalid_mood_in_csv.
        pick(activity, screen, R.id.importActBtn, csv("Entry,Date,Day,Notes", "9,2026-12-03,tired,slow"));
        assertEquals(activity.getString(R.string.invalid_mood_in_csv), ShadowToast.getTextOfLatestToast());

        // A file holding only the header stores nothing and shows no_data_to_import, so the count
        // stays at 1.
        pick(activity, screen, R.id.importActBtn, csv("Entry,Date,Day,Notes"));
        assertEquals(activity.getString(R.string.no_data_to_import), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        // Leaving the screen while an import runs ends the import quietly.
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions from any thread are collected here, so an import that throws after
        // its screen is gone shows up in the final assertion.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        screen.findViewById(R.id.importActBtn).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(csv("Entry,Date,Day,Notes", "9,2026-12-03,happy,hill"))));
        // The back press removes the screen while the picked file's import is still pending.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        run(Duration.ofSeconds(2));
        // The default handler is cleared again, so the collecting handler does not outlive this
        // test.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theActivityImportsAPickedFile() throws Exception {
        startMainActivity();
        // Both storage permissions are granted before the activity asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImportExportActivity activity = Robolectric.buildActivity(ImportExportActivity.class).setup().get();
        activity.findViewById(R.id.importActBtn).performClick();
        // Dexter asks the permissions from its own screen, then opens the file picker.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        run(Duration.ofSeconds(1));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = csv("Entry,Date,Day,Notes", "7,2026-12-01,happy,long run", "8,2026-12-02,neutral,easy");
        ArrayList<String> paths = new ArrayList<>(List.of(file.getAbsolutePath()));
        // This picker hands back the chosen files as a filePaths string list, not a Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("filePaths", paths));
        run(Duration.ofSeconds(1));
        List<Tinnitus> entries = stored();
        // Sorting by date keeps the assertion independent of the order in which the dao returns
        // rows.
        entries.sort(Comparator.comparing(Tinnitus::getDate));
        assertEquals(List.of("long run", "easy"), entries.stream().map(Tinnitus::getNotes).collect(Collectors.toList()));
        assertEquals("2026-12-01", day(entries.get(0).getDate()));

        // A row with fewer than four fields is rejected.
        for (String header : new String[] {"Entry,Date,Day,Notes", "Entry,Date,Day"}) {
            // The same list is reused with its one path replaced, so each pass imports a single
            // file whose data row has only three fields.
            paths.set(0, csv(header, "9,2026-12-03,happy").getAbsolutePath());
            // The toast record is reset so the assertion reads this pass's toast and not one left
            // by the pass before.
            ShadowToast.reset();
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("filePaths", paths));
            // A three-field row is reported as invalid_date_format whether or not the header names
            // a fourth column.
            assertEquals(activity.getString(R.string.invalid_date_format), ShadowToast.getTextOfLatestToast());
        }
        // Neither short row is stored, so only the two rows from the first import remain.
        assertEquals(2, stored().size());
    }
}
