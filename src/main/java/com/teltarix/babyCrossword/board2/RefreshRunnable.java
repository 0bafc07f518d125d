/*
 * Redraws the board bitmap and then requests a redraw; postInvalidate lets this run off the UI
 * thread.
 */
package com.teltarix.babyCrossword.board2;

class RefreshRunnable implements Runnable {
    final BoardView view;

    RefreshRunnable(BoardView boardView) {
        view = boardView;
    }

    @Override
    public void run() {
        view.drawBoard();
        view.postInvalidate();
    }
}
