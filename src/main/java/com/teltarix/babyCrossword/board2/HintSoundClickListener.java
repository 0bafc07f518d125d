/*
 * Spends a sound hint, but only on page 2 and only if the board reveals a word hint. It then hides
 * the tapped button and takes one from the session count.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.state.GameState;

class HintSoundClickListener implements View.OnClickListener {
	final HeaderView header;
	HintSoundClickListener(HeaderView v) {
		header = v;
	}
	@Override
	public void onClick(View v) {
		if (GameState.getCurrent().currentPage != 2) return;
		if (!header.board.revealWordHint()) return;
		v.setVisibility(View.GONE);
		header.session.addSoundHelps(-1);
	}
}
