/*
 * Drives the main menu through clicks and checks where each action leads. The six rows open their
 * screens in a fixed order. The course rows and the newsletter image send view Intents whose
 * addresses come from string resources. Both the house image and the options menu's home item
 * return to the main menu. Screens.click and Screens.next open each started screen so that it can
 * be drawn and inspected.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

import da.app.grammatiktrainer.mainmenu.Akademie;
import da.app.grammatiktrainer.mainmenu.Newsletter;
import da.app.grammatiktrainer.mainmenu.SelectBooks;
import da.app.grammatiktrainer.mainmenu.SelectLessons;
import da.app.grammatiktrainer.mainmenu.SelectReferences;
import da.app.grammatiktrainer.mainmenu.Statistics;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class MainMenuTest {

	@Test
	public void eachRowOpensItsScreen() {
		GrammatikTrainer menu = Screens.start();
		// Each index in this array is a row position, so reordering the menu means reordering this
		// array.
		Class<?>[] screens = { SelectReferences.class, SelectBooks.class, SelectLessons.class, Newsletter.class,
				Akademie.class, Statistics.class };
		for (int row = 0; row < screens.length; row++) {
			Activity screen = Screens.click(menu, row);
			assertEquals(screens[row], screen.getClass());
			// Every screen reached from the menu draws the house image.
			assertTrue(Screens.draw(screen).contains("drawable/title_house"));
		}
	}

	@Test
	public void coursesOpenTheirOwnAddresses() {
		ListActivity courses = (ListActivity) Screens.click(Screens.start(), 4);
		assertEquals(5, courses.getListView().getAdapter().getCount());
		String drawn = Screens.draw(courses);
		int[] addresses = { R.string.ebooks_course, R.string.berlin_course, R.string.munich_course,
				R.string.vienna_course, R.string.online_course };
		// Collecting the addresses in a set shows that the five rows open five different addresses
		// rather than one shared address.
		Set<String> opened = new HashSet<String>();
		for (int row = 0; row < addresses.length; row++) {
			courses.getListView().performItemClick(null, row, row);
			Intent view = shadowOf(courses).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(courses.getString(addresses[row]), view.getDataString());
			opened.add(view.getDataString());
		}
		assertEquals(5, opened.size());
		// Texts are drawn in order, so this shows that a row's title is drawn right before its
		// subtitle.
		assertTrue(drawn.contains("[Wien][Deutschkurse in Wien]"));
	}

	@Test
	public void newsletterImageOpensFacebook() {
		Activity newsletter = Screens.click(Screens.start(), 3);
		assertTrue(Screens.draw(newsletter).contains("drawable/facebook"));
		newsletter.findViewById(R.id.facebookButton).performClick();
		Intent view = shadowOf(newsletter).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(newsletter.getString(R.string.facebook_fun), view.getDataString());
	}

	@Test
	public void houseAndMenuItemHomeOpenTheMainMenu() {
		GrammatikTrainer menu = Screens.start();
		Activity statistics = Screens.click(menu, 5);
		statistics.findViewById(R.id.house).performClick();
		assertEquals(GrammatikTrainer.class, Screens.next(statistics).getClass());

		Activity books = Screens.click(menu, 1);
		// RoboMenu gives onCreateOptionsMenu a menu to fill without a window. Selecting the home
		// item must be handled, which returns true.
		Menu options = new RoboMenu(books);
		books.onCreateOptionsMenu(options);
		assertTrue(books.onOptionsItemSelected(options.findItem(R.id.home)));
		assertEquals(GrammatikTrainer.class, Screens.next(books).getClass());
	}
}
