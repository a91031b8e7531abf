/*
 * Writes per-question result rows into reviseWisesubmitReport and later gathers the pending ones
 * into a single ExamResult. insertSubmitReport runs one compiled statement per row.
 * getUnsubmittedReports reads every row whose submit_status is 0, and markSubmitted changes those
 * rows to 1. Both select on submit_status 0, so calling markSubmitted after a read keeps the same
 * rows out of the next read.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model.AnswerItem;
import com.alberix.revise.model.ExamResult;

public final class SubmitReportStore {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * Compiled once in the constructor; each insert rebinds all 19 positions.
	 */
	private SQLiteStatement insertStatement;

	public SubmitReportStore(Context context1) {
		context = context1;
		SubmitReportDbHelper submitreportdbhelper = new SubmitReportDbHelper(
				context);
		database = submitreportdbhelper.getWritableDatabase();
		insertStatement = database
				.compileStatement("insert into reviseWisesubmitReport(email,courseId,subjectId,testId,totalQuestions,marksObtained,totalAttemptedQuestions,totalWrongQuestions,totalCorrectQuestions ,totalTestTime ,totalTimeTaken,testAttemptedDatetime,questionId,correctAnswer,userAnswer,questionStatus,timeTaken,proficiency ,submit_status) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	}

	public final long insertSubmitReport(String email1, int course_id,
			int subject_id1, int test_id1, int totalQuestions1, int marks,
			int attemptedQuestions, int wrongQuestions, int correctQuestions,
			long totalTestTime1, long totalTimeTaken, String attemptedDateTime, int questionId,
			String correctAnswer, String userAnswer, int qStatus,
			long timeSpent, String proficiency, int remarks) {
		// Bind failures are printed and the row is not inserted.
		try {
			System.out.println((new StringBuilder("course id "))
					.append(course_id).toString());
			// A null String argument makes bindString throw, so the row is skipped and -1 is
			// returned.
			insertStatement.bindString(1, email1);
			insertStatement.bindDouble(2, course_id);
			insertStatement.bindDouble(3, subject_id1);
			insertStatement.bindDouble(4, test_id1);
			insertStatement.bindDouble(5, totalQuestions1);
			
			insertStatement.bindLong(6, marks);
			
			insertStatement.bindDouble(7, attemptedQuestions);
			insertStatement.bindDouble(8, wrongQuestions);
			insertStatement.bindDouble(9, correctQuestions);
			// The long times are bound as doubles, which hold whole numbers exactly up to 2^53.
			insertStatement.bindDouble(10, totalTestTime1);
			insertStatement.bindDouble(11, totalTimeTaken);
			insertStatement.bindString(12, attemptedDateTime);
			insertStatement.bindDouble(13, questionId);
			insertStatement.bindString(14, correctAnswer);
			insertStatement.bindString(15, userAnswer);
			insertStatement.bindDouble(16, qStatus);
			insertStatement.bindDouble(17, timeSpent);			
			insertStatement.bindString(18, proficiency);
			// remarks is stored as submit_status. Only rows written with 0 are later found by
			// getUnsubmittedReports and updated by markSubmitted.
			insertStatement.bindDouble(19, remarks);
		} catch (Exception sqliteconstraint) {
			sqliteconstraint.printStackTrace();
			return -1;
		}
		return insertStatement.executeInsert();
	}

	/** Marks every unsubmitted row as sent (submit_status 1), after the server took them. */
	public final int markSubmitted() {
		ContentValues values = new ContentValues();
		values.put("submit_status", 1);
		// Returns how many rows changed, which is 0 when nothing was pending.
		return database.update("reviseWisesubmitReport", values, "submit_status=?", new String[] { "0" });
	}

	// All unsubmitted rows are collected into one shared result, one answer per row.
	public final ExamResult getUnsubmittedReports() {
		// Stays null when no row is pending, so callers get null rather than an empty result.
		ExamResult examResult=null;
		String status = "" + 0;
		Cursor cursor = database.query("reviseWisesubmitReport", null,
				"submit_status=" + "?", new String[] { status }, null, null,
				null);
		System.out.println(" coulum count "+cursor.getCount());
		if (cursor.moveToFirst()) {
			System.out.println("in cursor");
			examResult = ExamResult.getInstance();
			do {
				AnswerItem item = new AnswerItem();

				// Test-level fields are overwritten on every row. With rows from two tests, the
				// result keeps the values of the last row read, because rows are not grouped by
				// test.
				examResult.setCourseId(cursor.getInt(cursor
						.getColumnIndex("courseId")));

				examResult.setEmail(cursor.getString(cursor
						.getColumnIndex("email")));

				examResult.setMarks(cursor.getInt(cursor
						.getColumnIndex("marksObtained")));
				examResult.setSubjectId(cursor.getInt(cursor
						.getColumnIndex("subjectId")));
				examResult.setAttemptedDateTime(cursor.getString(cursor
						.getColumnIndex("testAttemptedDatetime")));
				examResult.setTestId(cursor.getInt(cursor
						.getColumnIndex("testId")));
				examResult.setAttemptedQuestions(cursor.getInt(cursor
						.getColumnIndex("totalAttemptedQuestions")));
				examResult.setCorrectQuestions(cursor.getInt(cursor
						.getColumnIndex("totalCorrectQuestions")));
				examResult.setTotalQuestions(cursor.getInt(cursor
						.getColumnIndex("totalQuestions")));
				examResult.setTotalTestTime((long) cursor.getInt(cursor
						.getColumnIndex("totalTestTime")));
				examResult.setTimeTaken((long) cursor.getInt(cursor
						.getColumnIndex("totalTimeTaken")));
				examResult.setWrongQuestions(cursor.getInt(cursor
						.getColumnIndex("totalWrongQuestions")));
				// Only the per-question columns go into the AnswerItem, and one is added per row,
				// so three pending rows add three answers.
				item.setCorrectAnswer(cursor.getString(cursor
						.getColumnIndex("correctAnswer")));
				item.setProficiency(cursor.getString(cursor
						.getColumnIndex("proficiency")));
				item.setQuestionId(cursor.getInt(cursor
						.getColumnIndex("questionId")));

				item.setQuestionStatus(cursor.getInt(cursor
						.getColumnIndex("questionStatus")));
				item.setTimeTaken(cursor.getLong(cursor
						.getColumnIndex("timeTaken")));

				item.setUserAnswer(cursor.getString(cursor
						.getColumnIndex("userAnswer")));

				examResult.addAnswer(item);

			} while (cursor.moveToNext());
			// Runs once, after all rows are read, and only when at least one row was found.
			examResult.addSession(examResult);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return examResult;
	}

}
