/*
 * Shows the information screen in full-screen landscape. The home button plays a click and closes
 * the screen, and two link buttons open web pages in a browser. The linkOpened flag ties the link
 * buttons to onRestart: a link click sets it, and a restart while it is still clear sends the user
 * back to the main menu. Back or home finishes with a slide-right transition.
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

public class MRapInfoActivity extends Activity {
	/**
	 * 0 until a link button is clicked, then 1. Only onCreate clears it, so after one link every
	 * later restart of this instance stays on this screen.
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
			// If the main menu is already in the task, CLEAR_TOP finishes the activities above it,
			// so this screen closes along with the return.
			Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.info);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		homebtn = findViewById(R.id.info_hbtn);

		multiDVDBtn = findViewById(R.id.multi_rap_dvd_btn);
		rockOnLearnBtn = findViewById(R.id.rock_n_learn_apps_btn);

		panel = findViewById(R.id.panel);
		linkOpened = 0;
		// Toggled once at creation, after the buttons are looked up and before their listeners are
		// set.
		panel.toggle();

		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each click gets its own player, which its completion listener releases once the
				// sound ends. It uses the application context, so it is not tied to this activity.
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
					mp = MediaPlayer.create(getApplicationContext(), R.raw.click);

				}

				MRapInfoActivity.this.finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		multiDVDBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before leaving so that onRestart, on return from the browser, keeps this
				// screen instead of jumping to the main menu.
				linkOpened = 1;
				Intent rapDVDIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://publisher.example/html/multiplication_rap.htm"));
				startActivity(rapDVDIntent);
			}
		});
		rockOnLearnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linkOpened = 1;
				Intent appsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://publisher.example/html/apps.htm"));
				startActivity(appsIntent);
			}
		});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Handled on key release and consumed by returning true, so the default back handling does
		// not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
