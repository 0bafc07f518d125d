/*
 * Card for one book on the home screen: it inflates home_icon, applies the book's background and
 * picture, tags itself with the book id, and wires the buy button. refreshStats queries the
 * database in the calling thread, then posts HomeIconUpdateTask to show the figures. A buy tap
 * calls buyListener, so setOnBuyListener must be called before the button can be used.
 */
package com.teltarix.babyCrossword.board2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltarix.babyCrossword.AppConfig;
import com.teltarix.babyCrossword.board.BookItem;
import com.teltarix.babyCrossword.data.CrosswordDao;
import com.teltarix.babyCrossword.state.GameState;
import com.teltarix.graphicCrossWord.lite.R;

import lib.shared.billing.OnBuyListener;

public class HomeIconView extends RelativeLayout {

	final TextView scoreText;
	final TextView learnedText;
	final TextView puzzlesText;
	final ProgressBar progressBar;
	final TextView progressText;
	final ImageView buyButton;

	/**
	 * The constructor accepts null and skips the setup that needs it, but refreshStats requires a
	 * non-null item.
	 */
	private final BookItem item;
	
	OnBuyListener buyListener;
	
	private final Activity activity;
	private final GameState session;
	private final BoardGeometry geometry;

	private final ImageView picture;

	public HomeIconView(Activity context, GameState session, BoardGeometry geometry, BookItem item) {
		super(context);
		this.activity = context;
		this.session = session;
		this.geometry = geometry;
		this.item = item;

		// Cargo el layout del icono
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (inflater == null)
			throw new AssertionError("LAYOUT_INFLATER_SERVICE null");

		inflater.inflate(R.layout.home_icon, this, true);
		
		// Elevation is only set on API 21 and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    setElevation(10);
		}

		// ItemTagClickListener reads this tag back as the book id to switch books.
		if (item != null) this.setTag(item.bookId);
		if (item!=null) setBackgroundResource(item.background);
		picture = (ImageView)findViewById(R.id.hi_picture);
		if (item!=null) picture.setImageResource(item.picture);
		scoreText = (TextView) findViewById(R.id.hi_score);
		learnedText = (TextView) findViewById(R.id.hi_learned);
		puzzlesText = (TextView) findViewById(R.id.hi_puzzles);
		progressBar = (ProgressBar) findViewById(R.id.hi_progress);
		progressText = (TextView) findViewById(R.id.hi_progress_txt);
		buyButton = (ImageView)findViewById(R.id.hi_buyme);
		if (item!=null) buyButton.setOnClickListener(new HomeIconBuyClickListener(this, item));
	}

	public void refreshStats() {
		CrosswordDao dao = CrosswordDao.getInstance(activity);
		// The totals are counted with the geometry's margins, the same way as in
		// HeaderView.refresh.
		final int total = dao.countCrosswords(item.bookId, geometry.marginX, geometry.marginY);
		final int progress = dao.countSolvedCrosswords(item.bookId);
		final int points = dao.sumScores(item.bookId);
		final int dictTotal =dao.countWordsFitting(item.bookId ,geometry.marginX, geometry.marginY);
		final int dictProgress = dao.countSolvedWords(item.bookId);
		SharedPreferences pin = getContext().getSharedPreferences("compras", Context.MODE_PRIVATE);
		// Parsed as (hasSample || !adsEnabled) ? true : stored flag. Sample books and ad-free
		// builds are always completed; otherwise the "compras" preference keyed by cover name
		// decides, with false as the default.
		boolean completed = (item.hasSample) || !AppConfig.adsEnabled ? true : pin.getBoolean(item.coverName, false);
		CrosswordDao.release();
		// dictProgress comes before dictTotal to match the task's wordsFound, wordsTotal order.
		activity.runOnUiThread(new HomeIconUpdateTask(this, total, progress, points, dictProgress, dictTotal, completed));
	}

	public void setOnBuyListener(OnBuyListener listener) {
		buyListener = listener;
	}

}
