/*
 * Shared shape of Book, Lesson and Theme: an integer id plus display text; Book supplies its title
 * as that text.
 */
package da.app.grammatiktrainer.db;

public interface Row
{
	public String getDescription();

	public int getId();
}
