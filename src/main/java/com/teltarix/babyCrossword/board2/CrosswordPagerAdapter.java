/*
 * Supplies BookPager's pages, one BoardView per puzzle of the current book, built on demand from
 * BookItem.getPage with the geometry's margins. The views array holds the live view for each
 * position so that getView, pauseAll and resumeAll can reach it. Destroyed views are pooled, at
 * most two, and reused for new pages. setBook swaps the book and makes ViewPager rebuild every
 * page.
 */
package com.teltarix.babyCrossword.board2;

import androidx.viewpager.widget.PagerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teltarix.babyCrossword.Puzzle;
import com.teltarix.babyCrossword.board.BookItem;

import java.util.ArrayList;
import java.util.List;

public class CrosswordPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Indexed by page position; an entry is null for any page that is not currently instantiated.
     */
    BoardView[] views;
    /**
     * A pool of detached views; instantiateItem and destroyItem both lock on it.
     */
    List<BoardView> recycled;
    private BookItem book;
    private BoardGeometry geometry;
    private BoardView.InterstitialListener interstitialListener;

    public CrosswordPagerAdapter(Context context, BookItem book, BoardGeometry geometry) {
        this.context = context;
        this.book = book;
        this.geometry = geometry;
        // The array is sized from the page count at construction. getCount() recounts on every call.
        int count = book.countPuzzles(this.context, geometry.marginX, geometry.marginY);
        views = new BoardView[count];
        recycled = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return book.countPuzzles(context, geometry.marginX, geometry.marginY);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Puzzle puzzle = book.getPage(context, geometry.marginX, geometry.marginY, position);
        if (puzzle == null) {
            // A position the book cannot supply counts as a broken invariant, not an empty page.
            throw new AssertionError("CW not found:book/possition " + book.bookId + "/" + position);
        }
        synchronized (recycled) {
            BoardView view;

            if (recycled.size() > 0) {
                // Reuses the most recently pooled view; loadPuzzle below replaces whatever it
                // showed before.
                view = recycled.remove(recycled.size() - 1);
            } else {
                view = new BoardView((Activity) this.context, geometry);
            }

            views[position] = view;

            view.loadPuzzle(puzzle);
            // Passes the listener as it stands now; pages built earlier keep the one they were
            // given.
            view.setAdInterstitial(interstitialListener);
            container.addView(view);

            return view;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // After setBook every page holds another book's puzzle, so each one is built again.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        synchronized (recycled) {
            // The pool is capped at two, so once two views are pooled a third destroyed view is
            // dropped.
            if (recycled.size() < 2 && views[position] != null) {
                recycled.add(views[position]);
            }
            // Cleared so that getView throws for a page that is no longer attached.
            views[position] = null;
        }
    }

    public BoardView getView(int pageNum) {
        // Callers ask only for the current or scrolled page, such as BookPager.showPage and
        // PageChangeListener.
        if (views[pageNum] == null) {
            throw new AssertionError(
                    "CWPagesAdapter view null:" + book.bookId + "/" + pageNum);
        }
        return views[pageNum];
    }

    public void pauseAll() {
        for (BoardView view : views) {
            if (view != null) {
                view.pause();
            }
        }
    }

    public void resumeAll() {
        for (BoardView view : views) {
            if (view != null) {
                view.refreshLayout();
            }
        }
    }

    public void setBook(BookItem book) {
        this.book = book;
        int count = book.countPuzzles(context, geometry.marginX, geometry.marginY);
        // The array only grows. For example, a 12-page book after a 10-page one gets a new 12-slot
        // array with the old entries copied in, while a smaller book keeps the larger array.
        if (views.length < count) {
            BoardView[] aux = new BoardView[count];
            for (int i = 0; i < views.length; ++i) {
                aux[i] = views[i];
                views[i] = null;
            }
            views = aux;
        }

        // This makes ViewPager call getItemPosition, which answers POSITION_NONE. Every page is
        // therefore destroyed, which feeds the pool, and instantiated again with the new book.
        notifyDataSetChanged();
    }

    public void setInterstitialListener(BoardView.InterstitialListener listener) {
        interstitialListener = listener;
    }
}
