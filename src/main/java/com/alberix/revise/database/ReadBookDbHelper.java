/*
 * Defines a ten-column SQLite table of book entries, with no primary key and no constraints, and
 * opens its database file. onUpgrade does nothing, so moving to version 2 keeps whatever table and
 * rows already exist.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ReadBookDbHelper extends SQLiteOpenHelper
{
	final static String tableName = "reviseWiseReadBookTable";
	final static String dateCreation = "dateCreation";
	final static String price = "price";
	final static String thumbnailUrl = "thumbnailUrl";
	final static String dateModification = "dateModification";
	final static String zipDownloadUrl = "zipDownloadUrl";
	final static String id = "id";
	final static String contentType = "contentType";
	final static String title = "title";
	final static String version = "version";
	final static String description = "description";
	private static final String DATABASE_NAME = "reviseWiseReadBook";
	private static final int DATABASE_VERSION = 2;

	ReadBookDbHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		// With no key or unique constraint, inserting the same id twice keeps both rows.
		db.execSQL("CREATE TABLE " + tableName + " ("
		
				+ dateCreation + " INTEGER," + price + " INTEGER,"
				+ thumbnailUrl + " TEXT," + dateModification + " INTEGER,"
				+ zipDownloadUrl + " TEXT," + id + " INTEGER," + contentType
				+ " TEXT," + title + " TEXT," + version + " TEXT," + description
				+ " TEXT" 
				+ ")");
	}

	/**
	 * Empty on purpose of the code as written: an existing table and its rows are left untouched
	 * when the version rises.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

}
