/*
 * Bridges board score changes to the header, so each score change triggers a full header refresh.
 */
package com.teltarix.babyCrossword.board2;

import com.teltarix.babyCrossword.board.Board;

class HeaderRefreshListener implements Board.ScoreListener {
	final HeaderView header;
	HeaderRefreshListener(HeaderView v) {
		header = v;
	}
	@Override
	public void onScoreChanged() {
		header.refresh();
	}
}
