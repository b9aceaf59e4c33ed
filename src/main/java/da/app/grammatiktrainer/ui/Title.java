/*
 * Compound header that inflates the title layout into itself and offers setters for its label and
 * icon. Every constructor runs init, so the child views are found and the house image is wired up
 * before any setter can be called.
 */
package da.app.grammatiktrainer.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import da.app.grammatiktrainer.GrammatikTrainer;
import da.app.grammatiktrainer.R;

public class Title extends RelativeLayout {
	
	private TextView mText;
	private ImageView mIcon, mHouse;

	public Title(Context context) {
		super( context );
		init( context );
	}

	public Title(Context context, AttributeSet attrs) {
		super( context, attrs );
		init( context );
	}

	public Title(Context context, AttributeSet attrs, int defStyle) {
		super( context, attrs, defStyle );
		init( context );
	}

	public void setIcon( int drawable ) {
		mIcon.setImageResource( drawable );
	}
	
	public void setText( String str ) {
		mText.setText( str );
	}
	
	private void init( Context context ) {
		LayoutInflater.from( context ).inflate( R.layout.title, this );
		
		mText = ( TextView ) findViewById( R.id.main_label );
		mIcon = ( ImageView ) findViewById( R.id.icon );
		mHouse = ( ImageView ) findViewById( R.id.house );
		
		// Tapping the house starts the main trainer activity from the view's own context; no
		// intent flags are set, so the launch uses the default task behaviour.
		mHouse.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick( View v ) {
				Intent i = new Intent( getContext(), GrammatikTrainer.class );
				getContext().startActivity( i );
			}
		});
	}

}
