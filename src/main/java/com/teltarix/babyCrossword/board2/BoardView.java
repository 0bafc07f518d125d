/*
 * Hosts one Board and renders it. Every change Board makes calls drawBoard, which repaints the
 * whole grid into the cached boardBitmap, and onDraw only copies that bitmap to the screen. A
 * touch selects the word under the finger (phase 2), and a key event types into that word through
 * Board.enterLetter. Board.checkProgress hands newly solved words back through queueWord, and
 * scrollTask shows them on the main-thread handler. scrollHandler carries solved words and
 * refreshes and idleHandler the idle hint; pause clears both and silences sound. loadPuzzle must
 * run before any drawing, since it sizes the geometry and builds the letter cache.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.babyCrossword.Puzzle;
import com.teltarix.babyCrossword.RawResourceIds;
import com.teltarix.babyCrossword.board.Board;
import com.teltarix.babyCrossword.board.Cell;
import com.teltarix.babyCrossword.board.Word;
import com.teltarix.babyCrossword.state.GameState;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One page of the book: draws a puzzle's cells into boardBitmap, selects a word by touch and takes
 * its letters from the soft keyboard's key events.
 */
public class BoardView extends RelativeLayout {

    public interface InterstitialListener {
        void onPuzzleFinished();
    }

    interface Startable {
        void start();
    }

    // The typed letter, shown over its cell while CollapseAnimation shrinks it.
    static class LetterTile extends View {
        final BoardView boardView;
        /**
         * showTile sets this before the tile is made visible, so onDraw always has a bitmap to
         * draw.
         */
        Bitmap bitmap;

        LetterTile(BoardView boardView) {
            super(boardView.getContext());
            this.boardView = boardView;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Scales the letter bitmap to fill the tile's bounds.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    /**
     * Milliseconds before the idle hint runs; each scheduleIdle call starts the count again.
     */
    private static final int IDLE_DELAY = 10000;

    public final Activity activity;
    public final BoardGeometry geometry;
    public final Board board;
    public final Paint paint = new Paint();
    /**
     * Created at the geometry's size on the first drawBoard, then reused and only erased for later
     * puzzles.
     */
    public Bitmap boardBitmap;
    public final MediaPlayer clapSound;
    private final MediaPlayer click;
    /**
     * Board.checkProgress adds newly solved words through queueWord, and pause and loadPuzzle
     * clear it.
     */
    public final Queue<Word> queuedWords = new ConcurrentLinkedQueue<>();
    public final Handler scrollHandler = new Handler(Looper.getMainLooper());
    // Shows the next solved word 1.5 s after the last one (CellDrawTask reposts it).
    public final Runnable scrollTask;
    public final Handler idleHandler = new Handler(Looper.getMainLooper());
    public int mode = 1;  // 2 stops the idle hint animation
    public int phase = 1; // 2 while currentWord is selected
    public Word currentWord;

    private LetterBitmapCache letters;
    private LetterTile tile;
    private boolean locked;
    private InterstitialListener interstitial;

    public BoardView(Activity activity, BoardGeometry geometry) {
        super(activity);
        this.activity = activity;
        // setGridSize and fitCellSize in loadPuzzle act on the copy() result, not on the geometry
        // passed in.
        this.geometry = geometry.copy();
        // Board calls back into this view for redraws, sounds and solved words, so it gets this
        // view.
        board = new Board(activity, this);
        clapSound = MediaPlayer.create(activity, RawResourceIds.au_eff_claps);
        click = MediaPlayer.create(activity, RawResourceIds.au_eff_click);
        scrollTask = new CellDrawTask(this);
        // RelativeLayout is a ViewGroup, which skips onDraw unless this is cleared.
        setWillNotDraw(false);
        // Focusable in touch mode so that requestFocus in selectWord takes keyboard focus and key
        // events arrive here.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void loadPuzzle(Puzzle p) {
        // dimX counts the columns (x), dimY the rows (y).
        geometry.setGridSize(p.dimX, p.dimY);
        geometry.fitCellSize(p.dimX, p.dimY);
        // Rebuilt after the cell size is fitted, because its letter bitmaps depend on the
        // geometry.
        letters = new LetterBitmapCache(geometry);
        // Cleared before board.loadPuzzle, so nothing from the previous puzzle stays framed,
        // selected or waiting to be shown.
        currentWord = null;
        phase = 1;
        mode = 1;
        queuedWords.clear();
        dismissTile();
        board.loadPuzzle(p);
        drawBoard();
    }

    public void setAdInterstitial(InterstitialListener listener) {
        interstitial = listener;
    }

    public void setAdView(AdView adView) {
        if (adView == null) return;
        // A view can have only one parent, so the ad is detached from any earlier page before it
        // is added here.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        SharedPreferences prefs = activity.getSharedPreferences("compras", Context.MODE_PRIVATE);
        if (AppConfig.adsEnabled && !prefs.getBoolean("graphiccrossword.noads", false)) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            addView(adView, lp);
        }
    }

    public void beginPlay() {
        GameState.getCurrent().setCallback(this);
        // Undoes lockInput and the silence that pause set.
        locked = false;
        board.silent = false;
        new TimerStartListener(this).start();
    }

    public void lockInput() {
        locked = true;
    }

    public void postDelayedShow(int ms) {
        // Posted on scrollHandler, so pause cancels a pending refresh too.
        scrollHandler.postDelayed(new RefreshRunnable(this), ms);
    }

    public void pause() {
        board.silent = true;
        // A null token removes every pending callback and message, including scrollTask and the
        // idle hint.
        scrollHandler.removeCallbacksAndMessages(null);
        idleHandler.removeCallbacksAndMessages(null);
        // Words queued but not yet shown are dropped, not shown after resume.
        queuedWords.clear();
        if (clapSound.isPlaying()) clapSound.pause();
        if (click.isPlaying()) click.pause();
    }

    public void refreshLayout() {
        drawBoard();
    }

    public void dismissTile() {
        if (tile != null) {
            tile.setVisibility(GONE);
        }
    }

    public void drawBoard() {
        if (boardBitmap == null) {
            boardBitmap = Bitmap.createBitmap((int) geometry.width, (int) geometry.height, Bitmap.Config.ARGB_8888);
        }
        // Erased every call, so the grid is redrawn from scratch each time.
        boardBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(boardBitmap);
        int w = geometry.cellWidth;
        int h = geometry.cellHeight;
        int pad = geometry.cellPadding;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < board.columns; i++) {
            for (int j = 0; j < board.rows; j++) {
                Cell cell = board.cells[i][j];
                // Only state 2 cells are drawn as letter squares; pictures are drawn in the word
                // loop below.
                if (cell.state != 2) continue;
                int x = geometry.colToX(i);
                int y = geometry.rowToY(j);
                if (cell.result == 1) {
                    // to be typed: an empty square in the tiles' colour
                    paint.setColor(0xFFD5E1E6);
                    canvas.drawRect(x + pad, y + pad, x + w - pad, y + h - pad, paint);
                } else {
                    // correct letters tinted green, wrong ones red
                    canvas.drawBitmap(letters.getLetter(activity, cell.typed), x, y, null);
                    // The green tint has alpha 0x50 and the red 0x80, so the letter shows through
                    // both, more faintly under red.
                    paint.setColor(cell.result == 2 ? 0x5000C000 : 0x80FF0000);
                    canvas.drawRect(x, y, x + w, y + h, paint);
                }
            }
        }
        // Pictures are drawn after the cells, on top, at each word's start cell.
        for (Word word : board.words) {
            canvas.drawBitmap(word.getImage(activity, w, h), geometry.colToX(word.x), geometry.rowToY(word.y), null);
        }
        // The frame has to be redrawn while a word is selected, because the bitmap was erased
        // above.
        if (phase == 2) {
            drawFrame(canvas, currentWord);
        }
        // postInvalidate works from any thread, unlike invalidate.
        postInvalidate();
    }

    // An orange frame around a word's picture and letters.
    private void drawFrame(Canvas canvas, Word word) {
        // The picture cell plus the letters: "CAT" across gives a frame 4 cells wide and 1 high.
        int len = word.answer.length() + 1;
        int x = geometry.colToX(word.x);
        int y = geometry.rowToY(word.y);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke straddles the rectangle's edge, half inside and half outside.
        paint.setStrokeWidth(geometry.cellPadding);
        paint.setColor(0xFFFF8C00);
        canvas.drawRect(x, y, x + geometry.cellWidth * (word.direction == 1 ? len : 1),
                y + geometry.cellHeight * (word.direction == 2 ? len : 1), paint);
        // Restores FILL for later drawing with the shared paint.
        paint.setStyle(Paint.Style.FILL);
    }

    // Shows the word starting at (x, y) framed with an enlarged picture; playSound plays its sound.
    public boolean showWordAt(int x, int y, boolean playSound) {
        // The first word starting at (x, y) wins; a later word with the same start cell is never
        // shown.
        for (Word word : board.words) {
            if (word.x == x && word.y == y) {
                // Draws straight onto boardBitmap, so the frame and enlarged picture last until
                // the next drawBoard.
                Canvas canvas = new Canvas(boardBitmap);
                drawFrame(canvas, word);
                int left = geometry.colToX(x);
                int top = geometry.rowToY(y);
                // The picture grows by a quarter cell on each side: a 100 px cell is drawn 150 px
                // wide, from left-25 to left+125.
                int dw = geometry.cellWidth / 4;
                int dh = geometry.cellHeight / 4;
                canvas.drawBitmap(word.getImage(activity, geometry.cellWidth, geometry.cellHeight), null,
                        new RectF(left - dw, top - dh, left + geometry.cellWidth + dw, top + geometry.cellHeight + dh), null);
                postInvalidate();
                if (playSound) {
                    MediaPlayer play = word.getPlayer(activity, true);
                    // Skipped while the board is silent, when there is no player, or when the
                    // word's sound is already playing.
                    if (play != null && !play.isPlaying() && !board.silent) {
                        play.start();
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void queueWord(Word word) {
        queuedWords.add(word);
        // One task drains the queue, a word every 1.5 s.
        scrollHandler.removeCallbacks(scrollTask);
        scrollHandler.post(scrollTask);
    }

    public void playClick() {
        if (GameState.getCurrent().soundEffects && !board.silent) {
            // Restarts the click from the beginning even if the previous click is still playing.
            click.seekTo(0);
            click.start();
        }
    }

    public void showSolvedView() {
        addView(new CompletedPopupView(activity, this, board),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (interstitial != null) {
            interstitial.onPuzzleFinished();
        }
    }

    public Bitmap captureBoard() {
        // An immutable copy, so later drawBoard calls do not change it; null before the first
        // draw.
        return boardBitmap == null ? null : boardBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void scheduleIdle() {
        // Any pending idle hint is cancelled first, so only the latest call's 10 s delay counts.
        idleHandler.removeCallbacksAndMessages(null);
        idleHandler.postDelayed(new HintAnimationRunnable(this), IDLE_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (boardBitmap != null) {
            canvas.drawBitmap(boardBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while locked or solved leaves the touch unconsumed, so the parent can
        // handle it.
        if (locked || board.allSolved) return false;
        // A word is selected when the finger lifts, not on press; a null point selects nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Point p = geometry.pointAt((int) event.getX(), (int) event.getY());
            Word word = p == null ? null : wordAt(p.x, p.y);
            if (word != null) {
                selectWord(word);
            }
        }
        return true;
    }

    // The word whose picture or one of whose letters is at cell (x, y).
    private Word wordAt(int x, int y) {
        for (Word word : board.words) {
            int dx = word.direction == 1 ? 1 : 0;
            int dy = word.direction == 2 ? 1 : 0;
            // Offset 0 is the picture cell and 1..length the letters: a 3-letter word across at
            // (2,3) matches (2,3) through (5,3).
            for (int i = 0; i <= word.answer.length(); i++) {
                // Words are scanned in order, so where two words cross, the one first in
                // board.words is chosen.
                if (word.x + i * dx == x && word.y + i * dy == y) return word;
            }
        }
        return null;
    }

    private void selectWord(Word word) {
        currentWord = word;
        phase = 2;
        mode = 2;
        drawBoard();
        // Runs after drawBoard, so the enlarged picture is painted over the fresh frame; false
        // keeps the word's sound off on selection.
        showWordAt(word.x, word.y, false);
        requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Relies on the focus taken above and on onCheckIsTextEditor returning true.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Marks this view as a text editor so the soft keyboard can attach to it.
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // No editor: the keyboard's letters arrive as key events.
        outAttrs.inputType = InputType.TYPE_NULL;
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getUnicodeChar is 0 for keys with no character, and 0 fails the 'a'..'z' check below, so
        // such keys go to the superclass.
        char c = Character.toLowerCase((char) event.getUnicodeChar());
        // Only a..z after lowering are taken, so digits, accented letters and keys like Delete are
        // passed on.
        if (locked || board.allSolved || currentWord == null || c < 'a' || c > 'z') {
            return super.onKeyDown(keyCode, event);
        }
        typeLetter(c);
        return true;
    }

    // Enters the letter into the selected word's first cell that is not yet correct.
    private void typeLetter(char c) {
        // A wrong letter still collapsing is cleared first, as the tile's last frame would.
        board.advance();
        Word word = currentWord;
        int dx = word.direction == 1 ? 1 : 0;
        int dy = word.direction == 2 ? 1 : 0;
        // Offsets start at 1 to skip the picture cell; correct cells are skipped, and cells that
        // were wrong were reset to result 1 by advance.
        for (int i = 1; i <= word.answer.length(); i++) {
            int x = word.x + i * dx;
            int y = word.y + i * dy;
            Cell cell = board.cells[x][y];
            if (cell.state == 2 && cell.result != 2) {
                // Follows the case of the stored answer: typing 'a' into a cell whose answer is
                // 'A' enters 'A'.
                char letter = Character.isUpperCase(cell.answer) ? Character.toUpperCase(c) : c;
                // The tile is shown before enterLetter, which redraws the board underneath it and
                // may finish the game through checkProgress.
                showTile(x, y, letter);
                board.enterLetter(x, y, letter);
                return;
            }
        }
    }

    private void showTile(int x, int y, char letter) {
        // One tile is reused for every letter; each new letter moves it and restarts its
        // animation.
        if (tile == null) {
            tile = new LetterTile(this);
            addView(tile);
        }
        tile.bitmap = letters.getLetter(activity, letter);
        // Sized to one cell and placed by margins at that cell's pixel origin.
        LayoutParams lp = new LayoutParams(geometry.cellWidth, geometry.cellHeight);
        lp.leftMargin = geometry.colToX(x);
        lp.topMargin = geometry.rowToY(y);
        tile.setLayoutParams(lp);
        tile.setVisibility(VISIBLE);
        CollapseAnimation collapse = new CollapseAnimation(tile, geometry.cellHeight, geometry.cellWidth);
        collapse.setDuration(500);
        tile.startAnimation(collapse);
    }
}
