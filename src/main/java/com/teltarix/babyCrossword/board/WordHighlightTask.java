/*
 * Posted by Board 1.5 seconds after a word is highlighted, so the same word's start cell is shown
 * once more.
 */
package com.teltarix.babyCrossword.board;

class WordHighlightTask implements Runnable {

    final Word word;
    final Board owner;

    WordHighlightTask(Board owner, Word word) {
        this.owner = owner;
        this.word = word;
    }

    @Override
    public void run() {
        owner.boardView.showWordAt(word.x, word.y, true);
    }
}
