/*
 * Creates the totals table in its own database file, reviseWiseTotalDB. The table holds nine
 * integer counters, which TotalStore reads and writes using these column names.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TotalDbHelper extends SQLiteOpenHelper {
    //Totals table name
    public static final String TABLE_NAME = "reviseWiseTestTotal";

    //Totals table column names
    public static final String COLUMN_NAME_TOTAL_TEST = "totTestTaken";
    public static final String COLUMN_NAME_TOTAL_QUESTION_ATTEMPTED = "totQueAttempted";
    public static final String COLUMN_NAME_TOTAL_RIGHT = "totRightQue";
    public static final String COLUMN_NAME_TOTAL_WRONG = "totWrongQue";
    public static final String COLUMN_NAME_TOTAL_UNATTEMPTED_QUESTION = "totUnAttemptedQue";
    public static final String COLUMN_NAME_TEST_SCORE_100 = "testScore100";
    public static final String COLUMN_NAME_TEST_SCORE_80 = "testScore80";
    public static final String COLUMN_NAME_TOTAL_POINTS = "totalPoints";
    /**
     * This column is the table's primary key, so no two rows can hold the same totalBadges value.
     */
    public static final String COLUMN_NAME_TOTAL_BADGES = "totalBadges";

    //Define table creation
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME
                    + " (" + COLUMN_NAME_TOTAL_TEST + " INTEGER,"
                    + COLUMN_NAME_TOTAL_QUESTION_ATTEMPTED + " INTEGER,"
                    + COLUMN_NAME_TOTAL_RIGHT + " INTEGER,"
                    + COLUMN_NAME_TOTAL_WRONG + " INTEGER,"
                    + COLUMN_NAME_TOTAL_UNATTEMPTED_QUESTION + " INTEGER,"
                    + COLUMN_NAME_TEST_SCORE_100 + " INTEGER,"
                    + COLUMN_NAME_TEST_SCORE_80 + " INTEGER,"
                    + COLUMN_NAME_TOTAL_POINTS + " INTEGER,"
                    + COLUMN_NAME_TOTAL_BADGES + " INTEGER,"
                    + " PRIMARY KEY("+COLUMN_NAME_TOTAL_BADGES+"))";

    /**
     * This is a separate file from the test database, so the totals table is created and versioned
     * on its own.
     */
    private static final String DATABASE_NAME = "reviseWiseTotalDB";
    private static final int DATABASE_VERSION = 2;

    /**
     * The constructor is package-private. TotalStore opens the database through it, using the
     * default cursor factory.
     */
    TotalDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the file does not exist yet and creates an empty table; the first
        // row comes from TotalStore.insertTotals.
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
