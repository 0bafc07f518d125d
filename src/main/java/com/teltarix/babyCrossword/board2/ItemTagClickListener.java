package com.teltarix.babyCrossword.board2;

import android.view.View;

import com.teltarix.babyCrossword.state.GameState;

class ItemTagClickListener implements View.OnClickListener {
	final HomeView toolbar;
	final GameState session;
	ItemTagClickListener(HomeView toolbar, GameState session) {
		this.toolbar = toolbar;
		this.session = session;
	}
	@Override
	public void onClick(View v) {
		// The tag must be a String book id, as HomeIconView sets it. Any other type throws
		// ClassCastException.
		String book = (String)v.getTag();
		session.switchBook(book);
		// Closes the toolbar after switching books.
		toolbar.closeListener.onClose(true);			
	}
}
