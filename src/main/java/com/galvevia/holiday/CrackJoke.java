/*
 * Lists the crack-joke texts held in SmsData.mCrackSms above an ad banner, and on a tap offers to
 * send, edit or skip that text. The item listener hands the tapped view to showDialog, which saves
 * it in theMsgTextView. When the user chooses, the menu's listener reads that field and launches
 * YearContactListView or EditMsgSent with the text. The ad callbacks are empty.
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
 * 开心笑话界面
 */
public class CrackJoke extends Activity implements AdListener {
    private ArrayAdapter<String> adapter;
    private ListView mListView;
    /**
     * Row of the most recent tap. It must be set before the dialog is shown, because the menu
     * listener reads it only once the user picks an item.
     */
    private TextView theMsgTextView; 
    LinearLayout adlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.crack_joke);
        
        mListView = (ListView) findViewById(R.id.crack02); 
        mListView.setScrollingCacheEnabled(false);
        
        adapter = new ArrayAdapter<String>(this, R.layout.raw_list, SmsData.mCrackSms);
        mListView.setAdapter(adapter);
        // Set the on-click listener for the list items
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // arg2 is the row position, but the text is read from the view instead. The view is a
            // TextView because raw_list is the adapter's row layout.
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                    long id) {
                showDialog(id, view);
                Log.i("SchoolJoke", ((TextView) view).getText().toString());           
            }
        });
        //连接到广告api
        adlayout = (LinearLayout)findViewById(R.id.crack01);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        double density = dm.density;
        // For example, at density 3 on a 1440x2560 screen the banner is 960x144 px, with left
        // (1440-960)>>1 = 240 and top 2560-144 = 2416, giving a centred strip on the bottom edge.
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
				// Index 0 is direct send and 1 is edit-then-send. Index 2, cancel, lands in
				// default and does nothing, and the dialog closes on any choice.
				switch(which){
				case 0:
					intent.setClass(CrackJoke.this, YearContactListView.class);
					intent.putExtra(Intent.EXTRA_TEXT, theMsgTextView.getText().toString());
					CrackJoke.this.startActivity(intent);
					break;
				case 1:
					intent.setClass(CrackJoke.this, EditMsgSent.class);
					// The editor reads this text back under the "msgstr" key, whereas direct send
					// uses EXTRA_TEXT.
					intent.putExtra("msgstr", theMsgTextView.getText().toString());
					CrackJoke.this.startActivity(intent);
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
