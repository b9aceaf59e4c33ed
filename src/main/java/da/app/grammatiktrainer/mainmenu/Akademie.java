/*
 * Shows a list of five link entries and opens a web link when one is tapped. onCreate sets the
 * title, builds one Item per index from MAIN_LABELS, SUB_LABELS, ICONS and ACTIVITIES, and
 * installs a click listener. A tap passes the row position back into ACTIVITIES, and the code
 * found there selects a URL string resource, which is handed to the system as an ACTION_VIEW
 * intent. The four arrays must keep the same length and order, because the list position indexes
 * all of them.
 */
package da.app.grammatiktrainer.mainmenu;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.ui.Title;
import da.app.grammatiktrainer.ui.listmenu.Adapter;
import da.app.grammatiktrainer.ui.listmenu.Item;

import java.util.ArrayList;

/**
 * academy course and e-book links
 */
public class Akademie extends ListActivity {
    
    /**
     * These codes are only compared in onItemClick, so any distinct values work. The row order
     * comes from the arrays below, not from these numbers.
     */
    public static final int ACTIVITY_ONLINE_BERLIN = 100;
    public static final int ACTIVITY_ONLINE_MUNICH = 101;
    public static final int ACTIVITY_ONLINE_VIENNA = 102;
    public static final int ACTIVITY_ONLINE_COURSE = 104;
    public static final int ACTIVITY_ONLINE_EBOOKS = 105;
    
    private static final int TITLE_ICON = R.drawable.symbol_deutschakademie;
    
    public static final int[] MAIN_LABELS = {
        R.string.akademie_ebooks_main,
        R.string.akademie_berlin_main,
        R.string.akademie_munich_main,
        R.string.akademie_vienna_main,
        R.string.akademie_online_main
    };
    public static final int[] SUB_LABELS = {
        R.string.akademie_ebooks_sub,
        R.string.akademie_berlin_sub,
        R.string.akademie_munich_sub, 
        R.string.akademie_vienna_sub,
        R.string.akademie_online_sub
    };
    
    public static final int[] ICONS = {
        R.drawable.akademie_ebooks,
        R.drawable.akademie_berlin,
        R.drawable.akademie_munich,
        R.drawable.akademie_munich,
        R.drawable.akademie_online
    };
    /**
     * Read both when building items and in onItemClick. For example, position 0 maps to
     * ACTIVITY_ONLINE_EBOOKS and so to the e-book link.
     */
    public static final int[] ACTIVITIES = {
        ACTIVITY_ONLINE_EBOOKS,
        ACTIVITY_ONLINE_BERLIN,
        ACTIVITY_ONLINE_MUNICH,
        ACTIVITY_ONLINE_VIENNA,
        ACTIVITY_ONLINE_COURSE
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.akademie);
    	
        /* View title */
    	Title title = (Title)findViewById(R.id.title_layout);
        title.setText(getResources().getString(R.string.akademie_title));
        title.setIcon(TITLE_ICON);
    	
        /* Create list */
    	final ArrayList<Item> listItems = getItems();
        // The Items are passed in array order, so list position equals array index, and each row
        // uses R.layout.akademie_row.
        setListAdapter(new Adapter(this, R.layout.akademie_row, listItems));
        
        /* Enable filtering */
        getListView().setTextFilterEnabled(true);
        
        /* Add clicklistener */
        final ListView lv = getListView();
        lv.setFastScrollEnabled(true);
        lv.setTextFilterEnabled(true);
        // Clicks reach the private onItemClick with only the position; the view and the row id are
        // ignored.
        lv.setOnItemClickListener(getOnItemClickListener());
    }
    
    private ArrayList<Item> getItems() {
    	final ArrayList<Item> items = new ArrayList<Item>();
    	// The loop bound comes from MAIN_LABELS, so a shorter SUB_LABELS, ICONS or ACTIVITIES
    	// would throw ArrayIndexOutOfBoundsException.
    	for (int i=0; i<Akademie.MAIN_LABELS.length; i++) {
    		items.add(new Item(Akademie.MAIN_LABELS[i], Akademie.SUB_LABELS[i], Akademie.ICONS[i], Akademie.ACTIVITIES[i]));
    	}
    	return items;
    }
    
    private AdapterView.OnItemClickListener getOnItemClickListener() {
    	return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Akademie.this.onItemClick(position);
            }
        };
    }
    
    private void onItemClick(int position) {
    	// Tapping row 1 gives ACTIVITY_ONLINE_BERLIN and opens the berlin_course string. A code
    	// without a case falls to default and does nothing.
    	switch (Akademie.ACTIVITIES[position]) {
    		case Akademie.ACTIVITY_ONLINE_BERLIN:
    			this.startIntentUrl(this.getString(R.string.berlin_course));
    			break;
    		case Akademie.ACTIVITY_ONLINE_MUNICH:
    			this.startIntentUrl(this.getString(R.string.munich_course));
    			break;
    		case Akademie.ACTIVITY_ONLINE_VIENNA:
    			this.startIntentUrl(this.getString(R.string.vienna_course));
    			break;
    		case Akademie.ACTIVITY_ONLINE_COURSE:
    			this.startIntentUrl(this.getString(R.string.online_course));
                break;
    		case Akademie.ACTIVITY_ONLINE_EBOOKS:
    			this.startIntentUrl(this.getString(R.string.ebooks_course));
                break;
    		default:
    			break;
    	}
    }
    
    /**
     * The VIEW intent lets the system choose an app that handles the URI. startActivity throws
     * ActivityNotFoundException if no such app exists.
     */
    private void startIntentUrl (String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
