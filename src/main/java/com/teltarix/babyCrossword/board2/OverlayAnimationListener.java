/*
 * Removes the overlay message view from its layout once its slide animation ends, so finished
 * messages don't accumulate; animation start and repeat are ignored.
 */
package com.teltarix.babyCrossword.board2;

import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class OverlayAnimationListener implements Animation.AnimationListener {
	final RelativeLayout layout;
	final TextView view;
	OverlayAnimationListener(RelativeLayout layout, TextView view) {
		this.layout=layout;
		this.view=view;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		layout.removeView(view);
	}
}
