/*
 * UI-thread task that fills the header's book data: hint button visibility, the book title (the
 * session book's title, or else the board's book id), the author line, and puzzle progress. The
 * total and progress counts are computed off the UI thread by HeaderView.refresh.
 */
package com.teltarix.babyCrossword.board2;

import com.teltarix.babyCrossword.BookManager;

class HeaderUpdateTask implements Runnable {
	final HeaderView header;
	final int total;
	final int progress;
	HeaderUpdateTask(HeaderView h, int total, int progress) {
		this.header=h;
		this.total=total;
		this.progress=progress;
	}
	@Override
	public void run() {
		header.updateHintButtons();
		header.bookNameText.setText(header.session.book != null ? header.session.book.title : header.board.book);
		BookManager mgr = BookManager.getInstance();
		// The board's book id must be known to BookManager, since the author is read straight from
		// the lookup.
		header.authorText.setText("by " + mgr.findBook(header.board.book).author);
		header.progressBar.setMax(total);
		header.progressBar.setProgress(progress);
		header.progressText.setText(String.valueOf(progress) + " / " + String.valueOf(total));
		
	}
}
