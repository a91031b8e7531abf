/*
 * Opens the SQLite database file "customReviseWiseQuestion" at schema version 2 and defines
 * customReviseWiseQuestionTable, which holds one row per question placement within a test. Each
 * row is keyed by test, test book, section, question and serial. onCreate builds the table the
 * first time the file is opened. onUpgrade drops the table and builds it again, so all stored rows
 * are lost when an older version is found. The column list is written in both methods and must
 * match in both, so that fresh and upgraded installs end up with the same schema.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class CustomReviseWiseQuestionHelper extends SQLiteOpenHelper {
	CustomReviseWiseQuestionHelper(Context context) {
		super(context, "customReviseWiseQuestion", null, 2);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {

		// The five-column primary key rejects a second row with the same testId, testBookId, s_id,
		// q_id and serial. Because serial is part of the key, the same question can appear more
		// than once in a test, provided each copy has a different serial.
		db.execSQL("CREATE TABLE customReviseWiseQuestionTable (" + "testId INTEGER," + "testBookId INTEGER,"
				+ "s_id INTEGER," + "q_id INTEGER," + "q_questionFileName TEXT," + "q_answer TEXT," + "q_marks INTEGER," + "su_id INTEGER," + "ch_id INTEGER,"
				+ "q_difficultyLevel TEXT," + "q_hintFileName TEXT," + "q_category TEXT," + "q_solutionFileName TEXT," + "keywords TEXT,"
				+ "question_title TEXT," + "c_id INTEGER," + "tp_id INTEGER," + "isImageExist INTEGER," + "proficiency TEXT," + "directionFileName TEXT,"
				+ "skill TEXT," + "noOfOptions INTEGER," + "isQuestionOfPreviousPaper INTEGER," + "isMultipleAnswer INTEGER," + "s_sectionTitle TEXT," + "serial INTEGER, PRIMARY KEY (testId, testBookId,s_id,q_id,serial)" + ");");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.w("Example", "Upgrading database, this will drop tables and recreate.");
        // IF EXISTS lets the upgrade run without error even when the table was never created.
        db.execSQL("DROP TABLE IF EXISTS customReviseWiseQuestionTable");
        db.execSQL("CREATE TABLE customReviseWiseQuestionTable (" + "testId INTEGER," + "testBookId INTEGER," +
        "s_id INTEGER,"+ "q_id INTEGER," +
        "q_questionFileName TEXT," +
        "q_answer TEXT," +
        "q_marks INTEGER," +
        "su_id INTEGER," +
        "ch_id INTEGER," +
        "q_difficultyLevel TEXT," +
        "q_hintFileName TEXT," +
        "q_category TEXT,"+
        "q_solutionFileName TEXT," +
        "keywords TEXT," +
        "question_title TEXT," +
        "c_id INTEGER," +
        "tp_id INTEGER," +
        "isImageExist INTEGER," +
        "proficiency TEXT," +
        "directionFileName TEXT," +
        "skill TEXT,"+
        "noOfOptions INTEGER," +
        "isQuestionOfPreviousPaper INTEGER," +
        "isMultipleAnswer INTEGER," +
        "s_sectionTitle TEXT," +
        "serial INTEGER, PRIMARY KEY (testId, testBookId,s_id,q_id,serial)"+ ");");
	}

}
