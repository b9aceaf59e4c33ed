/*
 * Theme picker with two states. With no usable extras it first lists four letter ranges; a tap on
 * one sets a name interval on the Themes table, switches to the topic state and rebuilds the list
 * through create. When a non-empty THEMES_IDS or REFERENCE string arrives, setExtras filters the
 * table and goes straight to the topic state. In the topic state, a tap starts Tester with the
 * chosen theme id and -1 for the other selectors.
 */
package da.app.grammatiktrainer.mainmenu;

import android.content.Intent;
import android.os.Bundle;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.Theme;
import da.app.grammatiktrainer.db.table.Table;
import da.app.grammatiktrainer.db.table.Themes;
import da.app.grammatiktrainer.test.TestDbAdapter;
import da.app.grammatiktrainer.ui.SelectList;

/**
 * theme selection
 */
public class SelectThemes extends SelectList {
    
    private static final int STATE_LETTERS = 0;
    private static final int STATE_TOPICS_LIST = 1;
    
    private String mThemesIds;
    private String mReference;
    
    /**
     * Java's zero default makes the starting state STATE_LETTERS until setExtras or a letter tap
     * changes it.
     */
    private int mCurrentState; // possible states: STATE_LETTERS || STATE_TOPICS_LIST
    
    /**
     * Filled in the constructor, before any other method of the instance runs.
     */
    LetterItem[] mLetterList; // list of letter intervals
    
    private final Themes mThemesTable = new Themes(this);
    
    public SelectThemes() {
        super();
        /* Topics list will be filled after user
         * defines his letter category */
        this.createLetterList();
    }
    
    /* On list item click event */
    public void onItemClick(int clickedId) {
        
        if (this.mCurrentState == STATE_TOPICS_LIST) {
            
            /* Start a test with this topic */
            Theme selectedTheme = this.mThemesTable.getRowFromList(clickedId);
            
            final Intent i = new Intent(this, Tester.class);
            
            // -1 marks unused selectors, so the test is chosen only by the theme id.
            i.putExtra(TestDbAdapter.BOOK_ID, -1);
            i.putExtra(TestDbAdapter.LESSON_ID, -1);
            i.putExtra(TestDbAdapter.REFERENCE, -1);
            i.putExtra(TestDbAdapter.THEME_ID, selectedTheme.getId());
            
            startActivityForResult(i, MainMenu.ACTIVITY_START_TEST);
        }
        
        else {
            /* show topics list */
            this.mCurrentState = STATE_TOPICS_LIST;
            /* set topics letter interval; names that begin with its last letter belong to it too */
            this.mThemesTable.setNameInterval(this.mLetterList[clickedId].getFrom(), this.mLetterList[clickedId].getTo() + Character.MAX_VALUE);
            // For row 2 the interval runs from "p" to "s" followed by the char U+FFFF, since
            // adding a char to a String appends it. In String.compareTo order, any name beginning
            // with "s" falls below that bound.
            this.setIsStartTestButtonVisible(true);
            
            // The state now reads STATE_TOPICS_LIST, so during this rebuild getItemNames defers to
            // super.getItemNames instead of returning the letter ranges.
            this.create(this.mThemesTable);
        }
    }
    
    @Override
    protected String[] getItemNames(Table table) {
        // In the letter state the names come from mLetterList; for example, index 0 shows "a - i".
        return this.mCurrentState == STATE_LETTERS ?
            this.getLettersItemNames() :
            super.getItemNames(table);
    }
    
    @Override
    protected Themes getTable() {
        return this.mThemesTable;
    }
    
    @Override
    protected int getTitleRes() {
        return R.string.select_topic_title;
    }
    
    @Override
    protected int getTitleIcon() {
        return R.drawable.symbol_topics;
    }
    
    @Override
    protected void setExtras(Bundle extras) {
        
        /* set extras */
        try {
            // A null extras Bundle makes getString throw NullPointerException, which is caught and
            // handled as an empty id string. A missing key returns null and is caught by the check
            // below.
            this.mThemesIds = extras.getString(TestDbAdapter.THEMES_IDS);
        }
        catch (NullPointerException e) {
            this.mThemesIds = "";
        }
        
        // Ids take priority: REFERENCE is read only when no non-empty THEMES_IDS string was
        // passed.
        if (mThemesIds != null && !"".equals(mThemesIds)) {
            /* show topics list */
            this.mThemesTable.setThemesIds(mThemesIds);
            this.mCurrentState = STATE_TOPICS_LIST;
        }
        else {
            // show reference
            try {
                this.mReference = extras.getString(TestDbAdapter.REFERENCE);
            }
            catch (NullPointerException e) {
                this.mReference = "";
            }
            
            // Bundle.getString returns null when the value under the key is not a String, so only
            // a String reference enables this branch.
            if (mReference != null && !"".equals(mReference)) {
                /* show topics list */
                this.mThemesTable.setReference(mReference);
                this.mCurrentState = STATE_TOPICS_LIST;
            }
            
            else {
                /* Show letter-list */
                this.mCurrentState = STATE_LETTERS;
                // Only this branch hides the start-test button; a later letter tap shows it again.
                this.setIsStartTestButtonVisible(false);
            }
        }
    }
    
    /**
     * Four fixed ranges that together cover a to z, each bound a single lowercase letter.
     */
    private void createLetterList() {
        this.mLetterList = new LetterItem[4];
        this.mLetterList[0] = new LetterItem("a", "i");
        this.mLetterList[1] = new LetterItem("j", "o");
        this.mLetterList[2] = new LetterItem("p", "s");
        this.mLetterList[3] = new LetterItem("t", "z");
    }
    
    private String[] getLettersItemNames() {
        final String[] itemNames = new String[this.mLetterList.length];
        
        for (int i=0; i<this.mLetterList.length; i++) {
            itemNames[i] = this.mLetterList[i].getName();
        }
        
        return itemNames;
    }
    
    /**
     * Holds the two bounds of one range; getName joins them as "from - to" for the row label.
     */
    private class LetterItem {
        String mFrom;
        String mTo;
        
        public LetterItem(String from, String to) {
            this.mFrom = from;
            this.mTo = to;
        }
        public String getFrom() {
            return mFrom;
        }
        
        public String getName() {
            return mFrom + " - " + mTo;
        }
        
        public String getTo() {
            return mTo;
        }
    }
}
