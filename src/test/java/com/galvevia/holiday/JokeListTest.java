/*
 * Checks the four joke category screens. Each one is given by the same index in three parallel
 * arrays: its activity, its list view id and the SmsData array it should show. One test compares
 * each list with its array. The other taps rows and picks from the three-choice dialog. The first
 * choice must open the contact list with the joke under EXTRA_TEXT, the second must open the
 * editor with it under "msgstr", and the third must start nothing.
 */
package com.galvevia.holiday;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JokeListTest {
    private static final Class<?>[] SCREENS = { SchoolJoke.class, HumorJoke.class, CrackJoke.class, ColdJoke.class };
    private static final int[] LISTS = { R.id.school02, R.id.humor02, R.id.crack02, R.id.cold02 };
    private static final String[][] JOKES = { SmsData.mSchollSms, SmsData.mHumorSms, SmsData.mCrackSms, SmsData.mColdSms };

    private static ListView open(int i) {
        Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().get();
        ListView list = screen.findViewById(LISTS[i]);
        // Makes the adapter build child views, so rows can be read with getChildAt.
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps row {@code row} and picks {@code item} of the dialog; returns the screen it starts. */
    private static Intent choose(ListView list, int row, int item) {
        shadowOf(list).performItemClick(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择操作：", shadowOf(dialog).getTitle().toString());
        assertArrayEquals(new CharSequence[] { "直接发送", "编辑后发送", "取消" }, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(item);
        // The list's context is the hosting screen, and that screen's started intents are the ones
        // checked.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void eachListShowsItsCategorysJokes() {
        for (int i = 0; i < SCREENS.length; i++) {
            ListView list = open(i);
            // The count covers the whole array, while the row loop checks only the children
            // actually built.
            assertEquals(JOKES[i].length, list.getCount());
            for (int row = 0; row < list.getChildCount(); row++) {
                assertEquals(JOKES[i][row], ((TextView) list.getChildAt(row)).getText().toString());
            }
        }
    }

    @Test
    public void aTappedJokeIsSentDirectlyOrEditedFirst() {
        for (int i = 0; i < SCREENS.length; i++) {
            ListView list = open(i);
            // Each choice uses a different row (1, 2, then 0), which shows that the tapped row's
            // joke is passed rather than a fixed one.
            Intent direct = choose(list, 1, 0);
            assertEquals(YearContactListView.class.getName(), direct.getComponent().getClassName());
            assertEquals(JOKES[i][1], direct.getStringExtra(Intent.EXTRA_TEXT));

            Intent edit = choose(list, 2, 1);
            assertEquals(EditMsgSent.class.getName(), edit.getComponent().getClassName());
            assertEquals(JOKES[i][2], edit.getStringExtra("msgstr"));

            // The third choice starts nothing, so no intent is queued.
            assertEquals(null, choose(list, 0, 2));
        }
    }
}
