/*
 * Finishes a two-part card flip: when the first quarter-turn ends, the listener hides the layout
 * that turned, shows the other one and starts a second quarter-turn on it, from edge-on back to 0
 * degrees. It keeps only the direction flag and the two layouts given at construction, and builds
 * a Flip3dAnimation centred on the turned layout for the second half.
 */
package com.teltalor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

/**
 * Listens to the first half of a flip. When the layout that turned is edge-on, it is hidden and
 * the other layout is shown, turning in from the opposite edge to face the user.
 */
public class DisplayNextView implements Animation.AnimationListener {
	private final boolean isFirstImage;
	private final LinearLayout factLayout;
	private final LinearLayout correctFactLayout;

	public DisplayNextView(boolean isFirstImage, LinearLayout factLayout,
			LinearLayout correctFactLayout) {
		this.isFirstImage = isFirstImage;
		this.factLayout = factLayout;
		this.correctFactLayout = correctFactLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// isFirstImage: factLayout turned to 90 and correctFactLayout comes in from -90; otherwise
		// correctFactLayout turned to -90 and factLayout comes in from 90.
		LinearLayout turned = isFirstImage ? factLayout : correctFactLayout;
		LinearLayout next = isFirstImage ? correctFactLayout : factLayout;
		// The pivot comes from the layout that turned and is reused for the incoming one, so both
		// halves turn about the same point.
		float centerX = turned.getWidth() / 2.0f;
		float centerY = turned.getHeight() / 2.0f;

		turned.setVisibility(View.GONE);
		next.setVisibility(View.VISIBLE);
		Flip3dAnimation rotation = new Flip3dAnimation(isFirstImage ? -90 : 90, 0, centerX,
				centerY);
		rotation.setDuration(600);
		// setFillAfter keeps the final 0-degree transform once the 600 ms end, so the incoming
		// layout stays facing the user.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		next.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
