/*
 * A LinearLayout that slides itself vertically over a distance of its own height. Each toggle()
 * flips isOpen and starts an accelerating translate animation lasting speed milliseconds. Opening
 * makes the panel visible before it slides in. Closing slides it down and then sets it GONE
 * through collapseListener.
 */
package com.teltalor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
    private int speed = 300;
    private boolean isOpen = false;

    public SlidingPanel(Context context, AttributeSet attrs) {

	super(context, attrs);
	TypedArray attributes = context.obtainStyledAttributes(attrs,
		R.styleable.SlidingPanel, 0, 0);
	// The styleable speed attribute falls back to 300 when it is absent.
	this.speed = attributes.getInt(R.styleable.SlidingPanel_speed, 300);
	attributes.recycle();
    }

    public void toggle() {

	TranslateAnimation anim = null;
	isOpen = !isOpen;
	if (isOpen) {
	    setVisibility(View.VISIBLE);
	    // The panel starts offset down by its current height and moves to its resting place, so a
	    // panel that has not been laid out yet (height 0) does not visibly move.
	    anim = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
	} else {
	    // hide the panel once it has slid out of view
	    anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
	    anim.setAnimationListener(collapseListener);

	}
	anim.setDuration(speed);
	anim.setInterpolator(new AccelerateInterpolator(1.0f));
	startAnimation(anim);
    }

    /**
     * This listener is attached only to closing animations, so the panel stays visible for the
     * whole slide.
     */
    Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
	public void onAnimationEnd(Animation animation) {
	    setVisibility(View.GONE);

	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
    };
}
