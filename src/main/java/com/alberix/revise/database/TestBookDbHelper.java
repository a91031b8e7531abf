/*
 * Creates the single test book table the first time the database is opened and reports version 2
 * to the platform's open helper; TestBookDao is the caller that obtains the writable database
 * through it.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TestBookDbHelper extends SQLiteOpenHelper
{
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "reviseWiseTestBook";
	private static final String TABLE_NAME = "reviseWiseTestBookTable";

	TestBookDbHelper(final Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(final SQLiteDatabase database)
	{
		// price, discount and testBookVersion are declared INTEGER but receive doubles, so a whole
		// value such as 3.0 is stored as 3, while a fractional value such as 9.5 stays a real
		// number.
		database.execSQL("CREATE TABLE " + TABLE_NAME + " (testBookId INTEGER,purchaseType TEXT,price INTEGER," + "thumbnailUrl TEXT,title TEXT,description TEXT,"
				+ "zipDownloadUrl TEXT,testBookCategory TEXT,courseId INTEGER,subjectId INTEGER," + "validityDate TEXT,discount INTEGER,author TEXT,publishDate TEXT,testBookVersion INTEGER,bookType INTEGER,selectedBooksIds TEXT,appStoreProductId TEXT, PRIMARY KEY(testBookId))");

	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
	}

}
