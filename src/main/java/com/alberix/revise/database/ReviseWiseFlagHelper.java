/*
 * Opens the SQLite database file "creviseWiseFlag" at schema version 2 and creates
 * creviseWiseFlagTable the first time the file is opened, with one row per flagged question keyed
 * by q_id, testId, s_id and testBookId. onUpgrade only logs a warning, so a database at an older
 * version keeps its existing table unchanged.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class ReviseWiseFlagHelper extends SQLiteOpenHelper {
	ReviseWiseFlagHelper(Context context) {
		super(context, "creviseWiseFlag", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The 20 column names must match those in ReviseWiseFlagDao's insert statement and column
		// reads.
		db.execSQL("CREATE TABLE creviseWiseFlagTable (" +
                "testBookCategory TEXT,"+

                "t_testTitle TEXT," +
				"s_sectionTitle TEXT," +
				"testId INTEGER," +
				"s_id INTEGER," +
				"q_answer TEXT," +
				"q_category TEXT," +
				"q_difficultyLevel TEXT," +
				"q_hintFileName TEXT," +
				"q_id INTEGER," +
				"q_marks INTEGER," +
				"q_questionFileName TEXT," +
				"q_solutionFileName TEXT," +
				"q_flag INTEGER," +
				"user_answer TEXT," +
				"question_title TEXT," +
				"directionFileName TEXT," +
				"flag_marker TEXT," +
				"testBookId INTEGER,pdffilename TEXT" +
                ",PRIMARY KEY (q_id,testId,s_id,testBookId)"+
                ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.w("Example", "Upgrading database, this will drop tables and recreate.");
	}
}
