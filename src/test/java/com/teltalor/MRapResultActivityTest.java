/*
 * Starts the result screen with the string extras the quiz sends, and checks the percentage, the
 * background chosen from it, the answer counts, the time and the three ways out.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRapResultActivityTest {

	/** The result screen over the main menu, with the extras that the quiz gives it. */
	private static Activity result(int wrong) {
		// The menu is opened first so the result screen sits above it as in real use; the menu
		// activity itself is not used.
		AppHost.menu();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MRapResultActivity.class);
		// Counts go in as strings out of 13 questions, so Right plus Wrong is always 13.
		i.putExtra("Right", (13 - wrong) + "");
		i.putExtra("Wrong", wrong + "");
		// The cast selects the CharSequence overload of putExtra instead of the String one.
		i.putExtra("TD", (CharSequence) "01:05");
		return AppHost.start(i).get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void percentBackgroundAndTexts() {
		// Each case is wrong count, expected percent and expected background: 0 wrong gives 13/13
		// = 100%, 2 wrong gives 11/13 = 84.6 shown as 85, and 4 wrong gives 9/13 = 69.2 shown as
		// 69, so the percent is rounded to nearest, not truncated.
		int[][] cases = { { 0, 100, R.drawable.great_job }, { 2, 85, R.drawable.nice_try },
				{ 4, 69, R.drawable.keep_working } };
		for (int[] c : cases) {
			Activity result = result(c[0]);
			assertEquals("Percent Correct=  " + c[1] + "%", text(result, R.id.per_txt));
			assertEquals(c[2], shadowOf(result.findViewById(R.id.result_bg).getBackground())
					.getCreatedFromResId());
			assertEquals("Correct Answers=  " + (13 - c[0]) + "  ", text(result, R.id.correct_txt));
			assertEquals("Incorrect Answers=  " + c[0] + "  ", text(result, R.id.wrong_txt));
			assertEquals("01:05", text(result, R.id.nice_score_time));
		}
	}

	@Test
	public void restartStartsANewQuizAndBothHomeControlsGoToTheMenu() {
		Activity result = result(1);
		// Restart opens a new quiz and finishes the result screen instead of leaving it below the
		// quiz.
		assertEquals(MRapStartQuizActivity.class.getName(),
				AppHost.click(result, R.id.re_start_quiz, 0).getComponent().getClassName());
		assertTrue(result.isFinishing());
		// The text link and the home button both lead to the menu; each gets its own result screen
		// because the first click finishes it.
		for (int id : new int[] { R.id.main_menu_txt, R.id.nice_home_btn }) {
			result = result(1);
			assertEquals(MRapMainActivity.class.getName(),
					AppHost.click(result, id, 0).getComponent().getClassName());
			assertTrue(result.isFinishing());
		}
	}
}
