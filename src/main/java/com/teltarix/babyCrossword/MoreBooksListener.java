/*
 * Imports the puzzles that the crossword service returns for PuzzleManager.fetchMorePuzzles. Each
 * element of the JSON array becomes a Puzzle and is stored along with its words, and downloads
 * start for any media it lacks. After that, an overlay message on the manager's Activity reports
 * the result.
 */
package com.teltarix.babyCrossword;

import android.app.Activity;

import app.rateme.net.HttpHeader;
import app.rateme.net.JsonResponseListener;

import com.teltarix.babyCrossword.board2.OverlayHelper;
import com.teltarix.babyCrossword.data.CrosswordDao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to the result of downloading more books and imports the received
 * crosswords.
 */
class MoreBooksListener implements JsonResponseListener {

	final PuzzleManager manager;

	MoreBooksListener(PuzzleManager manager) {
		this.manager = manager;
	}

	@Override
	public void onJsonArray(int result, HttpHeader[] headers, JSONArray array) {
		try {
			Activity activity;
			String msg="";
			// With three elements the message reads "3 new puzzels!!"; an empty array shows
			// "WELCOME!!" instead.
			if (array.length()>0) {
				CrosswordDao dao = CrosswordDao.getInstance(manager.context);
				for (int i=0; i<array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Puzzle entry = new Puzzle(obj);
					dao.setCrossword(entry.dimX, entry.dimY, entry.extId, entry.book, obj.toString());
					dao.insertCrossword();
					dao.insertWords(entry.getWords());
					// download icons / audios if they are not present
					manager.downloadMedia(dao, entry);
				}
				CrosswordDao.release();
				activity = (Activity) manager.context;
				msg = array.length() + " new puzzels!!";
			} else {
				activity = (Activity) manager.context;
				msg = "WELCOME!!";
			}
			OverlayHelper.showMessage(activity, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only array responses carry puzzles, so an object response and a failure are both ignored.
	 */
	@Override
	public void onJsonObject(int result, HttpHeader[] headers, JSONObject obj) {
		// We expect an array.
	}

	@Override
	public void onFailure(int result) {
		// Do not take action.
	}
	
}
