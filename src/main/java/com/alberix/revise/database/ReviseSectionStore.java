/*
 * Keeps the section rows of tests in reviseWiseSectionTable through the database that
 * ReviseSectionDbHelper opens. Rows are added with a statement compiled once in the constructor.
 * They can later be read for one test and book, checked for presence, or deleted for a test.
 * getSections copies each row into an AttemptTiming, so callers get sections as those objects
 * rather than as a section type.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.AttemptTiming;

import java.util.Vector;

public final class ReviseSectionStore {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * Shared by every insertSection call; all 11 positions are rebound on each call.
	 */
	private SQLiteStatement insertStatement;

	public ReviseSectionStore(Context context1) {
		context = context1;
		ReviseSectionDbHelper revisesectiondbhelper = new ReviseSectionDbHelper(
				context);
		database = revisesectiondbhelper.getWritableDatabase();
		insertStatement = database
				.compileStatement("insert into reviseWiseSectionTable(test_id,s_dateCreation,s_dateModified,s_description,s_id,s_isNegativeMarking,s_marks,s_noOfQuestions,s_sectionTitle,s_suggestedTime,testBookId) values (?,?,?,?,?,?,?,?,?,?,?)");
	}

	public final long insertSection(int test_id1, String s_dateCreation1,
			String s_dateModified1, String s_description1, int s_id1,
			int s_isNegativeMarking1, int s_marks1, int s_noOfQuestions1,
			String s_sectionTitle1, int s_suggestedTime1, int testBookId1) {
		// An exception while binding is printed and no row is inserted.
		try {
			// The table's primary key is (test_id, s_id, testBookId), so inserting the same triple
			// twice fails at executeInsert. That call sits outside the try, so the failure is not
			// caught here.
			insertStatement.bindDouble(1, test_id1);
			insertStatement.bindString(2, s_dateCreation1);
			insertStatement.bindString(3, s_dateModified1);
			insertStatement.bindString(4, s_description1);
			insertStatement.bindDouble(5, s_id1);
			insertStatement.bindDouble(6, s_isNegativeMarking1);
			insertStatement.bindDouble(7, s_marks1);
			insertStatement.bindDouble(8, s_noOfQuestions1);
			insertStatement.bindString(9, s_sectionTitle1);
			insertStatement.bindDouble(10, s_suggestedTime1);
			insertStatement.bindDouble(11, testBookId1);
		} catch (Exception sqliteconstraint) {
			sqliteconstraint.printStackTrace();
			return -1;
		}
		return insertStatement.executeInsert();
	}

	public final Vector getSections(int test_id1, int testbook_id) {
		Vector vector = new Vector();
		// Rows must match both the test and the book; the same test under another book is left
		// out.
		String s = (new StringBuilder("SELECT * FROM reviseWiseSectionTable where test_id = '"))
				.append(test_id1).append("' and testBookId='")
				.append(testbook_id).append("'").toString();
		Cursor cursor = database.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			do {
				// Columns are copied into fixed setters, for example test_id into setSequenceNo,
				// s_id into setElapsedSeconds, s_sectionTitle into setLastActivity, and testBookId
				// into setTimestamp via getLong. One AttemptTiming is made per row, in cursor
				// order.
				AttemptTiming attempttiming = new AttemptTiming();
				attempttiming.setSequenceNo(cursor.getInt(cursor
						.getColumnIndex("test_id")));
				attempttiming.setStartTime(cursor.getString(cursor
						.getColumnIndex("s_dateCreation")));
				attempttiming.setEndTime(cursor.getString(cursor
						.getColumnIndex("s_dateModified")));
				attempttiming.setElapsedText(cursor.getString(cursor
						.getColumnIndex("s_description")));
				attempttiming.setElapsedSeconds(cursor.getInt(cursor
						.getColumnIndex("s_id")));
				attempttiming.setPauseCount(cursor.getInt(cursor
						.getColumnIndex("s_isNegativeMarking")));
				attempttiming.setIdleSeconds(cursor.getInt(cursor
						.getColumnIndex("s_marks")));
				attempttiming.setResumeCount(cursor.getInt(cursor
						.getColumnIndex("s_noOfQuestions")));
				attempttiming.setLastActivity(cursor.getString(cursor
						.getColumnIndex("s_sectionTitle")));
				attempttiming.setExtraTime(cursor.getInt(cursor
						.getColumnIndex("s_suggestedTime")));
				attempttiming.setTimestamp(cursor.getLong(cursor
						.getColumnIndex("testBookId")));
				vector.add(attempttiming);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		// The result is an empty Vector, never null, when nothing matches.
		return vector;
	}

    public final void deleteSectionsByTestId(int test_id) {
        try {
            // Removes the test's sections under every book. Failures are printed and swallowed,
            // and the caller gets no row count.
            database.delete("reviseWiseSectionTable",
                    ( (new StringBuilder("test_id=")).append(test_id).toString()), null);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final boolean hasSections(int test_id1) {
		String s = (new StringBuilder("SELECT * FROM reviseWiseSectionTable where test_id= '"))
				.append(test_id1).append("'").toString();
		// Only the row count is used, and rows from any book count. Two sections for the test give
		// 2 and so true; none gives false.
		Cursor cursor = database.rawQuery(s, new String[0]);
		int i = cursor.getCount();
		cursor.close();
		boolean flag = false;
		if (i > 0) {
			flag = true;
		}
		return flag;
	}

}
