/*
 * Entry list of the app. onCreate first prepares the database through DatabaseHelper, then shows
 * six rows and starts a screen for the tapped row. Row i takes its label, subtitle, icon and code
 * from index i of MAIN_LABELS, SUB_LABELS, ICONS and ACTIVITIES, and onItemClick maps the code to
 * a target activity class. Each target is started with startActivityForResult, using its code as
 * the request code. If the database cannot be created, onCreate ends with an Error.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.func.AdMob;
import da.app.grammatiktrainer.func.DatabaseHelper;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.ui.listmenu.Adapter;
import da.app.grammatiktrainer.ui.listmenu.Item;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Main Menu
 */
public class MainMenu extends ListActivity {
	
	/**
	 * Other screens use ACTIVITY_START_TEST, ACTIVITY_THEMES, ACTIVITY_LESSONS and
	 * ACTIVITY_MAIN_MENU as request codes. The values only need to be distinct.
	 */
	public static final int ACTIVITY_MAIN_MENU = 0;
	public static final int ACTIVITY_START_TEST = 1;
	public static final int ACTIVITY_TEST_FINISHED = 3;
	public static final int ACTIVITY_THEMES = 5;
	public static final int ACTIVITY_BOOKS = 6;
    public static final int ACTIVITY_LESSONS = 7;
    public static final int ACTIVITY_REFERENCES = 8;
    public static final int ACTIVITY_STATISTICS = 10;
    public static final int ACTIVITY_NEWSLETTER = 11;
    public static final int ACTIVITY_AKADEMIE = 12;
    
	/**
	 * These package-private arrays run in parallel. Their order, not the code values, fixes the
	 * menu order: references first, statistics last.
	 */
	static final int[] MAIN_LABELS = {
		R.string.mainmenu_references_main,
    	R.string.mainmenu_textbook_main, 
    	R.string.mainmenu_grammar_main,
    	R.string.mainmenu_newsletter_main,
    	R.string.mainmenu_courses_main,
        R.string.mainmenu_statistics_main
    };
	static final int[] SUB_LABELS = {
		R.string.mainmenu_references_sub,
    	R.string.mainmenu_textbook_sub, 
    	R.string.mainmenu_grammar_sub,
    	R.string.mainmenu_newsletter_sub,
    	R.string.mainmenu_courses_sub,
        R.string.mainmenu_statistics_sub
    };
	static final int[] ICONS = {
		R.drawable.symbol_level,
		R.drawable.symbol_textbook, 
    	R.drawable.symbol_topics,
    	R.drawable.symbol_newsletter,
    	R.drawable.symbol_deutschakademie,
        R.drawable.symbol_statistics
    };
	static final int[] ACTIVITIES = {
		ACTIVITY_REFERENCES,
		ACTIVITY_BOOKS, 
    	ACTIVITY_LESSONS,
    	ACTIVITY_NEWSLETTER,
    	ACTIVITY_AKADEMIE,
        ACTIVITY_STATISTICS
    };
    
    /*********************** Life cycle callbacks ****************************/
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
    	// initDb runs synchronously right after super.onCreate, so the database is prepared before
    	// the list exists and before any row can be tapped.
    	super.onCreate(savedInstanceState);
    	
    	/* Initialize database */
    	this.initDb();
    	
    	final ArrayList<Item> listItems = this.getItems();
    	
        // setContentView comes first so that setListAdapter binds to the list in R.layout.main,
        // not to a default list created by ListActivity.
        setContentView(R.layout.main);
        setListAdapter(new Adapter(this, R.layout.main_row, listItems));
        
        /* Enable filtering */
        getListView().setTextFilterEnabled(true);
        
        /* Add clicklistener */
        final ListView lv = getListView();
        lv.setFastScrollEnabled(true);
        lv.setTextFilterEnabled(true);
        lv.setOnItemClickListener(this.getOnItemClickListener());
        
        /* Add ads */
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.mainLayout);
        // The AdMob object is not stored anywhere; it receives this activity and the layout found
        // by R.id.mainLayout.
        new AdMob(this, layout);
    }
    
    public void onItemClick(int position) {
    	// Position indexes ACTIVITIES directly; for example, position 4 yields ACTIVITY_AKADEMIE
    	// and opens Akademie.
    	switch (MainMenu.ACTIVITIES[position]) {
			case MainMenu.ACTIVITY_REFERENCES:
				this.startActivityForResult(new Intent(this, SelectReferences.class), MainMenu.ACTIVITY_REFERENCES);
				break;
			case MainMenu.ACTIVITY_BOOKS:
				// i is declared in this case and reused by the later cases, which Java allows
				// because all cases of a switch share one scope.
				Intent i = new Intent(this, SelectBooks.class);
				this.startActivityForResult(i, MainMenu.ACTIVITY_BOOKS);
				break;
			case MainMenu.ACTIVITY_LESSONS:
				i = new Intent(this, SelectLessons.class);
				this.startActivityForResult(i, MainMenu.ACTIVITY_LESSONS);
			    break;
			case MainMenu.ACTIVITY_NEWSLETTER:
				i = new Intent(this, Newsletter.class);
				this.startActivityForResult(i, MainMenu.ACTIVITY_NEWSLETTER);
				break;
			case MainMenu.ACTIVITY_AKADEMIE:
				i = new Intent(this, Akademie.class);
				this.startActivityForResult(i, MainMenu.ACTIVITY_AKADEMIE);
				break;
			case MainMenu.ACTIVITY_STATISTICS:
				i = new Intent(this, Statistics.class);
				this.startActivityForResult(i, MainMenu.ACTIVITY_STATISTICS);
				break;
			default:
				break;
		}
    }
    
    /**
     * get items that describe list elements
     */
    private ArrayList<Item> getItems() {
    	final ArrayList<Item> items = new ArrayList<Item>();
    	// Every array is indexed with i, so all four must be at least as long as MAIN_LABELS.
    	for (int i=0; i<MainMenu.MAIN_LABELS.length; i++) {
    		items.add(new Item(
				MainMenu.MAIN_LABELS[i], MainMenu.SUB_LABELS[i], MainMenu.ICONS[i], MainMenu.ACTIVITIES[i]
			));
    	}
    	return items;
    }
    
    private AdapterView.OnItemClickListener getOnItemClickListener() {
    	return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	MainMenu.this.onItemClick(position);
            }
        };
    }
    
    /**
     * Builds a DatabaseHelper for this context and calls createDataBase. An IOException is turned
     * into an Error, which nothing here catches, so the activity fails during onCreate.
     */
    private void initDb() {
    	Logger.debug("!!!!!!! STARTING DB !!!!");
    	final DatabaseHelper myDbHelper = new DatabaseHelper(this);
    	try {
	    	myDbHelper.createDataBase();
	    	Logger.debug("database created");
    	}
    	catch (IOException e) {
    		throw new Error("Unable to create database");
    	}
    }
}
