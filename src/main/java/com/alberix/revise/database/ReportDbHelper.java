/*
 * Creates and versions the creviseWiseReport database that ReportDao opens, holding the single
 * table creviseWiseReportTable at schema version 2. The composite primary key allows one row per
 * combination of testId, s_id, q_id, attempt_id and testBookId.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class ReportDbHelper extends SQLiteOpenHelper {
	ReportDbHelper(Context context) {
		super(context, "creviseWiseReport", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE creviseWiseReportTable (" + "testId INTEGER,"
				+ "testBookId INTEGER," + "s_id INTEGER," + "q_id INTEGER,"
				+ "time_spent INTEGER,"
				+ "your_ans TEXT," + "q_answer TEXT,"
				+ "no_of_attempts INTEGER," + "q_category TEXT,"
				+ "q_difficultyLevel TEXT," + "q_hintFileName TEXT,"
				+ "q_marks INTEGER," + "q_questionFileName TEXT,"
				+ "q_solutionFileName TEXT," + "keywords TEXT,"
				+ "status TEXT," + "attempt_id INTEGER," + "proficiency TEXT,"
				+ "skill TEXT," + "pdffilename TEXT,"
				+ "PRIMARY KEY(testId,s_id,q_id,attempt_id,testBookId)"
				+ ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("Example",
				"Upgrading database, this will drop tables and recreate.");
		// Opening a database from an older version discards all stored report rows, and onCreate
		// then recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS creviseWiseReportTable");
		onCreate(db);
	}
}
