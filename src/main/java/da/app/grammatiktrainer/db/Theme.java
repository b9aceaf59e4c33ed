package da.app.grammatiktrainer.db;

/**
 * An immutable topic row. Question theme ids refer to it.
 */
public class Theme implements Row
{
	/**
	 * The id of a theme.
	 */
	private final int mId;
	/**
	 * The description of a theme.
	 */
	private final String mDescription;

	/** 
	 * Constructor
	 * @param id
	 * @param description
	 */
	public Theme(int id, String description)
	{
		mId = id;
		mDescription = description;
	}

	@Override
	public String getDescription()
	{
		return mDescription;
	}

	@Override
	public int getId()
	{
		return mId;
	}

}
