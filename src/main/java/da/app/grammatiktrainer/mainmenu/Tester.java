/*
 * Runs one multiple-choice test screen. On creation it builds the views, gets a Test either by
 * reading a serialized copy from a private file or from TestDbAdapter using ids in the intent
 * extras, and then shows the current question. The submit button alternates between two steps:
 * grading the checked answer and marking the radios and progress bar, then moving to the next
 * question. When no question is left, it starts TestFinished instead. Before the activity is
 * destroyed, the Test is written back to the same file, and a bundle flag records whether that
 * worked so that loadTest can resume from it.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.Question;
import da.app.grammatiktrainer.func.AdMob;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.func.StateNotSavedException;
import da.app.grammatiktrainer.test.QuestionNotInTestException;
import da.app.grammatiktrainer.test.Test;
import da.app.grammatiktrainer.test.TestDbAdapter;
import da.app.grammatiktrainer.ui.MyButton;
import da.app.grammatiktrainer.ui.MyProgressBar;
import da.app.grammatiktrainer.ui.MyRadioButton;
import da.app.grammatiktrainer.ui.QuestionBox;
import da.app.grammatiktrainer.ui.Title;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

public class Tester extends Activity {

	/**
	 * Boolean extras read by nextTest and reuseTest; a missing key counts as false.
	 */
	public static final String NEXT_TEST = "nexttest";
	/**
	 * Returned by getAnswerNumber for any id other than the four answer buttons, including the id
	 * reported when nothing is checked.
	 */
	public static final int NOT_ANSWERED = -1;
	public static final String REUSE_TEST = "reusetest";
	/**
	 * A single file in app-private storage, overwritten by every save and read back by
	 * loadSavedTest, so reuse and next-test intents start from whatever the last save wrote.
	 */
	private static final String SAVED_STATE_FILENAME = "teststate";
	/**
	 * Bundle key that is present and true only when saveState returned without throwing.
	 */
	private static final String STATE_SUCCESSFUL_SAVE = "saved";

	private MyRadioButton mAnswer1;
	private MyRadioButton mAnswer2;
	private MyRadioButton mAnswer3;
	private MyRadioButton mAnswer4;
	private RadioGroup mAnswers;
	/**
	 * False means the next click grades the checked answer; true means the solution is on screen
	 * and the next click advances.
	 */
	private boolean mIsShownSolution = false;
	private MyProgressBar mProgressBar;
	private QuestionBox mQuestionText;
	private MyButton mSubmit; // submit answer or continue with next question
	private Test mTest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tester);
		// createGUI must run first because initTest uses mProgressBar; loadTest must set mTest
		// before initTest reads it.
		createGUI();
		loadTest(savedInstanceState);
		initTest();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			saveState();
			Logger.debug("Save tester state Succesful!");
			// Put only after a successful save; if saving failed the key is missing, getBoolean
			// returns false, and a recreated activity loads the test fresh from the intent.
			outState.putBoolean(STATE_SUCCESSFUL_SAVE, true);
		} catch (StateNotSavedException e) {
			Logger.debug("Save tester state failed");
			e.printStackTrace();
		}
	}

	/* Listener procedure for Answer Button */
	private final View.OnClickListener answerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mIsShownSolution) {
				newQuestion();
			} else {
				
				// Maps the checked view id to 0..3, the same numbering that setQuestion uses to
				// fill the answers.
				int selected = getAnswerNumber(mAnswers.getCheckedRadioButtonId()); // get selected button number
				if (selected == NOT_ANSWERED) {
					Toast.makeText(getApplicationContext(), R.string.tester_select_answer, Toast.LENGTH_SHORT).show();
				} else {

					// Grades against the current index without moving it, and increments the
					// test's correct count on a match, so getQuestion below returns the same
					// question.
					boolean isCorrectAnswer = mTest.answer(selected);
					
					Question q = null;
					try {
						// q is the question that was just answered.
						q = mTest.getQuestion();
					} catch (QuestionNotInTestException e) {
						e.printStackTrace();					
					}
					
					answerRadios(q.getCorrectAnswer(), selected);
					if (isCorrectAnswer) {
						// The progress segment is the current index, so the first question (index
						// 0) colours segment 0 to 0.
						mProgressBar.setState(mTest.getCurrentQuestionNumber(), mTest.getCurrentQuestionNumber(),
								MyProgressBar.State.POSITIVE);
					} else {
						mProgressBar.setState(mTest.getCurrentQuestionNumber(), mTest.getCurrentQuestionNumber(),
								MyProgressBar.State.NEGATIVE);
					}
					answerRadios(q.getCorrectAnswer(), selected);
					mIsShownSolution = true;
				}
			}
		}
	};

	/**
	 * Marks the radio buttons after answering: if answer is correct, the
	 * chosen one is marked right; if it's wrong, the chosen one is marked
	 * wrong and the right answer is marked too
	 * 
	 * @param rightAnswerNumber
	 * @param selectedAnswerNumber
	 */
	private void answerRadios(int rightAnswerNumber, int selectedAnswerNumber) {
		// On a match only the chosen button is marked; otherwise the right answer's button gets
		// setRight(false) and the chosen one gets setWrong(true).
		if (rightAnswerNumber == selectedAnswerNumber) {
			MyRadioButton right = getRadioButton(rightAnswerNumber);
			right.setRight(true);
		} else {
			MyRadioButton wrong = getRadioButton(rightAnswerNumber);
			wrong.setRight(false);
			wrong = getRadioButton(selectedAnswerNumber);
			wrong.setWrong(true);
		}
	}

	private void createGUI() {
		Title title = (Title) findViewById(R.id.title_layout);
		title.setText(getResources().getString(R.string.tester_title));
		title.setIcon(R.drawable.symbol_level);

		mProgressBar = (MyProgressBar) findViewById(R.id.progressBar);
		mQuestionText = (QuestionBox) findViewById(R.id.question);

		mAnswers = (RadioGroup) findViewById(R.id.answers);
		mAnswer1 = (MyRadioButton) findViewById(R.id.answer_1);
		mAnswer1.setTop();
		mAnswer2 = (MyRadioButton) findViewById(R.id.answer_2);
		mAnswer3 = (MyRadioButton) findViewById(R.id.answer_3);
		mAnswer4 = (MyRadioButton) findViewById(R.id.answer_4);
		mAnswer4.setBottom();

		mSubmit = (MyButton) findViewById(R.id.buttonSubmitQuestion);
		// The button has a single listener, and onClick decides from mIsShownSolution whether the
		// click grades or advances.
		mSubmit.setText(R.string.tester_button_continue);
		mSubmit.setOnClickListener(answerListener);

		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// The AdMob object is given the root layout and no reference to it is kept.
		new AdMob(this, layout);
	}

	/**
	 * Gets number of selected radio button
	 * 
	 * @param checkedRadioButtonId
	 *            which radio button is currently selected
	 * @return answer number 0 to 3, or NOT_ANSWERED
	 */
	private int getAnswerNumber(int checkedRadioButtonId) {
		int number = NOT_ANSWERED;
		switch (checkedRadioButtonId) {
		case R.id.answer_1:
			number = 0;
			break;
		case R.id.answer_2:
			number = 1;
			break;
		case R.id.answer_3:
			number = 2;
			break;
		case R.id.answer_4:
			number = 3;
			break;
		}
		return number;
	}

	/**
	 * Returns null for any number outside 0..3, so callers must pass answer numbers in that range.
	 */
	private MyRadioButton getRadioButton(int number) {
		MyRadioButton selected = null;
		switch (number) {
		case 0:
			selected = mAnswer1;
			break;
		case 1:
			selected = mAnswer2;
			break;
		case 2:
			selected = mAnswer3;
			break;
		case 3:
			selected = mAnswer4;
			break;
		}
		return selected;
	}

	private void initTest() {
		// The progress bar needs the question count before the first question is shown.
		// getNewQuestion moves from -1 to index 0; a saved test goes on at its current question.
		mProgressBar.init(mTest.getQuestionsCount());
		try {
			setQuestion(mTest.getCurrentQuestionNumber() == -1 ? mTest.getNewQuestion() : mTest.getQuestion());
		} catch (QuestionNotInTestException e) {
			// Reached, for example, with an empty test: getNewQuestion moves to index 0, which is
			// outside an empty list.
			Logger.debug("Test is finished - no more questions");
		}
	}

	private void loadNewTest() {
		Bundle extras = getIntent().getExtras();
		// Without extras, no test is assigned here.
		if (extras == null) {
			Logger.debug("ERROR: no test id select - tester not started");
		} else {
			// Bundle.getInt returns 0 for a missing key; -1 is the value getTest treats as "not
			// used".
			loadNewTest(extras.getInt(TestDbAdapter.BOOK_ID),
					extras.getInt(TestDbAdapter.LESSON_ID),
					extras.getInt(TestDbAdapter.THEME_ID));
		}

	}

	private void loadNewTest(int bookId, int lessonId, int themeId) {
		TestDbAdapter dbHelper = new TestDbAdapter(this);
		mTest = dbHelper.getTest(bookId, lessonId, themeId);
	}

	private Test loadSavedTest() throws StateNotSavedException {
		Test test = null;
		// Try-with-resources closes the file stream even when reading fails.
		try (FileInputStream fis = openFileInput(SAVED_STATE_FILENAME)) {
			ObjectInputStream is = new ObjectInputStream(fis);
			test = (Test) is.readObject();
			is.close();
		} catch (OptionalDataException e) {
			e.printStackTrace();
			throw new StateNotSavedException(
					"tester could not load test - optional data");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new StateNotSavedException(
					"tester could not load test - class not found");
		} catch (IOException e) {
			e.printStackTrace();
			throw new StateNotSavedException(
					"tester could not load test - IOException");
		}
		return test;
	}

	/**
	 * A saved file is read when the bundle says the last save worked, or when the intent asks to
	 * reuse or go to the next test. If reading fails, the test is loaded fresh from the intent
	 * ids. A recreated activity goes on with its saved test whatever the intent asks.
	 */
	private void loadTest(Bundle savedInstanceState) {
		boolean restored = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SUCCESSFUL_SAVE);
		if (restored || reuseTest() || nextTest()) {
			try {
				mTest = loadSavedTest();
				// The activity keeps its intent across recreation, so the reuse and next flags
				// would still be set; the !restored checks stop them from resetting a resumed
				// test.
				if (!restored && reuseTest()) {
					// Resets the index to -1 and the correct count to 0 and shuffles each
					// question's answers, so initTest starts again at getNewQuestion.
					mTest.reuse();
				} else if (!restored && nextTest()) {
					// Only the saved test's source ids are kept; for example, a saved test with
					// theme 5 is rebuilt from the database by theme 5.
					loadNewTest(mTest.getBookId(), mTest.getLessonId(),
							mTest.getThemeId());
				}
			} catch (StateNotSavedException e) {
				e.printStackTrace();
				Logger.debug("tester load saved test on create - failed");
				loadNewTest();
			}
		} else {
			loadNewTest();
		}
	}

	private void newQuestion() {
		// True once the index reaches size - 1; for example, with 10 questions, after answering
		// index 9.
		if (mTest.isFinished()) {
			showTestFinished();
		} else {
			// Cleared before the new question appears so that the next click grades instead of
			// advancing.
			mIsShownSolution = false;
			try {
				setQuestion(mTest.getNewQuestion());
			} catch (QuestionNotInTestException e) {
				System.out.println("ERROR: Tester.newQuestion");
			}
		}
	}

	private boolean nextTest() {
		boolean result = false;
		try {
			// getExtras can return null; the resulting exception is caught and the result stays
			// false.
			result = getIntent().getExtras().getBoolean(NEXT_TEST);
		} catch (Exception e) {
			// do nothing - means no next or reuse test
		}
		return result;
	}

	private boolean reuseTest() {
		boolean result = false;
		try {
			result = getIntent().getExtras().getBoolean(REUSE_TEST);
		} catch (Exception e) {
			// do nothing - means no next or reuse test
		}
		return result;
	}

	private void saveState() throws StateNotSavedException {
		FileOutputStream fos;
		try {
			// MODE_PRIVATE replaces any earlier contents of the file.
			fos = openFileOutput(SAVED_STATE_FILENAME, MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw new StateNotSavedException("state not saved");
		}
		ObjectOutputStream os;
		// Closes fos when the block ends, both on success and on failure.
		try (fos) {
			os = new ObjectOutputStream(fos);
			// Serializes the whole Test, including its question list, current index and correct
			// count.
			os.writeObject(mTest);
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new StateNotSavedException("state not saved");
		}
	}

	private void setQuestion(Question question) {
		mQuestionText.setText(question.getQuestion());
		// Clears the previous selection so that getAnswerNumber returns NOT_ANSWERED until the
		// user picks one.
		mAnswers.clearCheck();
		// Answer slots 0 to 3 fill the buttons in order, matching getAnswerNumber and
		// getCorrectAnswer.
		mAnswer1.setText(question.getAnswer(0), true);
		mAnswer2.setText(question.getAnswer(1), true);
		mAnswer3.setText(question.getAnswer(2), true);
		mAnswer4.setText(question.getAnswer(3), true);
	}

	private void showTestFinished() {
		Intent i = new Intent(this, TestFinished.class);
		i.putExtra(TestFinished.TEST_NAME, mTest.getName());
		i.putExtra(TestFinished.QUESTIONS_TOTAL, mTest.getQuestionsCount());
		i.putExtra(TestFinished.CORRECT_ANSWERS, mTest.getCorrectAnswers());
		// The request code identifies this launch to MainMenu.
		startActivityIfNeeded(i, MainMenu.ACTIVITY_TEST_FINISHED);
	}
}
