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
	private final LinearLayout currectFactLayout;

	public DisplayNextView(boolean isFirstImage, LinearLayout factLayout,
			LinearLayout currectFactLayout) {
		this.isFirstImage = isFirstImage;
		this.factLayout = factLayout;
		this.currectFactLayout = currectFactLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// isFirstImage: factLayout turned to 90 and currectFactLayout comes in from -90; otherwise
		// currectFactLayout turned to -90 and factLayout comes in from 90.
		LinearLayout turned = isFirstImage ? factLayout : currectFactLayout;
		LinearLayout next = isFirstImage ? currectFactLayout : factLayout;
		float centerX = turned.getWidth() / 2.0f;
		float centerY = turned.getHeight() / 2.0f;

		turned.setVisibility(View.GONE);
		next.setVisibility(View.VISIBLE);
		Flip3dAnimation rotation = new Flip3dAnimation(isFirstImage ? -90 : 90, 0, centerX,
				centerY);
		rotation.setDuration(600);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		next.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
