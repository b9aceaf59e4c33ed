package da.app.grammatiktrainer.func;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import da.app.grammatiktrainer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt read only database and copies it into app storage on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	//parts of the database file, concatenated in this order
	private static final int[] DATABASE_RESOURCE = {R.raw.grammatik_a, R.raw.grammatik_b, R.raw.grammatik_c};

	/**
	 * Directory of the database, set in the constructor from the context, so that it is the one
	 * SQLiteOpenHelper uses.
	 */
	private static String DB_PATH = "/data/data/da.app.grammatiktrainer/databases/";
	private static String DB_NAME = "grammatikdb";

	private SQLiteDatabase myDatabase;
	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context)
	{
		// Version 1 with empty onCreate and onUpgrade: schema changes arrive only by a fresh copy.
		super(context, DB_NAME, null, 1);
		myContext = context;		
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}	

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDataBase();

		if (dbExist)
		{
			Logger.debug("database already exists");
		}
		else
		{
			//create an empty database first, it is overwritten by the copy
			this.getReadableDatabase();			
			
			try
			{
				Logger.debug("copying database to system");
				copyDatabase(DATABASE_RESOURCE);
			}
			catch (IOException e)
			{
				// IOException becomes an Error, so callers of createDataBase never see the
				// declared IOException.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		SQLiteDatabase checkDB = null;

		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Existence is judged by whether the file opens; an unreadable file counts as missing
			// and is copied over.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
			Logger.debug("database exists!");
		}
		catch (SQLiteException e)
		{
			Logger.debug("database DOES NOT exists!");
		}
		
		if (checkDB != null)
		{
			checkDB.close();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Copies your database from the raw resources to the just created empty database in the system folder, from where it can be accessed and handled. This is done by transferring bytestream.
	 * */
	private void copyDatabase(int[] dbSources) throws IOException
	{
		byte[] buffer = new byte[1024];

		// Open the empty db as the output stream; the streams are closed however the copy ends
		try (OutputStream myOutput = new FileOutputStream(DB_PATH + DB_NAME))
		{
			for (int dbSource : dbSources)
			{
				// Open your local db as the input stream
				try (InputStream myInput = myContext.getResources().openRawResource(dbSource))
				{
					// transfer bytes from the inputfile to the outputfile
					int length;

					// read returns -1 at the end of a part, which stops the loop and moves on to the next
					// resource.
					while ((length = myInput.read(buffer)) > 0)
					{
						myOutput.write(buffer, 0, length);
					}
				}
			}

			myOutput.flush();
		}
		catch (IOException e)
		{
			// a half-written file would open as an existing database on the next start
			new File(DB_PATH + DB_NAME).delete();
			throw e;
		}
		Logger.debug("database copied");
	}

	public void openDataBase() throws SQLException
	{
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Opened read only; any write through getDatabase fails.
		myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close()
	{
		if (myDatabase != null)
		{
			myDatabase.close();
		}

		super.close();
	}

	public SQLiteDatabase getDatabase()
	{
		return myDatabase;
	}
}
