/*
 * Checks the quiz intro, which opens from the main menu: Start opens the quiz screen, home and
 * Back each finish the intro, and a stop and restart starts the main menu.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MRapTakeQuizActivityTest {

	private static ActivityController<? extends Activity> intro() {
		// Waits 10 ms because the menu opens the intro only after that delay; with less, open
		// would get no intent.
		return AppHost.open(AppHost.menu(), R.id.take_quiz_btn, 10);
	}

	@Test
	public void startOpensTheQuizHomeAndBackCloseTheScreen() {
		Activity intro = intro().get();
		assertEquals(MRapStartQuizActivity.class.getName(),
				AppHost.click(intro, R.id.start_quiz_btn, 0).getComponent().getClassName());
		// Home is clicked on the same intro after Start; only its finishing flag is checked, not
		// any intent it started.
		AppHost.click(intro, R.id.home_btn, 0);
		assertTrue(intro.isFinishing());

		// Back gets a new intro, since home has already finished the first.
		intro = intro().get();
		AppHost.back(intro);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void comingBackAfterAStopOpensTheMainMenu() {
		ActivityController<? extends Activity> intro = intro();
		intro.pause().stop().restart();
		assertEquals(MRapMainActivity.class.getName(),
				shadowOf(intro.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
