/*
 * Thread body that calls shareViaChooser once on the owning listener's home view.
 */
package com.teltarix.babyCrossword.board2;

class ShareThread extends Thread {
	final ShareClickListener owner ;

	ShareThread(ShareClickListener owner) {
		this.owner = owner ;
	}

	@Override
	public void run() {
		owner.home.shareViaChooser() ;
	}
}
