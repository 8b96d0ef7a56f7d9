/*
 * Displays the school-joke texts from SmsData.mSchollSms in a list above an ad banner, and turns a
 * tap into a send, edit or cancel choice. The item listener passes the tapped view to showDialog,
 * which records it in theMsgTextView for the dialog's listener. That listener then launches
 * YearContactListView or EditMsgSent with the row's text. The ad callbacks are empty.
 */
package com.galvevia.holiday;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

/**  
 * 校园笑话界面
 */
public class SchoolJoke extends Activity implements AdListener {
    private ArrayAdapter<String> adapter;
    private ListView mListView;
    /**
     * Row from the latest tap. It is written before the dialog is shown and read only when an item
     * is picked.
     */
    private TextView theMsgTextView; 
    LinearLayout adlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.school_joke);
        
        mListView = (ListView) findViewById(R.id.school02); 
        mListView.setScrollingCacheEnabled(false);
        adapter = new ArrayAdapter<String>(this, R.layout.raw_list, SmsData.mSchollSms);
        mListView.setAdapter(adapter);
        // Set the on-click listener for the list items
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The view is cast to TextView, which holds because raw_list, the adapter's row
            // layout, must be a TextView for ArrayAdapter.
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                    long id) {
                showDialog(id, view);
                Log.i("SchoolJoke", ((TextView) view).getText().toString());           
            }
        });
        //连接到广告api
        adlayout = (LinearLayout)findViewById(R.id.school01);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        double density = dm.density;
        // For example, at density 1 on a 480x800 screen the banner is 320x48 px, with left
        // (480-320)>>1 = 80 and top 800-48 = 752.
        int ad_width = (int) (320 * density);
        int ad_height = (int) (48 * density);
        int ad_left = (dm.widthPixels-ad_width)>>1;
        int ad_top = (dm.heightPixels - ad_height);
        //点击广告时不全屏
        ImpressionAdView adView = new ImpressionAdView(this,adlayout,ad_left,ad_top,
        -1,false);    
        adView.show(45);  //广告显示时间间隔为45秒
        adView.setAdListener(this);		
	}
	
	public void showDialog(long id, View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		theMsgTextView = (TextView) view;       
		alert.setTitle("请选择操作：")
		.setItems(new String[]{"直接发送", "编辑后发送","取消"},
		new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				/* User clicked so do some stuff */    
				Intent intent = new Intent();
				Log.i("SchoolJoke", "int which  is  " + which); 
				// Index 0 goes straight to the contact list and 1 to the editor. Index 2, cancel,
				// falls to default, and picking any item closes the dialog.
				switch(which){
				case 0:
					intent.setClass(SchoolJoke.this, YearContactListView.class);
					intent.putExtra(Intent.EXTRA_TEXT, theMsgTextView.getText().toString());
					SchoolJoke.this.startActivity(intent);
					break;
				case 1:
					intent.setClass(SchoolJoke.this, EditMsgSent.class);
					// The editor reads "msgstr", while the contact list reads EXTRA_TEXT.
					intent.putExtra("msgstr", theMsgTextView.getText().toString());
					SchoolJoke.this.startActivity(intent);
					break;
				default:
					break;
				}
				
			}
		})
		.show();
	}
	
	public void onFailedToReceiveAd(Object arg0) {
		
	}

	public void onReceiveAd(Object arg0) {
		
	}


}
