/*
 * Click listener that hands each click on its view to the owning SettingsView's shareToFacebook
 * method.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class SettingsFacebookClickListener implements View.OnClickListener {

	final SettingsView owner ;

	SettingsFacebookClickListener(SettingsView owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.shareToFacebook();
	}
}
