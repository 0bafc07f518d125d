/*
 * Each run redraws the board, shows the word at the current index, and reposts itself on the board
 * view's idle handler until the last word has been shown.
 */
package com.teltarix.babyCrossword.board2;

// Shows the puzzle's words one after another, every 1.5 seconds
class HintAnimationRunnable implements Runnable {
	final BoardView game ;
	int index ;
	
	HintAnimationRunnable(BoardView game) {
		this.game = game ;
		this.index = 0 ;
	}
	
	@Override
	public void run() {
		// Mode 2 or a missing board bitmap ends the sequence, because returning here skips the
		// repost.
		if ( game.mode == 2 ) return ;
		
		if ( game.boardBitmap == null ) return ;
		
		game.drawBoard() ;
		game.showWordAt(game.board.words[index].x, game.board.words[index].y, false );
		
		
		// With 4 words, the runs show indexes 0, 1, 2 and 3, and only the first three repost.
		if ( index < game.board.words.length - 1 ) {
			index++ ;
			game.idleHandler.postDelayed( this, 1500 );
		}
	}
}
