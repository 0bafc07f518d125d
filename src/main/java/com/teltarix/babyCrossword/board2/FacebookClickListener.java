/*
 * On click, starts a FacebookShareThread, so HomeView.shareToFacebook runs on a new thread instead
 * of the click's thread.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
	final HomeView home ;
	
	FacebookClickListener(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void onClick(View v) {
        new FacebookShareThread(this).start() ;
    }
}
