/*
 * Shrinks a letter tile to nothing by cutting its layout width and height in step with the
 * animation time. On the final frame it does not resize; instead it removes the tile, advances the
 * board and redraws it.
 */
package com.teltarix.babyCrossword.board2;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final int startHeight;
    final int startWidth;
    final BoardView.LetterTile target;

    CollapseAnimation(BoardView.LetterTile letterTile, int h, int w) {
        target = letterTile;
        startHeight = h;
        startWidth = w;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1f) {
            target.boardView.dismissTile();
            target.boardView.board.advance();
            target.boardView.drawBoard();
        } else {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // For example, a start height of 90 at time 0.5 gives 90 - 45 = 45.
            params.height = startHeight - (int) (startHeight * interpolatedTime);
            params.width = startWidth - (int) (startWidth * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
