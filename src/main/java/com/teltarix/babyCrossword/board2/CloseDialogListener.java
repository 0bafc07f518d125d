/*
 * Forwards a click to the settings view's listener.onClose(), so that listener must be set before
 * any click.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {


	final SettingsView owner ;


	CloseDialogListener(SettingsView owner) {
		this.owner = owner ;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onClose();
	}
}
