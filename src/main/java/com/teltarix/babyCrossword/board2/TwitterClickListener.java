/*
 * On click, starts a TwitterShareThread, so HomeView.shareToTwitter runs on a new thread, not the
 * click's thread.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
	final HomeView home ;

	TwitterClickListener(HomeView home) {
		this.home = home ;
	}

	@Override
	public void onClick(View v) {
		new TwitterShareThread(this).start() ;
	}
}
