/*
 * Creates the reviseWiseSUBMITREPORT database with a single table that has no primary key. Each
 * row pairs the totals of one test attempt with the answer to one question, so the totals repeat
 * on every question row of an attempt. submit_status separates rows still pending (0) from those
 * already marked (1).
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SubmitReportDbHelper extends SQLiteOpenHelper {
	SubmitReportDbHelper(Context context) {
		super(context, "reviseWiseSUBMITREPORT", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase
				.execSQL("CREATE TABLE reviseWisesubmitReport(" +
						"email TEXT,courseId INTEGER,subjectId INTEGER," +
						"testId INTEGER,totalQuestions INTEGER," +
						"marksObtained INTEGER,totalAttemptedQuestions INTEGER," +
						"totalWrongQuestions INTEGER,totalCorrectQuestions INTEGER," +
						"totalTestTime INTEGER,totalTimeTaken INTEGER,testAttemptedDatetime Text," +
						"questionId INTEGER,correctAnswer INTEGER,userAnswer TEXT," +
						"questionStatus INTEGER,timeTaken INTEGER,proficiency TEXT," +
						"submit_status INTEGER" +
						")");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
	
	}
}
