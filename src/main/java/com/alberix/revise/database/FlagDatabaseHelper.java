/*
 * Opens the reviseWiseFlag SQLite database at version 2 and creates the question table that
 * FlagStore reads and writes. SQLiteOpenHelper calls onCreate only when the database file has no
 * schema yet, and calls onUpgrade when the stored version is below 2.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class FlagDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "reviseWiseFlag";
    private static final int DATABASE_VERSION = 2;

    FlagDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key spans question, test, section and book ids, so one q_id can occur once for each
        // section, test and book. pdffilename is part of the schema, but FlagStore's insert never
        // sets it, so it stays NULL.
        db.execSQL(
                "CREATE TABLE reviseWiseFlagTable (" +
                        "testBookCategory TEXT," +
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
                        "testBookId INTEGER," +
                        "pdffilename TEXT," +
                        "PRIMARY KEY(q_id,testId,s_id,testBookId))"
        );
    }

    /**
     * Leaves the schema as it is and only logs a warning. FlagStore's constructor creates the
     * table with IF NOT EXISTS whenever it is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("Example", "Upgrading database, this will drop tables and recreate.");
    }
}
