/*
 * Keeps one row per question of a test in the reviseWiseFlagTable SQLite table, keyed by question,
 * test, section and book ids, and answers lookups over those rows. The constructor opens the
 * database through FlagDatabaseHelper, makes sure the table exists and compiles a single insert
 * statement that insertQuestion reuses on every call. The database handle and that statement are
 * shared by all methods and are not closed anywhere in this class. Both insertQuestion and
 * updateQuestion set q_flag to 0, and getFlag reads it back. The list queries turn each row into a
 * new QuestionDetail, and each method chooses its own setters for the column values.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.QuestionDetail;

import java.util.ArrayList;

public final class FlagStore {

    private Context context;
    /**
     * Opened writable once in the constructor and used by every query and write below.
     */
    private SQLiteDatabase database;
    /**
     * Compiled once with 19 placeholders and rebound in full on each insertQuestion call. Any
     * binding left from an earlier call is overwritten before the next execute.
     */
    private SQLiteStatement insertStatement;

    public FlagStore(Context context) {
        this.context = context;
        FlagDatabaseHelper databaseHelper = new FlagDatabaseHelper(this.context);
        database = databaseHelper.getWritableDatabase();
        // Repeats the helper's schema with IF NOT EXISTS, so the table is in place even when
        // onCreate did not run for this file, for example after an upgrade from an older version.
        database.execSQL("CREATE TABLE if not exists reviseWiseFlagTable (" +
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
                "PRIMARY KEY(q_id,testId,s_id,testBookId))");
        // Lists 19 of the 20 columns and leaves out pdffilename, which therefore stays NULL in
        // every row inserted here. The placeholders are numbered 1 to 19 in this column order.
        final String sql = "insert into reviseWiseFlagTable" +
                "(" +
                "testBookCategory," +
                "t_testTitle," +
                "s_sectionTitle," +
                "testId," +
                "s_id," +
                "q_answer," +
                "q_category," +
                "q_difficultyLevel," +
                "q_hintFileName," +
                "q_id," +
                "q_marks," +
                "q_questionFileName," +
                "q_solutionFileName," +
                "q_flag," +
                "user_answer," +
                "question_title," +
                "directionFileName," +
                "flag_marker," +
                "testBookId" +
                ")" +
                " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        insertStatement = database.compileStatement(sql);
    }

    public int getFlag(int testId, int sectionId, int questionId) {
        // Returned unchanged when no row matches, so -1 means the question has no stored row,
        // which is different from a flag of 0.
        int result = -1;
        // The ids are concatenated as quoted text, so getFlag(3, 1, 7) produces "where testId= '3'
        // and s_id= '1' and q_id= '7'". SQLite applies the INTEGER column affinity to those text
        // literals, so they still match the numbers.
        String query = "SELECT q_flag FROM reviseWiseFlagTable " + "where testId= "
                + "'" + testId + "'"
                + " and s_id= "
                + "'" + sectionId + "'"
                + " and q_id= "
                + "'" + questionId + "'";

        Cursor cursor = database.rawQuery(query, new String[]{});
        // The query does not filter on testBookId, so several books can match; the loop keeps
        // overwriting result, and the last row read is the one returned.
        if (cursor.moveToFirst()) {

            do {
                result = cursor.getInt(cursor.getColumnIndex("q_flag"));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return result;
    }

    public int getTestId(String testName) {
        // Returned when no row has this title, so a 0 result cannot be told apart from a stored
        // testId of 0.
        int result = 0;
        String query = "SELECT testId FROM reviseWiseFlagTable "
                + "where t_testTitle= ?";
        // String.valueOf turns a null title into the text "null", so a null argument searches for
        // that literal string rather than failing.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(testName)});
        if (cursor.moveToFirst()) {

            do {
                // Every row with this title carries a testId, and the loop keeps the last one
                // read, so duplicate titles across tests give one of their ids.
                result = cursor.getInt(cursor.getColumnIndex("testId"));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return result;
    }

    public long insertQuestion(
            String testBookCategory, String t_testTitle, String s_sectionTitle,
            int testId, int s_id, String q_answer, String q_category,
            String q_difficultyLevel, String q_hintFileName, int q_id, int q_marks,
            String q_questionFileName, String q_solutionFileName, String user_answer,
            String question_title, String directionFileName, String flag_marker,
            int testBookId) {
        // If a bind throws, for example bindString on a null argument, the exception is
        // printed and -1 is returned without inserting.
        try {
            insertStatement.bindString(1, testBookCategory);
            insertStatement.bindString(2, t_testTitle);
            insertStatement.bindString(3, s_sectionTitle);
            // The integer ids and marks are bound as doubles. Because the columns have INTEGER
            // affinity, SQLite stores a whole value such as 5.0 as the integer 5.
            insertStatement.bindDouble(4, testId);
            insertStatement.bindDouble(5, s_id);
            insertStatement.bindString(6, q_answer);
            insertStatement.bindString(7, q_category);
            insertStatement.bindString(8, q_difficultyLevel);
            insertStatement.bindString(9, q_hintFileName);
            insertStatement.bindDouble(10, q_id);
            insertStatement.bindDouble(11, q_marks);
            insertStatement.bindString(12, q_questionFileName);
            insertStatement.bindString(13, q_solutionFileName);
            // new rows always start with q_flag = 0
            insertStatement.bindDouble(14, 0);
            insertStatement.bindString(15, user_answer);
            insertStatement.bindString(16, question_title);
            insertStatement.bindString(17, directionFileName);
            insertStatement.bindString(18, flag_marker);
            insertStatement.bindDouble(19, testBookId);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // This call sits outside the try, so a row whose (q_id, testId, s_id, testBookId) key
        // already exists throws a constraint exception to the caller instead of returning -1. On
        // success it returns the new row id.
        return insertStatement.executeInsert();
    }

    /**
     * Returns an empty list when the table is empty. Each distinct category string is carried in
     * the questionId field of a fresh QuestionDetail.
     */
    public ArrayList getCategories() {
        ArrayList arrayList = new ArrayList<>();
        String query = "SELECT DISTINCT testBookCategory  FROM reviseWiseFlagTable";
        Cursor cursor = database.rawQuery(query, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                QuestionDetail questionDetail = new QuestionDetail();
                questionDetail.setQuestionId(cursor.getString(cursor.getColumnIndex("testBookCategory")));
                arrayList.add(questionDetail);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrayList;
    }


    public ArrayList getTitlesByBookId(int book_id) {
        ArrayList arrayList = new ArrayList<>();
        // book_id is quoted into the SQL the same way as in getFlag. Each distinct pair of test
        // title and section title becomes one item, with the title in questionText and the section
        // in questionCategory.
        String query = "SELECT DISTINCT t_testTitle,s_sectionTitle " + "FROM reviseWiseFlagTable where testBookId= '" + book_id + "'";
        Cursor cursor = database.rawQuery(query, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                QuestionDetail questionDetail = new QuestionDetail();
                questionDetail.setQuestionText(cursor.getString(cursor.getColumnIndex("t_testTitle")));
                questionDetail.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));
                arrayList.add(questionDetail);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrayList;
    }

    public ArrayList getQuestionsByTestId(int testId) {
        ArrayList arrayList = new ArrayList<>();
        // Selects every row with this testId across all books, because testBookId is not part of
        // the filter.
        String query = "SELECT * FROM reviseWiseFlagTable where testId= '" + testId + "'";
        Cursor cursor = database.rawQuery(query, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                QuestionDetail questionDetail = new QuestionDetail();
                // Columns are mapped to unrelated setters, for example testId to timeLimit,
                // q_answer to hintFileName and q_id to marks, so readers of this list must use the
                // same mapping. testBookCategory, s_id, q_flag, testBookId and pdffilename are not
                // copied.
                questionDetail.setTimeLimit(cursor.getInt(cursor.getColumnIndex("testId")));
                questionDetail.setQuestionText(cursor.getString(cursor.getColumnIndex("t_testTitle")));
                questionDetail.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));
                questionDetail.setHintFileName(cursor.getString(cursor.getColumnIndex("q_answer")));
                questionDetail.setSolutionFileName(cursor.getString(cursor.getColumnIndex("q_category")));
                questionDetail.setQuestionFileName(cursor.getString(cursor.getColumnIndex("q_difficultyLevel")));
                questionDetail.setSolutionText(cursor.getString(cursor.getColumnIndex("q_hintFileName")));
                questionDetail.setMarks(cursor.getInt(cursor.getColumnIndex("q_id")));
                questionDetail.setPosition(cursor.getInt(cursor.getColumnIndex("q_marks")));
                questionDetail.setHintText(cursor.getString(cursor.getColumnIndex("q_questionFileName")));
                questionDetail.setDifficultyLevel(cursor.getString(cursor.getColumnIndex("q_solutionFileName")));
                questionDetail.setKeywords(cursor.getString(cursor.getColumnIndex("user_answer")));
                questionDetail.setSkillName(cursor.getString(cursor.getColumnIndex("question_title")));
                questionDetail.setProficiencyLevel(cursor.getString(cursor.getColumnIndex("directionFileName")));
                questionDetail.setExplanation(cursor.getString(cursor.getColumnIndex("flag_marker")));
                arrayList.add(questionDetail);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Returns the distinct section titles for one test title, each held in questionCategory. A
     * null title is searched as the text "null", as in getTestId.
     */
    public ArrayList getSectionTitles(String testTitle) {
        ArrayList arrayList = new ArrayList<>();
        String query = "SELECT DISTINCT s_sectionTitle "
                + "FROM reviseWiseFlagTable where t_testTitle= ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(testTitle)});
        if (cursor.moveToFirst()) {
            do {
                QuestionDetail questionDetail = new QuestionDetail();
                questionDetail.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));
                arrayList.add(questionDetail);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return arrayList;
    }

    public boolean updateQuestion(
            String testBookCategory, String t_testTitle, String s_sectionTitle, int testId,
            int s_id, String q_answer, String q_category, String q_difficultyLevel,
            String q_hintFileName, int q_id, int q_marks, String q_questionFileName,
            String q_solutionFileName, String user_answer, String question_title,
            String directionFileName, String flag_marker, int testBookId) {
        // testId, q_id and testBookId are left out of the values, so they keep their stored values
        // and only serve to select the rows to change.
        ContentValues args = new ContentValues();
        args.put("testBookCategory", testBookCategory);
        args.put("t_testTitle", t_testTitle);
        args.put("s_sectionTitle", s_sectionTitle);
        args.put("s_id", s_id);
        args.put("q_answer", q_answer);
        args.put("q_category", q_category);
        args.put("q_difficultyLevel", q_difficultyLevel);
        args.put("q_hintFileName", q_hintFileName);
        args.put("q_marks", q_marks);
        args.put("q_questionFileName", q_questionFileName);
        args.put("q_solutionFileName", q_solutionFileName);
        // Resets the flag on every update, in the same way that insertQuestion starts new rows at
        // 0.
        args.put("q_flag", 0);
        args.put("user_answer", user_answer);
        args.put("question_title", question_title);
        args.put("directionFileName", directionFileName);
        args.put("flag_marker", flag_marker);
        // Rows are matched on testBookId, testId and q_id only, so every section that shares that
        // q_id is changed, except rows whose new key would repeat an existing one, which are
        // skipped. s_id is written as a new value, so an update can move a row to another
        // section.
        int tying = database.updateWithOnConflict("reviseWiseFlagTable", args, "testBookId" + "=" + testBookId + " and testId=" + testId +
                " and q_id=" + q_id, null, SQLiteDatabase.CONFLICT_IGNORE);
        // False when nothing matched the ids, and also when every matching row was skipped because
        // of a key conflict.
        return tying > 0;
    }

    /**
     * Returns each distinct testBookId as text, in the order SQLite yields them, and returns an
     * empty array when the table is empty.
     */
    public String[] getTestBookIds() {
        ArrayList arrayList = new ArrayList<>();
        String query = "SELECT DISTINCT (testBookId) FROM reviseWiseFlagTable";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                // getString reads the INTEGER column as its text form, so a stored 12 comes back
                // as "12", which is why the cast at copy time holds.
                arrayList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // Copies the collected ids into a plain array of the same size, in the same order.
        String[] strings = new String[arrayList.size()];

        for (int i = 0; i < strings.length; i++) {
            strings[i] = (String) arrayList.get(i);
        }
        return strings;
    }
}
