/*
 * On click, starts a WhatsAppShareThread, so HomeView.shareToWhatsApp runs on a new thread, not
 * the click's thread.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
	final HomeView home ;

	WhatsAppClickListener(HomeView home) {
		this.home = home ;
	}

	@Override
	public void onClick(View v) {
		new WhatsAppShareThread(this).start() ;
	}
}
