/*
 * Background thread that moves GameState to another book: it sets the book id, syncs purchases,
 * finds the book, restores that book's saved page and preloads pages, then sets loaded so
 * waitForLoad stops blocking.
 */
package com.teltarix.babyCrossword.state;

import android.content.SharedPreferences;

import com.teltarix.babyCrossword.BookManager;

class BookLoader extends Thread{
    final GameState state;
    final String bookId;
    final SharedPreferences prefs;
    BookLoader(GameState state, String bookId, SharedPreferences prefs){
        this.state=state;
        this.bookId=bookId;
        this.prefs=prefs;
    }
    @Override
    public void run() {
        state.currentBookId=bookId;
        BookManager bm = BookManager.getInstance();
        bm.syncPurchases(state.activity);
        state.book=bm.findBook(state.currentBookId);
        state.pageNum=prefs.getInt("PageNum@"+state.currentBookId,0);
        state.book.preloadPages(state.activity,state.geometry.marginX, state.geometry.marginY,state.pageNum);
        state.loaded =true;
    }
}
