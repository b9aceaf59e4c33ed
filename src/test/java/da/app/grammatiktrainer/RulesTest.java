/*
 * Checks rules that need no screen: how a question splits, pads and shuffles its answers, and how
 * a test scores and ends. It also checks that settings keep the last write, the percent and star
 * thresholds, and how theme filters combine and treat quotes. Only the theme check needs the
 * database, so it starts the launcher first.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import da.app.grammatiktrainer.db.Question;
import da.app.grammatiktrainer.db.table.Themes;
import da.app.grammatiktrainer.func.Settings;
import da.app.grammatiktrainer.test.QuestionNotInTestException;
import da.app.grammatiktrainer.ui.StatisticsBarView;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void answersAreSplitPaddedAndShuffledWithTheirCorrectIndex() {
		// Answers are split at "||" and the first one is correct. Two answers are padded with "-"
		// up to four.
		Question two = new Question(1, 1, "Ich ___ müde.", "bin||ist");
		assertEquals("bin", two.getAnswer(two.getCorrectAnswer()));
		String[] answers = { two.getAnswer(0), two.getAnswer(1), two.getAnswer(2), two.getAnswer(3) };
		Arrays.sort(answers);
		assertEquals(Arrays.asList("-", "-", "bin", "ist"), Arrays.asList(answers));

		Question five = new Question(2, 1, "Q", "a||b||c||d||e");
		assertEquals("a", five.getAnswer(five.getCorrectAnswer()));
		// Each of fifty shuffles must move the correct index along with answer "a", and five
		// answers get no padding.
		for (int i = 0; i < 50; i++) {
			five.shuffleAnswers();
			assertEquals("a", five.getAnswer(five.getCorrectAnswer()));
		}
		assertEquals(5, new java.util.HashSet<String>(Arrays.asList(five.getAnswer(0), five.getAnswer(1),
				five.getAnswer(2), five.getAnswer(3), five.getAnswer(4))).size());
	}

	@Test
	public void aTestScoresRightAnswersAndEndsAfterTheLast() throws Exception {
		da.app.grammatiktrainer.test.Test test = new da.app.grammatiktrainer.test.Test("T");
		test.addQuestion(new Question("1", new String[] { "a", "b" }, 1));
		test.addQuestion(new Question("2", new String[] { "a", "b" }, 0));

		test.getNewQuestion();
		// A wrong answer returns false but leaves the question open. The right answer given after
		// it still counts, so the two questions give two correct answers.
		assertFalse(test.answer(0));
		assertTrue(test.answer(1));
		assertFalse(test.isFinished());
		test.getNewQuestion();
		assertTrue(test.answer(0));
		assertEquals(2, test.getCorrectAnswers());
		assertTrue(test.isFinished());
		try {
			test.getQuestion(2);
			fail();
		} catch (QuestionNotInTestException e) {
			// no third question
		}
		da.app.grammatiktrainer.test.Test empty = new da.app.grammatiktrainer.test.Test("E");
		try {
			// A test with no questions throws on getNewQuestion, and answering afterwards returns
			// false instead of throwing.
			empty.getNewQuestion();
			fail();
		} catch (QuestionNotInTestException e) {
			assertFalse(empty.answer(0));
		}

		// reuse sets the question number back to -1, before the first question, and the score to
		// 0. The questions and their correct answers are kept.
		test.reuse();
		assertEquals(-1, test.getCurrentQuestionNumber());
		assertEquals(0, test.getCorrectAnswers());
		assertEquals("b", test.getQuestion(0).getAnswer(test.getQuestion(0).getCorrectAnswer()));
	}

	@Test
	public void settingsReadBackWhatWasWritten() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Settings.writeStatisticsSettings(context, 12, 3);
		Settings.writeStatisticsSettings(context, 5, 2);
		String[] values = Settings.readSettings(context.openFileInput(Settings.SETTINGS_FILE)).split(Settings.SEPARATOR);
		assertEquals("5", values[Settings.CORRECT_ANSWERS_POSITION]);
		assertEquals("2", values[Settings.WRONG_ANSWERS_POSITION]);
	}

	@Test
	public void percentAndStarsFollowTheirThresholds() {
		// A total of zero gives 0 instead of dividing by zero. Two of three is 66.7 and must give
		// 67, so the result is rounded.
		assertEquals(0, StatisticsBarView.getRightPercent(0, 0));
		assertEquals(0, StatisticsBarView.getRightPercent(0, 5));
		assertEquals(67, StatisticsBarView.getRightPercent(2, 3));
		assertEquals(100, StatisticsBarView.getRightPercent(4, 4));

		int[] firstOfEach = { 0, 25, 75, 150, 300, 500 };
		for (int stars = 0; stars < firstOfEach.length; stars++) {
			assertEquals(stars, StatisticsBarView.getGoldStarsCount(firstOfEach[stars]));
			// One below each threshold gives one star less: 24 gives 0 and 499 gives 4.
			if (stars > 0) {
				assertEquals(stars - 1, StatisticsBarView.getGoldStarsCount(firstOfEach[stars] - 1));
			}
		}
	}

	@Test
	public void themesFiltersTakeTheLastSetterAndQuoteTheirValues() throws Exception {
		Context context = Screens.start();
		Themes themes = new Themes(context);
		themes.setReference("C1");
		themes.setThemesIds("11,22");
		themes.load();
		assertEquals(Arrays.asList("Futur I", "Präteritum"), Arrays.asList(themes.getNames()));

		// Setting the reference again replaces the id filter, and the quote stays part of the
		// value, so no theme matches.
		themes.setReference("A1' OR '1'='1");
		themes.load();
		assertEquals(0, themes.getNames().length);
		themes.setNameInterval("w'", "x");
		themes.load();
		assertEquals(Arrays.asList("W-Fragen", "Wechselpräpositionen"), Arrays.asList(themes.getNames()));
	}
}
