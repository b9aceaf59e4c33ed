/*
 * Draws a row of five stars: gold for the count that StatisticsBarView.getGoldStarsCount derives
 * from the total of right answers, and gray for the rest. setStats logs the new value, stores it
 * and redraws.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.func.Logger;

public class ResultStatsStarRating extends ImageView {

	private int mTotalRightAnswers = 0;
	private Context mContext;

	public ResultStatsStarRating(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		create(context);
	}

	public ResultStatsStarRating(Context context, AttributeSet attrs) {
		super(context, attrs);
		create(context);
	}
	
	public ResultStatsStarRating(Context context) {
		super(context);
		create(context);
	}

	public void setStats(int totalRightAnswers) {
		mTotalRightAnswers = totalRightAnswers;
		Logger.debug("Result set Stars rating: " + totalRightAnswers);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawStars(canvas);
	}

	private void create(Context context) {
		mContext = context;
	}

	private void drawStars(Canvas canvas) {

		Bitmap icon_yellow;
		Bitmap icon_gray;
		// If decoding either bitmap throws, nothing is drawn for this frame.
		try {
			icon_yellow = BitmapFactory.decodeResource(getResources(),
					R.drawable.result_star_yellow_small);
			icon_gray = BitmapFactory.decodeResource(getResources(),
					R.drawable.result_star_gray_small);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		int goldStars = StatisticsBarView.getGoldStarsCount(mTotalRightAnswers);
		
		for(int i=0; i < 5; i++) {
			// This is the same as i < goldStars, so gold stars fill from the left, e.g. 160 right
			// answers give 3 gold and 2 gray.
			if(i <= goldStars - 1) { 
				canvas.drawBitmap(icon_yellow, icon_yellow.getWidth()*i, 0, null);
			} else {
				// Gray stars are spaced by the yellow icon's width, so both bitmaps need equal
				// widths to line up.
				canvas.drawBitmap(icon_gray, icon_yellow.getWidth()*i, 0, null);
			}
		}
		
	}

}
