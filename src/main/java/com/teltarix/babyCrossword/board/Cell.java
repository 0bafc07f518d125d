package com.teltarix.babyCrossword.board;

// One square in the grid. wordCount is the number of words whose letters pass
// through this cell; 2 means two words cross here.
public class Cell {

    /**
     * A cell holds at most two words. A third linkWord on the same cell would index past the
     * array.
     */
    public final Word[] words = new Word[2];

    public int wordCount;
    public int state;     // 0 = empty, 2 = letter cell, 3 = start (image) cell of a word
    public int result;    // 1 = to be typed, 2 = correct, 3 = wrong

    // The cell's correct letter, set by the first linkWord call.
    public char answer;
    // The letter the user typed.
    public char typed;

    public Cell() {
        wordCount = 0;
    }

    // Marks this cell as the start (image) cell of a word.
    // Returns true if no word letter was linked here yet.
    boolean attachWord(final Word w) {
        state = 3;
        // wordCount is not incremented here, so a later linkWord on this cell writes into the same
        // slot.
        words[wordCount] = w;
        return wordCount <= 0;
    }

    // Links a word letter to this cell, checking for a letter conflict with a word
    // already linked here. Returns false if the letters don't match.
    boolean linkWord(final Word w, final char c) {
        words[wordCount] = w;
        // The first linked word fixes the answer; every later word must carry the same letter. On
        // a mismatch, the slot is already written but count and state stay unchanged.
        if (wordCount == 0) {
            answer = c;
        } else if (answer != c) {
            return false;
        }
        wordCount++;
        state = 2;
        result = 1;
        return true;
    }

    // Accepts a typed letter only for a letter cell that still waits for input.
    public boolean typeLetter(final char c) {
        if (state != 2) {
            return false;
        }
        // Cells already judged correct or wrong ignore input until result is set back to 1 (see
        // Board.setCellState).
        if (result != 1) {
            return false;
        }
        typed = c;
        if (answer == typed) {
            result = 2;
        } else {
            result = 3;
        }
        return true;
    }
}
