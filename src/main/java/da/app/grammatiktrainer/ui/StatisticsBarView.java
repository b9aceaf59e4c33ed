/*
 * Draws a statistics card: a white rounded box, a vertical column of five stars on the right and a
 * centered pie chart of right versus wrong answers. The static getGoldStarsCount and
 * getRightPercent are also used by the result views, so changing them changes those too.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import da.app.grammatiktrainer.R;

public class StatisticsBarView extends ImageView {

	private int mTotalAnswers;
	private int mRightAnswers;

	public static int STAR_MARGIN_LEFT = 5;
	
	public static int getGoldStarsCount(int rightAnswers) {
		
		// Thresholds on right answers: below 25 gives 0 stars, and 25, 75, 150, 300 and 500 each
		// add one, e.g. 100 gives 2.
		return (rightAnswers < 25) ? 0 : (rightAnswers < 75) ? 1 : (rightAnswers < 150) ? 2
				: (rightAnswers < 300) ? 3 : (rightAnswers < 500) ? 4 : 5;
	}
	
	public static int getRightPercent(int rightAnswers, int totalAnswers) {
		if(!(totalAnswers > 0) || !(rightAnswers > 0)) {
			return 0;
		}
		// The wrong share is floored, so the right share rounds up, e.g. 7 of 9 gives 22 wrong and
		// 78 right.
		int wrongPercent = ((totalAnswers - rightAnswers) * 100) / totalAnswers;
		return 100 - wrongPercent;
		
	}	
	
	public StatisticsBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StatisticsBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStats(int totalAnswers, int rightAnswers) {
		mTotalAnswers = totalAnswers;
		mRightAnswers = rightAnswers;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint standardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		standardPaint.setColor(Color.WHITE);

		int rightPercent = getRightPercent(mRightAnswers, mTotalAnswers);
		int wrongPercent = 100 - rightPercent;
		// Drawing of the box.
		RectF rect = new RectF(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, 12f, 12f, standardPaint);

		// Drawing of stars.
		drawStars(canvas, mRightAnswers);

		// Drawing of the cake.
		int radius = (int) (getHeight() * 0.45);

		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY
				+ radius);

		// Arcs start at 270 degrees, the top of the circle, and run clockwise; e.g. 78 percent is
		// 280 degrees, drawn as green from 270 to 360 and from 0 to 190, then red from 190 to 270.
		if (getAngle(rightPercent) < 90) {
			standardPaint.setColor(StatisticsStatsView.GREEN);
			// Below 90 degrees the green wedge ends before 360, e.g. 20 percent gives 72 degrees
			// from 270, and the red arcs cover the rest of the circle.
			canvas.drawArc(oval, 270, getAngle(rightPercent), true, standardPaint);
			standardPaint.setColor(StatisticsStatsView.RED);
			canvas.drawArc(oval, getAngle(rightPercent) + 270, 360 - getAngle(rightPercent), true,
					standardPaint);
			canvas.drawArc(oval, 0, 270, true, standardPaint);
		} else {
			standardPaint.setColor(StatisticsStatsView.GREEN);
			canvas.drawArc(oval, 270, 90, true, standardPaint);
			canvas.drawArc(oval, 0, (getAngle(rightPercent) - 90), true, standardPaint);
			standardPaint.setColor(StatisticsStatsView.RED);
			canvas.drawArc(oval, getAngle(rightPercent) - 90, 270 - getAngle(rightPercent) + 90, true, standardPaint);
		}

	}

	private void drawStars(Canvas canvas, int rightAnswers) {
		Bitmap icon_yellow, icon_gray;
		try {
			icon_yellow = BitmapFactory.decodeResource(getResources(),
					R.drawable.statistics_star_yellow);
			icon_gray = BitmapFactory.decodeResource(getResources(), R.drawable.statistics_star_gray);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			return;
		}
		int spaceY = (getHeight() - (icon_yellow.getHeight() * 5)) / 2;
		int x = this.getWidth() - icon_yellow.getWidth() - STAR_MARGIN_LEFT;
		int goldStars = getGoldStarsCount(rightAnswers);
		for (int i = 0; i < 5; i++) {
			// Gray stars fill the top slots and gold stars the bottom ones, e.g. 2 gold stars
			// leave slots 0 to 2 gray.
			if(i < 5 - goldStars) {
				canvas.drawBitmap(icon_gray, Tools.getX(x), Tools
						.getY(spaceY + (icon_yellow.getHeight() * i)), null);
				
			} else {
				canvas.drawBitmap(icon_yellow, Tools.getX(x), Tools
						.getY(spaceY + (icon_yellow.getHeight() * i)), null);
			}
		}

	}

	private int getAngle(int rightPercent) {
		// Converts a percent to degrees in integer math at 3.6 per percent, e.g. 50 gives 180.
		return (rightPercent * 36) / 10;
	}

}
