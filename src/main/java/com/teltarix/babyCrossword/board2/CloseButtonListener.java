/*
 * Forwards a click to the home view's closeListener with showNext false, so setListener must have
 * run before any click.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	final HomeView home ;
	
	CloseButtonListener(HomeView home) {
		this.home = home ;
	}
	
	@Override
	public void onClick(View v) {
        home.closeListener.onClose(false);
    }
}
