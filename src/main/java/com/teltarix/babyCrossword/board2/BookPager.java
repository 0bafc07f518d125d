/*
 * Shows a book's crosswords as swipeable pages, each one a BoardView built by
 * CrosswordPagerAdapter. setBook installs the book, jumps to the page saved in GameState and picks
 * the page transition from the settings. PageChangeListener calls showPage in two cases: on the
 * first scroll callback after setBook, and whenever a swipe settles on a different page. showPage
 * starts play on that view, hands it the ad view and registers it with GameState and the header.
 * The frozen flag stops swipes while touches still reach the page itself.
 */
package com.teltarix.babyCrossword.board2;

import androidx.viewpager.widget.ViewPager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.teltarix.babyCrossword.transformer.AlphaTransformer;
import com.teltarix.babyCrossword.transformer.CoverFlowTransformer;
import com.teltarix.babyCrossword.transformer.CubeTransformer;
import com.teltarix.babyCrossword.transformer.EffectTransformer;
import com.teltarix.babyCrossword.transformer.FadeTransformer;
import com.teltarix.babyCrossword.transformer.ZoomOutTransformer;
import com.teltarix.babyCrossword.board.BookItem;
import com.teltarix.babyCrossword.state.GameState;

public class BookPager extends ViewPager {
    /**
     * PageChangeListener reads and sets this flag; false means its next scroll callback must show
     * a page.
     */
    boolean initialized = false;
    /**
     * Null until the first setBook, so pauseAll, resumeAll and setAdInterstitial must come after
     * it.
     */
    CrosswordPagerAdapter adapter;
    private CellData settings;
    /**
     * The page that showPage made active; it stays null until the first page is shown, which is
     * why the start, stop and refresh methods check it.
     */
    private BoardView currentView;
    private BoardGeometry geometry;
    private AdView adView;
    private final HeaderView header;
    private BookItem bookData;
    private Context context;
    private boolean frozen = false;
    private ViewPager.PageTransformer transformer;

    public BookPager(Context context, BoardGeometry geometry, HeaderView header) {
        super(context);
        this.context = context;
        this.geometry = geometry;
        this.header = header;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        // This listener is registered once, here, and it is what triggers showPage.
        addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * id must be a page the adapter holds right now, because getView throws for a destroyed page.
     * The PageSelectedListener added at the end writes each newly selected page into
     * GameState.pageNum.
     */
    final void showPage(int id) {
        currentView = adapter.getView(id);
        currentView.beginPlay();
        currentView.setAdView(adView);
        GameState.getCurrent().setCallback(currentView);
        header.setBoard(currentView.board);
        header.setBoardView(currentView);
        addOnPageChangeListener(new PageSelectedListener(this));
    }

    public void setBook(BookItem book, CellData settings) {
        bookData = book;
        this.settings = settings;
        // Cleared so that PageChangeListener shows a page again on its next callback, which
        // adapter.setBook already makes when it rebuilds the pages.
        initialized = false;
        if (adapter == null) {
            adapter = new CrosswordPagerAdapter(context, bookData, geometry);
            setAdapter(adapter);
        } else {
            adapter.setBook(bookData);
        }
        // Restores the saved page, which PageSelectedListener keeps up to date.
        setCurrentItem(GameState.getCurrent().pageNum, true);
        // size selects the transition. Case 1 and any unlisted value give the fade, so the
        // CellData default of 6 gives ZoomOutTransformer.
        switch (settings.size) {
            default:
            case 1:
                transformer = new FadeTransformer();
                break;
            case 2:
                transformer = new AlphaTransformer();
                break;
            case 3:
                transformer = new CubeTransformer();
                break;
            case 4:
                transformer = new EffectTransformer(EffectTransformer.TransformType.FLOW);
                break;
            case 5:
                transformer = new CoverFlowTransformer(100, 10);
                break;
            case 6:
                transformer = new ZoomOutTransformer();
                break;

        }
        // The true argument makes ViewPager draw the pages in reverse order while the transformer
        // moves them.
        setPageTransformer(true, transformer);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pages rebuilt by setBook take their places only now, and a saved page that is already the
        // current item is not scrolled to: the transformer is applied again where they stand.
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // The position is the page's offset from the current scroll, measured in page widths.
            // For example, width 1000, page left 2000 and scrollX 1000 give 1.0, which is one page
            // to the right.
            transformer.transformPage(page, (float) (page.getLeft() - getScrollX()) / getWidth());
        }
    }

    public void pauseAll() {
        adapter.pauseAll();
    }

    public void stopCurrent() {
        if (currentView != null) {
            currentView.lockInput();
        }
    }

    public void startCurrent() {
        if (currentView != null) {
            currentView.postDelayedShow(0);
        }
    }

    public void resumeAll() {
        adapter.resumeAll();
    }

    public void refreshCurrent() {
        if (currentView != null) {
            currentView.beginPlay();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While frozen, the pager never intercepts, so taps still reach the page view but cannot
        // start a swipe.
        return !frozen && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While frozen, the pager also refuses any gesture that reaches it directly.
        if (!frozen) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setAdInterstitial(BoardView.InterstitialListener listener) {
        // Needs setBook first. The adapter hands this listener only to pages it builds from now
        // on.
        adapter.setInterstitialListener(listener);
    }

    public void setAdView(AdView adView) {
        // The ad view is only stored here; showPage passes it to each page it makes active, so a
        // page already shown keeps the one it had.
        this.adView = adView;
    }

    public void setFreeze(boolean value) {
        frozen = value;
    }
}
