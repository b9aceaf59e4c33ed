/*
 * A ListView subclass that adds nothing: both constructors pass straight to ListView, so it
 * behaves like a plain ListView when inflated.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListItem extends ListView {

    public MyListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
