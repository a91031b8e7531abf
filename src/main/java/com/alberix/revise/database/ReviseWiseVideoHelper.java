/*
 * Opens the SQLite database file "reviseWiseVideo" at schema version 2 and creates
 * reviseWiseVideoTable, a table of video entries, the first time the file is opened. The table
 * declares no primary key, so rows with the same id can both be stored. onUpgrade does nothing, so
 * older tables stay as they are.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ReviseWiseVideoHelper extends SQLiteOpenHelper {

	ReviseWiseVideoHelper(Context context) {
		super(context, "reviseWiseVideo", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reviseWiseVideoTable (" + "dateCreation TEXT," + "dateModification TEXT," + "zipDownloadUrl TEXT," + "id INTEGER," + "purchaseType TEXT,"
				+ "title TEXT," + "version TEXT," + "description TEXT," + "chapters TEXT," + "topics TEXT," + "price INTEGER,"
				+ "thumbnailUrl TEXT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
