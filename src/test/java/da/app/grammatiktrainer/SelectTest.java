/*
 * Walks the selection screens by clicking rows as a user does. A level lists its themes, a book
 * its lessons, a lesson its themes, the grammar row every lesson, and a letter range the themes
 * that start with those letters. A theme row starts Tester with the theme's id in the extra
 * testId. A themes list that fails to load stays empty.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import da.app.grammatiktrainer.mainmenu.SelectThemes;
import da.app.grammatiktrainer.mainmenu.Tester;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class SelectTest {

	@Test
	public void levelListsItsThemesAndAThemeStartsItsTest() {
		ListActivity levels = (ListActivity) Screens.click(Screens.start(), 0);
		assertEquals(Arrays.asList("A1", "A2", "B1", "B2", "C1"), Screens.rows(levels));

		// Row 3 is B2, the fourth of the levels A1 to C1.
		ListActivity themes = (ListActivity) Screens.click(levels, 3);
		// Adjektivdeklination belongs to B1 and B2.
		assertEquals(Arrays.asList("Adjektivdeklination", "Genitiv", "Konjunktiv II", "Passiv",
				"Verben mit Präpositionen"), Screens.rows(themes));
		assertTrue(Screens.draw(themes).contains("[Genitiv]"));

		Tester tester = (Tester) Screens.click(themes, 1);
		assertEquals(20, tester.getIntent().getIntExtra("testId", 0));
		// The counter shows the first of six questions, so this theme's test holds six.
		assertTrue(Screens.draw(tester).contains("[1/6]"));
	}

	@Test
	public void bookListsItsLessonsAndALessonItsThemes() {
		ListActivity books = (ListActivity) Screens.click(Screens.start(), 1);
		assertEquals(Arrays.asList("Wege ins Deutsche 1", "Wege ins Deutsche 2"), Screens.rows(books));

		// Row 1 is the second book, so each of its lessons must begin with "Band 2".
		ListActivity lessons = (ListActivity) Screens.click(books, 1);
		List<String> rows = Screens.rows(lessons);
		assertEquals(6, rows.size());
		for (String lesson : rows) {
			assertTrue(lesson, lesson.startsWith("Band 2"));
		}
		assertTrue(Screens.draw(lessons).contains("[Band 2, Lektion 1: Präteritum und Futur]"));

		ListActivity themes = (ListActivity) Screens.click(lessons, 0);
		assertEquals(Arrays.asList("Futur I", "Präteritum"), Screens.rows(themes));
	}

	@Test
	public void grammarListsEveryLesson() {
		ListActivity lessons = (ListActivity) Screens.click(Screens.start(), 2);
		assertEquals(11, Screens.rows(lessons).size());
		assertTrue(Screens.draw(lessons).contains("[Band 1, Lektion 1: Artikel und Präsens]"));
	}

	@Test
	public void lettersListTheThemesThatBeginWithThem() {
		Screens.start();
		// Without extras, the screen lists letter ranges instead of themes.
		SelectThemes letters = Robolectric.setupActivity(SelectThemes.class);
		assertEquals(Arrays.asList("a - i", "j - o", "p - s", "t - z"), Screens.rows(letters));
		Screens.draw(letters);

		String[][] ranges = { { "a", "i" }, { "j", "o" }, { "p", "s" }, { "t", "z" } };
		List<String> all = new ArrayList<String>();
		for (int range = 0; range < ranges.length; range++) {
			SelectThemes themes = Robolectric.setupActivity(SelectThemes.class);
			// Each range gets a fresh screen. Clicking a range reloads the list of that same
			// screen instead of starting another one, so its rows are read right after the click.
			themes.getListView().performItemClick(null, range, range);
			for (String theme : Screens.rows(themes)) {
				String first = theme.substring(0, 1).toLowerCase();
				// The first letter, lowercased, must lie within the range bounds, both included.
				// For example, "Passiv" gives "p", which is inside p - s.
				assertTrue(theme, first.compareTo(ranges[range][0]) >= 0 && first.compareTo(ranges[range][1]) <= 0);
				all.add(theme);
			}
			Screens.draw(themes);
			if (range == 3) {
				themes.getListView().performItemClick(null, 0, 0);
				Intent test = shadowOf(themes).getNextStartedActivity();
				assertEquals(Tester.class.getName(), test.getComponent().getClassName());
				assertEquals(7, test.getIntExtra("testId", 0));
			}
		}
		// Every theme falls in one range, those that begin with i or z too.
		assertEquals(26, all.size());
		assertTrue(all.contains("Imperativ") && all.contains("Zweiteilige Konnektoren"));
	}

	@Test
	public void themesThatFailToLoadGiveAnEmptyList() {
		Screens.start();
		// The themesIds extra "x" cannot be loaded, so the screen falls back to an adapter with no
		// rows.
		Intent broken = new Intent().putExtra("themesIds", "x");
		ListActivity themes = Robolectric.buildActivity(SelectThemes.class, broken).setup().get();
		assertEquals(0, Screens.rows(themes).size());
	}
}
