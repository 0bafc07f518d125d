package com.teltarix.babyCrossword.board2;

import android.view.View;

class RestartClickListener implements View.OnClickListener {

	final SettingsView owner ;

	RestartClickListener(SettingsView owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.shareToFacebook();
	}
};
