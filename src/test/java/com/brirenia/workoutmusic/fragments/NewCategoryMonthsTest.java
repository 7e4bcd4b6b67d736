/*
 * JUnit tests of the "New" category's month labels. renamed builds an ItemRadio whose name is a
 * month code, applies one of FragmentCategoryDetail's renaming rules to it, and returns the
 * resulting name. The first test checks the rules against this year's and last year's two-digit
 * years; the second opens the category in MainActivity and checks the labels of its rows.
 */
package com.brirenia.workoutmusic.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.workoutmusic.AppTest;
import com.brirenia.workoutmusic.MusicTabTest;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.models.ItemRadio;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** The "New" category: month codes become month labels with the year they belong to. */
public class NewCategoryMonthsTest extends AppTest {

    /**
     * The second constructor argument becomes the item's name, which is why an untouched code
     * comes back unchanged.
     */
    static String renamed(java.util.function.Consumer<ItemRadio> rule, String code) {
        ItemRadio item = new ItemRadio("1", code, "", "", "New");
        rule.accept(item);
        return item.getRadio_name();
    }

    @Test
    public void codesBecomeMonthLabelsOfThisOrLastYear() {
        // Two-digit years: a four-digit year without its first two digits, for example 2025 →
        // "25".
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2);
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1).substring(2);
        // getMonthString(7, 1) must give August of last year.
        assertEquals("Aug ‘" + lastYear, FragmentCategoryDetail.getMonthString(7, 1));
        // Under the January rule, code "1" is January of this year and code "12" is December of
        // last year.
        assertEquals("Jan ‘" + thisYear, renamed(FragmentCategoryDetail::renameMonthsInJanuary, "1"));
        assertEquals("Dec ‘" + lastYear, renamed(FragmentCategoryDetail::renameMonthsInJanuary, "12"));
        assertEquals("Mar ‘" + thisYear, renamed(FragmentCategoryDetail::renameMonthsInMarch, "3"));
        // Under the March rule, code "3" belongs to this year and code "10" to last year.
        assertEquals("Oct ‘" + lastYear, renamed(FragmentCategoryDetail::renameMonthsInMarch, "10"));
        // Codes outside a rule's months keep their name.
        assertEquals("5", renamed(FragmentCategoryDetail::renameMonthsInJanuary, "5"));
        // renameMonthsWithYear takes the year from the calendar it is given, so setting the year
        // on it yields "‘26" whatever today's year is.
        Calendar utc = Calendar.getInstance();
        utc.set(Calendar.YEAR, 2026);
        assertEquals("Jul ‘26", renamed(item -> FragmentCategoryDetail.renameMonthsWithYear(utc, item), "7"));
    }

    @Test
    public void theNewCategoryListsSixMonthsByLabel() {
        RecyclerView tracks = MusicTabTest.openCategory(startMainActivity().get(), 0, "New");
        // The "New" category is category index 0 and must list six rows.
        assertEquals(6, tracks.getAdapter().getItemCount());
        Set<String> labels = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            String label = ((TextView) tracks.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tvCatagoryName)).getText().toString();
            // Each label is a three-letter month, "‘" and two digits.
            assertTrue(label, label.matches("[A-Z][a-z]{2} ‘\\d\\d"));
            labels.add(label);
        }
        // At least five distinct labels among six rows, so one repeated label still passes.
        assertTrue(labels.size() >= 5);
    }
}
