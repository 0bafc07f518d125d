/*
 * Spends a letter hint, but only on page 2 and only if the board reveals a letter. It then hides
 * the tapped button and takes one from the session count.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.state.GameState;

class HintLetterClickListener implements View.OnClickListener{
	final HeaderView header;
	HintLetterClickListener(HeaderView v) {
		header = v;
	}
	@Override
	public void onClick(View v) {
		if (GameState.getCurrent().currentPage != 2) return;
		if (!header.board.revealLetterHint()) return;
		v.setVisibility(View.GONE);
		header.session.addHelps(-1);
	}	
}
