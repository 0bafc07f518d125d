/*
 * UI-thread task that keeps the header in step with the board. When the board's allSolved flag is
 * set and state is 1, it disables the menu button and goes to state 2, and the reverse when the
 * flag clears. It then shows the saved score plus the live score.
 */
package com.teltarix.babyCrossword.board2;

class HeaderStateTask implements Runnable{
	final HeaderView header;
	HeaderStateTask(HeaderView header) {
		this.header = header;
	}
	@Override
	public void run() {
		if (header.board.allSolved && header.state==1) {
			header.menuButton.setClickable(false);
			header.setStateIdle();
		}
		if (!header.board.allSolved && header.state==2) {
			header.menuButton.setClickable(true);
			header.setStateActive();
		}
		header.scoreText.setText(String.valueOf(header.savedScore+header.board.score));
		header.invalidate();
	}
}
