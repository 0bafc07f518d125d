/*
 * A BoardView.Startable whose start() only calls scheduleIdle on the board view it holds.
 */
package com.teltarix.babyCrossword.board2;

class TimerStartListener implements BoardView.Startable {
	final BoardView game ;

	TimerStartListener(BoardView game) {
		this.game = game ;
	}

	@Override
	public void start() {
		game.scheduleIdle();			
	}
}
