/*
 * Stores test records in customReviseWiseTestTable and reads them back, using a database opened
 * through CustomReviseWiseTestHelper. The constructor opens the database for writing and compiles
 * one insert statement; insertTest binds all 26 parameters into it and executes it on every call.
 * Read methods run a query, copy the matching columns out, close the cursor and return. A query
 * that matches nothing gives "", an empty Vector or false. getTests copies each test row into a
 * QuestionMetadata object, using setters whose names do not match the columns, so callers must
 * read each value back through the same setter's field. The database handle stays open for the
 * life of the object.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.QuestionMetadata;

import java.util.Vector;

public final class CustomReviseWiseTestDao {

    /**
     * Parameter positions 1 to 26 follow the column order written in the compiled insert SQL, not
     * the order of the table's columns.
     */
    private SQLiteStatement insertStatement;
    private SQLiteDatabase database;
    private Context context;

    public CustomReviseWiseTestDao(Context context) {
        this.context = context;
        // getWritableDatabase runs the helper's onCreate the first time the file is opened, and
        // runs onUpgrade when the stored version is lower than 2.
        database = new CustomReviseWiseTestHelper(this.context).getWritableDatabase();
        insertStatement = database.compileStatement("insert into customReviseWiseTestTable(category,chapters,dateCreation,description,"
                + "difficultyLevel,testId,isNegativeMarking,noOfQuestions,noOfSections,solutionToBeSubmited,"
                + "subjects,synopsisFileName,testDuration,testEndDate,testEndTime,testMarks,testStartDate,"
                + "testStartTime,testTitle,testTypeId,testVersion,isPublished,topics,dateModification,"
                + "testBookId,testZipFileName) values (?,?,?,?,?,?,?,?,?,?"
                + ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    }

    /**
     * Returns the new rowid from executeInsert, or -1 if binding fails. The int arguments are
     * bound with bindDouble; because each value is a whole number, the INTEGER columns store it as
     * an integer, so 42 is stored as 42 and not 42.0.
     */
    public long insertTest(String category, String chapters, String dateCreation, String description,
                           String difficultyLevel, int testId, int noOfQuestions, String solutionToBeSubmited,
                           String subjects, String synopsisFileName, int testDuration, String testEndDate, String testEndTime, int testMarks,
                           String testStartDate, String testStartTime, String testTitle, String testTypeId, String testVersion,
                           String isPublished, String topics, String dateModification, int testBookId, String testZipFileName) {
        // A null string argument makes bindString throw; the exception is logged and -1 is
        // returned without inserting.
        try {
            insertStatement.bindString(1, category);
            insertStatement.bindString(2, chapters);
            insertStatement.bindString(3, dateCreation);
            insertStatement.bindString(4, description);
            insertStatement.bindString(5, difficultyLevel);
            insertStatement.bindDouble(6, testId);
            // isNegativeMarking is always stored as 0
            insertStatement.bindDouble(7, 0);
            insertStatement.bindDouble(8, noOfQuestions);
            // noOfSections is always stored as 1
            insertStatement.bindDouble(9, 1);
            insertStatement.bindString(10, solutionToBeSubmited);
            insertStatement.bindString(11, subjects);
            insertStatement.bindString(12, synopsisFileName);
            insertStatement.bindDouble(13, testDuration);
            insertStatement.bindString(14, testEndDate);
            insertStatement.bindString(15, testEndTime);
            insertStatement.bindDouble(16, testMarks);
            insertStatement.bindString(17, testStartDate);
            insertStatement.bindString(18, testStartTime);
            insertStatement.bindString(19, testTitle);
            insertStatement.bindString(20, testTypeId);
            insertStatement.bindString(21, testVersion);
            insertStatement.bindString(22, isPublished);
            insertStatement.bindString(23, topics);
            insertStatement.bindString(24, dateModification);
            insertStatement.bindDouble(25, testBookId);
            insertStatement.bindString(26, testZipFileName);

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // executeInsert runs outside the try block. An insert error, such as an existing (testId,
        // testBookId) pair, is therefore thrown to the caller instead of turning into -1.
        return insertStatement.executeInsert();
    }

    /**
     * testId is passed as a bound text argument. The INTEGER affinity of the column turns numeric
     * text into a number before comparing, so "7" matches a stored 7.
     */
    public String getTestTitle(String testId) {
        String testTitle = "";
        Cursor cursor = database.rawQuery("SELECT testTitle FROM customReviseWiseTestTable WHERE testId=?", new String[]{String.valueOf(testId)});
        // The loop overwrites testTitle on every row, so the last row wins. Several test books can
        // share one testId, so the title comes from whichever of them the cursor returns last.
        if (cursor.moveToFirst()) {
            do {
                testTitle = cursor.getString(cursor.getColumnIndex("testTitle"));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return testTitle;
    }
    /**
     * Both ids together form the primary key, so the Vector holds at most one element. If any step
     * throws, the stack trace is printed and the Vector is returned as it was at that point,
     * usually empty.
     */
    public Vector getTests(int testId, int bookId) {
        Vector vct = new Vector();
        try {
            Cursor cursor = database.query("customReviseWiseTestTable", null, "testId=? and testBookId=?", new String[]{String.valueOf(testId),String.valueOf(bookId)}, null, null, null);
            if (cursor.moveToFirst()) {
                do {

                    // Each column goes into an unrelated QuestionMetadata field. For example,
                    // testId goes to setMarks, testTitle to setProficiencyLevel and testBookId to
                    // setDisplayOrder, so readers must use these fields to get the test values
                    // back.
                    QuestionMetadata qm = new QuestionMetadata();
                    qm.setQuestionCode(cursor.getString(cursor.getColumnIndex("category")));
                    qm.setPassage(cursor.getString(cursor.getColumnIndex("chapters")));
                    qm.setCaption(cursor.getString(cursor.getColumnIndex("dateCreation")));
                    qm.setNotes(cursor.getString(cursor.getColumnIndex("dateModification")));
                    qm.setOptionA(cursor.getString(cursor.getColumnIndex("description")));
                    qm.setHintText(cursor.getString(cursor.getColumnIndex("difficultyLevel")));
                    qm.setMarks(cursor.getInt(cursor.getColumnIndex("testId")));
                    // insertTest always stores 0 for isNegativeMarking and 1 for noOfSections, so
                    // rows inserted by this class give TimeLimit 0 and MaxAttempts 1.
                    qm.setTimeLimit(cursor.getInt(cursor.getColumnIndex("isNegativeMarking")));
                    qm.setSequenceNo(cursor.getInt(cursor.getColumnIndex("noOfQuestions")));
                    qm.setMaxAttempts(cursor.getInt(cursor.getColumnIndex("noOfSections")));
                    qm.setSkillCode(cursor.getString(cursor.getColumnIndex("solutionToBeSubmited")));
                    qm.setTopicName(cursor.getString(cursor.getColumnIndex("subjects")));
                    qm.setChapterName(cursor.getString(cursor.getColumnIndex("synopsisFileName")));
                    qm.setTotalAttempts(cursor.getInt(cursor.getColumnIndex("testDuration")));
                    qm.setExplanation(cursor.getString(cursor.getColumnIndex("testEndDate")));
                    qm.setSolutionVideo(cursor.getString(cursor.getColumnIndex("testEndTime")));
                    qm.setRankOrder(cursor.getInt(cursor.getColumnIndex("testMarks")));
                    qm.setTagLine(cursor.getString(cursor.getColumnIndex("testStartDate")));
                    qm.setRemark(cursor.getString(cursor.getColumnIndex("testStartTime")));
                    qm.setProficiencyLevel(cursor.getString(cursor.getColumnIndex("testTitle")));
                    // testTypeId is a TEXT column read with getInt, so text that is not a number
                    // reads as 0.
                    qm.setWeight(cursor.getInt(cursor.getColumnIndex("testTypeId")));
                    qm.setKeywordList(cursor.getString(cursor.getColumnIndex("testVersion")));
                    qm.setDisplayOrder(cursor.getInt(cursor.getColumnIndex("testBookId")));
                    qm.setImageName(cursor.getString(cursor.getColumnIndex("testZipFileName")));

                    vct.add(qm);
                } while (cursor.moveToNext());
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vct;
    }

    public void deleteTest(int testId) {
        try {
            // Deletes every row with this testId, whatever its testBookId. The id is an int, so
            // concatenating it gives a plain number in the WHERE clause.
            database.delete("customReviseWiseTestTable", "testId=" + testId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns testZipFileName for the (testBookId, testId) row, or "" if there is none. The ids
     * are quoted as text literals, but the INTEGER column affinity converts them to numbers, so
     * '3' still matches 3.
     */
    public String getTestZipFileName(int testBookId, int testId) {
        String testZipFileName = "";
        Cursor cursor = database.rawQuery("SELECT testZipFileName FROM customReviseWiseTestTable " + "where " + "testBookId='" + testBookId + "'" + " and " + "testId='" + testId + "'", new String[]{});
        if (cursor.moveToFirst()) {
            do {
                testZipFileName = cursor.getString(cursor.getColumnIndex("testZipFileName"));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return testZipFileName;
    }

    /**
     * True if any row has this testId in any test book; getCount steps through the query to count
     * the matching rows.
     */
    public boolean existsTest(int testId) {
        Cursor cursor = database.rawQuery("SELECT testId FROM customReviseWiseTestTable" + " where testId= '" + testId + "'", new String[]{});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Runs the same query as getTestZipFileName and gives the same result, including "" when no
     * row matches.
     */
    public String findTestZipFileName(int testBookId, int testId) {
        String testZipFileName = "";
        Cursor cursor = database.rawQuery("SELECT testZipFileName FROM customReviseWiseTestTable where testBookId='" + testBookId + "' and testId='" + testId + "'", new String[]{});
        if (cursor.moveToFirst()) {
            do {
                testZipFileName = cursor.getString(cursor.getColumnIndex("testZipFileName"));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return testZipFileName;
    }

}
