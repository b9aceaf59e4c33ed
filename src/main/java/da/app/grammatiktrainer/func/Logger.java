/*
 * Writes debug messages to the Android log under the fixed tag "database".
 */
package da.app.grammatiktrainer.func;

import android.util.Log;

public class Logger
{
	public final static String DB = "database";

	public static void debug(String text)
	{		
		Log.d(DB, text);		
	}
}
