/*
 * Runs a timed quiz of 13 questions, each showing a fact image whose expected answer is twice that
 * image's index. onCreate shuffles the images into FACTS_RESOURCES and stores their answers in
 * RIGHT_ANS. From then on the handler drives each step as a chain of delayed messages: keypad,
 * fact, check, a flip to the correct answer after a miss, the next fact, and finally the result
 * screen. Keypad listeners and the handler share count, selAns and quizNo, and count at 3 locks
 * entry while a check is pending.
 */
package com.teltalor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The handler and every listener below read and write the same instance fields. The handler is
 * bound to the thread that constructs the activity.
 */
public class MRapStartQuizActivity extends Activity {

	/**
	 * Message codes for the handler. Each case schedules the next step with
	 * sendEmptyMessageDelayed, so the quiz advances in timed steps rather than by direct calls.
	 */
	protected static final int DISPLAY_CAL_PAD = 0;
	protected static final int DISPLAY_FACT = 1;
	private static final int SHOW_NEXT_FACT = 2;
	private static final int SHOW_RESULT = 3;
	private static final int SHOW_CORRECT_FACT = 4;
	protected static final int SHOW_RIGHT_ANS_AFT_WRONG = 5;
	protected static final int DISPLAY_NEXT_FACT = 6;
	/**
	 * Which of factLayout and correctFactLayout the next flip animates.
	 */
	private boolean isFirstImage = true;
	protected static final String TAG = "MRapStartQuizActivity";
	Chronometer startQuizTime = null;
	/**
	 * Loaded once in onCreate and replayed on each use.
	 */
	Animation calAnimation, myFactAnimation, calPadAnimation;
	/**
	 * factLayout holds the question and correctFactLayout the correct answer after a miss.
	 * applyRotation flips between them.
	 */
	LinearLayout calciLayout = null, factLayout = null,
			correctFactLayout = null;
	ImageView imageSecond = null;
	/**
	 * count is the number of digits in the current entry, from 0 to 3. quizNo indexes
	 * FACTS_RESOURCES and RIGHT_ANS, rises once per answered question and reaches 13 after the
	 * last. The two tallies go to the result screen.
	 */
	int count = 0, rightAnsCount = 0, wrongAnsCount = 0, quizNo = 0;
	LinearLayout ansLayout = null, correctAnsLayout = null;
	View factView = null, correctFactView = null;
	/**
	 * Digits of the current entry, most significant first. checkAns reads them left to right to
	 * build the number.
	 */
	ArrayList<Integer> selAns = new ArrayList<Integer>();
	ImageView ansImg = null;
	/**
	 * Indexed by digit value, so DIGIT_IMAGES[d] is the picture for digit d.
	 */
	private static int[] DIGIT_IMAGES = { R.drawable.no0, R.drawable.no1,
			R.drawable.no2, R.drawable.no3, R.drawable.no4, R.drawable.no5,
			R.drawable.no6, R.drawable.no7, R.drawable.no8, R.drawable.no9 };

	/**
	 * Indexed by factNo, which getRandomNumber keeps within 0 to 12.
	 */
	private static int[] FACTS_IMAGES = { R.drawable.x0_fact,
			R.drawable.x1_fact, R.drawable.x2_fact, R.drawable.x3_fact,
			R.drawable.x4_fact, R.drawable.x5_fact, R.drawable.x6_fact,
			R.drawable.x7_fact, R.drawable.x8_fact, R.drawable.x9_fact,
			R.drawable.x10_fact, R.drawable.x11_fact, R.drawable.x12_fact };

	/**
	 * FACTS_RESOURCES[i] and RIGHT_ANS[i] describe question i in play order. onCreate fills both
	 * together in the same loop.
	 */
	private int[] FACTS_RESOURCES = new int[13];
	private int[] RIGHT_ANS = new int[13];
	MediaPlayer startMp;
	/**
	 * Pool for getRandomNumber. Picked entries become 0 and sort to the end, so the nonzero values
	 * after index 0 are the ones still available.
	 */
	Integer[] numbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 };
	int factsLeft = 0;
	Boolean resume = false;
	long elapsedTime = 0;
	String currentTime = "";
	long startTime;
	/**
	 * Whole seconds elapsed on the chronometer, updated on each tick.
	 */
	long countUp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.start_quiz);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Created here and played in onStart, which runs after onCreate.
		startMp = MediaPlayer.create(MRapStartQuizActivity.this,
				R.raw.startquiz);
		// 13, one per fact image.
		factsLeft = FACTS_IMAGES.length;
		
		// The chronometer is not started until DISPLAY_FACT shows the first question.
		startQuizTime = findViewById(R.id.start_quiz_time);
		calAnimation = AnimationUtils.loadAnimation(MRapStartQuizActivity.this,
				R.anim.grow);
		myFactAnimation = AnimationUtils.loadAnimation(
				MRapStartQuizActivity.this, R.anim.push_up_in);
		calPadAnimation = AnimationUtils.loadAnimation(
				MRapStartQuizActivity.this, R.anim.zoom_enter);

		calciLayout = findViewById(R.id.calculater_layout);
		factLayout = findViewById(R.id.quiz_fact_layout);
		correctFactLayout = findViewById(R.id.show_correct_layout);
		// Inflated once and kept in correctFactLayout. showCorrectAns only swaps the background
		// and the digit images in correctAnsLayout.
		correctFactView = getLayoutInflater().inflate(
				R.layout.inflate_currect_fact_ans, null);
		correctAnsLayout = correctFactView
				.findViewById(R.id.currect_ans_layout);

		correctAnsLayout.setPadding(0, 0, 50, 0);
		correctFactLayout.dispatchUnhandledMove(correctFactView, 33554432);
		correctFactLayout.setOrientation(LinearLayout.VERTICAL);
		correctFactLayout.addView(correctFactView);

		// Starts the handler chain, so the keypad appears 200 ms after onCreate.
		handler.sendEmptyMessageDelayed(DISPLAY_CAL_PAD, 200);

		// Descending order leaves numbers[0] as 13, followed by 12 down to 1. getRandomNumber
		// relies on used values sitting at the end.
		Arrays.sort(numbers, Collections.reverseOrder());

		for (int i = 0; i < 13; i++) {
			// factsLeft starts at 13 and drops by one per pick, matching the number of entries not
			// yet zeroed.
			int factNo = getRandomNumber(numbers, factsLeft);
			factsLeft--;

			System.out.println(factNo);
			// Question i shows fact image factNo, and the answer stored next stays paired with it
			// by index.
			FACTS_RESOURCES[i] = FACTS_IMAGES[factNo];
			// The expected answer for fact image factNo is factNo * 2. For example, factNo = 7 gives
			// 14. The largest is 24, so answers have at most two digits, while entry allows three.
			RIGHT_ANS[i] = factNo * 2;

		}
		Button homebtn = findViewById(R.id.start_home_btn);
		homebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pauses the timer while the dialog is open.
				startQuizTime.stop();
				// Each click gets its own player, which its completion listener releases.
				MediaPlayer homeMp = MediaPlayer.create(
						getApplicationContext(), R.raw.click);
				try {
					homeMp.start();
					homeMp.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
				} catch (Exception e) {
					homeMp = MediaPlayer.create(getApplicationContext(),
							R.raw.click);
				}

				final Dialog dialog = new Dialog(MRapStartQuizActivity.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.alert_dialog);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				// Back and a tap outside cancel the dialog, which restarts the timer as Cancel does.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface canceled) {
						startQuizTime.start();
					}
				});
				Button quitBtn = dialog
						.findViewById(R.id.quiz_quit_btn);
				quitBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// finish ends this screen, then the main activity is brought forward with
						// CLEAR_TOP and the slide transition.
						finish();

						Intent i = new Intent(getApplicationContext(),
								MRapMainActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_right);
						dialog.dismiss();
					}
				});

				Button cancelBtn = dialog
						.findViewById(R.id.quiz_cancel_btn);
				cancelBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						startQuizTime.start();
					}
				});
				dialog.show();

			}
		});
		// A null format makes the chronometer show its plain elapsed-time text.
		startQuizTime.setFormat(null);
		startQuizTime
				.setOnChronometerTickListener(new OnChronometerTickListener() {

					@Override
					public void onChronometerTick(Chronometer chronometer) {
						// Whole seconds since the chronometer base. For example, a difference of
						// 125400 ms gives 125.
						countUp = (SystemClock.elapsedRealtime() - chronometer
								.getBase()) / 1000;
						// Minutes and seconds without padding, so 125 gives "2:5".
						String asText = (countUp / 60) + ":" + (countUp % 60);

						// Only 3599 seconds gives this exact string (3599 / 60 = 59 and 3599 % 60
						// = 59). At that point the timer stops and its text becomes "xx:xx", which
						// the stopped chronometer then keeps.
						if (asText.equalsIgnoreCase("59:59")) {
							Log.v("Inside count is:", asText);
							startQuizTime.stop();

							startQuizTime.setText("xx:xx");

						}

					}
				});

	}

	// Takes a random entry, zeroes it and re-sorts so that used entries move to the end
	public int getRandomNumber(Integer[] numbers, int face) {
		// onCreate calls this with face equal to the number of values still unused.
		int randomValue = 0;

		Random r = new Random();
		// Gives an index from 1 to face inclusive. Used entries are 0 and sit at the end, so
		// indices 1 to face-1 hold unused values and numbers[0], which stays 13, is never
		// returned. Example: on the first call nextInt gives 4, and index 5 holds 8.
		face = r.nextInt(face) + 1;

		try {
			// If this read fails, randomValue stays 0 and nothing is zeroed.
			randomValue = numbers[face];
			// Zeroing removes this value from the pool, so it cannot be returned again.
			numbers[face] = 0;
		} catch (Exception e) {
		}

		// Re-sorting in descending order moves the new 0 behind all nonzero values. After taking 8
		// the array reads 13, 12, 11, 10, 9, 7 ... 1, 0.
		Arrays.sort(numbers, Collections.reverseOrder());

		return randomValue;
	}

	/**
	 * handleMessage is the quiz's step sequence: DISPLAY_CAL_PAD, DISPLAY_FACT, then for each
	 * answer either SHOW_NEXT_FACT, or SHOW_CORRECT_FACT followed by SHOW_RIGHT_ANS_AFT_WRONG,
	 * then DISPLAY_NEXT_FACT, until SHOW_RESULT.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISPLAY_CAL_PAD:
				// The keypad is inflated once, and its buttons keep their listeners for the whole
				// quiz.
				View convertView = getLayoutInflater().inflate(
						R.layout.inflate_calculater, null);
				calciLayout.addView(convertView);
				calciLayout.startAnimation(calPadAnimation);

				// Every digit button follows the same steps and differs only in the digit it adds
				// and draws.
				Button ans0 = convertView.findViewById(R.id.zero_btn);
				ans0.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// count is the number of digits in the entry. At 3 the keypad ignores
						// digits. Enter sets it to 3 so nothing can be added until
						// DISPLAY_NEXT_FACT resets it to 0.
						if (count < 3) {
							try {

								// A leading 0 is replaced rather than extended. Pressing 0 then 5
								// leaves selAns as [5] with count 1, not [0, 5].
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}

							} catch (Exception e) {
								// If the check throws, the entry is reset the same way before the
								// digit is added.
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							// count and selAns grow together, so count equals selAns.size() except
							// in the locked states.
							count++;
							selAns.add(Integer.valueOf(0));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}

							ImageView iv = new ImageView(
									getApplicationContext());
							// The digit's picture is appended, so ansLayout shows the entry left
							// to right.
							iv.setBackgroundResource(DIGIT_IMAGES[0]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				// Same steps as the 0 button, for digit 1.
				Button ans1 = convertView.findViewById(R.id.first_btn);
				ans1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(1));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[1]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});
				// Same steps as the 0 button, for digit 2.
				Button ans2 = convertView.findViewById(R.id.sec_btn);
				ans2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(2));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[2]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				// Same steps as the 0 button, for digit 3.
				Button ans3 = convertView
						.findViewById(R.id.third_btn);
				ans3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(3));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[3]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});
				Button ans4 = convertView
						.findViewById(R.id.fourth_btn);
				ans4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(4));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[4]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});
				Button ans5 = convertView
						.findViewById(R.id.fifth_btn);
				ans5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(5));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[5]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);

						}
					}
				});

				Button ans6 = convertView
						.findViewById(R.id.sixth_btn);
				ans6.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(6));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[6]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				Button ans7 = convertView
						.findViewById(R.id.seventh_btn);
				ans7.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(7));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[7]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				Button ans8 = convertView
						.findViewById(R.id.eights_btn);
				ans8.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(8));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[8]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				Button ans9 = convertView
						.findViewById(R.id.ninth_btn);
				ans9.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (count < 3) {
							try {
								if (count >= 1
										&& selAns.get(0).equals(
												Integer.valueOf(0))) {
									ansLayout.removeAllViews();
									count = 0;
									selAns.clear();
								}
							} catch (Exception e) {
								ansLayout.removeAllViews();
								count = 0;
								selAns.clear();
							}
							count++;
							selAns.add(Integer.valueOf(9));
							MediaPlayer homeMp = null;
							try {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
								homeMp.start();
								homeMp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
							} catch (Exception e) {
								homeMp = MediaPlayer.create(
										getApplicationContext(), R.raw.click);
							}
							ImageView iv = new ImageView(
									getApplicationContext());
							iv.setBackgroundResource(DIGIT_IMAGES[9]);
							iv.setScaleType(ImageView.ScaleType.FIT_XY);
							ansLayout.addView(iv);
						}
					}
				});

				// Clear deletes only the last digit, through removeAns.
				Button ansClear = convertView
						.findViewById(R.id.delete_btn);
				ansClear.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaPlayer homeMp = MediaPlayer.create(
								getApplicationContext(), R.raw.click);
						try {
							homeMp.start();
							homeMp.setOnCompletionListener(new OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									mp.release();
								}
							});
						} catch (Exception e) {
							homeMp = MediaPlayer.create(getApplicationContext(),
									R.raw.click);
						}
						// Skipping an empty entry keeps count from dropping below 0 in removeAns.
						if (selAns.size() != 0) {
							removeAns(selAns);
						}

					}
				});

				Button enterBtn = convertView
						.findViewById(R.id.enter_btn);
				enterBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							// An empty entry does nothing. Without this check, checkAns would
							// build 0 from no digits and score it.
							if (selAns.size() != 0) {
								count = 3;
								checkAns(selAns);

							}
						} catch (Exception e) {

						}

					}
				});

				// DISPLAY_FACT assigns ansLayout and ansImg, which every digit press and checkAns
				// use. Until it runs, both are null, so the keypad stays locked as after Enter.
				count = 3;
				// The fact appears 500 ms after the keypad.
				handler.sendEmptyMessageDelayed(DISPLAY_FACT, 500);
				break;

			case DISPLAY_FACT:

				// Inflated only for the first question. DISPLAY_NEXT_FACT reuses this view,
				// changing only the background and clearing the entry.
				factView = getLayoutInflater().inflate(
						R.layout.inflate_fact_layout, null);
				ansLayout = factView
						.findViewById(R.id.ans_layout);
				factLayout.dispatchUnhandledMove(factView, 33554432);
				factLayout.setOrientation(LinearLayout.VERTICAL);
				// quizNo is still 0 here, so the first shuffled fact is shown.
				factLayout.setBackgroundResource(FACTS_RESOURCES[quizNo]);

				factLayout.addView(factView);

				factLayout.startAnimation(myFactAnimation);
				// Looked up over the whole window after factView has been added, so views inside
				// it can be found.
				ansImg = findViewById(R.id.ans_img);
				// Unlocks the keypad, and the timer starts together with the first question.
				count = 0;
				startQuizTime.start();

				break;

			case SHOW_NEXT_FACT: {
				selAns.clear();
				// checkAns has already advanced quizNo, so after a right answer to the 13th
				// question it is 13 and the result is shown.
				if (quizNo < 13) {
					handler.sendEmptyMessageDelayed(DISPLAY_NEXT_FACT, 300);
				} else {
					handler.sendEmptyMessageDelayed(SHOW_RESULT, 200);
				}
			}

				break;

			case SHOW_RESULT:

				// Right and Wrong are sent as decimal strings. TD is the chronometer's current
				// text, or "xx:xx" once the limit was reached.
				Intent i = new Intent(getApplicationContext(),
						MRapResultActivity.class);
				i.putExtra("Right", rightAnsCount + "");
				i.putExtra("Wrong", wrongAnsCount + "");
				i.putExtra("TD", startQuizTime.getText());

				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// finishFromChild ends this activity after the result screen has been started.
				finishFromChild(getParent());
				break;
			case SHOW_CORRECT_FACT:
				try {
					// Runs before quizNo is advanced below, so it shows the answer to the question
					// just missed.
					showCorrectAns();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The correct answer stays on screen for 2000 ms before flipping back.
				handler.sendEmptyMessageDelayed(SHOW_RIGHT_ANS_AFT_WRONG, 2000);
				quizNo++;
				break;
			case SHOW_RIGHT_ANS_AFT_WRONG:
				selAns.clear();

				// SHOW_CORRECT_FACT has already advanced quizNo. At 13 the result is shown without
				// flipping back.
				if (quizNo < 13) {
					// isFirstImage is false now, so this turns correctFactLayout. The toggle then
					// restores true for the next miss.
					applyRotation(0, -90);
					isFirstImage = !isFirstImage;
					// Waits 1500 ms, longer than the 600 ms flip, before showing the next fact.
					handler.sendEmptyMessageDelayed(DISPLAY_NEXT_FACT, 1500);

				} else {
					handler.sendEmptyMessageDelayed(SHOW_RESULT, 200);

				}
				break;
			case DISPLAY_NEXT_FACT:
				// Reopens the keypad that Enter locked.
				count = 0;
				try {
					factLayout.setBackgroundResource(FACTS_RESOURCES[quizNo]);
				} catch (Exception e) {
					factLayout.setBackgroundResource(FACTS_RESOURCES[12]);
				}
				// Removes the previous entry's digit images and the right or wrong mark.
				ansLayout.removeAllViews();
				ansImg.setBackgroundResource(0);
				factLayout.startAnimation(myFactAnimation);

				break;
			default:
				break;
			}
		}



	};

	/**
	 * Drops the last digit and redraws the rest. Example: selAns [1, 4] with count 2 becomes [1]
	 * with count 1. Only the clear button calls it, and only with a nonempty selAns.
	 */
	private void removeAns(ArrayList<Integer> ansList) {

		ArrayList<Integer> newAnsList = new ArrayList<Integer>();
		ansLayout.removeAllViews();
		// Stops before the last index, so the final digit is not copied.
		for (int i = 0; i < ansList.size() - 1; i++) {

			newAnsList.add(i, ansList.get(i));
			ImageView iv = new ImageView(getApplicationContext());
			iv.setBackgroundResource(DIGIT_IMAGES[newAnsList.get(i)]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ansLayout.addView(iv);
		}
		// ansList is selAns itself, so the digits had to be copied to newAnsList before this
		// clear.
		selAns.clear();
		selAns.addAll(newAnsList);
		count--;

	}

	/**
	 * Builds the entered number from its digits, most significant first. For [2, 4], 0 * 10 + 2 =
	 * 2, then 2 * 10 + 4 = 24. Only Enter calls it, after setting count to 3.
	 */
	private void checkAns(ArrayList<Integer> ansList) {
		int answer = 0;
		for (int i = 0; i < ansList.size(); i++) {
			answer = answer * 10 + ansList.get(i);
			Log.i("CAlculate No:", "" + answer);

		}
		// Compares the entry with the expected answer for the current question.
		if (RIGHT_ANS[quizNo] == answer) {

			rightAnsCount++;
			// On a right answer quizNo advances here, before SHOW_NEXT_FACT compares it with 13.
			// On a wrong answer it advances in SHOW_CORRECT_FACT instead.
			quizNo++;
			// ansList is selAns, so both clears empty the same list.
			ansList.clear();
			selAns.clear();
			// The mark stays until DISPLAY_NEXT_FACT clears it.
			ansImg.setBackgroundResource(R.drawable.correct_answer);
			MediaPlayer rightAlert = MediaPlayer.create(
					getApplicationContext(), R.raw.forwards);
			try {
				rightAlert.start();
				rightAlert.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
			} catch (Exception e) {
				rightAlert = MediaPlayer.create(getApplicationContext(),
						R.raw.forwards);
				e.printStackTrace();
			}

			// count stays at 3 from Enter, so the keypad remains locked until DISPLAY_NEXT_FACT.
			handler.sendEmptyMessageDelayed(SHOW_NEXT_FACT, 300);

		} else {

			ansImg.setBackgroundResource(R.drawable.incorrect_answer);
			wrongAnsCount++;
			selAns.clear();
			ansList.clear();

			try {

				MediaPlayer wrongAlert = MediaPlayer.create(
						getApplicationContext(), R.raw.wrong);
				wrongAlert.start();
				wrongAlert.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});

			} catch (Exception e) {
				MediaPlayer.create(getApplicationContext(), R.raw.wrong);
				e.printStackTrace();
			}
			// A wrong answer leads, 400 ms later, to the flip that shows the correct answer.
			handler.sendEmptyMessageDelayed(SHOW_CORRECT_FACT, 400);

		}

	}

	/**
	 * Starts a 600 ms flip on whichever layout isFirstImage selects, pivoting on factLayout's
	 * center. Callers toggle isFirstImage right after, so each flip turns the layout the previous
	 * one did not.
	 */
	private void applyRotation(float start, float end) {
		// Find the center of the fact layout
		final float centerX = factLayout.getWidth() / 2.0f;
		final float centerY = factLayout.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end,
				centerX, centerY);
		rotation.setDuration(600);
		// Keeps the final rotation applied after the animation ends.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener receives isFirstImage as it was before the caller toggles it.
		rotation.setAnimationListener(new DisplayNextView(isFirstImage,
				factLayout, correctFactLayout));

		if (isFirstImage)
			factLayout.startAnimation(rotation);
		else
			correctFactLayout.startAnimation(rotation);
	}

	/**
	 * Puts the current question's fact and expected answer on correctFactLayout and flips to it.
	 * quizNo must still index the missed question when this runs.
	 */
	public void showCorrectAns() {
		int rightAns;

		try {

			correctFactLayout.setBackgroundResource(FACTS_RESOURCES[quizNo]);
			rightAns = RIGHT_ANS[quizNo];

		} catch (Exception e) {
			correctFactLayout.setBackgroundResource(FACTS_RESOURCES[12]);
			rightAns = RIGHT_ANS[12];
		}

		// A zero answer is drawn as a single 0 image.
		if (rightAns == 0) {
			applyRotation(0, 90);
			isFirstImage = !isFirstImage;
			correctAnsLayout.removeAllViews();
			ImageView iv = new ImageView(getApplicationContext());
			iv.setBackgroundResource(DIGIT_IMAGES[0]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			correctAnsLayout.addView(iv);

		} else {
			applyRotation(0, 90);
			isFirstImage = !isFirstImage;
			correctAnsLayout.removeAllViews();
			// Splits the answer into digits. 14 gives tens 1 and ones 4, so two images are drawn.
			// 8 gives tens 0, so only the ones image is drawn.
			int ones = rightAns % 10;
			int tens = rightAns / 10;
			if (tens > 0) {
				ImageView iv = new ImageView(getApplicationContext());
				iv.setBackgroundResource(DIGIT_IMAGES[tens]);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				correctAnsLayout.addView(iv);
			}
			if (ones != -1) {
				ImageView iv = new ImageView(getApplicationContext());
				iv.setBackgroundResource(DIGIT_IMAGES[ones]);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				correctAnsLayout.addView(iv);
			}
		}
	}

	@Override
	protected void onRestart() {
		try {
			// onRestart runs before onStart. If startMp already finished and was released, stop
			// throws and a new player is created here, which onStart then plays; one still playing
			// is stopped and released. Coming back to this screen also opens the main activity with
			// CLEAR_TOP.
			startMp.stop();
			startMp.release();
		} catch (Exception e) {
			startMp = MediaPlayer.create(MRapStartQuizActivity.this,
					R.raw.startquiz);
		}

		Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

		super.onRestart();
	}

	/**
	 * Plays the start sound each time the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		try {
			// On the first start this plays the player from onCreate. After a restart it plays the
			// one onRestart created.
			startMp.start();
			startMp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer startMp) {
					// Releases the player when the clip ends. startMp still refers to it, and
					// onRestart's catch handles that case.
					startMp.release();

				}
			});

		} catch (Exception e) {
			// If start throws, a new player is created but not played until the next onStart.
			startMp = MediaPlayer.create(MRapStartQuizActivity.this,
					R.raw.startquiz);
		}

		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Releases the player that onRestart or onStart left in startMp.
		if (startMp != null) {
			startMp.release();
		}
		super.onDestroy();
	}

	/**
	 * Back is handled on key release and consumed here, so it never reaches super.onKeyUp and the
	 * default back handling does not run.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Same as Quit in the home dialog, but without asking first or stopping the timer.
			Intent i = new Intent(getApplicationContext(), MRapMainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// finishFromChild ends this activity once the main activity has been started.
			finishFromChild(getParent());
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			return true;
		} else {
			return super.onKeyUp(keyCode, event);

		}
	}

}
