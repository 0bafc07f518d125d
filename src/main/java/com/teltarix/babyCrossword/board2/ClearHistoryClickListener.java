/*
 * Each click opens a Yes/No confirmation dialog built on the activity. Only Yes hands control to
 * ClearHistoryConfirmListener, which does the clearing.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ClearHistoryClickListener implements View.OnClickListener {
	
	final SettingsView owner ;
	final Activity activity ;

	ClearHistoryClickListener(SettingsView owner, Activity activity) {
		this.owner = owner ;
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);


		ad.setIcon(android.R.drawable.ic_menu_delete);
		ad.setTitle("Clearing History");
		ad.setMessage("Are you sure you want to clear your game's history?");	
		ad.setPositiveButton("Yes",new ClearHistoryConfirmListener(this));
		// With a null listener, No just closes the dialog and changes nothing.
		ad.setNegativeButton("No",null);

		ad.show();
	}
}
