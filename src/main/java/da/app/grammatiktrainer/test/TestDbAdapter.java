/*
 * Builds a Test from the database tables, using the narrowest source given: theme, else lesson,
 * else book, else no filter at all; an id of -1 means that level is not used. Each path reads the
 * source row to name the test, then adds the question rows that Questions returns, in their
 * returned order. getTest then stores all three ids on the test, so the caller can save them and
 * later rebuild the same kind of test.
 */
package da.app.grammatiktrainer.test;

import android.content.Context;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.Book;
import da.app.grammatiktrainer.db.Lesson;
import da.app.grammatiktrainer.db.Question;
import da.app.grammatiktrainer.db.Theme;
import da.app.grammatiktrainer.db.table.Books;
import da.app.grammatiktrainer.db.table.Lessons;
import da.app.grammatiktrainer.db.table.Questions;
import da.app.grammatiktrainer.db.table.Themes;
import da.app.grammatiktrainer.func.Logger;

public class TestDbAdapter {

	public static final String BOOK_ID = "bookId";
	public static final String LESSON_ID = "lessonId";
	public static final String REFERENCE = "reference";
	public static final String THEME_ID = "testId";
	public static final String THEMES_IDS = "themesIds";
	private final Context mContext;
	/**
	 * Package-visible; holds the test most recently built by getTest.
	 */
	Test test;

	public TestDbAdapter(Context context) {
		mContext = context;
	}

	public Test getTest(int bookId, int lessonId, int themeId) {
		// Checked in this order; for example, getTest(2, 7, -1) builds from lesson 7, and book 2
		// is only stored by setSource.
		if (themeId != -1) {
			test = getTestByTheme(themeId);
		} else if (lessonId != -1) {
			test = getTestByLesson(lessonId);
		} else if (bookId != -1) {
			test = getTestByBook(bookId);
		} else {
			test = getTestByRandom();
		}
		// Stores the ids exactly as passed, including any -1 values.
		test.setSource(bookId, lessonId, themeId);
		return test;
	}

	private Test getTestByBook(int bookId) {
		Books books = new Books(mContext);
		Book book = books.getRow(bookId);
		// The test is named after the book's description.
		Test test = new Test(book.getDescription());
		Lessons lessons = new Lessons(mContext);
		lessons.setBook(book);
		lessons.load();
		// A book's questions are looked up through the themes ids of all its lessons.
		String themesIds = "";
		try {
			for (int i = 0; i < lessons.getIds().length; i++) {
				themesIds += (i == 0 ? "" : ",") + lessons.getRowFromList(i).getThemesIds();
			}
		} catch (Exception e) {
			Logger.debug("ERROR: " + e.getMessage());
		}
		Questions questions = new Questions(mContext);
		Question[] questionsList = questions.getQuestions(themesIds);
		for (Question q : questionsList) {
			test.addQuestion(q);
		}
		return test;
	}

	private Test getTestByLesson(int lessonId) {
		Lessons lessons = new Lessons(mContext);
		Lesson lesson = lessons.getRow(lessonId);
		// The test is named after the lesson's description; its questions come from the lesson's
		// stored list of theme ids.
		Test test = new Test(lesson.getDescription());
		Questions questions = new Questions(mContext);
		Question[] questionsList = questions.getQuestions(lesson.getThemesIds());
		for (Question q : questionsList) {
			test.addQuestion(q);
		}
		return test;
	}

	private Test getTestByRandom() {
		Test test = new Test(mContext.getString(R.string.tester_title));
		Questions questions = new Questions(mContext);
		// No condition loads all questions, of which ten are picked at random.
		Question[] questionsList = questions.getQuestionsByWhereClause(null);
		for (Question q : questionsList) {
			test.addQuestion(q);
		}
		return test;
	}

	private Test getTestByTheme(int themeId) {
		Themes themes = new Themes(mContext);
		Theme theme = themes.getRow(themeId);
		Test test = new Test(theme.getDescription());
		Questions questions = new Questions(mContext);
		// Here questions are looked up by the single numeric theme id, not by an id string.
		Question[] questionsList = questions.getQuestions(themeId);
		for (Question q : questionsList) {
			test.addQuestion(q);
		}
		return test;
	}
}
