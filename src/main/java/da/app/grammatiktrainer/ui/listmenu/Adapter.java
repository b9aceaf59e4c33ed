/*
 * List adapter that fills menu rows from Item objects, which store their labels and icon as
 * resource ids. getView reuses a recycled row when one is passed in, or else inflates the row
 * layout given to the constructor. It then resolves the label strings through the stored context.
 */
package da.app.grammatiktrainer.ui.listmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import da.app.grammatiktrainer.R;

import java.util.ArrayList;

public class Adapter extends ArrayAdapter< Item > {
	
	Context mContext;
	
	// dataset
	private final ArrayList< Item > mItems;
	
	// resources
	private final int mResourceRowLayout;
	
	public Adapter(Context context, int textViewResourceId, ArrayList< Item> items ) {
		super( context, textViewResourceId, items );
		
		// dataset
		mItems = items;
		
		mContext = context;
		
		// resources
		mResourceRowLayout = textViewResourceId;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		// Inflating only when no recycled view is given keeps scrolling cheap; a reused row
		// already has its layout, so it is only refilled below.
		if ( v == null ) {
			LayoutInflater vi = LayoutInflater.from( mContext );
			v = vi.inflate( mResourceRowLayout, null );
		}
		
		Item item = mItems.get( position );
		
		if ( item != null ) {
			TextView mainLabel = (TextView) v.findViewById( R.id.mainLabel );
			TextView subLabel = (TextView) v.findViewById( R.id.subLabel );
			ImageView icon = (ImageView) v.findViewById( R.id.icon );
			
			// Each child view is optional, so a row layout without a sub label or an icon still
			// works.
			if ( mainLabel != null ) {
				mainLabel.setText( mContext.getString( item.getMainLabel() ) );
			}
			if ( subLabel != null ) {
				subLabel.setText( mContext.getString( item.getSubLabel() ) );
			}
			if ( icon != null ) {
				icon.setImageResource( item.getIcon() );
			}
		}
		
		return v;
	}

}
