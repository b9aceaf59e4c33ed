/*
 * Reads book rows from new_books, sorted by title, through the shared Table machinery. load
 * fetches all rows into the inherited list. getRow runs a fresh query for one id. Both close the
 * database helper when done. getRowFromList only indexes the list filled by load, so load must run
 * before it.
 */
package da.app.grammatiktrainer.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import da.app.grammatiktrainer.db.Book;
import da.app.grammatiktrainer.func.Logger;

public class Books extends Table
{
	public static final String ID = "_id";
	public static final String TITLE = "title";
	public static final String LEVEL = "level";
	public static final String YEAR = "year";
	public static final String EDITION = "edition";
	public static final String PUBLISHER = "publisher";
	
	private static final String TABLE_NAME = "new_books";
	
	
	public Books(Context context)
	{
		super(context);
	}

	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}

	@Override
	protected Book createItem(Cursor cursor)
	{
		// Only id and title are read, which matches the two columns getBooksCursor selects; a
		// column outside that query would give index -1.
		return new Book(cursor.getInt(cursor.getColumnIndex(Books.ID)), cursor.getString(cursor.getColumnIndex(Books.TITLE)));
	}

	@Override
	protected Book[] createList(int size)
	{
		return new Book[size];
	}

	@Override
	public Book getRow(int databaseId)
	{
		// The id is written into the WHERE clause as a number, so databaseId 3 gives _id=3.
		Cursor cursor = getBooksCursor(ID + "=" + databaseId);
		cursor.moveToFirst();

		Book result = createItem(cursor);				
		cursor.close();
		closeDb();

		return result;		
	}
	
	@Override
	public Book getRowFromList(int clickedId)
	{
		// clickedId is a position in the title-sorted list, not a database id.
		return (Book) mList[clickedId];
	}	

	@Override
	public void load()
	{
		Logger.debug("database opening - books");

		try
		{
			//conditions
			String select = null;

			// A null selection returns every book.
			Cursor cursor = getBooksCursor(select);
			setItemsList(cursor);

			cursor.close();
			mDbHelper.close();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}		
	}
	
	private Cursor getBooksCursor(String select)
	{
		return getDatabase().query(getTableName(), new String[] { Books.ID, Books.TITLE }, select, null, null, null, Books.TITLE + " ASC");
	}

}
