/*
 * Shows a short message as a banner image sliding across the screen. showMessage can be called
 * from any thread; it posts ShowOverlayTask, which runs drawMessage on the UI thread. drawMessage
 * paints the text onto a scaled bitmap, sets that bitmap as a TextView background, adds the view
 * to ly_overlay and animates it. OverlayAnimationListener removes the view when the animation
 * ends.
 */
package com.teltarix.babyCrossword.board2;

import androidx.core.view.ViewCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rateme.BitmapUtils;
import app.rateme.DisplayHelper;
import app.rateme.TextFitter;

import com.teltarix.graphicCrossWord.lite.R;

public class OverlayHelper {

	@SuppressLint("NewApi")
	public static void showMessage(Activity activity, String msg) {
		activity.runOnUiThread(new ShowOverlayTask(activity, msg));
	}
	
	@SuppressLint("NewApi")
	static void drawMessage(Activity activity, String msg) {
		final int screenW = DisplayHelper.getScreenWidth(activity);
		final int screenH = DisplayHelper.getScreenHeight(activity);
		// Uses the longer screen side as the bitmap width, so the banner spans the screen in
		// either orientation.
		final int w = (screenW > screenH) ? screenW : screenH;
		final int h = activity.getResources().getDimensionPixelSize(R.dimen.avion);
		final Bitmap bmp = BitmapUtils.decodeResourceScaled(activity, R.drawable.ico_avion_msg, w, h);
		final Canvas c = new Canvas(bmp);
		Paint paint = new Paint();

		// Draw text
		int[] pos = TextFitter.fitTextSize(msg, (int)(bmp.getWidth() * 0.6), h, paint);
		paint.setTextSize(pos[0]);
		paint.setColor(0xFF00FF00);
		int centerX = (int)(bmp.getWidth() * 0.1);
		// The text starts at 10% of the width. The baseline is pos[1] plus a quarter of the
		// remaining height; for example, height 100 and pos[1] 40 give 40 + 60/4 = 55.
		float centerY = (float)(pos[1] + (bmp.getHeight() - pos[1]) / 4d);
		c.drawText(msg, centerX, centerY, paint);
		
		// Create text view
		TextView view = new TextView(activity);
		Drawable d = new BitmapDrawable(activity.getResources(), bmp);
		ViewCompat.setBackground(view, d);

		// Add to parent 
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout layout = (RelativeLayout)activity.findViewById(R.id.ly_overlay);
		// The overlay layout is made visible here and is not hidden again in this method.
		layout.setVisibility(View.VISIBLE);
		layout.addView(view, lp);
		
		// Animation
		int x = (int)(-bmp.getWidth() * 1.5);
		int y = (int)(activity.getResources().getDimensionPixelSize(R.dimen.activity_header_bar) * 1.5);
		// Set starting position
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.topMargin = y;
			rlp.leftMargin = x;
			view.setLayoutParams(rlp);
		} else {
			view.setY(y);
			view.setX(x);
		}
		// Create animation to move view from left to right
        TranslateAnimation translate = new TranslateAnimation(0f, w * 2, 0f, 0f);
        translate.setDuration(20000);
       	translate.setAnimationListener(new OverlayAnimationListener(layout, view));
        view.startAnimation(translate);

	}

}
