/*
 * Launches the home screen as the launcher would and checks its four category buttons and its quit
 * prompt. The first test taps each button in turn and checks its label and the joke list class it
 * starts. It then builds that list from the started intent to see that it opens without finishing.
 * The second test presses back, cancels the prompt, then presses back again and confirms.
 */
package com.galvevia.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HolidayActivityTest {

    /** Starts the app the way the launcher does, from the package manager's launch intent. */
    static Activity launch() throws Exception {
        // Resolved from the manifest's launcher entry, so the test follows whichever activity is
        // declared there without naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvevia.holiday");
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launch).setup().get();
    }

    @Test
    public void eachHomeButtonOpensItsJokeList() throws Exception {
        Activity home = launch();
        // The three arrays are read by the same index, so they must keep the same length and
        // order.
        int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
        String[] labels = { "校园笑话", "幽默笑话", "开心笑话", "冷笑话" };
        Class<?>[] lists = { SchoolJoke.class, HumorJoke.class, CrackJoke.class, ColdJoke.class };
        for (int i = 0; i < buttons.length; i++) {
            Button button = home.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            // Taking the next started intent removes it, so each pass sees only its own button's
            // intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(lists[i].asSubclass(Activity.class), started)
                    .setup().get();
            assertFalse(list.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        Activity home = launch();
        // Only a key-down event is sent. The prompt must appear on it while the home screen stays
        // open.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("您确认要退出精品笑话大全吗？", shadowOf(dialog).getMessage().toString());
        assertFalse(home.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button's handling and the dismissal run from the main looper's queue, so the looper
        // is idled before the checks.
        shadowOf(home.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press shows a new prompt, so the latest dialog is fetched again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(home.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
