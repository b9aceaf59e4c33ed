package da.app.grammatiktrainer.db.table;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import da.app.grammatiktrainer.db.Question;
import da.app.grammatiktrainer.func.DatabaseHelper;
import da.app.grammatiktrainer.func.Logger;

import java.util.ArrayList;
import java.util.Random;

/**
 * Reads quiz questions by theme; not a Table subclass, so it keeps no list between calls.
 */
public class Questions
{
	public static final String ID = "_id";
	public static final String THEME_ID = "testid";
	public static final String QUESTION = "question";
	public static final String ANSWERS = "answers";
	
	private static final String TABLE_NAME = "new_grammatik";
	
	private final Context mContext;

	private DatabaseHelper mDbHelper;
	
	public Questions(Context context) 
	{
		mContext = context;
	}

	/**
	 * Get questions from 1 theme
	 * 
	 * @param themeId
	 * @return QuestionList
	 */
	public Question[] getQuestions(int themeId)
	{
		// Questions for a single theme id.
		return getQuestionsByWhereClause(Questions.THEME_ID + " = " + themeId);
	}

	/**
	 * Get questions from themes with id in idsSet
	 * 
	 * @param idsSet
	 */
	public Question[] getQuestions(String idsSet)
	{
		// idsSet is pasted into the SQL as a comma separated id list, e.g. "3,7,12".
		return getQuestionsByWhereClause(Questions.THEME_ID + " IN (" + idsSet + ")");
	}

	/**
	 * Get questions from the database by applied condition  - or load all questions
	 * 
	 * @param whereClause
	 * @return Questions List
	 */
	public Question[] getQuestionsByWhereClause(String whereClause)
	{
		//connect
		Logger.debug("database opening - questions");

		try
		{
			//get database, select data and cursor
			Cursor cursor = getDatabase().query(getTableName(), new String[] { ID, THEME_ID, QUESTION, ANSWERS }, whereClause, null, null, null, ID + " ASC");

			// Logged after the query, so a failing clause is not logged.
			Logger.debug("SELECT: " + whereClause);

			//read loaded data into array
			Question[] questionList = getQuestionsList(cursor);

			//close all stuff
			cursor.close();
			// Each query opens its own helper, so it is closed once the rows are copied out.
			closeDb();

			return questionList;
		}
		catch (SQLException sqle)
		{
			throw sqle;
		}
	}

	public String getTableName()
	{
		return TABLE_NAME;
	}

	private void closeDb()
	{
		mDbHelper.close();
	}

	private SQLiteDatabase getDatabase()
	{
		//get database
		mDbHelper = new DatabaseHelper(mContext);
		mDbHelper.openDataBase();

		return mDbHelper.getDatabase();
	}

	private Question[] getQuestionsList(Cursor cursor)
	{
		//define result array
		int length = cursor.getCount() < 10 ? cursor.getCount() : 10;
		Question[] questionList = new Question[length];

		//select 10 (or all) questions randomly
		Random r = new Random();
		ArrayList<Integer> choosed = new ArrayList<Integer>();

		for (int i = 0; i < length; i++)
		{
			// Picks distinct random row positions; retries stay cheap because at most 10 of the
			// rows are taken.
			int rand = r.nextInt(cursor.getCount());

			while (choosed.contains(rand))
			{
				rand = r.nextInt(cursor.getCount());
			}
			
			choosed.add(rand);

			cursor.moveToPosition(rand);
			questionList[i] = new Question(cursor.getInt(cursor.getColumnIndex(ID)), 
					cursor.getInt(cursor.getColumnIndex(THEME_ID)), 
					cursor.getString(cursor.getColumnIndex(QUESTION)), 
					cursor.getString(cursor.getColumnIndex(ANSWERS)));
		}

		return questionList;
	}
}
