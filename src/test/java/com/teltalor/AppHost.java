/*
 * Drives the app inside Robolectric as a user would: launch resolves the package's launcher
 * intent, start builds whatever activity an intent names, click and back send input and then
 * advance the main looper, and open chains a click into starting the screen it asked for. idle
 * moves the main looper's clock, so work the app posts with a delay runs only once a test has
 * waited long enough. Screens are never started by the app itself here; a test reads the intent
 * the app asked for and starts it through start.
 */
package com.teltalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test host: starts the app from its launcher inside Robolectric and follows the screens that it
 * opens, moving the main looper's clock as a user would wait.
 */
final class AppHost {

	private AppHost() {
	}

	/**
	 * Runs every main-looper task due within the next millis, moving its clock forward; idle(0)
	 * runs only what is already due.
	 */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the activity that the launcher starts for the package, as the launcher does. */
	static ActivityController<? extends Activity> launch() {
		// The host's MediaPlayer plays nothing: each clip is told to last 100 ms
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.teltalor"));
	}

	/** The main menu once its 40 ms have passed and its buttons are wired. */
	static Activity menu() {
		Activity main = launch().get();
		idle(40);
		return main;
	}

	/**
	 * Builds the activity class that the intent's component names and runs it through setup; a
	 * null intent, or one with no component, throws a NullPointerException.
	 */
	static ActivityController<? extends Activity> start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup();
		} catch (ClassNotFoundException e) {
			// A class the test classpath lacks fails the test as an assertion error instead of a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	/** Clicks the view, waits, and gives the screen that the click started, or null. */
	static Intent click(Activity activity, int id, long waitMillis) {
		activity.findViewById(id).performClick();
		idle(waitMillis);
		// getNextStartedActivity also takes the intent off the shadow's queue, so each started
		// screen is reported once.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Clicks the view, waits, and starts the screen that the click asked for. */
	static ActivityController<? extends Activity> open(Activity activity, int id, long waitMillis) {
		return start(click(activity, id, waitMillis));
	}

	/** Presses and releases Back, and gives the screen that it started, or null. */
	static Intent back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// idle(0) lets work posted by the key handling run before the started intent is read.
		idle(0);
		return shadowOf(activity).getNextStartedActivity();
	}
}
