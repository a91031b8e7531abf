/*
 * Wraps the test-records table in reads and writes, all made on one writable database opened in
 * the constructor. New rows go through a single precompiled insert whose placeholders are rebound
 * on every insertTest call, while updateTest writes through ContentValues to the row chosen by
 * test book id and test id. Each lookup runs one query, walks the whole cursor and then closes it.
 * Single-value getters keep the value from the last matching row and fall back to an empty string
 * or zero when nothing matches, while list getters return empty collections.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.QuestionMetadata;

import java.util.ArrayList;
import java.util.Vector;

public final class TestStore {
    /**
     * The statement is compiled once in the constructor and reused by every insertTest call. Its
     * bindings persist from one call to the next until they are rebound.
     */
    private SQLiteStatement insertStatement;
    /**
     * This is the writable handle obtained from TestDbHelper. Every method in the class queries or
     * writes through it.
     */
    private SQLiteDatabase database;
    private Context context;

    public TestStore(Context context){
        this.context=context;
        TestDbHelper testDbHelper = new TestDbHelper(this.context);
        // Opening the writable database creates the file and runs TestDbHelper.onCreate on first
        // use. That has to happen before compileStatement below, which prepares the insert against
        // a table that must already exist.
        database = testDbHelper.getWritableDatabase();
        // The column order here sets the 1-based placeholder index that each bind call in
        // insertTest uses. For example, testId is the sixth column listed, so it is bound at index
        // 6.
        String INSERT = "insert into " +
                "reviseWiseTestTable(" +
                "category," +
                "chapters," +
                "dateCreation," +
                "description," +
                "difficultyLevel," +
                "testId," +
                "isNegativeMarking," +
                "noOfQuestions," +
                "noOfSections," +
                "solutionToBeSubmited," +
                "subjects," +
                "synopsisFileName," +
                "testDuration," +
                "testEndDate," +
                "testEndTime," +
                "testMarks," +
                "testStartDate," +
                "testStartTime," +
                "testTitle," +
                "testTypeId," +
                "testVersion," +
                "isPublished," +
                "topics," +
                "dateModification," +
                "testBookId," +
                "testZipFileName," +
                "epubFileName," +
                "isEpubFileExist," +
                "isHidden," +
                "isMultipleChapters)" +
                " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        insertStatement = database.compileStatement(INSERT);
    }

    /**
     * Returns the row id that executeInsert gives for the new row. Because (testId, testBookId) is
     * the primary key, inserting a pair that is already stored violates that key instead of
     * replacing the row; to change an existing row, use updateTest.
     */
    public long insertTest(String category,
                           String chapters,
                           String dateCreation,
                           String description,
                           String difficultyLevel,
                           int testId,
                           int isNegativeMarking,
                           int noOfQuestions,
                           int noOfSections,
                           String solutionToBeSubmited,
                           String subjects,
                           String synopsisFileName,
                           int testDuration,
                           String testEndDate,
                           String testEndTime,
                           int testMarks,
                           String testStartDate,
                           String testStartTime,
                           String testTitle,
                           String testTypeId,
                           String testVersion,
                           String isPublished,
                           String topics,
                           String dateModification,
                           int testBookId,
                           String testZipFileName,
                           String epubFileName,
                           int isEpubFileExist,
                           int isHidden,
                           int isMultipleChapters){
        // Every bind call comes before executeInsert. If a bind throws, the exception is printed
        // and -1 is returned without running the insert.
        try{
            // bindString rejects a null value with an exception. So any null String argument sends
            // the call into the catch block, which returns -1.
            insertStatement.bindString(1,category);
            insertStatement.bindString(2,chapters);
            insertStatement.bindString(3,dateCreation);
            insertStatement.bindString(4,description);
            insertStatement.bindString(5,difficultyLevel);
            // Integer arguments are bound as doubles. The column's INTEGER affinity then makes
            // SQLite store a whole value such as 12.0 as the integer 12.
            insertStatement.bindDouble(6,testId);
            insertStatement.bindDouble(7,isNegativeMarking);
            insertStatement.bindDouble(8,noOfQuestions);
            insertStatement.bindDouble(9,noOfSections);
            insertStatement.bindString(10,solutionToBeSubmited);
            insertStatement.bindString(11,subjects);
            insertStatement.bindString(12,synopsisFileName);
            insertStatement.bindDouble(13,testDuration);
            insertStatement.bindString(14,testEndDate);
            insertStatement.bindString(15,testEndTime);
            insertStatement.bindDouble(16,testMarks);
            insertStatement.bindString(17,testStartDate);
            insertStatement.bindString(18,testStartTime);
            insertStatement.bindString(19,testTitle);
            insertStatement.bindString(20,testTypeId);
            insertStatement.bindString(21,testVersion);
            insertStatement.bindString(22,isPublished);
            insertStatement.bindString(23,topics);
            insertStatement.bindString(24,dateModification);
            insertStatement.bindDouble(25,testBookId);
            insertStatement.bindString(26,testZipFileName);
            insertStatement.bindString(27,epubFileName);
            insertStatement.bindDouble(28,isEpubFileExist);
            insertStatement.bindDouble(29,isHidden);
            insertStatement.bindDouble(30,isMultipleChapters);
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
        // This runs only after all 30 placeholders have been bound in this call.
        return insertStatement.executeInsert();
    }

    /**
     * Matches on testId alone, so when the same id exists under several books the loop keeps the
     * title of the last row the cursor returns. With no match, the empty string set above is
     * returned.
     */
    public String getTestTitle(String testId) {
        String temp = "";
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_TITLE + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_ID + "=?";
        Cursor bk = database.rawQuery(query, new String[]{String.valueOf(testId)});
        if(bk.moveToFirst()) {
            do {
                temp = bk.getString(0);
            } while (bk.moveToNext());
        }
        if(bk!=null && !bk.isClosed()) {
            bk.close();
        }
        return temp;
    }

    /**
     * DISTINCT gives one entry per distinct category across all books. With no ORDER BY, the list
     * follows whatever order SQLite returns.
     */
    public ArrayList getCategories() {
        ArrayList al = new ArrayList();
        Cursor c = database.rawQuery("SELECT DISTINCT (" + TestDbHelper.COLUMN_NAME_CATEGORY + ") FROM " + TestDbHelper.TABLE_NAME,null);
        if (c.moveToFirst()) {
            do {
                String category = c.getString(0);
                al.add(category);
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return al;
    }

    /**
     * An empty list skips the query entirely and returns an empty list.
     */
    public ArrayList getTestIdsForBooks(ArrayList testBookId){
        ArrayList al = new ArrayList();
        if(testBookId.size()>0) {
            String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ID + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + " IN (";
            // Each element is appended as its plain string form, unquoted, with ", " after it, and
            // the last one closes the list. For ids 3 and 7 the clause becomes IN (3, 7 ).
            for (int i = 0; i < testBookId.size(); i++) {
                if (i < testBookId.size() - 1) {
                    query = query + testBookId.get(i) + ", ";
                } else {
                    query = query + testBookId.get(i) + " )";
                }
            }
            Cursor c = database.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    // testId is stored as an integer but read with getString, so the list holds
                    // its text form; for example, 12 becomes "12".
                    String testId = c.getString(0);
                    al.add(testId);
                } while (c.moveToNext());
            }
            if(c!=null && !c.isClosed()) {
                c.close();
            }
        }
        return al;
    }

    /**
     * Looks up a single row by its full primary key, so the Vector holds at most one
     * QuestionMetadata. Any exception is printed and the Vector is returned as far as it got,
     * which means empty if the query itself fails.
     */
    public Vector getTests(int testId,int testBookId) {
        Vector ques = new Vector();
        try {
            // A null column list selects every column, which is why each getColumnIndex lookup
            // below finds its column.
            Cursor c = database.query(TestDbHelper.TABLE_NAME, null, TestDbHelper.COLUMN_NAME_TEST_ID + "=? and " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=?", new String[]{String.valueOf(testId),String.valueOf(testBookId)}, null, null, null);
            if (c.moveToFirst()) {
                do {
                    // Each test column is copied into a fixed QuestionMetadata field chosen here.
                    // For example, the title goes to setProficiencyLevel and testBookId goes to
                    // setDisplayOrder, so code that reads the result depends on this mapping.
                    QuestionMetadata qm = new QuestionMetadata();
                    qm.setQuestionCode(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_CATEGORY)));
                    qm.setPassage(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_CHAPTERS)));
                    qm.setCaption(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_DATE_CREATION)));
                    qm.setNotes(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_DATE_MODIFICATION)));
                    qm.setOptionA(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_DESCRIPTION)));
                    qm.setHintText(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_DIFFICULTY_LEVEL)));
                    qm.setMarks(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ID)));
                    qm.setTimeLimit(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_NEGATIVE_MARKING)));
                    qm.setSequenceNo(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_NO_OF_QUESTIONS)));
                    qm.setMaxAttempts(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_NO_OF_SECTIONS)));
                    qm.setSkillCode(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_SOLUTION_TO_BE_SUBMITTED)));
                    qm.setTopicName(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_SUBJECTS)));
                    qm.setChapterName(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_SYNOPSIS_FILE_NAME)));

                    qm.setTotalAttempts(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_DURATION)));
                    qm.setExplanation(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_END_DATE)));
                    qm.setSolutionVideo(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_END_TIME)));
                    qm.setRankOrder(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_MARKS)));
                    qm.setTagLine(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_START_DATE)));
                    qm.setRemark(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_START_TIME)));
                    qm.setProficiencyLevel(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE)));

                    // testTypeId is a TEXT column read with getInt, so SQLite converts the text to
                    // an integer. Text that does not begin with a number reads as 0.
                    qm.setWeight(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TYPE_ID)));
                    qm.setKeywordList(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_VERSION)));

                    qm.setDisplayOrder(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_BOOK_ID)));
                    qm.setSolutionText(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_PUBLISHED)));
                    qm.setImageName(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME)));
                    qm.setQuestionText(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_EPUB_FILE_NAME)));
                    qm.setAnswerIndex(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_EPUB_FILE_EXIST)));//isEpubFile Exist
                    qm.setFlags(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_HIDDEN)));
                    qm.setCorrectIndex(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_MULTIPLE_CHAPTERS)));

                    ques.add(qm);
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ques;
    }

    /**
     * Overwrites the row whose testBookId and testId match, and returns true when at least one row
     * changed. difficultyLevel, testId and testBookId are not among the values, so they keep their
     * stored values; the two ids only select the row.
     */
    public boolean updateTest(String category,String chapters,String dateCreation,String description,int testId,int isNegativeMarking,int noOfQuestions,int noOfSections,String solutionToBeSubmited,
                              String subjects,String synopsisFileName,int testDuration,String testEndDate,String testEndTime,int testMarks,String testStartDate,String testStartTime,String testTitle,
                              String testTypeId,double testVersion,String isPublished,String topics,String dateModification,int testBookId,String testZipFileName, String epubFileName,int isEpubFileExist,
                              int isHidden,int isMultipleChapters) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(TestDbHelper.COLUMN_NAME_CATEGORY,category);
        updateValues.put(TestDbHelper.COLUMN_NAME_CHAPTERS,chapters);
        updateValues.put(TestDbHelper.COLUMN_NAME_DATE_CREATION,dateCreation);
        updateValues.put(TestDbHelper.COLUMN_NAME_DESCRIPTION,description);
        updateValues.put(TestDbHelper.COLUMN_NAME_IS_NEGATIVE_MARKING,isNegativeMarking);
        updateValues.put(TestDbHelper.COLUMN_NAME_NO_OF_QUESTIONS,noOfQuestions);
        updateValues.put(TestDbHelper.COLUMN_NAME_NO_OF_SECTIONS,noOfSections);
        updateValues.put(TestDbHelper.COLUMN_NAME_SOLUTION_TO_BE_SUBMITTED,solutionToBeSubmited);
        updateValues.put(TestDbHelper.COLUMN_NAME_SUBJECTS,subjects);
        updateValues.put(TestDbHelper.COLUMN_NAME_SYNOPSIS_FILE_NAME,synopsisFileName);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_DURATION, testDuration);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_END_DATE,testEndDate);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_END_TIME,testEndTime);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_MARKS, testMarks);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_START_DATE,testStartDate);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_START_TIME,testStartTime);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_TITLE,testTitle);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_TYPE_ID,testTypeId);
        // testVersion arrives as a double, and the TEXT column stores it as text, so 2.0 becomes
        // "2.0". getTestVersion later reads that back with getDouble.
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_VERSION,testVersion);
        updateValues.put(TestDbHelper.COLUMN_NAME_IS_PUBLISHED,isPublished);
        updateValues.put(TestDbHelper.COLUMN_NAME_TOPICS,topics);
        updateValues.put(TestDbHelper.COLUMN_NAME_DATE_MODIFICATION,dateModification);
        updateValues.put(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME,testZipFileName);
        updateValues.put(TestDbHelper.COLUMN_NAME_EPUB_FILE_NAME,epubFileName);
        updateValues.put(TestDbHelper.COLUMN_NAME_IS_EPUB_FILE_EXIST,isEpubFileExist);
        updateValues.put(TestDbHelper.COLUMN_NAME_IS_HIDDEN,isHidden);
        updateValues.put(TestDbHelper.COLUMN_NAME_IS_MULTIPLE_CHAPTERS,isMultipleChapters);
        // The WHERE clause is built by concatenating the two ints, so no selection arguments are
        // passed. For book 4 and test 9 it reads testBookId=4 and testId=9.
        return database.update(TestDbHelper.TABLE_NAME, updateValues, TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + testBookId + " and " + TestDbHelper.COLUMN_NAME_TEST_ID + "=" + testId, null) > 0;
    }

    /**
     * Returns every title stored under the book, in cursor order, as an array. The book id is
     * written into the SQL as a quoted literal such as testBookId='4', and SQLite compares that
     * numerically with the INTEGER column.
     */
    public String[] getTestTitles(int testBookId){
        ArrayList al = new ArrayList();
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_TITLE + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'";
        Cursor c = database.rawQuery(query,new String[]{});
        if (c.moveToFirst()) {
            do {
                String category = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE));
                al.add(category);
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    /**
     * The testTitle argument is bound to the testId placeholder, so it is compared with the testId
     * column. With several matches the last row's category is kept; with none the result is an
     * empty string.
     */
    public String getCategory(String testTitle,int testBookId){
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_CATEGORY + " FROM " + TestDbHelper.TABLE_NAME + " WHERE " + TestDbHelper.COLUMN_NAME_TEST_ID + "=? and " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "= '" + testBookId + "'";
        Cursor c = database.rawQuery(query,new String[]{String.valueOf(testTitle)});
        String category="";
        if (c.moveToFirst()) {
            do {
                category = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_CATEGORY));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return category;
    }

    /**
     * Collects the titles of all tests in the category across every book. A category with no tests
     * gives an empty list.
     */
    public ArrayList getTestTitlesByCategory(String category) {
        ArrayList al = new ArrayList();
        Cursor c = database.query(TestDbHelper.TABLE_NAME, null, TestDbHelper.COLUMN_NAME_CATEGORY + "=?", new String[]{category}, null, null, null);
        if (c.moveToFirst()) {
            do {
                al.add(c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE)));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return al;
    }

    /**
     * Returns the titles of the book's tests whose isHidden is 1. The quoted '1' is converted by
     * the column's INTEGER affinity before the comparison.
     */
    public String[] getHiddenTestTitles(int testBookId) {
        ArrayList al = new ArrayList();
        ArrayList title = new ArrayList();
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_TITLE + ","+TestDbHelper.COLUMN_NAME_IS_HIDDEN+" FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'" + " AND " + TestDbHelper.COLUMN_NAME_IS_HIDDEN +"='1'";
        Cursor c = database.rawQuery(query,new String[]{});
        if (c.moveToFirst()) {
            do {
                String testTitle = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE));
                String hiddenStatus = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_IS_HIDDEN));
                al.add(testTitle);
                title.add(hiddenStatus);
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    /**
     * Returns 0 when no row matches testId within the book. Otherwise the stored integer is read
     * with getInt and widened to a double, so 90 is returned as 90.0.
     */
    public double getTestDuration(String testId,int testBookId) {
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_DURATION + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_ID + "=?"+" and " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "='" + testBookId + "'";
        Cursor c = database.rawQuery(query,new String[]{String.valueOf(testId)});
        double duration=0;
        if (c.moveToFirst()) {
            do {
                duration = c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_DURATION));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return duration;
    }

    /**
     * Returns the zip file name of the row keyed by testBookId and testId, or an empty string when
     * nothing matches. Both ids go into the SQL as quoted literals.
     */
    public String getTestZipFileName(int testBookId,int testId){
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'" + " and " + TestDbHelper.COLUMN_NAME_TEST_ID + "=" + "'"+testId+"'";
        Cursor c = database.rawQuery(query,new String[]{});
        String zipFileName="";
        if (c.moveToFirst()) {
            do {
                zipFileName = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return zipFileName;
    }

    /**
     * Runs the same query as getTestZipFileName and returns its result the same way: the stored
     * name, or an empty string when no row matches.
     */
    public String getZipFileNameById(int testBookId,int testId){
        String temp="";
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'" + " and " + TestDbHelper.COLUMN_NAME_TEST_ID + "=" + "'"+testId+"'";
        Cursor c = database.rawQuery(query,new String[]{});
        if (c.moveToFirst()) {
            do {
                temp = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return temp;
    }

    /**
     * Lists the zip file names of all tests under the book, hidden or not, in cursor order.
     */
    public String[] getZipFileNames(int testBookId) {
        ArrayList al = new ArrayList();
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'";
        Cursor c = database.rawQuery(query, new String[]{});
        if (c.moveToFirst()) {
            do {
                String testTitle = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME));
                al.add(testTitle);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    /**
     * Lists the ids of every test in the category, across all books, as decimal strings. An id
     * that appears under two books appears twice in the result.
     */
    public String[] getTestIdsByCategory(String category) {
        ArrayList al = new ArrayList();
        Cursor c = database.query(TestDbHelper.TABLE_NAME, null, TestDbHelper.COLUMN_NAME_CATEGORY + "=?", new String[]{category}, null, null, null);
        if (c.moveToFirst()) {
            do {
                al.add(String.valueOf(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ID))));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    /**
     * Returns 0 when no row matches. Otherwise the stored text is read with getDouble, so "2.0"
     * gives 2.0.
     */
    public double getTestVersion(int testID, int testBookId) {
        double temp = 0;
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_VERSION + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_ID + " = '" + testID + "' and " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + " = '" + testBookId + "'";
        Cursor bk = database.rawQuery(query, null);
        if (bk.moveToFirst()) {
            do {
                temp = bk.getDouble(bk.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_VERSION));
            } while (bk.moveToNext());
        }
        if (bk != null && !bk.isClosed()) {
            bk.close();
        }
        return temp;
    }

    /**
     * Looks up a test id by exact title within one book and returns 0 when nothing matches. If two
     * tests in the book share a title, the id from the last row wins.
     */
    public int findTestId(String testTitle,int testBookId){
        int testId=0;
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ID + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_TITLE + "=?"+" and " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "='" + testBookId + "'";
        Cursor c = database.rawQuery(query, new String[]{String.valueOf(testTitle)});
        if (c.moveToFirst()) {
            do {
                testId = c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ID));
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return testId;
    }

    /**
     * Uses the same selection as getTestIdsByCategory, but returns the id strings in an ArrayList
     * instead of an array.
     */
    public ArrayList getTestIds(String category) {
        ArrayList al = new ArrayList();
        Cursor c = database.query(TestDbHelper.TABLE_NAME, null, TestDbHelper.COLUMN_NAME_CATEGORY + "=?", new String[]{category}, null, null, null);
        if (c.moveToFirst()) {
            do {
                al.add(String.valueOf(c.getInt(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ID))));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return al;
    }

    /**
     * Works like getZipFileNames but keeps only the rows whose isHidden equals 1.
     */
    public String[] getHiddenZipFileNames(int testBookId) {
        ArrayList al = new ArrayList();
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME + " FROM " + TestDbHelper.TABLE_NAME + " where " + TestDbHelper.COLUMN_NAME_TEST_BOOK_ID + "=" + "'" + testBookId + "'" + " AND " + TestDbHelper.COLUMN_NAME_IS_HIDDEN +"='1'";
        Cursor c = database.rawQuery(query, new String[]{});
        if (c.moveToFirst()) {
            do {
                String testTitle = c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME));
                al.add(testTitle);
            } while (c.moveToNext());
        }
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return (String[]) al.toArray(new String[al.size()]);
    }

    /**
     * Matches on the zip file name across all books and returns the title from the last matching
     * row, or an empty string when none matches.
     */
    public String getTestTitleByZipFile(String zipFileName){
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_TITLE + " FROM " + TestDbHelper.TABLE_NAME + " WHERE " + TestDbHelper.COLUMN_NAME_TEST_ZIP_FILE_NAME + "=?";
        Cursor c = database.rawQuery(query,new String[]{String.valueOf(zipFileName)});
        String testName="";
        if (c.moveToFirst()) {
            do {
               testName= c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return testName;
    }

    /**
     * Matches on testId alone, as getTestTitle does. It keeps the last matching row's title, or
     * returns an empty string when none matches.
     */
    public String getTestTitleById(String testId){
        String query = "SELECT " + TestDbHelper.COLUMN_NAME_TEST_TITLE + " FROM " + TestDbHelper.TABLE_NAME + " WHERE " + TestDbHelper.COLUMN_NAME_TEST_ID + "=?";
        Cursor c = database.rawQuery(query, new String[]{String.valueOf(testId)});
        String testName="";
        if (c.moveToFirst()) {
            do {
                testName= c.getString(c.getColumnIndex(TestDbHelper.COLUMN_NAME_TEST_TITLE));
            } while (c.moveToNext());
        }
        if(c!=null && !c.isClosed()) {
            c.close();
        }
        return testName;
    }
}
