/*
 * Checks the video screen: each menu button loads its own raw clip into the VideoView, and the
 * screen finishes when playback completes or on Back.
 */
package com.teltalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MRapVideoActivityTest {

	@Test
	public void eachButtonPlaysItsClipAndTheScreenFinishesWhenItCompletes() {
		Activity main = AppHost.menu();
		// Each pair is a menu button and the raw resource its screen must play.
		int[][] cases = { { R.id.video_btn, R.raw.tablet_2x }, { R.id.count_btn, R.raw.tablet_count } };
		for (int[] c : cases) {
			Activity video = AppHost.open(main, c[0], 0).get();
			ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
			// The URI joins the android.resource scheme, the package and the raw resource's
			// numeric id, so it is built from the R value.
			assertEquals("android.resource://com.teltalor/" + c[1], player.getVideoURIString());
			assertFalse(video.isFinishing());
			// The completion listener is called directly, with null for the player, because the
			// host plays no real video.
			player.getOnCompletionListener().onCompletion(null);
			assertTrue(video.isFinishing());
		}
	}

	@Test
	public void backFinishesTheScreen() {
		Activity video = AppHost.open(AppHost.menu(), R.id.video_btn, 0).get();
		AppHost.back(video);
		assertTrue(video.isFinishing());
	}
}
