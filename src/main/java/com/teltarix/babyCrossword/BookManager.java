package com.teltarix.babyCrossword;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.teltarix.babyCrossword.board.BookItem;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.graphicCrossWord.lite.R;

import java.util.ArrayList;
import java.util.Iterator;

public class BookManager {
	static BookManager instance;

	ArrayList<BookItem> books = new ArrayList<BookItem>();
	public static BookManager getInstance() {
		if (instance == null)
			instance = new BookManager();
		return instance;
	}
	/** Creates the initial list of books of the baby crossword app. */
	public BookManager() {
		addDefaultBooks();
	}
	/** Adds the books that ship with the app. */
	private void addDefaultBooks() {
		addBook(new BookItem("medium", "Medium", "@puzzlecrafter", R.drawable.ico_ico_medium, R.drawable.bg_book3, "void1", true));
		addBook(new BookItem("hard", "Hard", "@puzzlecrafter", R.drawable.ico_ico_hard, R.drawable.bg_book4, "void2", true));
		addBook(new BookItem("extreme", "Extreme", "@puzzlecrafter", R.drawable.ico_ico_extreme, R.drawable.bg_book5, "void3", true));
	}
	public BookItem getBook(int index) {
		return books.get(index);
	}
	public BookItem findBook(String bookId) {
		for (BookItem book : books) {
			if (book.bookId.equals(bookId))
				return book;
		}
		return null;
	}
	/**
	 * Writes the purchase states to the shared preferences "compras",
	 * storing the defaults for entries that are missing.
	 * @param activity
	 */
	public void syncPurchases(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences("compras", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("void1", sp.getBoolean("void1", true));
		ed.putBoolean("void2", sp.getBoolean("void2", true));
		ed.putBoolean("void3", sp.getBoolean("void3", true));
		ed.putBoolean("graphiccrossword.noads", sp.getBoolean("graphiccrossword.noads", !AppConfig.adsEnabled));
		// ads are removed by default if ads are disabled in the config
		ed.apply();
	}
	/**
	 * Recompute the amount of puzzles of the books and
	 * remove books with no puzzles.
	 * @param context
	 */
	public void refreshBooks(Context context, int maxDimX, int maxDimY) {
		CrosswordDao dao = CrosswordDao.getInstance(context);
		Iterator<BookItem> it = books.iterator();
		while (it.hasNext()) {
			BookItem book = it.next();
			int pages = dao.countCrosswords(book.bookId, maxDimX, maxDimY);
			if (pages == 0)
				it.remove();
			else
				book.setPageCount(pages);
		}
		CrosswordDao.release();
	}
	/**
	 * Adds a BookItem to the books of the manager.
	 * @param book
	 */
	public void addBook(BookItem book) {
		books.add(book);
	}
	/**
	 * @return Amount of crossword books that are available.
	 */
	public int getBookCount() {
		return books.size();
	}
}
