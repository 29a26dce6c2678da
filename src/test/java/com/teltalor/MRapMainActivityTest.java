/*
 * Checks the main menu: its control layout starts INVISIBLE and becomes VISIBLE only at 40 ms, the
 * video and count buttons both open MRapVideoActivity with different path extras, the quiz button
 * opens the quiz intro 10 ms after the click, and the info button opens the info screen at once.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MRapMainActivityTest {

	@Test
	public void controlsTurnVisibleAfter40msAndEachButtonOpensItsScreen() {
		Activity main = AppHost.launch().get();
		View controls = main.findViewById(R.id.mrap_control_layout);
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// A click with 39 ms of waiting starts nothing, and one more millisecond shows the
		// controls, so the delay is exactly 40 ms.
		assertNull(AppHost.click(main, R.id.video_btn, 39));
		AppHost.idle(1);
		assertEquals(View.VISIBLE, controls.getVisibility());

		Intent video = AppHost.click(main, R.id.video_btn, 0);
		assertEquals(MRapVideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("tablet_2x", video.getStringExtra("path"));
		Intent count = AppHost.click(main, R.id.count_btn, 0);
		assertEquals(MRapVideoActivity.class.getName(), count.getComponent().getClassName());
		assertEquals("tablet_count", count.getStringExtra("path"));

		// The quiz intro opens 10 ms after the click
		assertNull(AppHost.click(main, R.id.take_quiz_btn, 9));
		AppHost.idle(1);
		// The quiz intent is read from the shadow here because click returned before the 10 ms
		// delay ran out.
		assertEquals(MRapTakeQuizActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MRapInfoActivity.class.getName(),
				AppHost.click(main, R.id.info_btn, 0).getComponent().getClassName());
	}
}
