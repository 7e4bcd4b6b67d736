/*
 * Checks that starting MainActivity fills FragmentTabLayout's static tab layout with three tabs,
 * titled from the recent, music and radio strings, in that order.
 */
package com.brirenia.workoutmusic;

import static org.junit.Assert.assertEquals;

import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheThreeTabs() {
        MainActivity activity = startMainActivity().get();
        assertEquals(3, FragmentTabLayout.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.drawer_recent), FragmentTabLayout.tabLayout.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.music), FragmentTabLayout.tabLayout.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.radio), FragmentTabLayout.tabLayout.getTabAt(2).getText());
    }
}
