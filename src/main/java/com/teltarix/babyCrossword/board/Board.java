package com.teltarix.babyCrossword.board;

import android.app.Activity;
import android.os.Handler;

import app.rateme.RateMeDialogs;
import app.rateme.net.CrosswordService;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.babyCrossword.Puzzle;
import com.teltarix.babyCrossword.analytics.babycrossword;
import com.teltarix.babyCrossword.board2.BoardView;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import org.json.JSONException;
import org.json.JSONObject;

// Runtime state of a crossword game: cells, words, moves, time and score.
public class Board {

    // Notified when the score changes.
    public interface ScoreListener {
        void onScoreChanged();
    }

    private final Activity activity;
    private final Tracker tracker;
    private ScoreListener listener;

    // Puzzle identifier, also used as the game name in results and analytics.
    public String title;
    public String book;

    public int columns;
    public int rows;
    public int wordsPlaced;
    private int totalLetters; // sum of the lengths of all words
    public int letterTotal;  // same value as totalLetters
    public Word[] words;
    public Cell[][] cells;
    public boolean hintsEnabled;

    // True once every word is solved.
    public boolean allSolved = false;
    // True while the board is paused: solved words and claps stay quiet.
    public boolean silent;
    private int moves;         // letters entered
    /**
     * Integer division is used. 20 solved letters over 25 moves gives 400/25 = 16; a flawless game
     * scores its letter count, e.g. 20*20/20 = 20.
     */
    private int solvedLetters; // letters of solved words; score = solvedLetters*solvedLetters/moves

    public int score;

    public int elapsedSeconds;
    /**
     * enterLetter sets this on the first entry, so finishGame measures from the first typed
     * letter.
     */
    private long startTime; // 0 = timer not yet started

    // Board view used for redraws and to read the current phase and word.
    BoardView boardView;

    public Board(Activity activity, BoardView boardView) {
        this.activity = activity;
        this.boardView = boardView;
        this.tracker = ((babycrossword) activity.getApplication()).getTracker();
    }

    /**
     * The start cell at (x, y) takes the image. The letters fill the next answer.length()
     * cells along direction. Example: "CAT" at (2,3) with direction 1 uses (2,3) for the image and
     * (3,3)..(5,3) for letters. The word must fit inside cells, or indexing throws.
     */
    private void placeWord(final Word w) {
        int dx, dy;
        if (w.direction == 1) {
            dx = 1;
            dy = 0;
        } else {
            dx = 0;
            dy = 1;
        }
        int x = w.x;
        int y = w.y;
        cells[x][y].attachWord(w);
        x += dx;
        y += dy;
        for (int i = 0; i < w.answer.length(); i++) {
            final char c = w.answer.charAt(i);
            // The result of linkWord is ignored, so a letter conflict does not stop loading; the
            // cell keeps the first word's letter.
            cells[x][y].linkWord(w, c);
            x += dx;
            y += dy;
        }
        // words was sized to the puzzle's word count in loadPuzzle; placing more words would
        // overflow it.
        words[wordsPlaced++] = w;
    }

    // Shows the given word on the board and repeats that after 1.5 seconds.
    // Returns false if the board view did not show it.
    private boolean highlightWord(final Word w) {
        if (!boardView.showWordAt(w.x, w.y, true)) {
            return false;
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new WordHighlightTask(this, w), 1500);
        return true;
    }

    // Picks a random letter cell that is not yet correct and enters its correct letter.
    // Returns false if every letter cell is already correct.
    private boolean revealRandomLetter() {
        int unsolved = 0;
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                if (cells[i][j].state == 2 && cells[i][j].result != 2) {
                    unsolved++;
                }
            }
        }
        if (unsolved == 0) {
            return false;
        }
        // p lies in 0..unsolved-1. The second loop visits the same cells in the same order and
        // stops at the p-th match.
        final int p = (int) (Math.random() * unsolved);
        int count = 0;
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                if (cells[i][j].state == 2 && cells[i][j].result != 2) {
                    if (p == count) {
                        // Wrong letters must be cleared first — typeLetter only accepts
                        // cells still waiting for input.
                        if (cells[i][j].result == 3) {
                            // Resetting to 1 also runs checkProgress and redraws the board before
                            // the letter is entered.
                            setCellState(i, j, 1);
                        }
                        // enterLetter adds another move, so a random-letter hint costs two moves,
                        // while revealWordLetter costs one.
                        moves++;
                        enterLetter(i, j, cells[i][j].answer);
                        return true;
                    }
                    count++;
                }
            }
        }
        return false;
    }

    // Enters the first letter of the current word that is not yet correct.
    // Returns false if the word is done.
    private boolean revealWordLetter() {
        // Requires boardView.currentWord to be set.
        final int dx = (boardView.currentWord.direction == 1) ? 1 : 0;
        final int dy = (boardView.currentWord.direction == 2) ? 1 : 0;
        // Starts at offset 1 because offset 0 is the image cell.
        for (int i = 1; i < boardView.currentWord.answer.length() + 1; i++) {
            final int x = boardView.currentWord.x + i * dx;
            final int y = boardView.currentWord.y + i * dy;
            if (cells[x][y].state == 2 && cells[x][y].result != 2) {
                // A wrong letter is cleared first, as typeLetter only accepts cells waiting for input.
                if (cells[x][y].result == 3) {
                    setCellState(x, y, 1);
                }
                enterLetter(x, y, cells[x][y].answer);
                return true;
            }
        }
        return false;
    }

    // Highlights a random word that isn't solved yet. Returns false if every word
    // is already solved.
    private boolean revealRandomWord() {
        int unsolved = 0;
        for (final Word word : words) {
            if (word.status != 2) {
                unsolved++;
            }
        }
        if (unsolved == 0) {
            return false;
        }
        final int p = (int) (Math.random() * unsolved);
        int count = 0;
        for (final Word word : words) {
            if (word.status != 2) {
                if (p == count) {
                    return highlightWord(word);
                }
                count++;
            }
        }
        return false;
    }

    // ── Score and game-end ────────────────────────────────────────────────────

    // Score equals solvedLetters²/moves.
    private void updateScore() {
        // Zero moves gives a score of 0 instead of dividing by zero.
        final int newScore = (moves == 0) ? 0 : (solvedLetters * solvedLetters / moves);
        if (score != newScore) {
            score = newScore;
            if (listener != null) {
                listener.onScoreChanged();
            }
        }
    }

    // Called when all words are solved. Submits and stores the result, shows the solved
    // view after two seconds, may show the rate dialog and reports to analytics.
    private void finishGame() {
        // The cast applies to the millisecond difference before dividing, which stays correct
        // while the difference fits in an int (about 24.8 days).
        elapsedSeconds = (int) (System.currentTimeMillis() - startTime) / 1000;
        // The final score reaches the header before the game is posted and stored.
        updateScore();
        final CrosswordService cx = new CrosswordService(activity, AppConfig.gameCode, AppConfig.playMode, false);
        final JSONObject jo = new JSONObject();
        try {
            jo.put("game", title);
            jo.put("book", book);
            // "level" is the total letter count of the puzzle.
            jo.put("level", totalLetters);
            jo.put("movs", moves);
            jo.put("time", elapsedSeconds);
            jo.put("score", score);
            jo.put("flavor", "enPictureCWFreePlay");
            cx.addGame(jo);
        } catch (final JSONException ex) {
            ex.printStackTrace();
        }

        CrosswordDao.getInstance(activity).insertGame(title, moves, totalLetters, score, elapsedSeconds);
        // The DAO instance is released right after the insert.
        CrosswordDao.release();

        new Handler().postDelayed(new ViewUpdateTask(this), 2000);
        RateMeDialogs.maybeShowRateDialog(activity, AppConfig.gameCode, AppConfig.playMode, R.id.drawer_layout, 50, false);
        tracker.send(new HitBuilders.EventBuilder().setCategory("Crossword")
                .setAction("CWFinish").setLabel(title).setValue(elapsedSeconds).build());
    }

    // ── Instance methods that mutate state ───────────────────────────────────

    public void setCellState(int x, int y, int state) {
        // This sets result, not state: 1 = to be typed, 2 = correct, 3 = wrong. checkProgress runs
        // afterwards and may end the game.
        cells[x][y].result = state;
        boardView.drawBoard();
        boardView.invalidate();
        checkProgress();
    }

    public void setListener(ScoreListener l) {
        this.listener = l;
    }

    // Called when a typed letter has settled into its cell: wrong letters go back to "to be typed".
    public void advance() {
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                if (cells[i][j].result == 3) {
                    setCellState(i, j, 1);
                }
            }
        }
    }

    // Builds the cells and words from the puzzle and resets the counters.
    public void loadPuzzle(Puzzle o) {
        allSolved = false;
        elapsedSeconds = 0;
        moves = 0;
        startTime = 0;
        solvedLetters = 0;
        // columns is the first index of cells and rows the second.
        columns = o.dimX;
        rows = o.dimY;
        title = o.extId;
        book = o.book;
        wordsPlaced = 0;

        cells = new Cell[columns][rows];
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                cells[i][j] = new Cell();
            }
        }

        int nWords = o.getWordCount();
        words = new Word[nWords];
        totalLetters = 0;
        for (int i = 0; i < nWords; i++) {
            placeWord(new Word(o.getPosX(i), o.getPosY(i), o.getDirection(i),
                    o.getWord(i), o.getIco(i)));
            totalLetters += o.getWord(i).length();
        }
        letterTotal = totalLetters;
        GameState state = GameState.getCurrent();
        // Every puzzle load grants one help and one sound help.
        state.addHelps(1);
        state.addSoundHelps(1);
        updateScore();
    }

    // Returns true if a hint was applied, false if the source is exhausted.
    public boolean revealLetterHint() {
        // In phase 2 the hint acts on boardView.currentWord; otherwise it picks a random cell.
        return (boardView.phase == 2) ? revealWordLetter() : revealRandomLetter();
    }

    // Returns true if a hint was applied, false if the source is exhausted.
    public boolean revealWordHint() {
        return (boardView.phase == 2) ? highlightWord(boardView.currentWord)
                : revealRandomWord();
    }

    // Recomputes each word's status and the solved letters; finishes the game when all
    // words are solved.
    public void checkProgress() {
        int dx, dy;
        solvedLetters = 0;
        allSolved = true;
        boolean needUpdate = false;
        // With an empty words array, allSolved stays true and finishGame runs.
        for (final Word word : words) {
            int x = word.x;
            int y = word.y;
            dx = (word.direction == 1) ? 1 : 0;
            dy = (word.direction == 2) ? 1 : 0;
            x += dx;
            y += dy;
            final int prevStatus = word.status;
            word.status = 2;
            for (int i = 0; i < word.answer.length(); i++) {
                // "To be typed" wins over "wrong". Cell results 2,3,1 end with status 1, and 2,1,3
                // also end with status 1, because a 3 only applies while status is still 2.
                if (cells[x][y].result == 1) {
                    word.status = 1;
                    allSolved = false;
                }
                if (cells[x][y].result == 3 && word.status == 2) {
                    word.status = 3;
                    allSolved = false;
                }
                x += dx;
                y += dy;
            }
            if (word.status == 2) {
                solvedLetters += word.answer.length();
            }
            if (prevStatus != word.status) {
                needUpdate = true;
            }
            // Pass newly solved words to the board view.
            if (prevStatus != 2 && word.status == 2) {
                // A word is queued only on the transition into solved, so repeated checks do not
                // queue it again.
                boardView.queueWord(word);
            }
        }
        if (allSolved) {
            // finishGame updates the score itself; the updateScore below then sees no change.
            finishGame();
        }
        if (needUpdate) {
            updateScore();
        }
        boardView.drawBoard();
        boardView.invalidate();
    }

    // Enters a letter into a cell; starts the timer on the first entry.
    public boolean enterLetter(int x, int y, char letter) {
        // Moves count every attempt, including ones typeLetter rejects.
        moves++;
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        final boolean ok = cells[x][y].typeLetter(letter);
        if (ok) {
            boardView.playClick();
        }
        boardView.drawBoard();
        // checkProgress runs after typeLetter so word status and score include the new letter.
        checkProgress();
        boardView.invalidate();
        return ok;
    }
}
