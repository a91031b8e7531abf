/*
 * Opens the local SQLite database "reviseWiseReport" at schema version 2 and builds its only
 * table, which holds one row per question attempt, the first time the database is created.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class ReportDatabaseHelper extends SQLiteOpenHelper {

    ReportDatabaseHelper(Context context) {
        super(context, "reviseWiseReport", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The composite primary key allows one row per combination of testId, testBookId, s_id,
        // q_id and attempt_id, so a second insert with the same five values breaks the key
        // constraint.
        String query = "CREATE TABLE reviseWiseReportTable (testId INTEGER,testBookId INTEGER,s_id INTEGER,q_id INTEGER,time_spent INTEGER,your_ans TEXT,q_answer TEXT,no_of_attempts INTEGER,q_category TEXT,q_difficultyLevel TEXT,q_hintFileName TEXT,q_marks INTEGER,q_questionFileName TEXT,q_solutionFileName TEXT,keywords TEXT,status TEXT,attempt_id INTEGER,proficiency TEXT,skill TEXT,PRIMARY KEY(testId,s_id,q_id,attempt_id,testBookId))";
        database.execSQL(query);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // No migration is performed; the existing table is kept as is.
    }
}
