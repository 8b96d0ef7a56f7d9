/*
 * Exercises the contact picker against a fake contacts provider and a recording SMS shadow. Before
 * each test both permissions are granted, the provider is registered under the contacts authority
 * and the record of sent texts is emptied. open then sets the provider's rows and starts the
 * screen with a humor joke as its EXTRA_TEXT. The tests check who gets the joke when rows are
 * ticked, what happens when none is ticked, and how a denied, then granted, permission changes
 * what the list shows.
 */
package com.galvevia.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YearContactListViewTest {

    /**
     * Robolectric's SmsManager shadow keeps only the last message; this one, named in
     * robolectric.properties for every test, keeps them all.
     */
    @Implements(SmsManager.class)
    public static class RecordingSmsManager extends ShadowSmsManager {
        static final List<String> sent = new ArrayList<String>();

        @Implementation
        @Override
        protected void sendTextMessage(String to, String center, String text, PendingIntent s, PendingIntent d) {
            super.sendTextMessage(to, center, text, s, d);
            // Stored as "number:text" to match the expected strings in the first test.
            sent.add(to + ":" + text);
        }
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        /**
         * Read at query time, and the screen queries during onCreate, so open must set the rows
         * before the screen is built.
         */
        static String[][] rows = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the screen's projection, name then number, so each row gives its
            // values in that order. Rows come back as given, and the sort order is ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The rest of the provider contract goes unused by the screen.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void grantAndRegisterContacts() {
        // With both permissions granted, the screen loads contacts straight from onCreate. The
        // permission test denies them again first.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        // Phone.CONTENT_URI uses ContactsContract.AUTHORITY, so the screen's query reaches this
        // provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        RecordingSmsManager.sent.clear();
    }

    /**
     * Each argument is one {name, number} pair.
     */
    private static YearContactListView open(String[]... contacts) {
        Contacts.rows = contacts;
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, SmsData.mHumorSms[0]);
        return Robolectric.buildActivity(YearContactListView.class, intent).setup().get();
    }

    @Test
    public void jokeReachesExactlyTheCheckedContacts() {
        YearContactListView screen = open(new String[] { "张三", "13800000001" },
                new String[] { "李四", "13800000002" }, new String[] { "王五", "13800000003" });
        ListView list = screen.findViewById(R.id.list);
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        // Row 1 checks that the name and the number come from the same index.
        View row = list.getChildAt(1);
        assertEquals("李四", ((TextView) row.findViewById(R.id.mname)).getText().toString());
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.msisdn)).getText().toString());

        // Ticking rows 0 and 2 and leaving row 1 should send exactly two texts, in list order.
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(2);
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.check)).isChecked());
        screen.findViewById(R.id.btn_add).performClick();

        String joke = SmsData.mHumorSms[0];
        assertEquals(List.of("13800000001:" + joke, "13800000003:" + joke), RecordingSmsManager.sent);
        // The count in the toast follows the two texts sent.
        assertEquals("已发送2条短信", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingIsSentWithNoContactChecked() {
        YearContactListView screen = open(new String[] { "张三", "13800000001" });
        // With nothing ticked, the screen must send nothing and stay open.
        screen.findViewById(R.id.btn_add).performClick();
        assertTrue(RecordingSmsManager.sent.isEmpty());
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contactsAreReadOnceThePermissionsAreGrantedAndNoneShowsEmpty() {
        // Overrides the grants from @Before, so onCreate requests permissions instead of loading.
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        YearContactListView screen = open(new String[] { "张三", "13800000001" });
        ListView list = screen.findViewById(R.id.list);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS), List.of(asked));
        // No rows were read, so the empty view shows.
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());

        // The callback is called directly after granting. The screen ignores its results array and
        // rechecks the permission itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        screen.onRequestPermissionsResult(0, asked, new int[] { 0, 0 });
        assertEquals(1, list.getCount());
        // One row has loaded, so the list hides the empty view.
        assertEquals(View.GONE, screen.findViewById(R.id.empty).getVisibility());
    }
}
