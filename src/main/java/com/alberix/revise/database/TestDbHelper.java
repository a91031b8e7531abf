/*
 * Defines the one SQLite table that stores test records in the database file reviseWiseTest, and
 * creates it the first time that file is opened. TestStore builds its queries from the public
 * column-name constants. Its compiled insert, though, spells the column names out again as
 * literals, so a renamed constant must be changed there too. Rows are keyed by the pair of test id
 * and test book id, so the same test id can appear once per book.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TestDbHelper extends SQLiteOpenHelper {
    //Test table name
    public static final String TABLE_NAME = "reviseWiseTestTable";

    //Test table column names
    public static final String COLUMN_NAME_CATEGORY = "category";
    public static final String COLUMN_NAME_CHAPTERS = "chapters";
    public static final String COLUMN_NAME_DATE_CREATION = "dateCreation";
    public static final String COLUMN_NAME_DESCRIPTION = "description";
    public static final String COLUMN_NAME_DIFFICULTY_LEVEL = "difficultyLevel";
    /**
     * Together with testBookId this forms the composite primary key declared in TABLE_CREATE, so a
     * lookup by testId alone can match one row per book.
     */
    public static final String COLUMN_NAME_TEST_ID = "testId";
    public static final String COLUMN_NAME_IS_NEGATIVE_MARKING = "isNegativeMarking";
    public static final String COLUMN_NAME_NO_OF_QUESTIONS = "noOfQuestions";
    public static final String COLUMN_NAME_NO_OF_SECTIONS = "noOfSections";
    /**
     * The stored column name is spelled solutionToBeSubmited, and TestStore's literal insert
     * statement uses the same spelling, so the two must change together.
     */
    public static final String COLUMN_NAME_SOLUTION_TO_BE_SUBMITTED = "solutionToBeSubmited";
    public static final String COLUMN_NAME_SUBJECTS = "subjects";
    public static final String COLUMN_NAME_SYNOPSIS_FILE_NAME = "synopsisFileName";
    public static final String COLUMN_NAME_TEST_DURATION = "testDuration";
    public static final String COLUMN_NAME_TEST_END_DATE = "testEndDate";
    public static final String COLUMN_NAME_TEST_END_TIME = "testEndTime";
    public static final String COLUMN_NAME_TEST_MARKS = "testMarks";
    public static final String COLUMN_NAME_TEST_START_DATE = "testStartDate";
    public static final String COLUMN_NAME_TEST_START_TIME = "testStartTime";
    public static final String COLUMN_NAME_TEST_TITLE = "testTitle";
    public static final String COLUMN_NAME_TEST_TYPE_ID = "testTypeId";
    public static final String COLUMN_NAME_TEST_VERSION = "testVersion";
    public static final String COLUMN_NAME_IS_PUBLISHED = "isPublished";
    public static final String COLUMN_NAME_TOPICS = "topics";
    public static final String COLUMN_NAME_DATE_MODIFICATION = "dateModification";
    public static final String COLUMN_NAME_TEST_BOOK_ID = "testBookId";
    public static final String COLUMN_NAME_TEST_ZIP_FILE_NAME = "testZipFileName";
    public static final String COLUMN_NAME_EPUB_FILE_NAME = "epubFileName";
    public static final String COLUMN_NAME_IS_EPUB_FILE_EXIST = "isEpubFileExist";
    public static final String COLUMN_NAME_IS_HIDDEN = "isHidden";
    public static final String COLUMN_NAME_IS_MULTIPLE_CHAPTERS = "isMultipleChapters";


    //Define table creation
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME
                    + " (" + COLUMN_NAME_CATEGORY + " TEXT,"
                    + COLUMN_NAME_CHAPTERS + " TEXT,"
                    + COLUMN_NAME_DATE_CREATION + " TEXT,"
                    + COLUMN_NAME_DESCRIPTION + " TEXT,"
                    + COLUMN_NAME_DIFFICULTY_LEVEL + " TEXT,"
                    + COLUMN_NAME_TEST_ID + " INTEGER,"
                    + COLUMN_NAME_IS_NEGATIVE_MARKING + " INTEGER,"
                    + COLUMN_NAME_NO_OF_QUESTIONS + " INTEGER,"
                    + COLUMN_NAME_NO_OF_SECTIONS + " INTEGER,"
                    + COLUMN_NAME_SOLUTION_TO_BE_SUBMITTED + " TEXT,"
                    + COLUMN_NAME_SUBJECTS + " TEXT,"
                    + COLUMN_NAME_SYNOPSIS_FILE_NAME + " TEXT,"
                    + COLUMN_NAME_TEST_DURATION + " INTEGER,"
                    + COLUMN_NAME_TEST_END_DATE + " TEXT,"
                    + COLUMN_NAME_TEST_END_TIME + " TEXT,"
                    + COLUMN_NAME_TEST_MARKS + " INTEGER,"
                    + COLUMN_NAME_TEST_START_DATE + " TEXT,"
                    + COLUMN_NAME_TEST_START_TIME + " TEXT,"
                    + COLUMN_NAME_TEST_TITLE + " TEXT,"
                    + COLUMN_NAME_TEST_TYPE_ID + " TEXT,"
                    + COLUMN_NAME_TEST_VERSION + " TEXT,"
                    + COLUMN_NAME_IS_PUBLISHED + " TEXT,"
                    + COLUMN_NAME_TOPICS + " TEXT,"
                    + COLUMN_NAME_DATE_MODIFICATION + " TEXT,"
                    + COLUMN_NAME_TEST_BOOK_ID + " INTEGER,"
                    + COLUMN_NAME_TEST_ZIP_FILE_NAME + " TEXT,"
                    + COLUMN_NAME_EPUB_FILE_NAME + " TEXT,"
                    + COLUMN_NAME_IS_EPUB_FILE_EXIST + " INTEGER,"
                    + COLUMN_NAME_IS_HIDDEN + " INTEGER,"
                    + COLUMN_NAME_IS_MULTIPLE_CHAPTERS + " INTEGER,"
                    + "PRIMARY KEY("+COLUMN_NAME_TEST_ID+","+COLUMN_NAME_TEST_BOOK_ID+"))";

    /**
     * This is the file name passed to SQLiteOpenHelper. It is a different file from the totals
     * database opened by TotalDbHelper.
     */
    private static final String DATABASE_NAME = "reviseWiseTest";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. A file that does
     * not exist yet runs onCreate, and a lower stored version runs onUpgrade.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * The constructor is package-private, so only classes in this package, such as TestStore, open
     * the database through it. The null argument selects the default cursor factory.
     */
    TestDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs once, when the database file does not yet exist, and creates the table that
        // every TestStore statement depends on.
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
