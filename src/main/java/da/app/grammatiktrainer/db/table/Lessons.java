/*
 * Reads lessons from new_lessons into the shared Table list, optionally limited to one book. To
 * restrict the rows, call setBook or setBookId before load; while the book id stays at -1, load
 * returns every lesson. After load, getIds and the inherited getNames give parallel arrays in
 * description order, and getRowFromList indexes the same list.
 */
package da.app.grammatiktrainer.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import da.app.grammatiktrainer.db.Book;
import da.app.grammatiktrainer.db.Lesson;
import da.app.grammatiktrainer.func.Logger;

public class Lessons extends Table
{
	public static final String ID = "_id";
	public static final String DESCRIPTION = "description";
	public static final String BOOK_ID = "bookid";
	public static final String THEMES_IDS = "themesid";
	
	private static final String TABLE_NAME = "new_lessons";
	
	/**
	 * The value -1 means no book filter; any other value is compared with the bookid column.
	 */
	private int mBookId = -1;
	
	
	public Lessons(Context context)
	{
		super(context);
	}

	/**
	 * Returns database ids in list order, so ids[i] belongs to the lesson at position i in
	 * getNames; it throws until load has filled the list.
	 */
	public int[] getIds() throws Exception
	{
		if (mList != null)
		{
			int[] ids = new int[mList.length];
			
			for (int i = 0; i < mList.length; i++)
			{
				ids[i] = mList[i].getId();
			}
			
			return ids;
		}
		else
		{
			throw new Exception("Lessons not loaded!");
		}
	}
	
	@Override
	public String getTableName()
	{
		return TABLE_NAME;
	}

	@Override
	protected Lesson createItem(Cursor cursor)
	{
		// The themes-id string is kept as read; Themes.setLesson places a lesson's themes ids
		// inside an IN clause.
		return new Lesson(cursor.getInt(cursor.getColumnIndex(Lessons.ID)),
				cursor.getString(cursor.getColumnIndex(Lessons.DESCRIPTION)),
				cursor.getString(cursor.getColumnIndex(Lessons.THEMES_IDS)));
	}

	@Override
	protected Lesson[] createList(int size)
	{
		return new Lesson[size];
	}

	@Override
	public Lesson getRow(int databaseId)
	{
		//connect
		Cursor cursor = getDatabase().query(getTableName(), 
				new String[] { Lessons.ID, Lessons.DESCRIPTION, Lessons.THEMES_IDS }, 
				ID + "=" + databaseId, null, null, null, null);
		
		// One matching row is expected; the database helper is closed once it is read, as in load.
		cursor.moveToFirst();
		
		Lesson result = createItem(cursor);
		cursor.close();
		closeDb();
		
		return result;
	}
	
	@Override
	public Lesson getRowFromList(int clickedId)
	{
		return (Lesson) mList[clickedId];
	}

	@Override
	public void load()
	{
		Logger.debug("database opening - lessons");

		// With mBookId 5 the query uses bookid=5, while -1 passes a null selection and reads all
		// lessons, sorted by description.
		try
		{
			//select lessons by registered condition
			String select = mBookId == -1 ? null : (BOOK_ID + "=" + mBookId);
			
			//select
			Cursor cursor = getDatabase().query(getTableName(), 
					new String[] { Lessons.ID, Lessons.DESCRIPTION, Lessons.THEMES_IDS }, 
					select, null, null, null, Lessons.DESCRIPTION + " ASC");						
			setItemsList(cursor);

			cursor.close();
			mDbHelper.close();
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
	}
	
	public void setBook(Book book)
	{
		// Only the id is kept; the filter takes effect at the next load.
		mBookId = book.getId();
	}
	
	public void setBookId(int bookId)
	{
		mBookId = bookId;
	}
}
