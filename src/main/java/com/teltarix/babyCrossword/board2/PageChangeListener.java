/*
 * Decides when BookPager.showPage runs. It shows a page on the first scroll callback after setBook
 * clears initialized, and when scrolling goes idle on a page other than the last one shown. Every
 * scroll callback also dismisses the tile on the view being scrolled.
 */
package com.teltarix.babyCrossword.board2;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BookPager pager;
    /**
     * The page last passed to showPage.
     */
    int currentPage;
    int lastPage;

    PageChangeListener(BookPager view) {
        pager = view;
        currentPage = 0;
        lastPage = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // For example, a swipe from page 2 settling on page 3 gives lastPage 3, which differs
            // from currentPage 2, so page 3 is shown; a swipe that snaps back to 2 shows nothing.
            lastPage = pager.getCurrentItem();
            if (lastPage != currentPage) {
                currentPage = lastPage;
                pager.showPage(currentPage);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float fraction, int pixelOffset) {
        if (!pager.initialized) {
            currentPage = position;
            pager.initialized = true;
            pager.showPage(position);
        }
        BoardView view = pager.adapter.getView(position);

        if (view != null) {
            view.dismissTile();
        }
    }

    @Override
    public void onPageSelected(int position) {
        lastPage = position;
    }

}
