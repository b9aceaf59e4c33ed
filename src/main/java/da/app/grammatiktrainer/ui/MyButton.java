package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button of the test, result and statistics screens; its label is set from a string resource.
 */
public class MyButton extends Button {

	/**
	 * Layout inflation calls this two-argument constructor for buttons declared in XML.
	 */
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
