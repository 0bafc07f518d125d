/*
 * Click listener that passes each click on its view to the owning SettingsView's shareTwitter
 * method.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class SettingsTwitterClickListener implements View.OnClickListener {

	final SettingsView owner ;

	SettingsTwitterClickListener(SettingsView owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.shareTwitter() ;
	}
}
