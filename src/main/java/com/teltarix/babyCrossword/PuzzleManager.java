package com.teltarix.babyCrossword;

import android.app.Activity;
import android.content.Context;

import app.rateme.net.CrosswordService;

import com.teltarix.babyCrossword.board.Word;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PuzzleManager {

	Context context;

	/** The single shared instance. */
	private static PuzzleManager instance;

	int pendingCount = 0;
	int errorCount = 0;
	private final int maxDimX;
	private final int maxDimY;

	public static synchronized PuzzleManager getInstance(Context context, int maxDimX, int maxDimY) {
		if (instance == null)
			instance = new PuzzleManager(context, maxDimX, maxDimY);
		else if (context instanceof Activity)
			// a new screen takes the place of the first one, which may be destroyed by now
			instance.context = context;
		return instance;
	}
	private PuzzleManager(Context context, int maxDimX, int maxDimY) {
		this.context = context;
		this.maxDimX = maxDimX;
		this.maxDimY = maxDimY;

		CrosswordDao dao = CrosswordDao.getInstance(context);
		if (dao.countCrosswordsFitting(maxDimX, maxDimY) == 0) {
			loadJsonPuzzles();
			loadTextPuzzles();
			dao.countCrosswordsFitting(maxDimX, maxDimY);
		}
		BookManager.getInstance().refreshBooks(context, maxDimX, maxDimY);
		CrosswordDao.release();
	}
	private String readRawResource(int id) {
		InputStream is = context.getResources().openRawResource(id);
		StringWriter writer = new StringWriter();
		char[] buffer = new char[1024];
		try (Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
			int n;
			while ((n = reader.read(buffer)) != -1)
				writer.write(buffer, 0, n);
			return writer.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Checks whether the required media of a puzzle are available, otherwise starts download requests
	 * for them.
	 */
	void downloadMedia(CrosswordDao dao, Puzzle entry) {
		File fDirRes = new File(context.getFilesDir(), "/res");
		if (!fDirRes.exists())
			fDirRes.mkdir();
		for (int i=0; i<entry.getWordCount(); i++) {
			String word = entry.getWord(i);
			String resName = entry.getIco(i);

			// download icons
			if (!Word.hasImageFile(context, resName)) {
				CrosswordService service = new CrosswordService((Activity)context, AppConfig.gameCode,
						AppConfig.playMode, false);
				service.requestBytes(false, "/getres/ico/"+word.toLowerCase(Locale.ROOT), null,
						new IconDownloadCallback(this, dao, word, entry));
			}
			// download audios
			if (!Word.hasAudioFile(context, resName)) {
				CrosswordService service = new CrosswordService((Activity)context, AppConfig.gameCode,
						AppConfig.playMode, false);
				service.requestBytes(false, "/getRes/aud/"+word.toLowerCase(Locale.ROOT), null,
						new AudioDownloadCallback(this, dao, word, entry));
			}
		}
	}
	/**
	 * Sends an error report for a resource of a puzzle to the server and
	 * deletes the puzzle from the database.
	 * @param dao The caller's database; it may be released by now.
	 * @param resName Name of the resource including the prefix ico_ or aud_, e.g. "ico_grapes".
	 * @param puzzle	The puzzle the error occurred with.
	 * @param details	Description of the error.
	 */
	final void reportError(CrosswordDao dao, String resName, Puzzle puzzle, String details) {
		CrosswordService service = new CrosswordService((Activity)context, AppConfig.gameCode,
				AppConfig.playMode, false);
		JSONObject root = new JSONObject();
		try {
			root.put("game", puzzle.extId);
			root.put("res", resName);
			root.put("error", details);
			service.reportError(root);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// the downloads end after their caller released dao, so the delete takes its own instance
		CrosswordDao.getInstance(context).deleteCrossword(puzzle.extId);
		CrosswordDao.release();
	}

	private void loadJsonPuzzles() {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		dao.beginTransaction();
		for (int resId: ResourceIds.jsonResIds) {
			try {
				String json = readRawResource(resId);
				JSONArray root = new JSONArray(json);
				for (int i=0, cnt=0; i<root.length(); i++) {
					JSONObject obj = root.getJSONObject(i);
					Puzzle entry = new Puzzle(obj);
					if (entry.dimX <= maxDimX && entry.dimY <= maxDimY) {
						if (!AppConfig.limitPuzzles || cnt<500) {
							dao.setCrossword(entry.dimX, entry.dimY, entry.extId, entry.book, obj.toString());
							dao.insertCrossword();
							dao.insertWords(entry.getWords());
							// download icons / audios if they are not present
							downloadMedia(dao, entry);
						}
					}
					cnt ++;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dao.commitTransaction();
		CrosswordDao.release();
	}
	private void loadTextPuzzles() {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		dao.beginTransaction();
		for (int resId: ResourceIds.textResIds) {
			try (InputStream is = context.getResources().openRawResource(resId);
					BufferedReader r = new BufferedReader(new InputStreamReader(is))) {
				// read the first puzzle header
				String line = r.readLine();
				Puzzle entry = new Puzzle();
				entry.parseHeader(line);
				String json = "";
				int cnt=0;
				while ((line=r.readLine()) != null) {
					if (line.startsWith("J"))
						// remember the json info of this puzzle
						json = line.substring(1);
					if (line.startsWith("P")) {
						// new puzzle is detected, add the previous parsed one to the database
						if (entry.dimX <= maxDimX && entry.dimY <= maxDimY) {
							if (!AppConfig.limitPuzzles || cnt<500) {
								dao.setCrossword(entry.dimX, entry.dimY, entry.extId, entry.book, json);
								dao.insertCrossword();
								dao.insertWords(entry.getWords());
								// download icons / audios if they are not present
								downloadMedia(dao, entry);
							}
						}
						cnt ++;
						entry = new Puzzle();
						entry.parseHeader(line);
					}
					if (line.startsWith("W"))
						// add new word to the puzzle
						entry.parseWord(line);
				}
				// add the last puzzle
				if (entry.dimX <= maxDimX && entry.dimY <= maxDimY) {
					if ( ! AppConfig.limitPuzzles || cnt<500 ) {
						dao.setCrossword(entry.dimX, entry.dimY, entry.extId, entry.book, json);
						dao.insertCrossword();
						dao.insertWords(entry.getWords());

						// download icons / audios if they are not present
						downloadMedia(dao, entry);
					}
				}
			} catch ( Exception e ) {
				((ActMainDr) context).logException(e, "CWManager:initial_load_db_fix");
			}
		}
		dao.commitTransaction();
		CrosswordDao.release();
	}
	public Puzzle getPuzzleByExtId(String id) {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		String json = dao.getUnplayedCrosswordJson(id, maxDimX, maxDimY);
		CrosswordDao.release();
		try {
			JSONObject obj = new JSONObject(json);
			return new Puzzle(obj);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public Puzzle getPuzzleAt(String bookId, int pageIndex) {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		String json;
		if (bookId == null)
			// regular mode. all books are mixed together
			json = dao.getCrosswordJson(maxDimX, maxDimY, pageIndex);
		else
			//book mode. each book is returned separatly
			json = dao.getCrosswordJsonInBook(bookId, maxDimX, maxDimY, pageIndex);
		CrosswordDao.release();

		if (json != null) {
			try {
				JSONObject entity = new JSONObject(json);
				return new Puzzle(entity);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else
			return null;
	}
	/**
	 * Preloads the pages around the page after the current one of the book, so the next puzzle is ready.
	 */
	public void prepareBook(String bookId) {
		int next = GameState.getCurrent().pageNum + 1;
		BookManager.getInstance().findBook(bookId).preloadPages(context, maxDimX, maxDimY, next);
	}
	/**
	 * Makes a call to the service to download more puzzles.
	 */
	public void fetchMorePuzzles() {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		String startId = dao.getLastCrosswordId();
		CrosswordDao.release();

		CrosswordService service = new CrosswordService(context, AppConfig.gameCode,
				AppConfig.playMode, false);
		service.requestJson(false, "/getMore/"+startId, null, new MoreBooksListener(this));
	}
}
