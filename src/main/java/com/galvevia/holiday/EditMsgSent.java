/*
 * Lets the user change a joke text before sending it. The text arrives in the "msgstr" extra and
 * fills the edit box. The OK button passes the edited result to YearContactListView under
 * EXTRA_TEXT and closes this screen. The cancel and back buttons only close it.
 */
package com.galvevia.holiday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**  
 * 编辑短信后发送
 */
public class EditMsgSent extends Activity {
	private EditText editmsgstr;
	private String editResultStr;
	private Button editCancal; 
	private Button editOk;  	
	private Button goBack;		
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editmsgsent);
        // Views must be looked up before the listeners are attached, because setListeners
        // dereferences the button fields.
        setviews();
        setListeners(); 
		// getExtras() is null when the intent carries no extras at all, so this screen must be
		// started with the "msgstr" extra, as the list screens do.
		String msgstr = getIntent().getExtras().getString("msgstr");
		editmsgstr.setText(msgstr);
    }   
    private void setListeners() {
		editCancal.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				}
		});          
		editOk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				editResultStr = editmsgstr.getText().toString();
				Intent i = new Intent();
				i.setClass(EditMsgSent.this, YearContactListView.class);
				i.putExtra(Intent.EXTRA_TEXT, editResultStr);
				EditMsgSent.this.startActivity(i);
				// Finishing after starting the contact list means Back from there returns to the
				// joke list rather than to this editor.
				finish();
			}
		}); 
    	
		goBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
    		
    	});  
	}
	private void setviews() {
		editCancal = (Button)findViewById(R.id.EditCancal);  
		editOk = (Button)findViewById(R.id.EditOk);  		
		goBack = (Button)findViewById(R.id.goback_Button);	
		editmsgstr = (EditText) findViewById(R.id.editMsgtoSent);			
	}    
}
