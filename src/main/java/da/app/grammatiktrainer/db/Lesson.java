package da.app.grammatiktrainer.db;

/**
 * An immutable lesson row. The themes ids are kept as one unparsed string.
 */
public class Lesson implements Row
{

	/**
	 * The lesson is given by an id.
	 */
	private final int mId;
	/**
	 * The description of the lesson.
	 */
	private final String mDescription;
	/**
	 * The ids of the themes of a lesson
	 */
	private final String mThemesIds;

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param description
	 * @param themesIds
	 */
	public Lesson(int id, String description, String themesIds)
	{
		mId = id;
		mDescription = description;
		mThemesIds = themesIds;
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

	/**
	 * @return the themes ids
	 */
	public String getThemesIds()
	{
		return mThemesIds;
	}

}
