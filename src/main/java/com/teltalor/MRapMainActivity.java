/*
 * Runs the main menu. About 40 ms after creation it reveals the control layout and wires four
 * buttons: two videos, the quiz intro and the info screen. A single click player is created in
 * onCreate, released in onDestroy, shared by all the buttons, and started on a new thread on each
 * click. Navigation uses Intents with CLEAR_TOP and a slide-left transition. The quiz button
 * instead posts a delayed message, so the handler both sets up the menu and opens the quiz screen.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public class MRapMainActivity extends Activity {
	/**
	 * Message codes for the handler: 1 reveals and wires the menu. 2 and 3 both open the quiz
	 * intro, 2 with the slide animation and 3 with the default one.
	 */
	private static final int DISPLAY_RIGHT_VIEW = 1;
	private static final int DISPLAY_VIEW = 2;
	protected static final int DISPLAY_SCROLL_VIEW = 3;

	Animation leftAnimation;
	Animation rightAnimation;
	/**
	 * Shared click player. No button's listener releases it, so it can be started again on every
	 * click. Only onDestroy frees it.
	 */
	MediaPlayer mp;

	LinearLayout mainLayout = null;
	LinearLayout controlLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.btn_click_ms);
		leftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in_new);
		rightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out_new);
		mainLayout = findViewById(R.id.main_layout);
		controlLayout = findViewById(R.id.mrap_control_layout);

		// Controls are shown and wired 40 ms after creation, when the handler takes the message
		// from the main thread's queue, not inside onCreate itself.
		handler.sendEmptyMessageDelayed(DISPLAY_RIGHT_VIEW, 40);
	}

	/**
	 * Each return to the menu with CLEAR_TOP makes a new menu and its own click player, so the old
	 * menu's player is released here.
	 */
	@Override
	protected void onDestroy() {
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}

	/**
	 * Built while the activity is constructed on the main thread, so it uses that thread's looper.
	 * handleMessage therefore runs on the UI thread, where view calls are allowed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISPLAY_RIGHT_VIEW:
				// Show the menu controls and wire up their buttons
				controlLayout.setVisibility(View.VISIBLE);
				Button playVideo = findViewById(R.id.video_btn);
				playVideo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The sound is started off the UI thread, and the next screen is launched
						// at once without waiting for it.
						new Thread() {
							public void run() {
								mp.start();
							}
						}.start();
						Intent i=new Intent(getApplicationContext(), MRapVideoActivity.class);
						// Passed under the key "path"; the count button sends "tablet_count"
						// instead.
						i.putExtra("path", "tablet_2x");
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				});

				Button countVideo = findViewById(R.id.count_btn);
				countVideo.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread() {
							public void run() {
								mp.start();
							}
						}.start();
						// Replaces any earlier completion listener with one that does nothing, so
						// the shared player stays unreleased and can be started again.
						mp.setOnCompletionListener(new OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer startMp) {
							}
						});
						Intent i=new Intent(getApplicationContext(), MRapVideoActivity.class);
						i.putExtra("path", "tablet_count");
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				});
				Button takeQuizBtn = findViewById(R.id.take_quiz_btn);
				takeQuizBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread() {
							public void run() {
								mp.start();
							}
						}.start();
						// The quiz intro opens from the handler 10 ms later, through DISPLAY_VIEW,
						// rather than directly in this listener.
						handler.sendEmptyMessageDelayed(DISPLAY_VIEW, 10);
					}
				});

				Button infoBtn = findViewById(R.id.info_btn);
				infoBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new Thread() {
							public void run() {
								mp.start();
							}
						}.start();
						// The info screen redirects back here on restart unless a link was opened,
						// and CLEAR_TOP then builds a fresh menu.
						Intent i=new Intent(getApplicationContext(), MRapInfoActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
					}
				});
				break;
			case DISPLAY_VIEW:
				Intent i = new Intent(getApplicationContext(), MRapTakeQuizActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				break;

			case DISPLAY_SCROLL_VIEW:
				// Same target and flags as DISPLAY_VIEW, but without overriding the transition.
				Intent in = new Intent(getApplicationContext(), MRapTakeQuizActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				break;
			default:
				break;
			}
		}
	};
}
