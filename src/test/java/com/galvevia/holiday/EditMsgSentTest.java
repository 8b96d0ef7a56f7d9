/*
 * Drives the joke editor through Robolectric. The editor opens with a joke under the "msgstr"
 * extra. Tapping OK must start the contact list with the edited text under EXTRA_TEXT and finish
 * the editor; cancel and back must finish it without starting anything. These tests pin the
 * hand-off between the two extra keys.
 */
package com.galvevia.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditMsgSentTest {

    private static Activity open() {
        Intent intent = new Intent().putExtra("msgstr", SmsData.mColdSms[0]);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        return Robolectric.buildActivity(EditMsgSent.class, intent).setup().get();
    }

    @Test
    public void editedTextGoesOnToTheContactList() {
        Activity editor = open();
        EditText text = editor.findViewById(R.id.editMsgtoSent);
        assertEquals(SmsData.mColdSms[0], text.getText().toString());
        text.setText("改过的笑话");
        editor.findViewById(R.id.EditOk).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(YearContactListView.class.getName(), started.getComponent().getClassName());
        assertEquals("改过的笑话", started.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelAndBackCloseWithoutSending() {
        // Opens a fresh editor for each button, since each click finishes the editor it is on.
        for (int button : new int[] { R.id.EditCancal, R.id.goback_Button }) {
            Activity editor = open();
            editor.findViewById(button).performClick();
            assertTrue(editor.isFinishing());
            // Null means no screen was started.
            assertNull(shadowOf(editor).getNextStartedActivity());
        }
    }
}
