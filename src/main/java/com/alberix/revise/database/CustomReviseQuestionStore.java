/*
 * Stores and reads rows of customReviseWiseQuestionTable in the database that
 * CustomReviseWiseQuestionHelper opens. The constructor opens a writable database and compiles one
 * insert with 26 placeholders, which insertQuestion rebinds and runs for each question.
 * getQuestionIdsByTestId reads one test's question ids back as strings. Both methods use the
 * database opened in the constructor.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class CustomReviseQuestionStore {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * Compiled once and reused by every insertQuestion call. Its bindings persist between runs,
	 * which is why each call rebinds all 26 positions.
	 */
	private SQLiteStatement insertStatement;

	public CustomReviseQuestionStore(Context context1) {
		context = context1;
		CustomReviseWiseQuestionHelper customReviseWiseQuestionHelper = new CustomReviseWiseQuestionHelper(this.context);
		database = customReviseWiseQuestionHelper.getWritableDatabase();
		insertStatement = database
				.compileStatement("insert into customReviseWiseQuestionTable(testId,testBookId,s_id,q_id,q_questionFileName,q_answer,q_marks,su_id,ch_id,q_difficultyLevel,q_hintFileName,q_category,q_solutionFileName,keywords,question_title,c_id,tp_id,isImageExist,proficiency,directionFileName,skill,noOfOptions,isQuestionOfPreviousPaper,isMultipleAnswer,s_sectionTitle,serial) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	}

	public final long insertQuestion( int test_id, int custom_testBookId, int s_id, int q_id,
                                     String questionFileName, String answer, int marks,
                                     String difficultyLevel, String hintFileName, String category,
                                     String solutionFileName, String keywords, String questiontitle, String isImageExist, String directionFileName, String skill,String s_sectionTitle,int serial) {
		// A failing bind is printed and the insert is skipped, returning -1 as a failed insert
		// would.
		try {

			// Integers are bound with bindDouble. Positions 8, 9, 16, 17, 18, 22, 23 and 24
			// (su_id, ch_id, c_id, tp_id, proficiency, noOfOptions, isQuestionOfPreviousPaper,
			// isMultipleAnswer) are always bound to 0, whatever the caller passes.
			insertStatement.bindDouble(1, test_id);
			insertStatement.bindDouble(2, custom_testBookId);
			insertStatement.bindDouble(3, s_id);
			insertStatement.bindDouble(4, q_id);
			// bindString rejects a null value with IllegalArgumentException, so any null String
			// argument lands in the catch below.
			insertStatement.bindString(5, questionFileName);
			insertStatement.bindString(6, answer);
			insertStatement.bindDouble(7, marks);
			insertStatement.bindDouble(8, 0);
			insertStatement.bindDouble(9, 0);
			insertStatement.bindString(10,difficultyLevel);
			insertStatement.bindString(11, hintFileName);
			insertStatement.bindString(12, category);
			insertStatement.bindString(13, solutionFileName);
			insertStatement.bindString(14, keywords);
			insertStatement.bindString(15, questiontitle);
			insertStatement.bindDouble(16, 0);
			insertStatement.bindDouble(17, 0);
			insertStatement.bindDouble(18,0);
			insertStatement.bindString(19, isImageExist);
			insertStatement.bindString(20, directionFileName);
			insertStatement.bindString(21,skill);
			insertStatement.bindDouble(22,0);
			insertStatement.bindDouble(23, 0);
			insertStatement.bindDouble(24, 0);
			insertStatement.bindString(25, s_sectionTitle);
			insertStatement.bindDouble(26,serial);
		} catch (Exception sqliteconstraint) {
			sqliteconstraint.printStackTrace();
			return -1;
		}
		// This runs outside the try, so an exception from the insert itself goes to the caller. On
		// success the return value is the new row id.
		return insertStatement.executeInsert();
	}

	public final String[] getQuestionIdsByTestId(int test_id1) {
		ArrayList arraylist = new ArrayList();
		// The filter is built by concatenating the id inside quotes, so for test 5 the query ends
		// in testId= '5'.
		String s = "SELECT  q_id  FROM customReviseWiseQuestionTable"
				+ " where testId= '" + test_id1
				+ "'";
		Cursor cursor = database.rawQuery(s, null);
		if (cursor.moveToFirst()) {
			do {
				arraylist.add(String.valueOf(cursor.getInt(cursor
						.getColumnIndex("q_id"))));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Ids come back in cursor order as decimal strings. Rows with q_id 7 and 12 give {"7",
		// "12"}, and no matching rows give an empty array, not null.
		String as[] = new String[arraylist.size()];
		arraylist.toArray(as);
		return as;
	}

}
