/*
 * Checks the launcher's first start. The database file it writes must equal its three raw resource
 * parts joined in order. Its list must hold six rows, and their labels and icons must be drawn.
 */
package da.app.grammatiktrainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class GrammatikTrainerTest {

	@Test
	public void launcherCopiesTheDatabaseAndListsTheMenu() throws Exception {
		GrammatikTrainer menu = Screens.start();

		// The parts are joined in the order a, b, c, so a different order or a missing part makes
		// the byte comparison fail.
		ByteArrayOutputStream parts = new ByteArrayOutputStream();
		for (int part : new int[] { R.raw.grammatik_a, R.raw.grammatik_b, R.raw.grammatik_c }) {
			try (InputStream in = menu.getResources().openRawResource(part)) {
				parts.write(in.readAllBytes());
			}
		}
		assertArrayEquals(parts.toByteArray(), Files.readAllBytes(menu.getDatabasePath("grammatikdb").toPath()));

		ListView list = menu.getListView();
		assertEquals(6, list.getAdapter().getCount());
		// A row can be counted by the adapter without being drawn. The drawing lists images by
		// drawable name and texts in brackets, so both kinds are searched in one string.
		String drawn = Screens.draw(menu);
		for (String label : new String[] { "[Niveaustufen]", "[Lehrbücher]", "[Grammatik]", "[Newsletter]",
				"[Deutschkurse]", "[Statistik]", "[Ihre Ergebnisse im Überblick]", "drawable/symbol_level",
				"drawable/symbol_textbook", "drawable/symbol_topics", "drawable/symbol_newsletter",
				"drawable/symbol_deutschakademie", "drawable/symbol_statistics" }) {
			assertTrue(label, drawn.contains(label));
		}
	}
}
