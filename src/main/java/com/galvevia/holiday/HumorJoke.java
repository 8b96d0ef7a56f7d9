/*
 * Presents the humor-joke texts from SmsData.mHumorSms as a list with an ad banner, and lets a
 * tapped text be sent directly or edited first. A tap passes the row view to showDialog, which
 * keeps it in theMsgTextView. When an item is chosen, the dialog's listener reads that field and
 * starts YearContactListView or EditMsgSent with the text. The ad callbacks are empty.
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
 * 幽默笑话界面
 */
public class HumorJoke extends Activity implements AdListener {
    private ArrayAdapter<String> adapter;
    private ListView mListView;
    /**
     * Last tapped row. The menu listener reads it only when the user picks an item, so a later tap
     * replaces the text that will be used.
     */
    private TextView theMsgTextView; 
    LinearLayout adlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.humor_joke);
        
        mListView = (ListView) findViewById(R.id.humor02); 
        mListView.setScrollingCacheEnabled(false);
        adapter = new ArrayAdapter<String>(this, R.layout.raw_list, SmsData.mHumorSms);
        mListView.setAdapter(adapter);
        // Set the on-click listener for the list items
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The cast to TextView relies on the adapter's row layout raw_list, which ArrayAdapter
            // requires to be a TextView.
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                    long id) {
                showDialog(id, view);
                Log.i("SchoolJoke", ((TextView) view).getText().toString());           
            }
        });
        //连接到广告api
        adlayout = (LinearLayout)findViewById(R.id.humor01);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        double density = dm.density;
        // For example, at density 0.75 on a 240x320 screen the banner is 240x36 px, with left
        // (240-240)>>1 = 0 and top 320-36 = 284, so it spans the full width at the bottom.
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
				// 0 sends the text as it is, 1 opens the editor, and 2 (cancel) hits default and
				// starts nothing. Any choice closes the dialog.
				switch(which){
				case 0:
					intent.setClass(HumorJoke.this, YearContactListView.class);
					intent.putExtra(Intent.EXTRA_TEXT, theMsgTextView.getText().toString());
					HumorJoke.this.startActivity(intent);
					break;
				case 1:
					intent.setClass(HumorJoke.this, EditMsgSent.class);
					// The editor expects the text under "msgstr". Direct send above uses
					// EXTRA_TEXT instead.
					intent.putExtra("msgstr", theMsgTextView.getText().toString());
					HumorJoke.this.startActivity(intent);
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
