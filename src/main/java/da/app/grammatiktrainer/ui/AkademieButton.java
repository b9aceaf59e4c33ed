/*
 * A MainMenuButton variant that changes only its look: a brighter blue main label, a black sub
 * label, a different icon position and a wider label offset. Label reading and drawing stay in the
 * base class.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;

public class AkademieButton extends MainMenuButton {

	public AkademieButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AkademieButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected int getMainLabelColor () {
		return Color.rgb(0, 0, 153);
	}

	@Override
	protected int getSubLabelColor() {
		return Color.BLACK;
	}

	@Override
	protected Point getIconPosition() {
		return new Point(12, 10);
	}

	@Override
	protected int getLabelX() {
		return Tools.getY(166);
	}


}
