/*
 * Wraps the SQLite notes table, with each lookup, update and delete keyed by q_id. open must be
 * called before any other method, since it alone creates the helper and the database handle; close
 * releases both. Titles and bodies go in as ContentValues, and reads come back as a Cursor or as a
 * flat String array.
 */
package com.alberix.revise.notepad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class NotesDb {

	private NotesDbHelper helper;
	private SQLiteDatabase database;
	private final Context context;

	
	public NotesDb(Context context) {
		this.context = context;
	}

	
	/**
	 * q_id is an INTEGER PRIMARY KEY and so aliases SQLite's rowid; insertNote("T", "B", 42)
	 * therefore returns 42, and a second insert for 42 fails with -1.
	 */
	public final long insertNote(String title, String body,int q_id) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("title", title);
		initialValues.put("body", body);
		initialValues.put("q_id", q_id);
		
		return database.insert("notes",null, initialValues);
	}

	
	public final NotesDb open(){
		helper = new NotesDbHelper(context);
        database = helper.getWritableDatabase();
		return this;
	}
	
	
	public final boolean hasNoteForQuestion(int qId){
		String countquery = "SELECT * FROM notes where q_id='" + qId + "'";
		Cursor cursor = database.rawQuery(countquery, null);
		// Only the row count is used, and the cursor is closed before returning.
		boolean exists = (cursor.getCount() > 0);
		cursor.close();
		return exists;
	}
	public final boolean deleteNote(long rowId) {
		// Returns true only if at least one row was removed.
		return database.delete("notes", "q_id=" + rowId, null) > 0;
	}

	
	public final void close() {
		database.close();
		helper.close();
	}

	
	public final boolean updateNote(String title, String body,int qId) {
		ContentValues args = new ContentValues();
		
		args.put("title", title);
		args.put("body", body);
		// Returns false when no note exists for qId; no row is inserted in that case.
		return database.update("notes", args, "q_id=" + qId, null) > 0;
	}

	
	public final String[] getNoteFields(long qId){
		
		// Holds the title and body of each matching row in turn; because q_id is unique, the
		// result has length 0 or 2.
		ArrayList<String> Q = new ArrayList<String>();
		
		String note = "SELECT * FROM notes where q_id='" + qId + "'";
		Cursor cursor = database.rawQuery(note, null);
		if (cursor.moveToFirst()) {
		    do {
		    	
		      String title = cursor.getString(cursor
		        .getColumnIndex("title"));
		      Q.add(title);
		      
		      String body = cursor.getString(cursor
				        .getColumnIndex("body"));
		      Q.add(body);
		      
		    } while (cursor.moveToNext());
		}
		if(cursor != null && !cursor.isClosed())
		cursor.close();

		return Q.toArray(new String[Q.size()]);
	
	}

	public final Cursor fetchAllNotes() {
		// q_id is returned as the "_id" column the list adapter needs, so a row's id is its q_id.
		return database.query("notes", new String[] { "q_id AS _id", "title","body"},null, null, null, null, null);
	}

}
