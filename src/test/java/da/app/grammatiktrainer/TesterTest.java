/*
 * Plays Tester screens through their buttons. Questions show with their answers and counter, a
 * submit without a choice only warns, and a submitted answer is marked right or wrong. After the
 * last question, the result screen's Intent carries the score. Recreating a Tester keeps its place
 * and score, and the result adds to the saved totals and either repeats or redraws the test. Book
 * tests and tests without a source draw ten questions. ShadowTaskManager records the Intent that
 * ends a test, so the loops answer until sStarted is set.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import da.app.grammatiktrainer.db.Question;
import da.app.grammatiktrainer.func.Settings;
import da.app.grammatiktrainer.mainmenu.TestFinished;
import da.app.grammatiktrainer.mainmenu.Tester;
import da.app.grammatiktrainer.test.TestDbAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTaskManager.class)
public class TesterTest {

	/**
	 * Maps answer index 0 to 3 to the button that shows that answer.
	 */
	private static final int[] ANSWERS = { R.id.answer_1, R.id.answer_2, R.id.answer_3, R.id.answer_4 };

	/** Starts the test of the theme Artikel (A1) from the main menu, as a user does. */
	private static ActivityController<Tester> startArtikelTest() {
		ListActivity levels = (ListActivity) Screens.click(Screens.start(), 0);
		ListActivity themes = (ListActivity) Screens.click(levels, 0);
		themes.getListView().performItemClick(null, 0, 0);
		ActivityController<Tester> tester = Robolectric.buildActivity(Tester.class,
				shadowOf(themes).getNextStartedActivity()).setup();
		// Cleared after setup so that a loop waiting on sStarted only sees the Intent sent when
		// this test ends.
		ShadowTaskManager.sStarted = null;
		return tester;
	}

	private static da.app.grammatiktrainer.test.Test test(Tester tester) {
		// Reads the private field mTest by reflection.
		return ReflectionHelpers.getField(tester, "mTest");
	}

	/** Picks the given answer and submits it, then moves on with the same button. */
	private static void answer(Tester tester, int answer, boolean moveOn) {
		tester.findViewById(ANSWERS[answer]).performClick();
		tester.findViewById(R.id.buttonSubmitQuestion).performClick();
		if (moveOn) {
			// The first submit click after a choice marks it. The second click on the same button
			// moves to the next question or, after the last one, ends the test.
			tester.findViewById(R.id.buttonSubmitQuestion).performClick();
		}
	}

	@Test
	public void aTestAsksMarksAndEndsWithTheResult() throws Exception {
		Tester tester = startArtikelTest().get();
		da.app.grammatiktrainer.test.Test test = test(tester);
		assertEquals("Artikel", test.getName());
		assertEquals(10, test.getQuestionsCount());
		boolean padded = false;
		for (int i = 0; i < test.getQuestionsCount(); i++) {
			// At least one of the ten questions has the no-answer sign in its fourth slot.
			padded |= test.getQuestion(i).getAnswer(3).equals(Question.NO_ANSWER_SIGN);
		}
		assertTrue(padded);

		Question question = test.getQuestion();
		String drawn = Screens.draw(tester);
		assertTrue(drawn.contains("[" + question.getQuestion() + "]") && drawn.contains("[1/10]"));
		for (int i = 0; i < ANSWERS.length; i++) {
			assertTrue(Screens.draw(tester.findViewById(ANSWERS[i])).endsWith("[" + question.getAnswer(i) + "]"));
		}

		// Submitting without a choice only shows a toast, keeping the question and a score of 0.
		tester.findViewById(R.id.buttonSubmitQuestion).performClick();
		assertEquals(tester.getString(R.string.tester_select_answer), ShadowToast.getTextOfLatestToast());
		assertSame(question, test.getQuestion());
		assertEquals(0, test.getCorrectAnswers());

		int right = question.getCorrectAnswer();
		// This always differs from the right index: right 3 gives wrong 0.
		int wrong = (right + 1) % 4;
		answer(tester, wrong, false);
		assertTrue(Screens.draw(tester.findViewById(ANSWERS[wrong])).contains("drawable/tester_wrong"));
		assertTrue(Screens.draw(tester.findViewById(ANSWERS[right])).contains("drawable/tester_right"));
		// After a wrong answer, the progress bar's last rectangle is drawn in this red.
		assertEquals(Color.rgb(230, 0, 0), shadowOf(Screens.paint(tester.findViewById(R.id.progressBar)))
				.getLastDrawnRect().paint.getColor());
		assertSame(question, test.getQuestion());

		tester.findViewById(R.id.buttonSubmitQuestion).performClick();
		assertEquals(1, test.getCurrentQuestionNumber());
		assertTrue(Screens.draw(tester).contains("[" + test.getQuestion().getQuestion() + "]"));
		// One wrong answer, then right ones until the end, gives 9 of 10.
		while (ShadowTaskManager.sStarted == null) {
			answer(tester, test.getQuestion().getCorrectAnswer(), true);
		}
		assertEquals(TestFinished.class.getName(), ShadowTaskManager.sStarted.getComponent().getClassName());
		assertEquals(9, ShadowTaskManager.sStarted.getIntExtra(TestFinished.CORRECT_ANSWERS, 0));
		assertEquals(10, ShadowTaskManager.sStarted.getIntExtra(TestFinished.QUESTIONS_TOTAL, 0));
	}

	@Test
	public void aRecreatedTesterGoesOnAtTheSameQuestionAndScore() throws Exception {
		ActivityController<Tester> controller = startArtikelTest();
		answer(controller.get(), test(controller.get()).getQuestion().getCorrectAnswer(), true);
		Question second = test(controller.get()).getQuestion();

		// recreate goes through saving and restoring state, so index 1 and one correct answer must
		// survive it.
		controller.recreate();
		Tester tester = controller.get();
		assertEquals(1, test(tester).getCurrentQuestionNumber());
		assertEquals(1, test(tester).getCorrectAnswers());
		assertTrue(Screens.draw(tester).contains("[" + second.getQuestion() + "]"));
	}

	@Test
	public void theResultAddsToTheTotalsAndRepeatsOrGoesOn() throws Exception {
		ActivityController<Tester> controller = startArtikelTest();
		Tester tester = controller.get();
		Settings.writeStatisticsSettings(tester, 20, 5);
		while (ShadowTaskManager.sStarted == null) {
			int right = test(tester).getQuestion().getCorrectAnswer();
			// Questions 0 to 2 get a wrong answer and the other seven the right one. That gives 7
			// right and 3 wrong, which with the saved 20 and 5 makes totals of 27 and 8.
			answer(tester, test(tester).getCurrentQuestionNumber() < 3 ? (right + 1) % 4 : right, true);
		}
		// Takes the Tester through pause, state saving and stop before the result screen is
		// opened.
		controller.pause().saveInstanceState(new Bundle()).stop();
		da.app.grammatiktrainer.test.Test done = test(tester);

		TestFinished result = (TestFinished) Screens.open(ShadowTaskManager.sStarted);
		String drawn = Screens.draw(result);
		assertTrue(drawn, drawn.contains("[Richtig: 7 (total 27)][Falsch: 3 (total 8)]"));
		// The settings now begin with the new totals, right answers before wrong.
		assertTrue(Settings.readSettings(result.openFileInput(Settings.SETTINGS_FILE)).startsWith("27,8,"));

		result.findViewById(R.id.buttonRepeat).performClick();
		// Repeat is followed through the Intent that ShadowTaskManager recorded. The repeat starts
		// at question 0 with no score and the same questions in the same order.
		ActivityController<Tester> repeating = Robolectric.buildActivity(Tester.class, ShadowTaskManager.sStarted).setup();
		Tester repeated = repeating.get();
		assertEquals(0, test(repeated).getCurrentQuestionNumber());
		assertEquals(0, test(repeated).getCorrectAnswers());
		assertEquals(questions(done), questions(test(repeated)));
		assertTrue(Screens.draw(repeated).contains("[1/10]"));
		// A recreated repeat goes on with its answers.
		answer(repeated, test(repeated).getQuestion().getCorrectAnswer(), true);
		repeating.recreate();
		assertEquals(1, test(repeating.get()).getCurrentQuestionNumber());
		assertEquals(1, test(repeating.get()).getCorrectAnswers());

		result.findViewById(R.id.buttonNext).performClick();
		ActivityController<Tester> going = Robolectric.buildActivity(Tester.class, ShadowTaskManager.sStarted).setup();
		Tester next = going.get();
		assertEquals("Artikel", test(next).getName());
		assertEquals(0, test(next).getCorrectAnswers());
		// Ten of the twelve questions of Artikel, drawn anew, and kept when the screen is recreated.
		List<String> nextQuestions = questions(test(next));
		// The new draw must differ from the finished test's list, in its content or its order.
		assertNotEquals(questions(done), nextQuestions);
		going.recreate();
		assertEquals(nextQuestions, questions(test(going.get())));
	}

	private static List<String> questions(da.app.grammatiktrainer.test.Test test) throws Exception {
		List<String> questions = new ArrayList<String>();
		for (int i = 0; i < test.getQuestionsCount(); i++) {
			questions.add(test.getQuestion(i).getQuestion());
		}
		return questions;
	}

	/** The questions of the themes of a book's lessons, read straight from the database. */
	private static Set<String> bookQuestions(Context context, int bookId) {
		// Opened read-only on the copy that the launcher wrote.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("grammatikdb").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// Wrapping themesid in commas makes LIKE match whole ids. For example, themesid 11,22
		// becomes ,11,22, which matches %,22,% for testid 22 but not %,2,% for testid 2.
		Cursor cursor = db.rawQuery("SELECT g.question FROM new_grammatik g JOIN new_lessons l"
				+ " ON ',' || l.themesid || ',' LIKE '%,' || g.testid || ',%' WHERE l.bookid = ?",
				new String[] { String.valueOf(bookId) });
		Set<String> questions = new HashSet<String>();
		while (cursor.moveToNext()) {
			questions.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return questions;
	}

	@Test
	public void aBookTestAsksOnlyThatBooksQuestions() throws Exception {
		Context context = Screens.start();
		// Book 1 is asked for with -1 as the other two arguments, and the test takes the book's
		// name.
		da.app.grammatiktrainer.test.Test test = new TestDbAdapter(context).getTest(1, -1, -1);
		assertEquals("Wege ins Deutsche 1", test.getName());
		assertEquals(10, test.getQuestionsCount());
		Set<String> ofBook = bookQuestions(context, 1);
		for (int i = 0; i < test.getQuestionsCount(); i++) {
			assertTrue(ofBook.contains(test.getQuestion(i).getQuestion()));
		}
		// removeAll returns false when nothing was removed, so no question of book 1 is also a
		// question of book 2.
		assertFalse(ofBook.removeAll(bookQuestions(context, 2)));
	}

	@Test
	public void aTestWithoutSourceAsksTenRandomQuestions() throws Exception {
		Context context = Screens.start();
		da.app.grammatiktrainer.test.Test test = new TestDbAdapter(context).getTest(-1, -1, -1);
		assertEquals(10, test.getQuestionsCount());
		// With -1 in all three arguments, the test still holds ten questions and its theme id
		// stays -1.
		assertEquals(-1, test.getThemeId());
	}
}
