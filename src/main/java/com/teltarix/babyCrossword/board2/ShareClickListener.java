/*
 * On click, starts a ShareThread, so HomeView.shareViaChooser runs on a new thread, not the
 * click's thread.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final HomeView home ;
	
	ShareClickListener(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void onClick(View v) {
		new ShareThread(this).start() ;
	}
}
