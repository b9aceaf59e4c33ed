package da.app.grammatiktrainer.mainmenu;

import android.content.Intent;
import android.os.Bundle;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.Lesson;
import da.app.grammatiktrainer.db.table.Lessons;
import da.app.grammatiktrainer.func.Logger;
import da.app.grammatiktrainer.test.TestDbAdapter;
import da.app.grammatiktrainer.ui.SelectList;

/**
 * Lesson selection  
 * extract lesson themes
 */
public class SelectLessons extends SelectList {
    
    private int mBookId;
    
    private final Lessons mLessonsTable = new Lessons(this);
    
    /**
     * Opens the themes listed for the clicked lesson; getRowFromList must return a row here, since
     * a null would throw on getThemesIds.
     */
    public void onItemClick(int clickedId) {
        
        final Lesson selectedLesson = this.mLessonsTable.getRowFromList(clickedId);
        
        /* show lesson themes */
        final Intent i = new Intent(this, SelectThemes.class);
        
        // set extras
        Logger.debug("show Themes: " + selectedLesson.getThemesIds());
        // SelectThemes reads this key and, when it is non-empty, shows the topic list directly.
        i.putExtra(TestDbAdapter.THEMES_IDS, selectedLesson.getThemesIds());
        
        // start themes activity
        this.startActivityForResult(i, MainMenu.ACTIVITY_THEMES);
    }
    
    @Override
    protected Lessons getTable() {
        return this.mLessonsTable;
    }
    
    @Override
    protected int getTitleRes() {
        return R.string.select_lesson_title;
    }
    
    @Override
    protected int getTitleIcon() {
        return R.drawable.symbol_topics;
    }
    
    /**
     * bookId defaults to 0 if absent; -1 means no book filter, so all lessons stay listed.
     */
    @Override
    protected void setExtras(Bundle extras) {
        this.mBookId = extras.getInt(TestDbAdapter.BOOK_ID);
        
        if (mBookId != -1) {
            this.mLessonsTable.setBookId(mBookId);
        }
    }
}
