package com.teltarix.babyCrossword.board2;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final SettingsView owner ;

	MenuClickListener(SettingsView owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.shareTwitter() ;
	}
};
