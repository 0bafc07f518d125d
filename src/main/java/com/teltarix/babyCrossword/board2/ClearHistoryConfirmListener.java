/*
 * On confirmation, gets the DAO for the parent listener's activity, calls deleteGames on it and
 * releases it at once. The index of the pressed button is ignored.
 */
package com.teltarix.babyCrossword.board2;

import android.content.DialogInterface;

import com.teltarix.babyCrossword.data.CrosswordDao;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
	final ClearHistoryClickListener parent ;

	ClearHistoryConfirmListener(ClearHistoryClickListener parent) {
		this.parent = parent ;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		CrosswordDao.getInstance(parent.activity).deleteGames();
		CrosswordDao.release();

	}
}
