/*
 * Renders a cell-sized letter bitmap through TileRenderer the first time each letter is asked for,
 * then keeps it in one of 26 slots for reuse.
 */
package com.teltarix.babyCrossword.board2;

import android.content.Context;
import android.graphics.Bitmap;

import com.teltarix.babyCrossword.board.TileRenderer;

public class LetterBitmapCache {
    private final BoardGeometry geometry;
    private final Bitmap[] cache;

    public LetterBitmapCache(BoardGeometry geometry) {
        this.geometry = geometry;
        cache = new Bitmap[26];
    }

    private Bitmap createBitmap(Context context, char l) {
        return renderBitmap(context, l, geometry.cellWidth, geometry.cellHeight);
    }

    public Bitmap getLetter(Context context, char l) {
        // getNumericValue gives 10 for 'a' or 'A' up to 35 for 'z' or 'Z', so 'c' maps to slot 2
        // and both cases share a slot.
        int idx = Character.getNumericValue(l) - 10;
        if (cache[idx] == null) {
            cache[idx] = createBitmap(context, l);
        }
        return cache[idx];
    }

    public Bitmap renderBitmap(Context context, char l, int cellWidth, int cellHeight) {
        // renderBitmap keeps nothing itself; only getLetter stores results.
        TileRenderer renderer = new TileRenderer();
        return renderer.drawLetter(context, cellWidth, cellHeight, l);
    }
}
