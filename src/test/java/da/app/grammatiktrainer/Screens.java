package da.app.grammatiktrainer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

/**
 * Test helper: opens screens from the Intents that the app sends and reads what they draw.
 */
final class Screens {

	/** Starts the launcher, which also copies the database. */
	static GrammatikTrainer start() {
		return Robolectric.setupActivity(GrammatikTrainer.class);
	}

	/** Opens the screen that the Intent names and draws it once. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) {
		try {
			// The class comes from the Intent's component, so only explicit Intents can be opened.
			Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			// setup runs create, start, resume and makes the activity visible.
			Activity screen = Robolectric.buildActivity(type, intent).setup().get();
			draw(screen);
			return screen;
		} catch (ClassNotFoundException e) {
			// A missing class fails the test rather than being skipped.
			throw new AssertionError(e);
		}
	}

	/** Opens the screen that the given one started last. */
	static Activity next(Activity from) {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Clicks a row of a list screen and opens the screen that the click started. */
	static Activity click(ListActivity list, int position) {
		list.getListView().performItemClick(null, position, position);
		return next(list);
	}

	static List<String> rows(ListActivity list) {
		ListAdapter adapter = list.getListView().getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// String.valueOf turns a null item into "null" instead of throwing.
			rows.add(String.valueOf(adapter.getItem(i)));
		}
		return rows;
	}

	static Canvas paint(View view) {
		// Runs pending layout first. Without it width or height may be 0, and createBitmap throws
		// on 0.
		shadowOf(Looper.getMainLooper()).idle();
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return canvas;
	}

	/** Draws the view and returns the images and, in brackets, the texts that it drew. */
	static String draw(View view) {
		Canvas canvas = paint(view);
		ShadowCanvas shadow = shadowOf(canvas);
		// visualize lists the drawn images. The texts follow in the order they were drawn.
		StringBuilder drawn = new StringBuilder(ShadowCanvas.visualize(canvas));
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			drawn.append('[').append(shadow.getDrawnTextEvent(i).text).append(']');
		}
		return drawn.toString();
	}

	static String draw(Activity screen) {
		// The decor view covers the whole window, including the title.
		return draw(screen.getWindow().getDecorView());
	}
}
