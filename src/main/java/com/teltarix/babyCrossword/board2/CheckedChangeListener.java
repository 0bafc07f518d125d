package com.teltarix.babyCrossword.board2;

import android.widget.CompoundButton;

import com.teltarix.babyCrossword.state.GameState;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsView owner ;
	final GameState app ;

	CheckedChangeListener(SettingsView owner, GameState app) {
		this.owner = owner ;
		this.app = app ;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the in-memory flag on GameState changes. Nothing here saves it.
		app.soundEffects = isChecked ;
	}
}
