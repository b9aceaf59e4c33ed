/*
 * Draws a white rounded panel with three rows: correct, wrong and total answers. Each row shows a
 * localized label and a count, and the first two also show a percentage. Callers pass the counts
 * through setStats, which stores them and asks for a redraw. onDraw works out the percentages and
 * the wrong count again on every pass, so no derived value is kept between frames.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import da.app.grammatiktrainer.R;

public class StatisticsStatsView extends View {
	
	private int mRightAnswers;
	private int mTotalAnswers;
	
	Context mContext;
	
	/**
	 * Fixed pixel offset added to each row's y position, so the text baseline sits a little below
	 * the row's fraction of the height.
	 */
	public static final int FONT_Y = 8;
	public static int RED = Color.rgb( 180, 0, 0 ), GREEN = Color.rgb( 0, 156, 10 ), BLACK = Color.rgb( 0, 0, 10 );
	

	public StatisticsStatsView(Context context) {
		super(context);
		create( context );
	}

	public StatisticsStatsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		create( context );
	}

	public StatisticsStatsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		create( context );
	}
	
	private void create( Context context ) {
		mContext = context;
	}

	public void setStats( int totalAnswers, int rightAnswers ) {
		mTotalAnswers = totalAnswers;
		mRightAnswers = rightAnswers;
		
		// Schedules onDraw so the new numbers appear; without it the view keeps showing the old
		// values until something else redraws it.
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setColor( Color.WHITE );
		
		// draw background
		RectF rect = new RectF( 0, 0, getWidth(), getHeight() );
		canvas.drawRoundRect( rect, 12, 12, paint );
		
		// set attributes
		paint.setTextSize( getHeight() / 5 );
		paint.setTypeface( Typeface.DEFAULT_BOLD );
		
		int rightPercent, wrongPercent, wrong;
		
		// Integer division truncates: with 7 total and 5 right, 500 / 7 gives 71, so the wrong row
		// shows 29% and a count of 2. The guard also keeps the division from running when there
		// are no answers.
		if ( mTotalAnswers > 0 && mRightAnswers > 0 ) {
			rightPercent = mRightAnswers * 100 / mTotalAnswers; // (rightAnswers/totalAnswers)*100
		} else {
			rightPercent = 0;
		}
		// Derived from the truncated value rather than computed separately, so the two percentages
		// add up to 100 once there are answers; with none both are 0.
		wrongPercent = mTotalAnswers > 0 ? 100 - rightPercent : 0;
		wrong = mTotalAnswers - mRightAnswers;
		
		// DRAW
		paint.setColor( GREEN );
		// correct
		canvas.drawText( mContext.getString( R.string.statistics_correct ) + ":", getWidth() / 10, getHeight() / 6 + FONT_Y, paint );
		// Columns sit at a tenth, a half and three quarters of the width; because of integer
		// division, a width of 301 puts the percentage at 75 * 3 = 225.
		canvas.drawText( mRightAnswers + "", getWidth() / 2, getHeight() / 6 + FONT_Y, paint );
		canvas.drawText( rightPercent + "%", getWidth() / 4 * 3, getHeight() / 6 + FONT_Y, paint );
		// wrong
		paint.setColor( RED );
		// Rows sit at one, three and five sixths of the height: a 120-pixel view puts the
		// baselines at 28, 68 and 108 once FONT_Y is added.
		canvas.drawText( mContext.getString( R.string.statistics_wrong ) + ":", getWidth() / 10, getHeight() / 6 * 3 + FONT_Y, paint );
		canvas.drawText( wrong + "", getWidth() / 2, getHeight() / 6 * 3 + FONT_Y, paint );
		canvas.drawText( wrongPercent + "%", getWidth() / 4 * 3, getHeight() / 6 * 3 + FONT_Y, paint );
		// total
		paint.setColor( Color.BLACK );
		canvas.drawText( mContext.getString( R.string.statistics_total ) + ":", getWidth() / 10, getHeight() / 6 * 5 + FONT_Y, paint );
		canvas.drawText( mTotalAnswers + "", getWidth() / 2, getHeight() / 6 * 5 + FONT_Y, paint );
	}

}
