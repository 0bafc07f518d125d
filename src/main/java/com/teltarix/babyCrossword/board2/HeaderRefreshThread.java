/*
 * Runs one header refresh on a new background thread, off the UI thread.
 */
package com.teltarix.babyCrossword.board2;

class HeaderRefreshThread extends Thread {
	final HeaderView header;
	HeaderRefreshThread(HeaderView v) {
		header = v;
	}
	@Override
	public void run() {
		header.refresh();
	}
}
