/*
 * Header bar above the crossword showing book title, author, puzzle progress, score, and up to
 * three letter hints and three sound hints. setBoard attaches a score listener and starts a
 * background refresh. refresh reads database totals only when the board title changes, and on
 * every call posts HeaderStateTask to the UI thread. The task and listener classes read and write
 * the package-private fields directly, so those fields form the shared state.
 */
package com.teltarix.babyCrossword.board2;

import androidx.core.view.ViewCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.babyCrossword.PuzzleManager;
import com.teltarix.babyCrossword.board.Board;
import com.teltarix.babyCrossword.board.TileRenderer;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

public class HeaderView extends RelativeLayout {
	
	final Button menuButton;
	final TextView bookNameText;
	final TextView authorText;
	final ProgressBar progressBar;
	final TextView progressText;
	final TextView scoreText;
	private final LinearLayout bestlyLayout;
	private final TextView bestScoreText;
	private final ImageView medalImage;

	Board board;
	
	/**
	 * 1 means active and 2 idle; it starts at 2 and HeaderStateTask flips it as the board's
	 * allSolved flag changes.
	 */
	int state;
	
	private final Activity activity;
	BoardGeometry geometry;
	final GameState session;
	/**
	 * Title of the board whose data was last loaded; refresh compares it to skip database work for
	 * the same board. It starts null, so the first refresh always loads.
	 */
	private String boardId;
	private Button letterHint1;
	private Button letterHint2;
	private Button letterHint3;
	private Button soundHint1;
	private Button soundHint2;
	private Button soundHint3;
	private BoardView boardView;
	/**
	 * Sum of stored scores for the board's book; HeaderStateTask adds the live board score to it
	 * for display.
	 */
	int savedScore;
	
	public HeaderView(Activity context, BoardGeometry geometry) {
		super(context);
		this.activity = context;
		this.geometry = geometry;
		state = 2; // IDLE
		session = GameState.getCurrent();

		// Cargo el layout del marcador
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater == null)
			throw new AssertionError("LAYOUT_INFLATER_SERVICE null");

		inflater.inflate(R.layout.header_marcador, this, true);
		// Looked up on the activity rather than in this inflated layout, so the menu button must
		// already be in the activity's content view.
		menuButton = (Button) activity.findViewById(R.id.hd_ico_hamburger);
		
		bookNameText = (TextView) findViewById(R.id.hm_bookname);
		authorText = (TextView) findViewById(R.id.hm_cwid);
		progressBar = (ProgressBar) findViewById(R.id.hm_progress);
		progressText = (TextView) findViewById(R.id.hm_progress_txt);
		scoreText = (TextView) findViewById(R.id.hm_score);
		bestlyLayout = (LinearLayout) findViewById(R.id.bh_bestly);
		medalImage = (ImageView) findViewById(R.id.hm_medalla);
		bestScoreText = (TextView) findViewById(R.id.hm_best_score);
		// Runs after inflation, because it looks up the hint buttons in the inflated layout.
		initViews();
	}
	
	/**
	 * Needs setBoard to have run, since board is dereferenced. It is called from
	 * HeaderRefreshThread and the score listener, does the database reads in the calling thread,
	 * and changes views only through runOnUiThread.
	 */
	final void refresh() {		
		// Data updates: only when a different board is loaded.
		if (!board.title.equals(boardId)) {
			PuzzleManager.getInstance(activity, geometry.marginX, geometry.marginY);
			CrosswordDao dao = CrosswordDao.getInstance(activity);
			savedScore = dao.sumScores(board.book);
			int total = dao.countCrosswords(board.book, geometry.marginX, geometry.marginY);
			int progress = dao.countSolvedCrosswords(board.book);
			// The DAO is released before posting, so the task carries only the computed counts.
			CrosswordDao.release();
			activity.runOnUiThread(new HeaderUpdateTask(this, total, progress));
			// Recorded so later refreshes for the same board skip the queries above.
			boardId = board.title;
		}

		// State updates: on every refresh.
		activity.runOnUiThread(new HeaderStateTask(this));
	}
	
	/**
	 * Shows as many buttons of each kind as the session holds, up to three. For example, helpCount
	 * 2 shows letterHint1 and letterHint2 and hides letterHint3. It touches views, so it runs on
	 * the UI thread through HeaderUpdateTask.
	 */
	final void updateHintButtons() {
		letterHint1.setVisibility(session.helpCount>0 ? VISIBLE : GONE);
		letterHint2.setVisibility(session.helpCount>1 ? VISIBLE : GONE);
		letterHint3.setVisibility(session.helpCount>2 ? VISIBLE : GONE);
		soundHint1.setVisibility(session.soundHelpCount>0 ? VISIBLE : GONE);
		soundHint2.setVisibility(session.soundHelpCount>1 ? VISIBLE : GONE);
		soundHint3.setVisibility(session.soundHelpCount>2 ? VISIBLE : GONE);
	}

	private void initViews() {
		letterHint1 = (Button)findViewById(R.id.hm_help1);
		letterHint2 = (Button)findViewById(R.id.hm_help2);
		letterHint3 = (Button)findViewById(R.id.hm_help3);
		soundHint1 = (Button)findViewById(R.id.hm_helpa1);
		soundHint2 = (Button)findViewById(R.id.hm_helpa2);
		soundHint3 = (Button)findViewById(R.id.hm_helpa3);
		
		// Escalo la imagen de sugerencia
		final int size = getResources().getDimensionPixelSize(R.dimen.activity_header_hamburger);
		// Both icons are rendered at the hamburger icon's pixel size, and one drawable is shared
		// by the three buttons of each kind.
		final TileRenderer renderer = new TileRenderer();
		Bitmap letterBitmap = renderer.drawImage(activity, size, size, R.drawable.ic_clue_letter);
		Bitmap soundBitmap = renderer.drawImage(activity, size, size, R.drawable.ic_clue_sound);
		Drawable dL = new BitmapDrawable(activity.getResources(), letterBitmap);
		Drawable dS = new BitmapDrawable(activity.getResources(), soundBitmap);
		ViewCompat.setBackground(letterHint1, dL);
		ViewCompat.setBackground(letterHint2, dL);
		ViewCompat.setBackground(letterHint3, dL);
		ViewCompat.setBackground(soundHint1, dS);
		ViewCompat.setBackground(soundHint2, dS);
		ViewCompat.setBackground(soundHint3, dS);
		
		// Inicializo los botones
		final HintLetterClickListener cl = new HintLetterClickListener(this);
		final HintSoundClickListener csound = new HintSoundClickListener(this);
		letterHint1.setOnClickListener(cl);
		letterHint2.setOnClickListener(cl);
		letterHint3.setOnClickListener(cl);
		soundHint1.setOnClickListener(csound);
		soundHint2.setOnClickListener(csound);
		soundHint3.setOnClickListener(csound);
	}

	public void setStateIdle() {
		state = 2;
	}

	public void setStateActive() {
		state = 1;
	}

	public void setBoardView(BoardView bv) {
		boardView = bv;
	}

	/**
	 * Registers this header for score changes, then loads its data on a new thread because refresh
	 * queries the database.
	 */
	public void setBoard(Board b) {
		board = b;
		board.setListener(new HeaderRefreshListener(this));
		new HeaderRefreshThread(this).start();
	}

}
