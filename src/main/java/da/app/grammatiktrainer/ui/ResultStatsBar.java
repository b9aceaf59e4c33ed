/*
 * Draws a horizontal bar split into a green share for right answers and a red remainder. The
 * percentage comes from StatisticsBarView.getRightPercent and the colors from StatisticsStatsView;
 * setStats stores the counts and requests a redraw.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResultStatsBar extends ImageView {

	private int mCurrentTotalAnswers = 0;
	private int mCurrentRightAnswers = 0;
	
	public ResultStatsBar(Context context) {
		super(context);
		create(context);
	}

	public ResultStatsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		create(context);
	}

	public ResultStatsBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		create(context);
	}
	
	public void setStats(int currentAnswers, int currentRightAnswers) {
		mCurrentTotalAnswers = currentAnswers;
		mCurrentRightAnswers = currentRightAnswers;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Draw the bar with current success
		drawBar(canvas);
		
	}
	
	private void create(Context context) {
	}
	
	private void drawBar(Canvas canvas) {
		// With no answers, or none right, the percent is 0 and the whole bar is red.
		int rightPercent = StatisticsBarView.getRightPercent(mCurrentRightAnswers, mCurrentTotalAnswers);
		float rectWidth = this.getWidth();
		float rectHeight = this.getHeight();
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(StatisticsStatsView.GREEN);
		// The split point is rightPercent times the width over 100, e.g. 78 percent of a 200-pixel
		// bar puts the boundary at 156.
		RectF rectRight = new RectF(0, 0, (rightPercent * rectWidth)/100, rectHeight);
		canvas.drawRect(rectRight, p);
		
		p.setColor(StatisticsStatsView.RED);
		RectF rectWrong = new RectF((rightPercent * rectWidth)/100, 0, rectWidth, rectHeight);
		canvas.drawRect(rectWrong, p);
	}

}
