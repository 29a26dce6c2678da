/*
 * Works the same way as the other info screen, but inflates the info_new layout and looks up views
 * whose ids end in 1. The home button plays a click and finishes with a slide-right transition.
 * The two link buttons set linkOpened and open web pages. onRestart returns to the main menu only
 * while linkOpened is still 0.
 */
package com.teltalor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ScrollView;

public class MRapInfoNewActivity extends Activity {
	/**
	 * Cleared in onCreate and set to 1 by either link button. Nothing else resets it, so once a
	 * link is opened this instance no longer redirects on restart.
	 */
	int linkOpened = 0;
	ScrollView scrollView = null;
	SlidingPanel panel = null;
	
	Button homebtn = null;
	Button multiDVDBtn = null;
	Button rockOnLearnBtn = null;
	
	
    @Override
    protected void onRestart() {
        // Go back to the main menu unless returning from an opened link
        if (linkOpened == 0) {
            // CLEAR_TOP finishes the activities above an existing main menu in the task, including
            // this one.
            Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        super.onRestart();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.info_new);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		homebtn = findViewById(R.id.info_hbtn1);
		
		multiDVDBtn=findViewById(R.id.multi_rap_dvd_btn1);
		rockOnLearnBtn=findViewById(R.id.rock_n_learn_apps_btn1);
		
		
		panel = findViewById(R.id.panel1);
		linkOpened = 0;
		// Toggled once, right after linkOpened is cleared and before any listener exists.
		panel.toggle();
		
		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// This player is local to the click. Its completion listener releases it, so
				// finishing the activity right after does not leave it held.
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
				try {
					mp.start();
					mp.setOnCompletionListener(new OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer player) {
							player.release();
						}
					});
				} catch (Exception e) {
					mp=MediaPlayer.create(getApplicationContext(), R.raw.click);
					
				}
				
				MRapInfoNewActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		multiDVDBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
            public void onClick(View v) {
        		// Must be set before startActivity so that onRestart sees it when the browser is
        		// left and this screen comes back.
        		linkOpened = 1;

				Intent rapDVDIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://publisher.example/html/multiplication_rap.htm"));
				startActivity(rapDVDIntent);
            }  		
		});
		rockOnLearnBtn.setOnClickListener(new Button.OnClickListener(){
			@Override
            public void onClick(View v) {
        		linkOpened = 1;

				Intent appsIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://publisher.example/html/apps.htm"));
				startActivity(appsIntent);
            }  		
		});
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
			// Back is caught on key up and consumed, so the close gets the slide-right animation
			// rather than the default one.
			if (keyCode == KeyEvent.KEYCODE_BACK) 
			{
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
				return true;
			}
			else
			{
				return super.onKeyUp(keyCode,event);
			}
	}

}
