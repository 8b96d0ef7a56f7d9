/*
 * Shows the cold-joke texts from SmsData.mColdSms as a tappable list with an ad banner, and turns
 * a tap into a choice of how to send that text. onCreate connects the list's item listener to
 * showDialog and places the banner. showDialog stores the tapped row in theMsgTextView. When the
 * user picks a menu item, its listener reads that field and starts YearContactListView with the
 * text as it is, or EditMsgSent so it can be changed first. Both ad callbacks have empty bodies.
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
 * 冷笑话界面
 */
public class ColdJoke extends Activity implements AdListener{
    private ArrayAdapter<String> adapter;
    private ListView mListView;
    /**
     * Holds the row from the latest tap. showDialog sets it before the menu appears, and the menu
     * listener reads it only after the user picks, so each new tap replaces the text that will be
     * sent.
     */
    private TextView theMsgTextView; 
    LinearLayout adlayout;
    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.cold_joke);
        
        mListView = (ListView) findViewById(R.id.cold02); 
        mListView.setScrollingCacheEnabled(false);        
        // An ArrayAdapter built from a layout id needs that layout's root to be a TextView. That
        // is what makes the cast of the clicked view in onItemClick hold.
        adapter = new ArrayAdapter<String>(this, R.layout.raw_list, SmsData.mColdSms);
        mListView.setAdapter(adapter);
        // Set the on-click listener for the list items
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                    long id) {
                showDialog(id, view);
                Log.i("SchoolJoke", ((TextView) view).getText().toString());           
            }
        });
        //连接到广告api
        adlayout = (LinearLayout)findViewById(R.id.cold01);
        // Converts a 320x48 dp banner to pixels and centres it on the bottom edge. For example, at
        // density 1.5 on a 720x1280 screen it is 480x72 px, with left (720-480)>>1 = 120 and top
        // 1280-72 = 1208.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        double density = dm.density;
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
    
    /**
     * Builds a new three-item menu on every tap. The text to send is taken only from the view
     * passed in.
     */
    public void showDialog(long id, View view)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        theMsgTextView = (TextView) view;       
            alert.setTitle("请选择操作：")
            .setItems(new String[]{"直接发送", "编辑后发送","取消"},
                    new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int which) {
            /* User clicked so do some stuff */    
                    Intent intent = new Intent();
                    Log.i("SchoolJoke", "int which  is  " + which); 
                    // which is the index into the item array: 0 sends the text unchanged, 1 opens
                    // the editor, and 2 (cancel) reaches default and starts nothing. Picking any
                    // item closes the dialog.
                    switch(which){
                    case 0:
                        intent.setClass(ColdJoke.this, YearContactListView.class);
                        // Direct send passes the text under EXTRA_TEXT, the same key EditMsgSent
                        // uses when it forwards edited text. The editor itself is fed under
                        // "msgstr" below.
                        intent.putExtra(Intent.EXTRA_TEXT, theMsgTextView.getText().toString());
                        ColdJoke.this.startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(ColdJoke.this, EditMsgSent.class);
                        intent.putExtra("msgstr", theMsgTextView.getText().toString());
                        ColdJoke.this.startActivity(intent);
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
