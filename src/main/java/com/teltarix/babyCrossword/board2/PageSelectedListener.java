package com.teltarix.babyCrossword.board2;

import com.teltarix.babyCrossword.state.GameState;

/**
 * Saves each position it receives to GameState.getCurrent().pageNum. The other callbacks are
 * ignored.
 */
class PageSelectedListener implements b.p.a.f.f_2 {

    final BookPager pager;

    PageSelectedListener(BookPager bookPager) {
        pager = bookPager;
    }

    @Override
    public void a(int state) {
        // do nothing
    }

    @Override
    public void a(int id, float offset, int offsetPixels) {
        // do nothing
    }

    @Override
    public void b(int position) {
        GameState.getCurrent().pageNum = position;
    }
}
