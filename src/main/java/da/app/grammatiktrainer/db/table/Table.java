/*
 * Base for the read-only table classes. Each subclass supplies a table name, a way to build one
 * row object from the cursor's current row, and an array factory of its row type. A subclass load
 * opens a fresh DatabaseHelper through getDatabase, fills mList via setItemsList and closes the
 * helper. getNames and getRowFromList then work on that list.
 */
package da.app.grammatiktrainer.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import da.app.grammatiktrainer.db.Row;
import da.app.grammatiktrainer.func.DatabaseHelper;

public abstract class Table
{
	protected Context mContext;
	/**
	 * Filled only by setItemsList; it is null until the first load, which getNames reports by
	 * throwing.
	 */
	protected Row[] mList;
	
	/**
	 * Replaced on each getDatabase call, so closeDb closes only the most recently opened helper.
	 */
	protected DatabaseHelper mDbHelper;
	
	public Table(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Get Table data name
	 * 
	 * @return name
	 */
	public abstract String getTableName();
	
	
	protected abstract Row createItem(Cursor cursor);
	/**
	 * Lets mList hold an array of the subclass's own row type.
	 */
	protected abstract Row[] createList(int size);	
	
	
	/**
	 * Prepare connection to the table and download data
	 * (don't forget to setup conditions first)
	 */
	public abstract void load();
	
	
	public abstract Row getRow(int databaseId);	
	public abstract Row getRowFromList(int clickedId);
	
	public void closeDb()
	{
		mDbHelper.close();
	}
	
	public String[] getNames() throws Exception
	{
		if (mList != null)
		{
			String[] names = new String[mList.length];

			for (int i = 0; i < mList.length; i++)
			{
				names[i] = mList[i].getDescription();
			}

			return names;
		}
		else
		{
			throw new Exception("Table not loaded!");
		}		
	}
	
	
	
	
	
	
	
	
	protected SQLiteDatabase getDatabase()
	{
		//get database
		mDbHelper = new DatabaseHelper(mContext);
		mDbHelper.openDataBase();

		return mDbHelper.getDatabase();
	}
	
	/**
	 * Reads the cursor by position, so mList[i] is the i-th row in the query's sort order; an
	 * empty cursor yields an empty array.
	 */
	protected void setItemsList(Cursor cursor)
	{
		//define result array
		mList = createList(cursor.getCount());
		
		for (int i = 0; i < cursor.getCount(); i++)
		{
			cursor.moveToPosition(i);
			mList[i] = createItem(cursor);
		}		
	}

}
