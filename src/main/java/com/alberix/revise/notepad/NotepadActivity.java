/*
 * Lists the titles of all stored notes. Tapping a row opens NoteEdit for that note, the context
 * menu deletes a note, and the options menu opens NoteEdit with no extras. The list is rebuilt
 * after every return from NoteEdit. Row ids are q_id values, because fetchAllNotes aliases q_id as
 * "_id", and both deletion and editing rely on that.
 */
package com.alberix.revise.notepad;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.mgh.revise.R;

public class NotepadActivity extends ListActivity {
	/**
	 * These request codes are passed to startActivityForResult, but onActivityResult does not
	 * check them.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;

	private static final int INSERT_ID = Menu.FIRST;
	private static final int DELETE_ID = Menu.FIRST + 1;

	private NotesDb notesDb;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.notes_list);
		notesDb = new NotesDb(this);
		notesDb.open();
		loadNotes();
		registerForContextMenu(getListView());
	}

	/**
	 * Builds a new cursor and adapter on every call; startManagingCursor ties the cursor to this
	 * activity's lifecycle.
	 */
	private void loadNotes() {
		
		Cursor notesCursor = notesDb.fetchAllNotes();
		startManagingCursor(notesCursor);

		// Maps only the title column onto text1 of each notes_row.
		String[] from = new String[] { "title" };
		int[] to = new int[] { R.id.text1 };
		
		SimpleCursorAdapter notes = new SimpleCursorAdapter(this,
				R.layout.notes_row, notesCursor, from, to);
		setListAdapter(notes);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, INSERT_ID, 0, R.string.menu_insert);
		
		
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case INSERT_ID:
			
			// This intent carries no extras.
			Intent i = new Intent(this, NoteEdit.class);
			startActivityForResult(i, ACTIVITY_CREATE);
			return true;
		}

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.add(0, DELETE_ID, 0, R.string.menu_delete);
				
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {

		switch (item.getItemId()) {
	
		
		case DELETE_ID:
			// info.id is the row's "_id", which is its q_id, matching the column deleteNote
			// filters on.
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
			notesDb.deleteNote(info.id);
			loadNotes();
			return true;
		
		}
		
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, NoteEdit.class);
		// The same id is sent as a long "_id" and as an int "q_id"; the cast keeps only the low 32
		// bits of a larger value.
		i.putExtra("_id", id);
		i.putExtra("q_id", (int) id);
		startActivityForResult(i, ACTIVITY_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Reloads regardless of the request code or result code, so both saves and cancels refresh
		// the list.
		loadNotes();
	}

}
