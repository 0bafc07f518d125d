/*
 * Runnable that lets OverlayHelper.showMessage hand the drawing of a message to the UI thread via
 * runOnUiThread.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;

final class ShowOverlayTask implements Runnable {
	final String message;
	final Activity activity;
	ShowOverlayTask(Activity a, String msg) {
		activity=a;
		message=msg;
	}
	@Override
	public void run() {
		OverlayHelper.drawMessage(activity, message);
	}
}
