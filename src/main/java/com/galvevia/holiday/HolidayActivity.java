/*
 * Main menu: four buttons each open one joke-list screen, an ad banner is placed at the bottom,
 * and the Back key asks for confirmation before this screen closes. onCreate registers this
 * activity as the click listener for all four buttons, so onClick tells them apart by view id.
 * onKeyDown sends the first Back press to QuitDialog, whose confirm button finishes the activity.
 */
package com.galvevia.holiday;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wooboo.adlib_android.AdListener;
import com.wooboo.adlib_android.ImpressionAdView;

public class HolidayActivity extends Activity  implements View.OnClickListener, AdListener
{
	/**
	 * In onClick, button1 to button4 map in order to the school, humor, crack and cold joke
	 * screens.
	 */
	private Button school, humor, crack, cold;
    LinearLayout adlayout;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		school = (Button) findViewById(R.id.button1);
		humor = (Button) findViewById(R.id.button2);
		crack = (Button) findViewById(R.id.button3);
		cold = (Button) findViewById(R.id.button4);
        
        school.setOnClickListener(this);
        humor.setOnClickListener(this);
        crack.setOnClickListener(this);
        cold.setOnClickListener(this);
        
        //连接到广告api
        adlayout = (LinearLayout)findViewById(R.id.joke);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        double density = dm.density;
        // The banner maths matches the list screens: 320x48 dp scaled by density, centred across
        // the width and placed on the bottom edge. For example, density 2 on a 1080x1920 screen
        // gives 640x96 px at left 220 and top 1824.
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

	public void onClick(View v) {
		
		// Each button opens its screen on top of this one, so Back from a list returns here. Any
		// other id falls to default and starts nothing.
		switch (v.getId()) {
		case R.id.button1:
			this.startActivity(new Intent(this, SchoolJoke.class));
			break;
		case R.id.button2:
			this.startActivity(new Intent(this, HumorJoke.class));
			break;
		case R.id.button3:
			this.startActivity(new Intent(this, CrackJoke.class));
			break;
		case R.id.button4:
			this.startActivity(new Intent(this, ColdJoke.class));
			break;	

			
		default:
			break;	
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a Back event with repeat count 0 is intercepted. Repeats from holding the key, and
		// every other key, go to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
			QuitDialog();
			// Returning true consumes the event, so the default Back handling does not close the
			// activity before the user answers the dialog.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void QuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage("您确认要退出精品笑话大全吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        HolidayActivity.this.finish();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // Cancel only closes the dialog and leaves the main menu open.
                        dialog.dismiss();                        
                    }
                });
        builder.create().show();
    }	
	public void onFailedToReceiveAd(Object arg0) {
		
	}

	public void onReceiveAd(Object arg0) {
		
	}
	
	
	
	
	
	
}
