/*
 * Shows the score of a finished 13-question quiz from the string extras Right, Wrong and TD. It
 * turns the wrong count into a percent, then picks a background and a spoken alert by that
 * percent. The texts are filled in a font loaded from the assets. The alert player is kept in a
 * field so each of the three exits (restart, main menu text and home button) can stop and release
 * it first. A restart always sends the user to the main menu, and back finishes with a slide-right
 * transition.
 */
package com.teltalor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MRapResultActivity extends Activity {
	/**
	 * Null until onCreate picks a sound. Afterwards it may refer to a player its own completion
	 * listener has already released.
	 */
	MediaPlayer resultAlert = null;

	@Override
	protected void onRestart() {
		// There is no link flag here as on the info screens, so any return to a stopped result
		// screen goes to the main menu.
		Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.result_nice);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		Intent i = getIntent();
		String rightAns = i.getStringExtra("Right");
		String wrongAns = i.getStringExtra("Wrong");
		String timeDuration = i.getStringExtra("TD");
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/markerfeltnormal.ttf");
		// Only the wrong count is parsed; Right and TD are shown as given. A missing or
		// non-numeric Wrong extra makes parseInt throw, and onCreate fails.
		int wrongCount = Integer.parseInt(wrongAns);
		// The division is integer division done before the float conversion, so the value is
		// already truncated and the floor below changes nothing. For example, 2 wrong gives 1100 /
		// 13 = 84.
		float perResult = ((13 - wrongCount) * 100) / 13;
		// Of the 14 possible scores, the chain below raises exactly those whose dropped fraction
		// is .5 or more (84.6, 76.9, 61.5, 53.8, 30.8, 7.7). The shown percent is therefore the
		// nearest whole one, while 92.3 and 69.2 stay at 92 and 69.
		int rightResult = (int) Math.floor(perResult);
		// Round some truncated percentages up
		if (rightResult == 84)
			rightResult = 85;
		else if (rightResult == 76)
			rightResult = 77;
		else if (rightResult == 61)
			rightResult = 62;
		else if (rightResult == 53)
			rightResult = 54;
		else if (rightResult == 30)
			rightResult = 31;
		else if (rightResult == 7)
			rightResult = 8;
		LinearLayout resultLayout = findViewById(R.id.result_bg);
		// 100 needs zero wrong. 69 and below, which includes 9 right (69.2), gets the keep-working
		// screen. 70 to 92 falls to the last branch, whose test is then always true.
		if (rightResult == 100) {
			resultLayout.setBackgroundResource(R.drawable.great_job);
			try {
				// Each branch's player releases itself through its completion listener when the
				// sound ends.
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.percent_100);
				resultAlert.start();
				resultAlert.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			} catch (Exception e) {
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.percent_100);
			}
		} else if (rightResult <= 69) {
			resultLayout.setBackgroundResource(R.drawable.keep_working);
			try {
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.down_69);
				resultAlert.start();
				resultAlert.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			} catch (Exception e) {
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.down_69);
			}

		} else if (rightResult > 69) {
			resultLayout.setBackgroundResource(R.drawable.nice_try);

			try {
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.up_70);
				resultAlert.start();
				resultAlert.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			} catch (Exception e) {
				resultAlert = MediaPlayer.create(getApplicationContext(), R.raw.up_70);
			}
		}
		Chronometer scoreTime = findViewById(R.id.nice_score_time);
		// A null format shows the text exactly as set. The chronometer is not started here, so it
		// shows the TD string instead of counting.
		scoreTime.setFormat(null);
		scoreTime.setText(timeDuration);

		TextView perCorrectTxt = findViewById(R.id.per_txt);
		// For example, 2 wrong shows "Percent Correct=  85%".
		perCorrectTxt.setText(new StringBuilder("Percent Correct=  ").append(rightResult).append("%"));
		perCorrectTxt.setTypeface(tf);

		TextView correctTxt = findViewById(R.id.correct_txt);
		correctTxt.setText(new StringBuilder("Correct Answers=  ").append(rightAns).append(" ").append(" "));
		correctTxt.setTypeface(tf);

		TextView wrongTxt = findViewById(R.id.wrong_txt);
		wrongTxt.setText(new StringBuilder("Incorrect Answers=  ").append(wrongAns).append(" ").append(" "));
		wrongTxt.setTypeface(tf);

		TextView reStartTxt = findViewById(R.id.re_start_quiz);
		reStartTxt.setText("Re-Start Quiz");
		reStartTxt.setTypeface(tf);
		reStartTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The alert may already be released by its completion listener, or be null if
				// creation failed. Either way stop() throws, and the exception is ignored. A player
				// still playing is stopped and released.
				try {
					resultAlert.stop();
					resultAlert.release();
				} catch (Exception e) {
				}

				// Restarting goes straight to MRapStartQuizActivity, skipping both the main menu
				// and the quiz intro.
				Intent i = new Intent(getApplicationContext(), MRapStartQuizActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// getParent() is null for a top-level activity. This class does not override
				// finishFromChild, so the default simply finishes this result screen.
				finishFromChild(getParent());
			}
		});

		TextView homeMenu = findViewById(R.id.main_menu_txt);
		homeMenu.setText("Main Menu");
		homeMenu.setTypeface(tf);
		homeMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Same stop-and-release step as Re-Start Quiz, done before the click sound
					// plays.
					resultAlert.stop();
					resultAlert.release();
				} catch (Exception e) {
				}

				
				try {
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
				// Finishing before starting the menu leaves no result screen in the stack. The
				// home button below does the same steps in the same order.
				finishFromChild(getParent());
				Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
		Button homebtn = findViewById(R.id.nice_home_btn);
		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					resultAlert.stop();
					resultAlert.release();
				} catch (Exception e) {
				}

				try {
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
				finishFromChild(getParent());
				Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

}
