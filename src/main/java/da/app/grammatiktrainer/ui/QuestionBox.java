package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the text of the current question of a test.
 */
public class QuestionBox extends TextView {

	/**
	 * Layout inflation calls this (Context, AttributeSet) constructor for boxes declared in XML.
	 */
	public QuestionBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
