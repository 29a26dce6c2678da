/*
 * Drives the quiz screen through its keypad and reads its state back from drawable resource ids:
 * the fact on the card, the digits typed or shown as the correct answer, and the right or wrong
 * mark. The tests treat 2N as the right answer to the card showing N, for N from 0 to 12, so they
 * can work out each answer from the card. They cover a full 13-question run that ends in the
 * result screen, the flip that shows the right answer after a wrong one, keypad editing, keys
 * pressed before the first fact, the home dialog that pauses the timer, and Back.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MRapStartQuizActivityTest {
	/**
	 * Card images in order, so a card's index is the N of its fact; a background not in the list
	 * gives -1.
	 */
	private static final List<Integer> CARDS = Arrays.asList(R.drawable.x0_fact,
			R.drawable.x1_fact, R.drawable.x2_fact, R.drawable.x3_fact, R.drawable.x4_fact,
			R.drawable.x5_fact, R.drawable.x6_fact, R.drawable.x7_fact, R.drawable.x8_fact,
			R.drawable.x9_fact, R.drawable.x10_fact, R.drawable.x11_fact, R.drawable.x12_fact);
	/**
	 * Digit images indexed by value, used to turn a row of image views back into a string.
	 */
	private static final List<Integer> DIGITS = Arrays.asList(R.drawable.no0, R.drawable.no1,
			R.drawable.no2, R.drawable.no3, R.drawable.no4, R.drawable.no5, R.drawable.no6,
			R.drawable.no7, R.drawable.no8, R.drawable.no9);
	/**
	 * Keypad buttons indexed by the digit they type, so KEYS['7' - '0'] is the 7 key.
	 */
	private static final int[] KEYS = { R.id.zero_btn, R.id.first_btn, R.id.sec_btn,
			R.id.third_btn, R.id.fourth_btn, R.id.fifth_btn, R.id.sixth_btn, R.id.seventh_btn,
			R.id.eights_btn, R.id.ninth_btn };

	/** Main menu, quiz intro, start quiz: the quiz screen as it opens. */
	private static Activity openQuiz() {
		// The 10 ms wait lets the menu's delayed launch of the intro happen before open reads the
		// intent; with less, start would get a null intent.
		Activity intro = AppHost.open(AppHost.menu(), R.id.take_quiz_btn, 10).get();
		return AppHost.open(intro, R.id.start_quiz_btn, 0).get();
	}

	/** The quiz once its first fact and timer are up. */
	private static Activity startQuiz() {
		Activity quiz = openQuiz();
		// 700 ms lets the first fact and the timer come up; at 200 ms keys are still ignored, as a
		// test below shows.
		AppHost.idle(700);
		return quiz;
	}

	/** The fact N on the card that is the background of the fact layout. */
	private static int fact(Activity quiz) {
		View card = quiz.findViewById(R.id.quiz_fact_layout);
		return CARDS.indexOf(shadowOf(card.getBackground()).getCreatedFromResId());
	}

	private static void type(Activity quiz, String keys) {
		for (char key : keys.toCharArray()) {
			// 'D' is Delete, 'E' is Enter and a digit character is its key; any other character
			// indexes KEYS outside 0 to 9 and throws.
			quiz.findViewById(key == 'D' ? R.id.delete_btn : key == 'E' ? R.id.enter_btn
					: KEYS[key - '0']).performClick();
		}
	}

	/** The digits that the layout shows as images, in order. */
	private static String digits(Activity quiz, int layoutId) {
		ViewGroup layout = quiz.findViewById(layoutId);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			// A child whose background is not a digit image appends -1 to the string.
			shown.append(DIGITS.indexOf(
					shadowOf(layout.getChildAt(i).getBackground()).getCreatedFromResId()));
		}
		return shown.toString();
	}

	private static int mark(Activity quiz) {
		// Holds correct_answer or incorrect_answer after Enter, and is null again once the next
		// fact is up.
		return shadowOf(quiz.findViewById(R.id.ans_img).getBackground()).getCreatedFromResId();
	}

	@Test
	public void wholeQuizOfThirteenFactsEndsInTheResultScreen() {
		Activity quiz = startQuiz();
		Set<Integer> facts = new HashSet<Integer>();
		for (int q = 0; q < 13; q++) {
			int n = fact(quiz);
			facts.add(n);
			// q % 4 == 1 makes questions 1, 5 and 9 wrong, giving the 10 right and 3 wrong checked
			// below.
			boolean right = q % 4 != 1;
			// A wrong answer types 2N + 1: for N = 6 that is "13E", one more than the right 12.
			type(quiz, (2 * n + (right ? 0 : 1)) + "E");
			// A wrong answer waits 6000 ms instead of 1000 so the flip to the right answer and
			// back is over before the next fact is read.
			AppHost.idle(right ? 1000 : 6000);
		}
		// Thirteen distinct facts over thirteen questions means each fact is asked exactly once.
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)),
				facts);
		Intent result = shadowOf(quiz).getNextStartedActivity();
		assertEquals(MRapResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("10", result.getStringExtra("Right"));
		assertEquals("3", result.getStringExtra("Wrong"));
		// About 10 × 1000 + 3 × 6000 ms of looper time pass during the run, so the mm:ss time is
		// past 00:00.
		assertTrue(result.getStringExtra("TD").matches("\\d\\d:\\d\\d"));
		assertNotEquals("00:00", result.getStringExtra("TD"));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void rightAnswerShowsTheMarkAndMovesOn() {
		Activity quiz = startQuiz();
		int n = fact(quiz);
		// The int and string concatenate to the answer digits and then Enter, for example "14E"
		// when N = 7.
		type(quiz, 2 * n + "E");
		assertEquals(R.drawable.correct_answer, mark(quiz));
		AppHost.idle(1000);
		assertNotEquals(n, fact(quiz));
		assertEquals("", digits(quiz, R.id.ans_layout));
		assertNull(quiz.findViewById(R.id.ans_img).getBackground());
	}

	@Test
	public void wrongAnswerFlipsToTheRightAnswerAndBack() {
		Activity quiz = startQuiz();
		View factSide = quiz.findViewById(R.id.quiz_fact_layout);
		View answerSide = quiz.findViewById(R.id.show_correct_layout);
		Set<Integer> lengths = new HashSet<Integer>();
		for (int q = 0; q < 12; q++) {
			int n = fact(quiz);
			type(quiz, (2 * n + 1) + "E");
			assertEquals(R.drawable.incorrect_answer, mark(quiz));
			// 1500 ms after the wrong answer the card has flipped: the fact side is GONE and the
			// answer side shows 2N as digit images.
			AppHost.idle(1500);
			assertEquals(View.GONE, factSide.getVisibility());
			assertEquals(View.VISIBLE, answerSide.getVisibility());
			assertEquals(String.valueOf(2 * n), digits(quiz, R.id.currect_ans_layout));
			lengths.add(digits(quiz, R.id.currect_ans_layout).length());
			// At 4500 ms in all the card is back on the fact side, inside the 6000 ms the full run
			// waits for a wrong answer.
			AppHost.idle(3000);
			assertEquals(View.VISIBLE, factSide.getVisibility());
			assertEquals(View.GONE, answerSide.getVisibility());
		}
		// Answers 0 to 8 show one digit image, 10 to 24 two
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), lengths);
	}

	@Test
	public void keypadRules() {
		Activity quiz = startQuiz();
		int n = fact(quiz);
		type(quiz, "12");
		assertEquals("12", digits(quiz, R.id.ans_layout));
		type(quiz, "D");
		assertEquals("1", digits(quiz, R.id.ans_layout));
		type(quiz, "D");
		assertEquals("", digits(quiz, R.id.ans_layout));

		// Enter with nothing typed does nothing
		type(quiz, "E");
		AppHost.idle(1000);
		// No mark appears, and a full second later the same fact is still showing.
		assertNull(quiz.findViewById(R.id.ans_img).getBackground());
		assertEquals(n, fact(quiz));

		// A leading 0 is replaced by the next digit; a fourth digit is ignored
		type(quiz, "07");
		assertEquals("7", digits(quiz, R.id.ans_layout));
		// "07" left 7; now 1 and 2 are added and the 3, a fourth digit, is dropped, giving 712.
		type(quiz, "123");
		assertEquals("712", digits(quiz, R.id.ans_layout));
	}

	@Test
	public void keysPressedBeforeTheFirstFactAreIgnored() {
		// Opened without the 700 ms wait of startQuiz, so these keys arrive before the first fact.
		Activity quiz = openQuiz();
		AppHost.idle(200);
		type(quiz, "5D5E");
		AppHost.idle(500);
		// At 700 ms in all the first fact is up: nothing from the earlier keys remains, and a new
		// 5 is taken.
		assertEquals("", digits(quiz, R.id.ans_layout));
		type(quiz, "5");
		assertEquals("5", digits(quiz, R.id.ans_layout));
	}

	@Test
	public void homeStopsTheTimerAndAsksCancelRestartsItQuitGoesToTheMenu() {
		Activity quiz = startQuiz();
		Chronometer timer = quiz.findViewById(R.id.start_quiz_time);
		AppHost.idle(2000);
		quiz.findViewById(R.id.start_home_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The timer text is read while the dialog shows; 3000 ms later it must be unchanged, so
		// the chronometer is stopped.
		String stopped = timer.getText().toString();
		AppHost.idle(3000);
		assertEquals(stopped, timer.getText().toString());

		dialog.findViewById(R.id.quiz_cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		AppHost.idle(2000);
		// Cancel closes the dialog and restarts the timer: 2000 ms later its text has moved on.
		assertNotEquals(stopped, timer.getText().toString());

		// Back on the dialog cancels it, and the timer restarts as with Cancel
		quiz.findViewById(R.id.start_home_btn).performClick();
		dialog = ShadowDialog.getLatestDialog();
		stopped = timer.getText().toString();
		// Calling the dialog's onBackPressed is how Back reaches a dialog that is showing.
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		AppHost.idle(2000);
		assertNotEquals(stopped, timer.getText().toString());

		quiz.findViewById(R.id.start_home_btn).performClick();
		// Quit on a third dialog starts the main menu and finishes the quiz.
		ShadowDialog.getLatestDialog().findViewById(R.id.quiz_quit_btn).performClick();
		assertEquals(MRapMainActivity.class.getName(),
				shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void backGoesToTheMenu() {
		Activity quiz = startQuiz();
		assertEquals(MRapMainActivity.class.getName(),
				AppHost.back(quiz).getComponent().getClassName());
		assertTrue(quiz.isFinishing());
	}
}
