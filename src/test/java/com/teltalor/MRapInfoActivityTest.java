/*
 * Runs the same checks on two info screens whose layouts use different view ids, each picked
 * through an id array. The first screen is reached from the main menu and the second by a direct
 * intent. The tests cover the sliding panel, the two web links, what a stop and restart does, and
 * leaving by home or Back.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MRapInfoActivity from the main menu, and MRapInfoNewActivity by an explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class MRapInfoActivityTest {
	/**
	 * Index 0 is the panel, 1 and 2 are the links in the order of the pages array below, and 3 is
	 * the home button.
	 */
	private static final int[] INFO = { R.id.panel, R.id.multi_rap_dvd_btn,
			R.id.rock_n_learn_apps_btn, R.id.info_hbtn };
	private static final int[] INFO_NEW = { R.id.panel1, R.id.multi_rap_dvd_btn1,
			R.id.rock_n_learn_apps_btn1, R.id.info_hbtn1 };

	private static ActivityController<? extends Activity> info(int[] ids) {
		Activity main = AppHost.menu();
		// Compared by reference, not content: only the INFO array itself takes the menu route.
		if (ids == INFO) {
			return AppHost.open(main, R.id.info_btn, 0);
		}
		return AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
				MRapInfoNewActivity.class));
	}

	@Test
	public void panelSlidesOpenOnStartAndClosesOnASecondToggle() {
		for (int[] ids : new int[][] { INFO, INFO_NEW }) {
			// Each pass builds a fresh menu and screen, so panel state from the first array never
			// carries into the second.
			SlidingPanel panel = info(ids).get().findViewById(ids[0]);
			assertEquals(View.VISIBLE, panel.getVisibility());
			panel.toggle();
			AppHost.idle(400);
			assertEquals(View.GONE, panel.getVisibility());
		}
	}

	@Test
	public void linksOpenTheirPagesAndComingBackFromOneStaysOnTheScreen() {
		String[] pages = { "http://publisher.example/html/multiplication_rap.htm",
				"http://publisher.example/html/apps.htm" };
		for (int[] ids : new int[][] { INFO, INFO_NEW }) {
			for (int link = 0; link < 2; link++) {
				ActivityController<? extends Activity> info = info(ids);
				Intent page = AppHost.click(info.get(), ids[1 + link], 0);
				assertEquals(Intent.ACTION_VIEW, page.getAction());
				assertEquals(pages[link], page.getDataString());
				// After a link has shown its page, a stop and restart starts nothing, unlike the
				// restart without a link in the next test.
				info.pause().stop().restart();
				assertNull(shadowOf(info.get()).getNextStartedActivity());
			}
		}
	}

	@Test
	public void comingBackWithoutALinkOpensTheMainMenuHomeAndBackClose() {
		for (int[] ids : new int[][] { INFO, INFO_NEW }) {
			ActivityController<? extends Activity> info = info(ids);
			// With no link clicked, a stop and restart starts the main menu.
			info.pause().stop().restart();
			assertEquals(MRapMainActivity.class.getName(),
					shadowOf(info.get()).getNextStartedActivity().getComponent().getClassName());

			// Home and Back each get a new screen, so the Back check never runs on an activity
			// that is already finishing.
			Activity screen = info(ids).get();
			AppHost.click(screen, ids[3], 0);
			assertTrue(screen.isFinishing());
			screen = info(ids).get();
			AppHost.back(screen);
			assertTrue(screen.isFinishing());
		}
	}
}
