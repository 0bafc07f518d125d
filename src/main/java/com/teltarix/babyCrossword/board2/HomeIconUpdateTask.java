/*
 * UI-thread task that writes one book's figures, computed by HomeIconView.refreshStats, into the
 * icon. These are the progress bar and its text, the puzzles, points and words labels with line
 * breaks, and the buy button.
 */
package com.teltarix.babyCrossword.board2;

import android.view.View;

class HomeIconUpdateTask implements Runnable {
	final boolean completed;
	final HomeIconView homeIcon;
	final int total;
	final int done;
	final int points;
	final int wordsFound;
	final int wordsTotal;
	HomeIconUpdateTask(HomeIconView homeIcon, int total, int done, int points, int wordsFound, int wordsTotal, boolean completed){
		this.homeIcon=homeIcon;
		this.total=total;
		this.done=done;
		this.points=points;
		this.wordsFound=wordsFound;
		this.wordsTotal=wordsTotal;
		this.completed = completed;
	}
	@Override
	public void run() {
		homeIcon.progressBar.setMax(total);
		homeIcon.progressBar.setProgress(done);
		homeIcon.progressText.setText(String.valueOf(done) + " / " + String.valueOf(total));
		homeIcon.puzzlesText.setText(String.valueOf(done) + " / " + String.valueOf(total) + "\nPuzzles");
		homeIcon.scoreText.setText(String.valueOf(points) + "\n Points");
		homeIcon.learnedText.setText(String.valueOf(wordsFound) + " / " + String.valueOf(wordsTotal) + " \n Words");
		// completed is true for sample books, when ads are off, or when the cover name is stored
		// as bought; any of these hides the buy button.
		homeIcon.buyButton.setVisibility(completed ? View.GONE : View.VISIBLE);
		homeIcon.invalidate();
		
	}
}
