/*
 * Opens the reviseWiseDownload SQLite database at schema version 2 and, when the file is first
 * created, builds one table that describes downloaded books and is keyed by book_id.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "reviseWiseDownload";
    private static final int DATABASE_VERSION = 2;

    DownloadDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // book_id is the primary key, so the table holds at most one row per book id, and a second
        // insert with the same id breaks the key.
        db.execSQL("CREATE TABLE reviseWiseDownloadTable (" +
                "status TEXT," +
                "book_name TEXT," +
                "book_path TEXT," +
                "book_url TEXT," +
                "book_id INTEGER," +
                "book_type TEXT," +
                "thumbnail TEXT," +
                "testCategory TEXT," +
                "zipName TEXT," +
                "PRIMARY KEY(book_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when an existing file reports a version below 2; the only thing it does is write a
        // warning to the log.
        Log.w("Example", "Upgrading database, this will drop tables and recreate.");
    }
}
