/*
 * Creates the reviseWisePercentageDB database, version 2, holding one two-column table without a
 * primary key, and the INSERT that PercentageDao compiles.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PercentageDbHelper extends SQLiteOpenHelper {
	
	static final String INSERT = "insert into reviseWiseTestPercentage(testID, percentage) values (?,?)";

	PercentageDbHelper(Context context) {
		super(context, "reviseWisePercentageDB", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reviseWiseTestPercentage (testID INTEGER,percentage INTEGER)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
