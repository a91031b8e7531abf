/*
 * Creates and versions the SQLite database file reviseWiseSection, which holds one section table
 * keyed on the combination of test_id, s_id and testBookId.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ReviseSectionDbHelper extends SQLiteOpenHelper {
	ReviseSectionDbHelper(Context context) {
		super(context, "reviseWiseSection", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase
				.execSQL("CREATE TABLE reviseWiseSectionTable (test_id INTEGER,s_dateCreation TEXT,s_dateModified TEXT,s_description TEXT,s_id INTEGER,s_isNegativeMarking INTEGER,s_marks INTEGER,s_noOfQuestions INTEGER,s_sectionTitle TEXT,s_suggestedTime INTEGER,testBookId INTEGER,PRIMARY KEY(test_id,s_id,testBookId))");
	}

	/**
	 * Moving from an older version to 2 makes no schema changes here.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
	}
}
