/*
 * Writes each newly selected page into GameState.pageNum, which BookPager.setBook reads to return
 * to that page. BookPager.showPage registers these listeners.
 */
package com.teltarix.babyCrossword.board2;

import androidx.viewpager.widget.ViewPager;
import com.teltarix.babyCrossword.state.GameState;

class PageSelectedListener implements ViewPager.OnPageChangeListener {

    final BookPager pager;

    PageSelectedListener(BookPager bookPager) {
        pager = bookPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int id, float offset, int offsetPixels) {
        // do nothing
    }

    @Override
    public void onPageSelected(int position) {
        GameState.getCurrent().pageNum = position;
    }
}
