/*
 * Book picker built on SelectList. It supplies the Books table, a title and an icon, and on a tap
 * it starts SelectLessons with the chosen book id.
 */
package da.app.grammatiktrainer.mainmenu;

import android.content.Intent;
import android.os.Bundle;

import da.app.grammatiktrainer.R;
import da.app.grammatiktrainer.db.Book;
import da.app.grammatiktrainer.db.table.Books;
import da.app.grammatiktrainer.test.TestDbAdapter;
import da.app.grammatiktrainer.ui.SelectList;

/**
 * books selection
 */
public class SelectBooks extends SelectList {
	
	private final Books mBooksTable = new Books(this);
	
	/**
	 * If getRowFromList returns null, the intent carries -1, and SelectLessons.setExtras then
	 * leaves the lessons table without a book filter.
	 */
	public void onItemClick(int clickedId) {
		
		Book selectedBook = this.mBooksTable.getRowFromList(clickedId);
		
		/* show books' lessons */
		Intent i = new Intent(this, SelectLessons.class);
		
        /* set extras */
        i.putExtra(TestDbAdapter.BOOK_ID, selectedBook == null ? -1 : selectedBook.getId());
        
        /* start lessons activity */
        startActivityForResult(i, MainMenu.ACTIVITY_LESSONS);
	}
	
	/**
	 * No extras are read, so the book list is not narrowed by anything passed in.
	 */
	@Override
	protected void setExtras(Bundle extras) {}
	
	@Override
	protected Books getTable() {
		return this.mBooksTable;
	}
	
	@Override
	protected int getTitleRes() {
		return R.string.select_textbook_title;
	}
	
	@Override
	protected int getTitleIcon() {
		return R.drawable.symbol_textbook;
	}
}
