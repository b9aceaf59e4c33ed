package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import da.app.grammatiktrainer.R;

/**
 * Adapter of the selection lists: one R.layout.item_row per name, showing it in R.id.text. Names
 * that failed to load (null) give an empty list.
 */
public class EfficientAdapter extends ArrayAdapter<String> {

	public EfficientAdapter(Context context, String[] names) {
		// Null becomes an empty array because ArrayAdapter's Arrays.asList would throw on null.
		super(context, R.layout.item_row, R.id.text, names == null ? new String[0] : names);
	}
}
