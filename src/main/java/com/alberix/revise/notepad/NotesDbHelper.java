/*
 * Opens the SQLite file "data" at schema version 2 and creates the single notes table the first
 * time. Any version change drops and recreates the table, so every stored note is lost.
 * NotesDb.open obtains its writable database through this helper.
 */
package com.alberix.revise.notepad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class NotesDbHelper extends SQLiteOpenHelper {

	// Set the name and the version of the database file.
		
	private static final String DATABASE_NAME = "data";
    private static final int DATABASE_VERSION = 2;
 
    // Constructor.
    
	NotesDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	
	@Override
	public final void onCreate(SQLiteDatabase database) {
		  
		// q_id as INTEGER PRIMARY KEY makes it the rowid, which allows only one note per question.
		database.execSQL("create table notes (title text not null, body text not null,q_id integer primary key);");
	}

	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("NotesDbAdapter", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS notes");
        onCreate(db);

	}

}
