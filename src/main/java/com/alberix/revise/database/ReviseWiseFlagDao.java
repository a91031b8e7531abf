/*
 * Records flagged questions in creviseWiseFlagTable and reads them back grouped by book category,
 * test book, test title and section. The constructor opens the database through
 * ReviseWiseFlagHelper and compiles one insert statement, which insertFlag binds again on every
 * call. Text values go through bindText, so nulls are stored as SQL NULL. Read methods run a
 * query, copy the columns into QuestionDetail objects or plain strings, close the cursor and
 * return; when nothing matches they return an empty list or array. Column values often go into
 * QuestionDetail setters with unrelated names, so callers must read them back through those same
 * fields.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.QuestionDetail;

import java.util.ArrayList;

public final class ReviseWiseFlagDao {

	public ReviseWiseFlagDao(Context context) {
		this.context = context;

		database = new ReviseWiseFlagHelper(this.context).getWritableDatabase();
		// The 20 placeholders follow the column list written here; q_flag is position 14 and
		// testBookId is position 19.
		insertStatement = database.compileStatement("insert into creviseWiseFlagTable(testBookCategory,t_testTitle,s_sectionTitle,"
				+ "testId,s_id,q_answer,q_category,q_difficultyLevel,q_hintFileName,q_id,q_marks,"
				+ "q_questionFileName,q_solutionFileName,q_flag,user_answer,question_title,directionFileName,flag_marker,testBookId,pdffilename) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

	}

	private Context context;
	private SQLiteStatement insertStatement;
	private SQLiteDatabase database;


	/**
	 * Returns q_flag from the last matching row, or -1 when no row has this testId, s_id and q_id.
	 * testBookId is not part of the filter, so a match in any test book counts.
	 */
	public int getFlag(int testId,int sectionId,int questionId){
		int x=-1;
		String query="SELECT q_flag"+
				" FROM creviseWiseFlagTable where testId= '" + testId + "'" + " and s_id= '" + sectionId + "'" + " and q_id= '" + questionId + "'";

		Cursor cursor= database.rawQuery(query, new String[] {  });
		if (cursor.moveToFirst()) {
			do {

				x = cursor.getInt(cursor.getColumnIndex("q_flag"));
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return x;

	}
	/**
	 * Returns testId from the last row with this title, or 0 if none matches. String.valueOf turns
	 * a null title into the text "null", not SQL NULL, so a null title only matches rows whose
	 * title is literally "null".
	 */
	public int getTestIdByTitle(String title){
		int testId=0;
		String query="SELECT testId"+
				" FROM creviseWiseFlagTable where t_testTitle= ?";
		Cursor cursor= database.rawQuery(query, new String[] { String.valueOf(title) });
		if (cursor.moveToFirst()) {
			do {
				testId = cursor.getInt(cursor.getColumnIndex("testId"));

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return testId;

	}

	/**
	 * Returns the rowid from executeInsert. A second flag for the same q_id, testId, s_id and
	 * testBookId breaks the primary key, and executeInsert throws the error out of this method.
	 */
	public long insertFlag(String testBookCategory, String t_testTitle, String s_sectionTitle, int testId, int s_id,
	                       String q_answer, String q_category, String q_difficultyLevel, String q_hintFileName,
	                       int q_id, int q_marks, String q_questionFileName, String q_solutionFileName,
	                       String user_answer, String question_title, String directionFileName, String flag_marker, int testBookId, String pdffilename) {

		// A null string argument is bound as SQL NULL, so no value from a previous call is
		// reused.
		try {
			bindText(1, testBookCategory);
			bindText(2, t_testTitle);
			bindText(3, s_sectionTitle);
			insertStatement.bindDouble(4, testId);
			insertStatement.bindDouble(5, s_id);
			bindText(6, q_answer);
			bindText(7, q_category);
			bindText(8, q_difficultyLevel);
			bindText(9, q_hintFileName);
			insertStatement.bindDouble(10, q_id);
			insertStatement.bindDouble(11, q_marks);
			bindText(12, q_questionFileName);
			bindText(13, q_solutionFileName);
			// q_flag always starts at 0
			insertStatement.bindDouble(14, 0);
			bindText(15, user_answer);
			bindText(16, question_title);
			bindText(17, directionFileName);
			bindText(18, flag_marker);
			insertStatement.bindDouble(19, testBookId);
			bindText(20, pdffilename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertStatement.executeInsert();
	}

	/**
	 * bindString does not accept null, so a null value is bound with bindNull, which also clears
	 * anything bound at that index by an earlier call.
	 */
	private void bindText(int index, String value) {
		if (value == null) {
			insertStatement.bindNull(index);
		} else {
			insertStatement.bindString(index, value);
		}
	}


	/**
	 * Returns one QuestionDetail for each distinct category, with the category kept in the
	 * questionId field; a NULL category gives one entry with a null value.
	 */
	public ArrayList getTestBookCategories() {
		ArrayList qAr = new ArrayList();
		Cursor cursor = database.rawQuery("SELECT DISTINCT testBookCategory "+" FROM creviseWiseFlagTable", new String[] {  });
		if (cursor.moveToFirst()) {
			do {
				QuestionDetail qm = new QuestionDetail();

				qm.setQuestionId(cursor.getString(cursor.getColumnIndex("testBookCategory")));
				qAr.add(qm);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qAr;
	}
	/**
	 * Each distinct (title, section) pair of the book becomes one entry. The title goes into
	 * questionText and the section into questionCategory, the same fields getFlagItemsByTestId
	 * uses.
	 */
	public ArrayList getTestsAndSections(int testBookId) {


		ArrayList qAr = new ArrayList();

		String query="SELECT DISTINCT t_testTitle,s_sectionTitle"+
				" FROM creviseWiseFlagTable where testBookId= '" + testBookId + "'" ;
		Cursor cursor= database.rawQuery(query, new String[] {  });
		if (cursor.moveToFirst()) {
			do {
				QuestionDetail qm = new QuestionDetail();

				qm.setQuestionText(cursor.getString(cursor.getColumnIndex("t_testTitle")));
				qm.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));
				qAr.add(qm);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qAr;

	}
	/**
	 * Returns every flag row for testId across all test books. For example, q_id goes into marks,
	 * q_answer into hintFileName and q_difficultyLevel into questionFileName, so callers must use
	 * this mapping.
	 */
	public ArrayList getFlagItemsByTestId(int testId) {

		ArrayList qAr = new ArrayList();

		String query="SELECT *"+
				" FROM creviseWiseFlagTable where testId= '" + testId + "'" ;
		Cursor cursor= database.rawQuery(query, new String[] {  });
		if (cursor.moveToFirst()) {
			do {
				QuestionDetail qm = new QuestionDetail();

				qm.setTimeLimit(cursor.getInt(cursor.getColumnIndex("testId")));//store testId in TimeLimit,
				qm.setQuestionText(cursor.getString(cursor.getColumnIndex("t_testTitle")));
				qm.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));
				qm.setHintFileName(cursor.getString(cursor.getColumnIndex("q_answer")));
				qm.setSolutionFileName(cursor.getString(cursor.getColumnIndex("q_category")));
				qm.setQuestionFileName(cursor.getString(cursor.getColumnIndex("q_difficultyLevel")));
				qm.setSolutionText(cursor.getString(cursor.getColumnIndex("q_hintFileName")));
				qm.setMarks(cursor.getInt(cursor.getColumnIndex("q_id")));
				qm.setPosition(cursor.getInt(cursor.getColumnIndex("q_marks")));//store marks in Position
				qm.setHintText(cursor.getString(cursor.getColumnIndex("q_questionFileName")));
				qm.setDifficultyLevel(cursor.getString(cursor.getColumnIndex("q_solutionFileName")));
				qm.setKeywords(cursor.getString(cursor.getColumnIndex("user_answer")));
				qm.setSkillName(cursor.getString(cursor.getColumnIndex("question_title")));
				qm.setProficiencyLevel(cursor.getString(cursor.getColumnIndex("directionFileName")));
				qm.setExplanation(cursor.getString(cursor.getColumnIndex("flag_marker")));//flag_marker
				qm.setUserAnswer(cursor.getString(cursor.getColumnIndex("pdffilename")));//pdf file from test book
				qAr.add(qm);

			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qAr;
	}
	/**
	 * Returns each distinct section title for a test title; sections are kept in questionCategory,
	 * as in getTestsAndSections.
	 */
	public ArrayList getSectionTitlesByTitle(String title) {

		ArrayList qAr = new ArrayList();
		String query="SELECT DISTINCT s_sectionTitle"+
				" FROM creviseWiseFlagTable where t_testTitle= ?";
		Cursor cursor= database.rawQuery(query, new String[] { String.valueOf(title) });
		if (cursor.moveToFirst()) {
			do {
				QuestionDetail qm = new QuestionDetail();


				qm.setQuestionCategory(cursor.getString(cursor.getColumnIndex("s_sectionTitle")));

				qAr.add(qm);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return qAr;
	}
	/**
	 * getString on the INTEGER column gives decimal text, so a book id of 12 becomes "12". With an
	 * empty table, a zero-length array is returned.
	 */
	public String [] getTestBookIds(){
		ArrayList ar=new ArrayList();
		Cursor cursor=database.rawQuery("SELECT DISTINCT (testBookId)"+

				" FROM creviseWiseFlagTable", null);
		if (cursor.moveToFirst()) {
			do {

				ar.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		String [] ids=new String[ar.size()];
		for(int i=0;i<ids.length;i++)ids[i]=(String) ar.get(i);
		return ids;

	}









}
