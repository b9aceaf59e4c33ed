/*
 * Loads themes from new_themes using a single selection kept in mSelection. Each of setLesson,
 * setThemesIds, setNameInterval and setReference overwrites it, so the last one called before load
 * decides the rows. load runs that selection, ordered by description, into the shared list. getRow
 * queries one id directly and ignores the selection.
 */
package da.app.grammatiktrainer.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import da.app.grammatiktrainer.db.Lesson;
import da.app.grammatiktrainer.db.Theme;
import da.app.grammatiktrainer.func.Logger;

public class Themes extends Table
{		
	public static final String ID = "_id";
	public static final String DESCRIPTION = "description";
	public static final String REFERENCE = "reference";
	
	
	private static final String TABLE_NAME = "new_themes";
	
	/**
	 * Null until a setter runs; in that state load reads every theme.
	 */
	private String mSelection;
	

	public Themes(Context context)
	{
		super(context);
	}

	/**
	 * Builds its own id condition and closes the helper after reading the first row, independent
	 * of any loaded list.
	 */
	@Override
	public Theme getRow(int databaseId)
	{		
		//connect
		Cursor cursor = getDatabase().query(getTableName(), 
				new String[] { ID, DESCRIPTION }, 
				ID + "=" + databaseId, null, null, null, null);
		
		cursor.moveToFirst();
		
		Theme result = createItem(cursor);
		cursor.close();

		closeDb();
		
		return result;
	}
	
	@Override
	public Theme getRowFromList(int clickedId)
	{
		return (Theme) mList[clickedId];
	}	

	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}

	@Override
	public void load()
	{
		//connect		
		Logger.debug("database opening - themes");

		try
		{
			//select 			
			Cursor cursor = getDatabase().query(getTableName(), new String[] { ID, DESCRIPTION }, mSelection, null, null, null, DESCRIPTION + " ASC");
			setItemsList(cursor);
			
			cursor.close();
			closeDb();			
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
	}
	
	public void setLesson(Lesson lesson)
	{
		setThemesIds(lesson.getThemesIds());
	}
	
	/**
	 * Compares the lower-cased description with the given bounds, inclusive at both ends: start
	 * "a" and end "f" gives lower(description) BETWEEN 'a' AND 'f', so "f" matches but "fa" does
	 * not.
	 */
	public void setNameInterval(String start, String end)
	{
		//quotes are doubled so the values stay SQL string literals
		mSelection = "lower(" + Themes.DESCRIPTION + ")" + " BETWEEN " + "'" + String.valueOf(start).replace("'", "''") + "' AND '" + String.valueOf(end).replace("'", "''") + "'";
		Logger.debug("LESSONS SELECT: " + mSelection);
	}
	
	/**
	 * Matches the text anywhere in reference, so "dativ" gives reference LIKE '%dativ%'.
	 */
	public void setReference(String reference)
	{
		//quotes are doubled so the value stays an SQL string literal
		mSelection = REFERENCE + " LIKE " + "'%" + String.valueOf(reference).replace("'", "''") + "%'";
		Logger.debug("REFERENCE SELECT: " + mSelection);
	}
	
	/**
	 * The ids string is inserted as is, so "1,4,7" gives _id IN (1,4,7).
	 */
	public void setThemesIds(String themesIds)
	{
		mSelection = Themes.ID + " IN (" + themesIds + ") ";
		Logger.debug("LESSONS SELECT: " + mSelection);
	}

	@Override
	protected Theme createItem(Cursor cursor)
	{
		// Only id and description are read, because both queries here select just these columns.
		return new Theme(cursor.getInt(cursor.getColumnIndex(Themes.ID)),
				cursor.getString(cursor.getColumnIndex(Themes.DESCRIPTION)));
	}

	@Override
	protected Theme[] createList(int size)
	{
		return new Theme[size];
	}	
}
