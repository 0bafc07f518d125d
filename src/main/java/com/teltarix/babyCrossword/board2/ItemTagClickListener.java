/*
 * Handles taps on a home icon: it reads the book id stored as the tapped view's tag and switches
 * the session to that book.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.state.GameState;

class ItemTagClickListener implements View.OnClickListener {
	final HomeView home;
	final GameState session;
	ItemTagClickListener(HomeView home, GameState session) {
		this.home = home;
		this.session = session;
	}
	@Override
	public void onClick(View v) {
		String book = (String)v.getTag();
		session.switchBook(book);
		// Closes the home view after switching books.
		home.closeListener.onClose(true);			
	}
}
