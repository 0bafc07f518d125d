/*
 * Holds page settings; BookPager.setBook picks the page transition from size, which defaults to 6.
 */
package com.teltarix.babyCrossword.board2;

public class CellData {
    String text;
    boolean enabled;
    int size;

    public CellData() {
        text = null;
        enabled = true;
        size = 6;
    }
}
