/*
 * Thread body that calls shareToWhatsApp once on the owning listener's home view, then ends.
 */
package com.teltarix.babyCrossword.board2;

class WhatsAppShareThread extends Thread {
	final WhatsAppClickListener owner ;

	WhatsAppShareThread(WhatsAppClickListener owner) {
		this.owner = owner ;
	}

	@Override
	public void run() {
		owner.home.shareToWhatsApp() ;
	}
}
