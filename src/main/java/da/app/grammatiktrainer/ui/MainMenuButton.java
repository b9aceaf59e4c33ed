/*
 * Draws a menu button's text labels on top of the normal Button rendering, with the label text
 * read from XML attributes once in init. Subclasses change colors, icon position and label x
 * through the four protected getters, which drawLabels and its helpers call on every onDraw.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import da.app.grammatiktrainer.R;

public class MainMenuButton extends Button {

	private static final int FONT_SIZE = 8;
	private static final int FONT_Y = 9;

	private String mainLabel;
	private String subLabel;
	private int iconResource;

	public MainMenuButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public MainMenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	protected int getMainLabelColor() {
		return Color.rgb(0, 0, 123);
	}

	protected int getSubLabelColor() {
		return Color.BLACK;
	}

	protected Point getIconPosition() {
		return new Point(Tools.getX(17), Tools.getY(23));
	}

	protected int getLabelX() {
		return Tools.getY(94);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/* draw labels */
		drawLabels(canvas);

	}

	private void drawLabels(Canvas canvas) {
		// Without a sub label the main label baseline comes from the view height, e.g. a height of
		// 80 gives Tools.getY(25); with a sub label, both labels move to the fixed baselines 39
		// and 60.
		int mainLabelY = Tools.getY((this.getHeight() / 2) - 15);
		// A null or empty sub label is not drawn.
		if (this.subLabel != null && !"".equals(this.subLabel)) {
			mainLabelY = Tools.getY(39);
			drawSubLabel(canvas);
		}
		drawMainLabel(canvas, mainLabelY);
	}

	private void drawMainLabel(Canvas canvas, int y) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(17);
		p.setColor(getMainLabelColor());
		canvas.drawText(this.mainLabel, getLabelX(), y, p);
	}

	private void drawSubLabel(Canvas canvas) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(14);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setColor(getSubLabelColor());
		canvas.drawText(this.subLabel, getLabelX(), Tools.getY(60), p);
	}

	private void init(AttributeSet attributes) {
		// The TypedArray is read by attribute index and then recycled, so every value must be
		// copied out before recycle() is called.
		TypedArray a = getContext().obtainStyledAttributes(attributes,
				R.styleable.MainMenuButton);
		mainLabel = a.getString(4);
		subLabel = a.getString(5);
		iconResource = a.getResourceId(6,
				R.drawable.symbol_deutschakademie);
		a.recycle();
	}

}
