package da.app.grammatiktrainer.test;

import da.app.grammatiktrainer.db.Question;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Test holds #Question objects that will be asked, also stores number of
 * correct answers user gave, and is serializable, so it can be saved
 * (when it's needed, for example orientation changed), by storing it's fields.
 * <br>
 * Test stores also it's source: #book, #lesson and #theme for which it was
 * generated. A reference of -1 means it was not used to generate the test.
 */
public class Test implements Serializable {

	private static final long serialVersionUID = 5881403939200722302L;

	// reference to source of test - book, lesson and theme
	private int mBookId;
	private int mLessonId;
	private final ArrayList<Question> mQuestions;
	private String mName;
	private int mThemeId;
	/**
	 * -1 means no question has been handed out yet. getNewQuestion increments this before reading,
	 * so the first call returns index 0.
	 */
	private int mCurrentQuestion = -1;
	private int mCorrectAnswers = 0;

	public Test(String name) {
		mQuestions = new ArrayList<Question>();
		setName(name);
	}

	public void addQuestion(Question question) {
		mQuestions.add(question);
	}

	/**
	 * Checks if selected answer number is same as correct answer number for
	 * #question that is currently in test.
	 * 
	 * @param answerNumber
	 *            0, 1, 2, or 3; given by user
	 * @return if answer is correct; if question is not in test - false
	 */
	public boolean answer(int answerNumber) {
		Question q = null;
		try {
			q = getQuestion();
		} catch (QuestionNotInTestException e) {
			System.out.println("ERROR: Test.answer");
			// we cant answer for question, if it's not in test
			// this is error, thats why we return wrong answer
			return false;
		}
		// Each correct call increments the score. Answering the same question twice counts it
		// twice.
		if (answerNumber == q.getCorrectAnswer()) {
			mCorrectAnswers++;
			return true;
		}
		return false;
	}

	public int getBookId() {
		return mBookId;
	}

	public int getCorrectAnswers() {
		return mCorrectAnswers;
	}

	public int getCurrentQuestionNumber() {
		return mCurrentQuestion;
	}

	public int getLessonId() {
		return mLessonId;
	}

	public String getName() {
		return mName;
	}

	public Question getNewQuestion() throws QuestionNotInTestException {
		mCurrentQuestion++;
		return getQuestion();
	}

	public Question getQuestion() throws QuestionNotInTestException {
		// An index outside the list, for example before any getNewQuestion, throws the declared
		// exception.
		return getQuestion(mCurrentQuestion);
	}

	/**
	 * Returns question with given number in array list
	 * 
	 * @param number
	 *            question number
	 * @return Question
	 * @throws QuestionNotInTestException
	 *             if there's not question with such order in test.
	 */
	public Question getQuestion(int number) throws QuestionNotInTestException {
		try {
			return mQuestions.get(number);
		} catch (IndexOutOfBoundsException e) {
			throw new QuestionNotInTestException();
		}
	}

	public int getQuestionsCount() {
		return mQuestions.size();
	}

	public int getThemeId() {
		return mThemeId;
	}

	public boolean isFinished() {
		// For 5 questions the test is finished once the index reaches 4. An empty test counts as
		// finished at index -1.
		return mCurrentQuestion >= mQuestions.size() - 1;
	}

	/**
	 * Restarts the test with the same questions: the position and score are reset, and every
	 * question's answers are shuffled.
	 */
	public void reuse() {
		mCurrentQuestion = -1;
		mCorrectAnswers = 0;
		for (Question question : mQuestions) {
			question.shuffleAnswers();
		}
	}

	public void setName(String name) {
		mName = name;
	}

	public void setSource(int bookId, int lessonId, int themeId) {
		setBookId(bookId);
		setLessonId(lessonId);
		setThemeId(themeId);
	}

	/**
	 * @param bookId
	 *            the book id to set
	 */
	public void setBookId(int bookId) {
		this.mBookId = bookId;
	}

	/**
	 * @param lessonId
	 *            the lesson id to set
	 */
	public void setLessonId(int lessonId) {
		this.mLessonId = lessonId;
	}

	/**
	 * @param themeId
	 *            the theme id to set
	 */
	public void setThemeId(int themeId) {
		this.mThemeId = themeId;
	}
}
