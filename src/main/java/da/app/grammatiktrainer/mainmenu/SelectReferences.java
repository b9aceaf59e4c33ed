/*
 * Level picker. A fixed list of five level codes replaces the table-based item names, and a tap
 * opens SelectThemes with the chosen code as the REFERENCE extra.
 */
package da.app.grammatiktrainer.mainmenu;

import android.content.Intent;
import android.os.Bundle;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.table.Lessons;
import da.app.grammatiktrainer.db.table.Table;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.test.TestDbAdapter;
import da.app.grammatiktrainer.ui.SelectList;

/**
 * Select language references
 */
public class SelectReferences extends SelectList {
	
	private static final String[] REFERENCES = {
		"A1",
		"A2",
		"B1",
		"B2",
		"C1"
	};
	
	
	/**
	 * This runs in the constructor, so the button flag is set before any lifecycle callback of the
	 * activity runs.
	 */
	public SelectReferences() {
		super();
		this.setIsStartTestButtonVisible(false);
	}
	
	public void onItemClick(int clickedId) {
		/* show themes of the selected reference */
		Intent i = new Intent(this, SelectThemes.class);
        // set extras
        Logger.debug("show reference: " + REFERENCES[clickedId]);
        // clickedId indexes REFERENCES, so position 2 sends "B1" as a String, which
        // SelectThemes.setExtras reads with getString.
        i.putExtra(TestDbAdapter.REFERENCE, REFERENCES[clickedId]);
        // start themes activity
        this.startActivityForResult(i, MainMenu.ACTIVITY_THEMES);
	}
	
	/**
	 * The table argument is ignored, so the rows come only from REFERENCES.
	 */
	@Override
	protected String[] getItemNames(Table table) {
		return REFERENCES;
	}
	
	@Override
	protected Lessons getTable() {
		return null;
	}
	
	@Override
	protected void setExtras(Bundle extras) {}
	
	@Override
	protected int getTitleRes() {
		return R.string.select_reference_title;
	}
	
	@Override
	protected int getTitleIcon() {
		return R.drawable.symbol_level;
	}
}
