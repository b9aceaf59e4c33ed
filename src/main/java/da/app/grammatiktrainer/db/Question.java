package da.app.grammatiktrainer.db;

import java.io.Serializable;
import java.util.Random;

/** Class containing the contents (a question and its possible answers) of an exam or test.
 * 
 */
public class Question implements Serializable
{
	/**
	 * Fixed so that Question objects serialized before a change to this class can still be read
	 * back.
	 */
	private static final long serialVersionUID = 6914019029742764852L;

	/**
	 * The default number of possible answers.
	 */
	private static final int DEFAULT_ANSWER_AMOUNT = 4;

	/**
	 * Denotes the string that separates the possible answers.
	 */
	public static final String SEPARATOR = "\\|\\|";
	
	/**
	 * Answer string shown to represent a blank field in the possible answers.
	 */
	public static final String NO_ANSWER_SIGN = "-";
	
	/**
	 * The question is given by an id.
	 */
	private int mId;
	
	/**
	 * The question belongs to a theme (topic).
	 */
	private int mThemeId;

	/**
	 * The question to this test. The learner must choose the correct answer by checking the appropriate answer.
	 */
	private String mQuestion;
	
	/**
	 * The possible answers to the question.
	 */
	private final String[] mAnswers;

	/**
	 * The answer that is correct for the question (identified by it's position in the possible answers array).
	 */
	private int mCorrectAnswer;
	
	/**
	 * Randomizes the position of the correct answer. Generates a random number.
	 */
	Random mRandomizer;
	
	/** The default index of the correct answer.
	 * 
	 */
	public static final int DEFAULT_CORRECT_ANSWER = 0; 

	/**
	 * @param id
	 * @param themeId
	 * @param question
	 * @param answers
	 */
	public Question(int id, int themeId, String question, String answers)
	{
		mId = id;
		mThemeId = themeId;
		mQuestion = question;
		// Answers must exist before the shuffle, which indexes into them using the default correct
		// index 0.
		mAnswers = createAnswers(answers);
		mCorrectAnswer = DEFAULT_CORRECT_ANSWER;
		shuffleAnswers();
	}
	
	/**
	 * Constructor
	 * 
	 * @param question
	 * @param answers
	 * @param correctAnswer
	 */
	public Question(String question, String[] answers, int correctAnswer)
	{
		// No shuffle happens here, so the caller's correctAnswer index is kept as given. Id and
		// theme stay 0.
		mQuestion = question;
		mAnswers = answers;
		mCorrectAnswer = correctAnswer;
	}
	
	/**
	 * @param number
	 * 			the number of the answer
	 * @return the answer as a String
	 */
	public String getAnswer(int number)
	{
		// Throws if number is outside 0 to length minus 1.
		return mAnswers[number];
	}

	/**
	 * @return the correctAnswer
	 */
	public int getCorrectAnswer()
	{
		return mCorrectAnswer;
	}

	/**
	 * @return the question
	 */
	public String getQuestion()
	{
		return mQuestion;
	}

	/**
	 * @param question
	 *            the question to set
	 */
	public void setQuestion(String question)
	{
		mQuestion = question;
	}
	
	/**
	 * This function shuffles the answers to the question. The position of the correct answer varies.
	 * 
	 */
	public void shuffleAnswers() {
		// random number between 0 and answerArray.length - 1
		mRandomizer = new Random();
		// Picks the new slot for the correct answer; it may equal the current slot, so the order
		// can stay unchanged.
		int randomNumber = mRandomizer.nextInt(mAnswers.length);

		String tmpAnswer = mAnswers[randomNumber];
		// Swaps the correct answer into the picked slot and updates the index, so the index keeps
		// pointing at the right text.
		mAnswers[randomNumber] = mAnswers[mCorrectAnswer];
		mAnswers[mCorrectAnswer] = tmpAnswer;
		mCorrectAnswer = randomNumber;
	}


	/**
	 * Constructs the answers by splitting by {@link #SEPARATOR} {@link String}.
	 * 
	 * @param text
	 *            {@link String} with answers
	 * @return array of the answers
	 */
	private String[] createAnswers(String text) {
		// SEPARATOR is a regex for a literal "||". For example, "ist||sind" gives two answers,
		// which are padded to four.
		String[] answerArray = text.split(SEPARATOR);
		// Fewer than four answers get filled with NO_ANSWER_SIGN. Longer arrays are kept whole, so
		// the length is never below four.
		if (answerArray.length < DEFAULT_ANSWER_AMOUNT) {
			String[] fourAnswerArray = new String[DEFAULT_ANSWER_AMOUNT];
			int i = 0;
			for (String answer : answerArray) {
				fourAnswerArray[i++] = answer;
			}
			for (int k = i; k < DEFAULT_ANSWER_AMOUNT; k++) {
				fourAnswerArray[k] = NO_ANSWER_SIGN;
			}
			return fourAnswerArray;
		} else {
			return answerArray;
		}
	}
	
	
}
