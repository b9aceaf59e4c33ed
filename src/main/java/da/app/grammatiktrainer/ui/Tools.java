/*
 * Identity coordinate helpers; the float overload of getY truncates toward zero.
 */
package da.app.grammatiktrainer.ui;

public class Tools {
	
	public static int getY( int y ) {
		return ( y );
	}
	public static int getX( int x ) {
		return ( x );
	}
	
	public static float getY( float y ) {
		return getY( ( int ) y );
	}
	
}
