/*
 * Builds the popup shown when a crossword is finished. It inflates its layout into itself and
 * fills the message, seconds, words, points and total-score fields from the finished Board and the
 * DAO. It then prepares the board's book through PuzzleManager, using the parent's margins. The
 * current board stays frozen until a click reaches CompletedPopupClickListener, which unfreezes
 * it, advances the item and removes this popup.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.babyCrossword.PuzzleManager;
import com.teltarix.babyCrossword.board.Board;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import java.text.NumberFormat;

public class CompletedPopupView extends RelativeLayout {

	private final Activity activity;

	
	public CompletedPopupView(Activity activity, BoardView parent, Board board) {
		super(activity);
		this.activity = activity;
		

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Stops here with an error if the system returns no inflater, instead of failing later on
		// a null.
		if (inflater == null) {
			throw new AssertionError("LAYOUT_INFLATER_SERVICE null");
		}
		inflater.inflate(R.layout.popup_cw_completed, this, true);


        // Math.random() is in [0,1), so with 5 kudos the index runs from 0 to 4. The score is
        // grouped by the locale's integer format, for example 12345 becomes 12,345 in English.
        String[] kudos = getResources().getStringArray(R.array.kudos);
        
        ((TextView) findViewById(R.id.ppu_cc_message)).setText(" " +kudos[(int) (Math.random() * kudos.length)] + " ");
        ((TextView) findViewById(R.id.ppu_cc_num_segs)).setText(" " +board.elapsedSeconds+" secs ");
        ((TextView) findViewById(R.id.ppu_cc_num_words)).setText(" " +board.wordsPlaced + " words ");
        ((TextView) findViewById(R.id.ppu_cc_num_score)).setText(" " +NumberFormat.getIntegerInstance().format(board.score ) + " points ");
        
        // The DAO is released straight after this single total-score query.
        int totalScore = CrosswordDao.getInstance(activity).getTotalScore();
		CrosswordDao.release();
        
        ((TextView) findViewById(R.id.ppu_cc_num_totscore)).setText(String.valueOf(totalScore));
		
		BoardGeometry geometry = parent.geometry ;
		PuzzleManager pm = PuzzleManager.getInstance(activity, geometry.marginX, geometry.marginY);
		pm.prepareBook(board.book);

		// Set only after the fields are filled and the book is prepared. The click listener below
		// is the only place shown that clears it.
		GameState.getCurrent().getBoard().setFreeze(true);
		
		setOnClickListener(new CompletedPopupClickListener(this, parent)) ;

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		
		invalidate();
	}
	


}
