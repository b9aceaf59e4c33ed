/*
 * Checks the statistics screen against the saved totals. It shows zeros at first, then 120 right
 * and 30 wrong as 80% and 20% of 150. It resets the totals to zero, and its back button returns to
 * the main menu.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import da.app.grammatiktrainer.func.Settings;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	@Test
	public void statisticsShowTheTotalsResetThemAndGoBack() throws Exception {
		GrammatikTrainer menu = Screens.start();
		String drawn = Screens.draw(Screens.click(menu, 5));
		assertTrue(drawn, drawn.contains("[Richtig:][0][0%][Falsch:][0][0%][Gesamt:][0]"));

		Settings.writeStatisticsSettings(menu, 120, 30);
		Activity statistics = Screens.click(menu, 5);
		drawn = Screens.draw(statistics);
		assertTrue(drawn, drawn.contains("[Richtig:][120][80%][Falsch:][30][20%][Gesamt:][150]"));
		// Three gray stars of five fit 120 right answers: that passes the 75 threshold but not
		// 150, which gives two gold stars.
		assertEquals(5 - 2, drawn.split("statistics_star_gray").length - 1);

		statistics.findViewById(R.id.resetButton).performClick();
		assertTrue(Settings.readSettings(menu.openFileInput(Settings.SETTINGS_FILE)).startsWith("0,0,"));
		assertTrue(Screens.draw(statistics).contains("[Richtig:][0][0%][Falsch:][0][0%][Gesamt:][0]"));

		statistics.findViewById(R.id.buttonBack).performClick();
		assertEquals(GrammatikTrainer.class, Screens.next(statistics).getClass());
	}
}
