/*
 * Reads and writes running exam totals in the totals table, using one writable database opened in
 * the constructor. insertTotals adds a row through a precompiled statement, and updateTotals
 * overwrites every row. getTotals copies the stored counters into an ExamCounters, and hasTotals
 * reports whether any row exists, which lets a caller choose between inserting and updating.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model.ExamCounters;

public final class TotalStore {

    /**
     * The statement is compiled once in the constructor and reused by each insertTotals call, so
     * its bindings persist between calls.
     */
    private SQLiteStatement insertStatement;
    private SQLiteDatabase database;
    private Context context;

    public TotalStore(Context context) {
        this.context = context;
        TotalDbHelper totalDbHelper = new TotalDbHelper(this.context);
        database = totalDbHelper.getWritableDatabase();
        String INSERT = "insert into " +
                "reviseWiseTestTotal(" +
                "totTestTaken," +
                "totQueAttempted," +
                "totRightQue," +
                "totWrongQue," +
                "totUnAttemptedQue," +
                "testScore100," +
                "testScore80," +
                "totalPoints," +
                "totalBadges) " +
                "values (?,?,?,?,?,?,?,?,?)";
        // Compiling has to come after getWritableDatabase, because the table exists only once
        // TotalDbHelper.onCreate has run.
        insertStatement = database.compileStatement(INSERT);
    }

    /**
     * Placeholder 1 is bound to the constant 1, and the eight arguments fill placeholders 2 to 9
     * in order. For example, totalCount goes to totQueAttempted and attemptedCount goes to
     * totalBadges. A failed bind is printed, but executeInsert still runs.
     */
    public long insertTotals(int totalCount,int score,int level,int rank,int correctCount,int wrongCount,int skippedCount,int attemptedCount) {
        try {
            insertStatement.bindLong(1, 1);
            insertStatement.bindLong(2, totalCount);
            insertStatement.bindLong(3, score);
            insertStatement.bindLong(4, level);
            insertStatement.bindLong(5, rank);
            insertStatement.bindLong(6, correctCount);
            insertStatement.bindLong(7, wrongCount);
            insertStatement.bindLong(8, skippedCount);
            insertStatement.bindLong(9, attemptedCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertStatement.executeInsert();
    }

    /**
     * When several rows exist, each one overwrites the counters in turn, so the last row's values
     * are returned. With no rows, or when the query throws, the ExamCounters is returned as
     * constructed.
     */
    public ExamCounters getTotals() {
        ExamCounters ec = new ExamCounters();
        try {
            Cursor c = database.query(TotalDbHelper.TABLE_NAME, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    ec.setTestsTaken(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_TEST)));
                    ec.setQuestionsAttempted(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_QUESTION_ATTEMPTED)));
                    ec.setRightQuestions(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_RIGHT)));
                    ec.setWrongQuestions(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_WRONG)));
                    ec.setUnattemptedQuestions(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_UNATTEMPTED_QUESTION)));
                    ec.setTestsAt100(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TEST_SCORE_100)));
                    ec.setTestsAt80(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TEST_SCORE_80)));
                    ec.setPoints(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_POINTS)));
                    ec.setBadges(c.getInt(c.getColumnIndex(TotalDbHelper.COLUMN_NAME_TOTAL_BADGES)));
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ec;
    }

    /**
     * The nine arguments are written to the nine columns in declared order. For example, score
     * goes to totQueAttempted and rightCount goes to totalBadges.
     */
    public boolean updateTotals(int totalTestCount,int score,int level,int rank,int correctCount,int wrongCount,int skippedCount,int attemptedCount,int rightCount) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_TEST,totalTestCount);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_QUESTION_ATTEMPTED,score);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_RIGHT,level);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_WRONG,rank);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_UNATTEMPTED_QUESTION,correctCount);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TEST_SCORE_100,wrongCount);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TEST_SCORE_80,skippedCount);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_POINTS,attemptedCount);
        updateValues.put(TotalDbHelper.COLUMN_NAME_TOTAL_BADGES,rightCount);
        // A null WHERE clause updates every row. The result is true when at least one row changed,
        // so it is false on an empty table.
        return database.update(TotalDbHelper.TABLE_NAME, updateValues, null, null) > 0;
    }

    /**
     * Returns true once any row exists, since the loop only needs to see the first row. A query
     * failure is printed and reported as false.
     */
    public boolean hasTotals() {
        boolean exists = false;
        try {
            Cursor c = database.query(TotalDbHelper.TABLE_NAME, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    exists = true;
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exists;
    }
}
