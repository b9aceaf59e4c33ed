/*
 * Shows quiz progress as a row of colored cells plus an "n/total" counter at the right edge.
 * init(size) must run before setState, because it allocates the per-question state array that
 * setState writes into and onDraw reads; before init, only the counter is drawn.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class MyProgressBar extends ImageView {

	public static enum State {
		NEUTRAL, POSITIVE, NEGATIVE
	};

	private static final int SIZE_FOR_NUMBER = 50;

	private int mCurrentPosition;
	private int mSize;
	private State[] mStates;
	
	private final static int LEFT_MARGIN = 20;

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Resets every cell to NEUTRAL and the position to 0, so calling it again discards earlier
	 * results.
	 */
	public void init(int size) {
		mSize = size;
		mStates = new State[mSize];
		mCurrentPosition = 0;
		for (int i = 0; i < mSize; i++) {
			mStates[i] = State.NEUTRAL;
		}
	}
	
	/**
	 * position indexes the state array and must lie in 0..size-1; currentPosition only feeds the
	 * counter text.
	 */
	public void setState(int currentPosition, int position, State state) {
		mCurrentPosition = currentPosition;
		mStates[position] = state;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawNumbers(canvas);

		if (mStates != null) {
			// Drawing of the rectangles..
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);

			// Cells share the width left after the counter area and the left margin, e.g. a width
			// of 320 with 10 questions gives (320 - 50 - 20) / 10 = 25 pixels each.
			int itemWidth = (this.getWidth() - SIZE_FOR_NUMBER - LEFT_MARGIN) / mSize;
			int itemHeight = this.getHeight() / 3;

			for (int i = 0; i < mStates.length; i++) {
				if (mStates[i] != State.NEUTRAL) {
					if (mStates[i] == State.POSITIVE) {
						paint.setColor(Color.rgb(6, 201, 0));
					} else if (mStates[i] == State.NEGATIVE) {
						paint.setColor(Color.rgb(230, 0, 0));
					}
					// Cell i spans from 20 + 25i to 20 + 25(i+1) - 1, which leaves a one-pixel
					// gap, and fills the middle third of the height; NEUTRAL cells stay undrawn.
					canvas.drawRect(i * itemWidth + LEFT_MARGIN, this.getHeight() / 3, (i + 1)
							* itemWidth + LEFT_MARGIN - 1, (this.getHeight() / 3) + itemHeight, paint);
				}
			}
		}
	}

	private void drawNumbers(Canvas canvas) {
		int heightY = this.getHeight() - 4;
		TextPaint textPaint = new TextPaint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.DEFAULT);
		if(canvas.getDensity() == DisplayMetrics.DENSITY_LOW) {
			textPaint.setTextSize(this.getHeight() - 2);
			heightY += 3;
		} else {
			textPaint.setTextSize(this.getHeight() - 5);
		}
		canvas.drawText((mCurrentPosition + 1) + "/" + mSize, this.getWidth() - SIZE_FOR_NUMBER,
				heightY, textPaint);
		
	}

}
