package da.app.grammatiktrainer.db;

/**
 * A book row with an immutable id and title.
 */
public class Book implements Row
{
	/**
	 * The book is given by an id.
	 */
	private final int mId;
	/**
	 * The book is also known by its title.
	 */
	private final String mTitle;

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param title
	 */
	public Book(int id, String title)
	{
		mId = id;
		mTitle = title;
	}

	@Override
	public String getDescription()
	{
		// The title serves as the description shown for a book.
		return getTitle();
	}

	@Override
	public int getId()
	{
		return mId;
	}

	/**
	 * @return title
	 */
	public String getTitle()
	{
		return mTitle;
	}
}
