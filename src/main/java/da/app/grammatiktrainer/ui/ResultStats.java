/*
 * Inflates the result_stats layout into itself and fans one setStats call out to two text lines, a
 * ResultStatsBar for the current round and a ResultStatsStarRating for the overall total.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import da.app.grammatiktrainer.R;

public class ResultStats extends LinearLayout {

	private TextView mTextRight;
	private TextView mTextWrong;
	private ResultStatsStarRating mStars;
	private ResultStatsBar mStatsBar;

	public ResultStats(Context context, AttributeSet attrs) {
		super(context, attrs);
		create(context);
	}

	public ResultStats(Context context) {
		super(context);
		create(context);
	}
	
	public void setStats(int totalAnswers, int totalRightAnswers, int currentAnswers, int currentRightAnswers) {
		mTextRight.setText(this.getResources().getText(R.string.result_correct) + ": " + currentRightAnswers + " (total " + totalRightAnswers + ")");
		// Wrong counts are derived, e.g. 10 current answers with 7 right shows 3 wrong; the total
		// uses totalAnswers minus totalRightAnswers.
		mTextWrong.setText(this.getResources().getText(R.string.result_wrong)+ ": " + (currentAnswers - currentRightAnswers) + " (total " + (totalAnswers - totalRightAnswers) + ")");
		mStatsBar.setStats(currentAnswers, currentRightAnswers);
		mStars.setStats(totalRightAnswers);
		this.invalidate();
	}

	private void create(Context context) {
		// Children are looked up only after inflation, and the casts fail if the layout's ids hold
		// other view types.
		LayoutInflater.from(context).inflate(R.layout.result_stats, this);
		mTextRight = (TextView) findViewById(R.id.textCorrect);
		mTextWrong = (TextView) findViewById(R.id.textWrong);
		mStatsBar = (ResultStatsBar) findViewById(R.id.statsBar);
		mStars = (ResultStatsStarRating) findViewById(R.id.starRating);
	}
	
}
