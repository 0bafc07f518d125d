/*
 * Runs one step of the solved-word effect for a BoardView. It takes the next queued word and
 * scales that word's strip of the board bitmap up, drawing it back centred over the same spot. It
 * then plays the word's sound, plus the clap when the whole board is solved, and schedules the
 * next show and a scroll.
 */
package com.teltarix.babyCrossword.board2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;

import com.teltarix.babyCrossword.board.Word;

class CellDrawTask implements Runnable {

    final BoardView view;

    CellDrawTask(BoardView boardView) {
        view = boardView;
    }

    @Override
    public void run() {
        Word w = view.queuedWords.poll();
        // Returns quietly when no word is waiting.
        if (w == null) {
            return;
        }
        int col = w.x;
        int row = w.y;
        // direction 1 is horizontal, 2 is vertical
        int isHor = w.direction == 1 ? 1 : 0;
        int isVer = w.direction == 2 ? 1 : 0;
        // offX and offY are the answer length along the word's direction and 0 across it. The
        // strip copied below is one cell longer than the answer along that direction and one cell
        // thick.
        int offX = w.answer.length() * isHor;
        int offY = w.answer.length() * isVer;

        MediaPlayer play = w.getPlayer(view.activity, true);

        int cellW = view.geometry.cellWidth;
        int cellH = view.geometry.cellHeight;
        int w2 = (offX + 1) * cellW;
        int h2 = (offY + 1) * cellH;

        // scale the word's area up by two thirds of a cell along its direction
        Matrix matrix = new Matrix();
        float scaled;
        float base;
        if (isHor > 0) {
            // Worked example: with cellWidth 30, a three-letter horizontal word gives w2 = 120 and
            // scaled = 120 + 10 * 2 = 140. The ratio is about 1.17, applied to both axes.
            scaled = w2 + ((view.geometry.cellWidth / 3) * 2);
            base = w2;
        } else {
            scaled = h2 + ((view.geometry.cellHeight / 3) * 2);
            base = h2;
        }
        float ratio = scaled / base;
        matrix.setScale(ratio, ratio);
        Bitmap bitmap = Bitmap.createBitmap(view.boardBitmap,
                view.geometry.colToX(col), view.geometry.rowToY(row), w2, h2, matrix, true);
        int diffW = bitmap.getWidth() - w2;
        int diffH = bitmap.getHeight() - h2;
        // In that example the copy comes out about 140 by 35, so ajW = 10 and ajH = 2 shift it
        // left and up to centre it on the original strip.
        int ajW = diffW / 2;
        int ajH = diffH / 2;

        view.paint.setColor(Color.BLACK);
        Canvas canvas = new Canvas(view.boardBitmap);
        canvas.drawBitmap(bitmap, view.geometry.colToX(col) - ajW,
                view.geometry.rowToY(row) - ajH, view.paint);
        view.postInvalidate();

        // The sound is skipped when the board is silent or the player is already playing.
        if (play != null && !play.isPlaying() && !view.board.silent) {
            play.start();
        }

        view.postInvalidate();
        view.postDelayedShow(500);

        if (view.board.allSolved && (!view.clapSound.isPlaying() & !view.board.silent)) {
            view.clapSound.start();
        }

        // Queues the scroll task to run 1.5 seconds later.
        view.scrollHandler.postDelayed(view.scrollTask, 1500);
    }
}
