/*
 * Opens the SQLite database file "customReviseWiseTest" at schema version 2 and defines
 * customReviseWiseTestTable, with one row per test within a test book. onCreate builds the table
 * the first time the file is opened. onUpgrade drops the table and recreates it with the same 26
 * columns, which discards every stored test. The column names must match those in the insert
 * statement and the column reads of CustomReviseWiseTestDao, which refer to columns by name.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class CustomReviseWiseTestHelper extends SQLiteOpenHelper {
    CustomReviseWiseTestHelper(Context context) {
        super(context, "customReviseWiseTest", null, 2);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The key (testId, testBookId) lets one testId appear under several test books, but
        // inserting the same pair a second time fails.
        db.execSQL("CREATE TABLE customReviseWiseTestTable (" + "category TEXT,"
                + "chapters TEXT," + "dateCreation TEXT," + "description TEXT,"
                + "difficultyLevel TEXT," + "testId INTEGER,"
                + "isNegativeMarking INTEGER," + "noOfQuestions INTEGER,"
                + "noOfSections INTEGER," + "solutionToBeSubmited TEXT,"
                + "subjects TEXT," + "synopsisFileName TEXT,"
                + "testDuration INTEGER," + "testEndDate TEXT,"
                + "testEndTime TEXT," + "testMarks INTEGER,"
                + "testStartDate TEXT," + "testStartTime TEXT,"
                + "testTitle TEXT," + "testTypeId TEXT,"
                + "testVersion TEXT," + "isPublished TEXT,"
                + "topics TEXT," + "dateModification TEXT,"
                + "testBookId INTEGER," + "testZipFileName TEXT," +" PRIMARY KEY (testId, testBookId)"+");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The warning is logged before the drop, and every existing row is lost.
        Log.w("Example", "Upgrading database, this will drop tables and recreate.");
        db.execSQL("DROP TABLE IF EXISTS customReviseWiseTestTable");
        // This statement must stay identical to the one in onCreate; otherwise upgraded databases
        // and newly created ones would have different columns or keys.
        db.execSQL("CREATE TABLE customReviseWiseTestTable (" + "category TEXT,"
                + "chapters TEXT," + "dateCreation TEXT," + "description TEXT,"
                + "difficultyLevel TEXT," + "testId INTEGER,"
                + "isNegativeMarking INTEGER," + "noOfQuestions INTEGER,"
                + "noOfSections INTEGER," + "solutionToBeSubmited TEXT,"
                + "subjects TEXT," + "synopsisFileName TEXT,"
                + "testDuration INTEGER," + "testEndDate TEXT,"
                + "testEndTime TEXT," + "testMarks INTEGER,"
                + "testStartDate TEXT," + "testStartTime TEXT,"
                + "testTitle TEXT," + "testTypeId TEXT,"
                + "testVersion TEXT," + "isPublished TEXT,"
                + "topics TEXT," + "dateModification TEXT,"
                + "testBookId INTEGER," + "testZipFileName TEXT,"+" PRIMARY KEY (testId, testBookId)"
              + ");");
    }
}
