/*
 * Posted by Board two seconds after the game ends; switches the owner's board view to its solved
 * view.
 */
package com.teltarix.babyCrossword.board;

class ViewUpdateTask implements Runnable {

    final Board owner;

    ViewUpdateTask(Board owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.boardView.showSolvedView();
    }
}
