/*
 * Exercises the navigation drawer. select fires a menu item as a tap would and runs the looper for
 * a second, and nextStarted pops the next activity intent the app recorded. The first test walks
 * every item, checking fragments by tag and the intents sent out. The push tests build
 * MainActivity from a push intent and look for the web page it opens.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirenia.workoutmusic.activities.ActivityWebView;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentAbout;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class DrawerTest extends AppTest {

    static void select(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        run(Duration.ofSeconds(1));
    }

    static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndPages() {
        MainActivity activity = startMainActivity().get();
        // Drains the intents recorded during startup, so each later nextStarted belongs to the
        // item just selected.
        while (nextStarted(activity) != null) {
            // Starts from before the drawer is used do not count.
        }

        select(activity, R.id.drawer_info);
        // The fragment is found by the tag MainActivity gives it, and requireView throws if it has
        // no view yet.
        View info = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.info_fragment)).requireView();
        assertTrue(ViewTexts.of(info).contains(activity.getString(R.string.info_text)));

        select(activity, R.id.drawer_about);
        View about = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.about_fragment)).requireView();
        // Only the ending is checked, so any prefix the screen adds before the version is allowed.
        assertTrue(((TextView) about.findViewById(R.id.txt_app_version)).getText().toString().endsWith("1.0"));
        about.findViewById(R.id.row_website).performClick();
        Intent website = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(activity.getString(R.string.website_url), website.getDataString());
        about.findViewById(R.id.row_email).performClick();
        Intent email = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email_address), email.getDataString());

        select(activity, R.id.drawer_more);
        assertEquals(activity.getString(R.string.play_more_apps), nextStarted(activity).getDataString());
        select(activity, R.id.drawer_rate);
        assertEquals("market://details?id=com.brirenia.workoutmusic", nextStarted(activity).getDataString());

        select(activity, R.id.drawer_home);
        // Home leaves the back stack empty.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // About opens again after Home and after back, and is never stacked twice.
        select(activity, R.id.drawer_about);
        select(activity, R.id.drawer_about);
        // Two selects in a row still leave a single FragmentAbout, and back then removes it
        // entirely.
        assertEquals(1, abouts(activity));
        activity.onBackPressed();
        run(Duration.ofSeconds(1));
        assertEquals(0, abouts(activity));
        select(activity, R.id.drawer_about);
        assertEquals(1, abouts(activity));
    }

    static long abouts(MainActivity activity) {
        // Counts the FragmentAbout instances the fragment manager currently holds.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentAbout).count();
    }

    static Intent pushStart(String link) {
        // Repeats startMainActivity's provider setup, because this path builds MainActivity with
        // its own intent.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brirenia.workoutmusic.com.squareup.picasso");
        // The push carries nid as a long and external_link, and the link decides whether a page
        // opens.
        Intent push = new Intent().putExtra("nid", 0L).putExtra("external_link", link);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        run(Duration.ofSeconds(1));
        Intent started;
        // Skips the other started intents until one targets ActivityWebView, and returns null when
        // none does, as for the no_url link.
        while ((started = nextStarted(activity)) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(ActivityWebView.class.getName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void aPushLinkOpensTheWebPage() {
        Intent page = pushStart("https://www.example.com/news");
        assertEquals("https://www.example.com/news", page.getStringExtra("url"));
        ActivityWebView web = Robolectric.buildActivity(ActivityWebView.class, page).setup().get();
        // The web view loads the url extra when the activity is created.
        assertEquals("https://www.example.com/news", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The menu action hands the same address on to another app.
        shadowOf(web).clickMenuItem(R.id.open_in_browser);
        assertEquals("https://www.example.com/news", shadowOf(web).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPushWithoutAPageOpensNothing() {
        assertNull(pushStart("no_url"));
    }
}
