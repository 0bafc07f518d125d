/*
 * Mirrors a compound button's checked state into the soundEffects flag of the GameState given at
 * construction, writing it on every change, whether checked or unchecked.
 */
package com.teltarix.babyCrossword.board2;

import android.widget.CompoundButton;

import com.teltarix.babyCrossword.state.GameState;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsView owner ;
	final GameState state ;

	CheckedChangeListener(SettingsView owner, GameState state) {
		this.owner = owner ;
		this.state = state ;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		state.soundEffects = isChecked ;
	}
}
