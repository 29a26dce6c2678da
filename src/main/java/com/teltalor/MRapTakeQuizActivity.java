/*
 * Shows the quiz intro screen in full-screen landscape. The home button plays a click and closes
 * it, and the start button opens MRapStartQuizActivity at once. Its handler holds a second, timed
 * route to the same screen: message 1 plays the start-quiz sound and posts message 2 half a second
 * later, which opens it. A restart always returns to the main menu, and back finishes with a
 * slide-right transition.
 */
package com.teltalor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

public class MRapTakeQuizActivity extends Activity {

	/**
	 * Message codes for the handler: 1 plays the sound and schedules 2, and 2 launches the quiz.
	 */
	protected static final int SHOW_START_QUIZ = 1;
	protected static final int SHOW_START_QUIZ_SCREEN = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.take_quiz);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Button homebtn = findViewById(R.id.home_btn);
		
		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// The click player releases itself when its sound ends; the finish() below
					// does not wait for it.
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
					mp.start();
					mp.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();

						}
					});
				} catch (Exception e) {
					MediaPlayer.create(getApplicationContext(), R.raw.click);
				}
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});

		Button startQuizBtn = findViewById(R.id.start_quiz_btn);
		startQuizBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MRapStartQuizActivity.class);
				// No transition override here, unlike the home button and the back key, so the
				// default animation is used.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_START_QUIZ:
				try {
					MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.startquiz);
					mp.start();
					mp.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
				} catch (Exception e) {
					MediaPlayer.create(getApplicationContext(), R.raw.startquiz);

				}
				// The 500 ms delay lets the start-quiz sound begin before the screen changes.
				handler.sendEmptyMessageDelayed(SHOW_START_QUIZ_SCREEN, 500);
				break;

			case SHOW_START_QUIZ_SCREEN:
				Intent i = new Intent(getApplicationContext(), MRapStartQuizActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			}
		}
	};

	@Override
	protected void onRestart() {

		// Any restart of this screen brings up the main menu. If the menu is in the task,
		// CLEAR_TOP drops this screen along with it.
		Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		super.onRestart();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Caught on key up and consumed, giving the same slide-right close as the home button,
		// without the click sound.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
