/*
 * Draws a quiz answer option itself: wrapped text on the left, a right or wrong icon on the right,
 * and, for the chosen option, a colored background picked by whether the button is top, middle or
 * bottom. Callers set the text with setText(CharSequence, boolean) and then mark the result with
 * setRight or setWrong, which redraw. clear resets the marks but not the top or bottom position.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RadioButton;

import da.app.grammatiktrainer.R;

public class MyRadioButton extends RadioButton {

	private final int MARGIN_RIGHT = 10;
	private final int PADDING = 20;

	private String mText;
	private boolean mWrong;
	private boolean mRight;
	private boolean mIsBottom;
	private boolean mIsTop;
	private boolean mSelected;

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mRight = false;
		mIsBottom = false;
		mIsTop = false;
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRight = false;
		mIsBottom = false;
		mIsTop = false;
	}

	public void clear() {
		mRight = false;
		mWrong = false;
		mSelected = false;
	}

	public void setBottom() {
		mIsBottom = true;
	}

	/**
	 * Only sets the right mark, so a wrong mark set earlier stays until clear and both icons can
	 * show.
	 */
	public void setRight(boolean selected) {
		mRight = true;
		mSelected = selected;
		invalidate();
	}

	/**
	 * With clearAll false, the right and wrong marks from the previous question survive the new
	 * text.
	 */
	public void setText(CharSequence text, boolean clearAll) {
		mText = text.toString();
		if (clearAll) {
			clear();
		}
		invalidate();
	}

	public void setTop() {
		mIsTop = true;
	}

	public void setWrong(boolean selected) {
		mWrong = true;
		mSelected = selected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawBackground(canvas);
		
		int decreaseEM = 1;

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(canvas.getDensity() != DisplayMetrics.DENSITY_LOW) {
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		textPaint.setColor(Color.BLACK);

		Bitmap middle_bg = BitmapFactory.decodeResource(getResources(),
				R.drawable.tester_answer_middle);

		TextPaint layoutPaint = new TextPaint(textPaint);
		// Text size is a quarter of the middle answer background's height; on low-density screens
		// it is fixed at 10, and decreaseEM shrinks the padding from 20 to 5.
		if (canvas.getDensity() != DisplayMetrics.DENSITY_LOW) {
			layoutPaint.setTextSize(middle_bg.getHeight() / 4);
		} else {
			layoutPaint.setTextSize(10);
			decreaseEM = 4;
		}
		canvas.save();
		int image_x = getIconX(BitmapFactory.decodeResource(getResources(),
				R.drawable.tester_right).getWidth());
		// The wrap width stops at the icon column minus twice the padding; PADDING / decreaseEM *
		// 2 evaluates left to right, giving 40 normally or 10 at low density.
		StaticLayout sl = new StaticLayout(mText, layoutPaint, image_x
				- PADDING / decreaseEM * 2, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
		int countLines = sl.getLineCount();
		// Centers the text block vertically by counting each line as one text size high, e.g. a
		// height of 90 with 2 lines at size 15 gives a top offset of 30.
		float linesHeight = (getHeight() - (countLines * layoutPaint.getTextSize())) / 2;
		canvas.translate(PADDING / decreaseEM,
				linesHeight);
		sl.draw(canvas);
		canvas.restore();

		if (mRight) {
			Bitmap icon_right = BitmapFactory.decodeResource(getResources(),
					R.drawable.tester_right);
			canvas.drawBitmap(icon_right, getIconX(icon_right.getWidth()),
					(getHeight() - icon_right.getHeight()) / 2, null);
		}

		if (mWrong) {
			Bitmap icon_wrong = BitmapFactory.decodeResource(getResources(),
					R.drawable.tester_wrong);
			canvas.drawBitmap(icon_wrong, getIconX(icon_wrong.getWidth()),
					(getHeight() - icon_wrong.getHeight()) / 2, null);
		}

	}

	/**
	 * The wrong background is drawn before the right one, so when both marks are set on a selected
	 * option, the right background covers the wrong one.
	 */
	private void drawBackground(Canvas canvas) {
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		if (mSelected && mWrong) {
			Bitmap wrongBG = BitmapFactory.decodeResource(getResources(),
					getWrongResourceImage());
			canvas.drawBitmap(wrongBG, 0, 0, textPaint);
		}

		if (mSelected && mRight) {
			Bitmap rightBG = BitmapFactory.decodeResource(getResources(),
					getCorrectResourceImage());
			canvas.drawBitmap(rightBG, 0, 0, textPaint);
		}

	}

	/**
	 * Bottom takes precedence over top when both flags are set; with neither set, the middle image
	 * is used.
	 */
	private int getCorrectResourceImage() {
		return mIsBottom ? R.drawable.tester_answer_bottom_correct
				: mIsTop ? R.drawable.tester_answer_top_correct
						: R.drawable.tester_answer_middle_correct;
	}

	private int getIconX(int sizeX) {
		return this.getWidth() - sizeX - Tools.getX(MARGIN_RIGHT);
	}

	private int getWrongResourceImage() {
		return mIsBottom ? R.drawable.tester_answer_bottom_wrong : mIsTop ? R.drawable.tester_answer_top_wrong
				: R.drawable.tester_answer_middle_wrong;
	}

}
