/*
 * Lists the phone's contacts that have numbers, lets the user tick any of them, and texts the
 * message from the starting intent's EXTRA_TEXT to each ticked number. Names and numbers sit in
 * two parallel lists, filled by loadContacts and read by the adapter and by sendToChecked, so
 * index i in one belongs with index i in the other. Contacts load in onCreate when both
 * permissions are held; otherwise they are requested and onRequestPermissionsResult loads them.
 * The list's checked positions, not the check boxes, decide who gets a message.
 */
package com.galvevia.holiday;

import java.util.ArrayList;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wooboo.adlib_android.ImpressionAdView;

/**
 * 选择联系人，把短信发给勾选的人
 */
public class YearContactListView extends Activity {
	private static final String[] PERMISSIONS = {
			Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS };
	private String msgstr;
	private ListView mListView;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<String> numbers = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_view);
		// Null when the starting intent has no EXTRA_TEXT; the same string goes unchanged to every
		// recipient.
		msgstr = getIntent().getStringExtra(Intent.EXTRA_TEXT);

		mListView = (ListView) findViewById(R.id.list);
		mListView.setEmptyView(findViewById(R.id.empty));
		// Multiple choice mode makes the list keep a checked flag per position, which
		// sendToChecked reads later.
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Each row shows a name and a number; its check box follows the list's checked state.
		mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.contact_list, R.id.mname, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The parent adapter fills R.id.mname with names.get(position), and the number
				// comes from the same index. Rows are reused through convertView, so the check box
				// is reset from the list's state each time; otherwise a recycled row would show
				// another contact's tick.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(R.id.msisdn)).setText(numbers.get(position));
				((CheckBox) row.findViewById(R.id.check)).setChecked(mListView.isItemChecked(position));
				return row;
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The list flips this position's checked state before calling the listener, so the box
			// copies the new state.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((CheckBox) view.findViewById(R.id.check)).setChecked(mListView.isItemChecked(position));
			}
		});

		((Button) findViewById(R.id.btn_add)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendToChecked();
			}
		});
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		//连接到广告api
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The ad is 320 by 48 density-independent pixels, so at density 2 it is 640 by 96.
		int ad_width = (int) (320 * dm.density);
		int ad_height = (int) (48 * dm.density);
		// The left offset halves the spare width to centre the ad: (1080 - 640) >> 1 = 220. The
		// top offset puts the ad against the bottom edge.
		new ImpressionAdView(this, (LinearLayout) findViewById(R.id.adView),
				(dm.widthPixels - ad_width) >> 1, dm.heightPixels - ad_height, -1, false).show(45);

		// Both permissions must be held to skip the request; holding only one still requests both.
		if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			requestPermissions(PERMISSIONS, 0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Ignores requestCode and grantResults and checks the live permission instead, so contacts
		// load whenever reading them is allowed.
		if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		}
	}

	/** Reads every contact that has a phone number, one row per number. */
	private void loadContacts() {
		// Sorted by display name, so a contact with two numbers gives two rows under the same
		// name.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, Phone.DISPLAY_NAME);
		// A null cursor leaves the lists and the list view as they were.
		if (cursor == null) {
			return;
		}
		// Both lists are cleared together, so a reload keeps them the same length and aligned.
		names.clear();
		numbers.clear();
		while (cursor.moveToNext()) {
			names.add(cursor.getString(0));
			numbers.add(cursor.getString(1));
		}
		cursor.close();
		((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
	}

	private void sendToChecked() {
		// Positions that were never ticked are absent and read as false.
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		SmsManager smsManager = SmsManager.getDefault();
		int sent = 0;
		// Loops over numbers rather than over the checked array, so messages go out in list order.
		// Ticking rows 0 and 2 of three sends two texts, row 0 first.
		for (int i = 0; i < numbers.size(); i++) {
			if (checked.get(i)) {
				// No sent or delivery intents are passed, so the count reflects calls made, not
				// messages confirmed.
				smsManager.sendTextMessage(numbers.get(i), null, msgstr, null, null);
				sent++;
			}
		}
		// With nothing ticked the screen stays open so the user can pick someone.
		if (sent == 0) {
			Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "已发送" + sent + "条短信", Toast.LENGTH_SHORT).show();
		// Closes only after at least one send; with a count of 2 the toast reads 已发送2条短信.
		finish();
	}
}
