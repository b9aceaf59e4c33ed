/*
 * Base activity for a filterable list of names loaded from a Table. Subclasses supply the table,
 * title text and icon, handle clicks by position and read intent extras. onCreate hands the extras
 * to setExtras before calling create(getTable()), so getTable can depend on them; create then
 * builds the title, the adapter, the list behavior and the ad area.
 */
package da.app.grammatiktrainer.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import da.app.grammatiktrainer.GrammatikTrainer;
import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.table.Table;
import da.app.grammatiktrainer.func.AdMob;
import da.app.grammatiktrainer.func.Logger;

public abstract class SelectList extends ListActivity {

	private boolean isStartTestButtonVisible = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// setExtras is skipped entirely when the intent carries no extras.
		if (extras != null) {
			setExtras(getIntent().getExtras());
		}

		this.create(getTable());

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// Opens the main GrammatikTrainer activity; every other item falls through to the default
		// handling.
		case R.id.home:
			Intent intent = new Intent(this, GrammatikTrainer.class);
			startActivity(intent);
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	protected void create(Table table) {
		setContentView(R.layout.item_list);

		Title title = (Title) this.findViewById(R.id.title_layout);
		title.setText(getResources().getString(getTitleRes()));
		title.setIcon(getTitleIcon());
		// The visibility flag is read here, so setIsStartTestButtonVisible must be called before
		// create to have any effect.
		showStartButton(this.isStartTestButtonVisible);

		String[] names = getItemNames(table);

		setListAdapter(new EfficientAdapter(this, names));
		ListView lv = getListView();
		lv.setFastScrollEnabled(true);
		lv.setTextFilterEnabled(true);
		lv.setOnItemClickListener(getOnItemClickListener());

		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		new AdMob(this, layout);
	}

	protected abstract Table getTable();

	protected abstract int getTitleIcon();

	protected abstract int getTitleRes();

	public abstract void onItemClick(int position);

	/**
	 * Any exception from load or getNames is only logged, and null is returned in place of the
	 * names.
	 */
	protected String[] getItemNames(Table table) {
		String[] names = null;
		try {
			table.load();
			names = table.getNames();
		} catch (Exception e) {
			Logger.debug("ERROR: " + e.getMessage());
		}
		return names;
	}

	protected void setIsStartTestButtonVisible(boolean value) {
		this.isStartTestButtonVisible = value;
	}

	/**
	 * Forwards the list's click callback to the abstract onItemClick, passing only the position.
	 */
	private AdapterView.OnItemClickListener getOnItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SelectList.this.onItemClick(position);
			}
		};
	}

	private void showStartButton(boolean value) {
	}

	protected abstract void setExtras(Bundle extras);

}
