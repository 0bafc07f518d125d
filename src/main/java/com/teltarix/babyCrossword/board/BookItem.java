package com.teltarix.babyCrossword.board;

import android.content.Context;
import android.util.SparseArray;

import com.teltarix.babyCrossword.Puzzle;
import com.teltarix.babyCrossword.PuzzleManager;
import com.teltarix.babyCrossword.data.CrosswordDao;

// One book of puzzles, with its picture's and background's drawable ids and the cover name that buys it.
public class BookItem {
    public final String bookId;
    public final String title;
    public final String author;
    public final int picture;
    public final int background;
    public final String coverName;
    public final boolean hasSample;

    // Fixed once known, so the pager's count never changes while it shows the book.
    private int pageCount = -1;
    // The pages around the last preloaded page, by index.
    private final SparseArray<Puzzle> cache = new SparseArray<>();

    public BookItem(String bookId, String title, String author, int picture, int background,
            String coverName, boolean hasSample) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.picture = picture;
        this.background = background;
        this.coverName = coverName;
        this.hasSample = hasSample;
    }

    public synchronized void setPageCount(int count) {
        pageCount = count;
    }

    public synchronized int countPuzzles(Context context, int maxX, int maxY) {
        if (pageCount < 0) {
            pageCount = CrosswordDao.getInstance(context).countCrosswords(bookId, maxX, maxY);
            CrosswordDao.release();
        }
        return pageCount;
    }

    public Puzzle getPage(Context context, int maxX, int maxY, int index) {
        synchronized (cache) {
            Puzzle p = cache.get(index);
            if (p != null) {
                return p;
            }
        }
        return PuzzleManager.getInstance(context, maxX, maxY).getPuzzleAt(bookId, index);
    }

    // Loads the page before, the page itself and the page after into the cache.
    public void preloadPages(Context context, int maxX, int maxY, int page) {
        int count = countPuzzles(context, maxX, maxY);
        SparseArray<Puzzle> pages = new SparseArray<>();
        for (int i = Math.max(0, page - 1); i <= page + 1 && i < count; i++) {
            pages.put(i, getPage(context, maxX, maxY, i));
        }
        synchronized (cache) {
            cache.clear();
            for (int i = 0; i < pages.size(); i++) {
                cache.put(pages.keyAt(i), pages.valueAt(i));
            }
        }
    }
}
