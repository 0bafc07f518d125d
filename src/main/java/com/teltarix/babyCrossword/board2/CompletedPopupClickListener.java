/*
 * On click, closes the completion popup. It unfreezes the current board, advances its current item
 * by one (item 3 becomes 4) and removes the popup from the board view. This undoes the freeze set
 * when CompletedPopupView was built.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.state.GameState;

class CompletedPopupClickListener implements View.OnClickListener {
	final CompletedPopupView popup ;
	final BoardView parent ;
	
	CompletedPopupClickListener(CompletedPopupView popup, BoardView parent) {
		this.popup = popup ;
		this.parent = parent ;
	}

	@Override
	public void onClick(View v) {

        int currItem = GameState.getCurrent().getBoard().getCurrentItem();


        GameState.getCurrent().getBoard().setFreeze(false);
        GameState.getCurrent().getBoard().setCurrentItem(currItem + 1);

        parent.removeView(popup);
    }
}
