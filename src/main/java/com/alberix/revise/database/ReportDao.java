/*
 * Records and reads per-question answer rows in creviseWiseReportTable, one row per testId,
 * testBookId, s_id, q_id and attempt_id as set by the primary key in ReportDbHelper. The
 * constructor opens the writable database and compiles the 20-column insert that insertReport
 * reuses; every other method runs its own query on the same handle. Most single-row readers, and
 * updateReport, select without testBookId, so they can touch rows of several books, and the
 * readers then keep the last row. Results come back as plain values or as ProgressRecord objects
 * whose setters carry other columns, such as the question file name in statusText.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;

import java.util.ArrayList;
import java.util.Vector;

public final class ReportDao {
	private Context context;
	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;

	/**
	 * The column list in sql fixes bind indexes 1 to 20 used by insertReport; reordering one
	 * requires reordering the other.
	 */
	public ReportDao(Context context) {
		this.context = context;
		ReportDbHelper otpHelper = new ReportDbHelper(this.context);
		database = otpHelper.getWritableDatabase();
		String sql = "insert into creviseWiseReportTable("
				+ "testId,testBookId,s_id,q_id,time_spent,your_ans,q_answer,no_of_attempts,q_category,q_difficultyLevel,q_hintFileName,q_marks,q_questionFileName,q_solutionFileName,keywords,status,attempt_id,proficiency,skill,pdffilename"
				+ ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		insertStatement = database.compileStatement(sql);
	}
	/**
	 * Counts rows of one test, s_id, attempt and book whose status equals the argument; the ints
	 * go into the SQL text and only status is bound. getCount is read only after moveToFirst
	 * succeeds, so zero rows give 0, and a null status is compared as the text "null".
	 */
	public int getStatusCount(int testId,int s_id,int attempt_id,String status,int courseId){
	 SQLiteDatabase db = database;

     String selectQuery = "SELECT status FROM creviseWiseReportTable where testId= '" + testId + "' and s_id= '" + s_id +  "' and status= ? and attempt_id= '" + attempt_id +  "' and testBookId='" + courseId + "'";
     Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(status)});
     int i = 0;
     if (cursor.moveToFirst()) {
         i = cursor.getCount();
     }
     cursor.close();
     return i; 

}
	// For finding the last key attempt_id
	
	public int getMaxAttemptId(int key,String[] Ids,int courseId){
		SQLiteDatabase db = database;
		String sIds = buildPlaceholders(Ids.length);
		 String selectQuery = "SELECT  MAX(attempt_id) as max_id  FROM creviseWiseReportTable where testId= '" + key + "' and testBookId='" + courseId + "' and s_id IN (" + sIds + ")";
		 Cursor cursor = db.rawQuery(selectQuery,Ids);
		 int attempt_id=0;
		 if (cursor.moveToFirst()) {
		 	do {
		 		attempt_id=cursor.getInt(0);
		 	}while (cursor.moveToNext());
		 }
		 cursor.close();
		return attempt_id;
	}
	
	/**
	 * Like getStatusCount but over several s_id values at once. Example: Ids {"2","5"} and status
	 * "done" give IN (?,?) and args {"2","5","done"}, because the status marker follows the IN
	 * list in the SQL.
	 */
	public int countRowsByStatus(int testId,String[] Ids,int attempt_id,String status,int courseId){
		SQLiteDatabase db = database;
		String sIds = buildPlaceholders(Ids.length);
		String selectQuery = "SELECT * FROM creviseWiseReportTable where testId= '" + testId + "' and s_id IN (" + sIds + ") and status= ? and attempt_id= '" + attempt_id +"' and testBookId='" + courseId + "'";
		// the ids fill the IN placeholders, the status fills the last one
		String[] args = new String[Ids.length + 1];
		System.arraycopy(Ids, 0, args, 0, Ids.length);
		args[Ids.length] = String.valueOf(status);
	     Cursor cursor = db.rawQuery(selectQuery, args);
	     int i = 0;
	     if (cursor.moveToFirst()) {
	         i = cursor.getCount();
	     }
	     cursor.close();
	     return i; 
	
}
	/**
	 * Joins n markers with commas: 2 gives "?,?", and 0 gives an empty string.
	 */
	private static String buildPlaceholders(int size) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < size; i++) {
			if (i == size - 1) {
				buf.append("?");
			} else {
				buf.append("?,");
			}
		}
		return buf.toString();
	}

	/** Binds value at index, or SQL NULL when value is null. */
	private void bindTextOrNull(int index, String value) {
		if (value == null) {
			insertStatement.bindNull(index);
		} else {
			insertStatement.bindString(index, value);
		}
	}

	/**
	 * Each int argument is widened to a double by bindDouble, while time_spent keeps its long
	 * value through bindLong. All 20 indexes are set on each call before executeInsert, whose
	 * result is returned.
	 */
	public long insertReport(int testId, int testBookId, int s_id, int q_id,
			long time_spent, String your_ans, String q_answer,
			int no_of_attempts, String q_category, String q_difficultyLevel,
			String q_hintFileName, int q_marks, String q_questionFileName,
			String q_solutionFileName, String keywords, String status,
			int attempt_id, String proficiency, String skill, String pdffilename) {
		// A null string argument is bound as SQL NULL, so no earlier binding is left in its place.
		// The catch only prints any other bind error.
		try {

			insertStatement.bindDouble(1, testId);
			insertStatement.bindDouble(2, testBookId);
			insertStatement.bindDouble(3, s_id);
			insertStatement.bindDouble(4, q_id);
			insertStatement.bindLong(5, time_spent);
			bindTextOrNull(6, your_ans);
			bindTextOrNull(7, q_answer);
			insertStatement.bindDouble(8, no_of_attempts);
			bindTextOrNull(9, q_category);
			bindTextOrNull(10, q_difficultyLevel);
			bindTextOrNull(11, q_hintFileName);
			insertStatement.bindDouble(12, q_marks);
			bindTextOrNull(13, q_questionFileName);
			bindTextOrNull(14, q_solutionFileName);
			bindTextOrNull(15, keywords);
			bindTextOrNull(16, status);
			insertStatement.bindDouble(17, attempt_id);
			bindTextOrNull(18, proficiency);
			bindTextOrNull(19, skill);
			bindTextOrNull(20, pdffilename);

		} catch (Exception e) {
			e.printStackTrace();
		}
return insertStatement.executeInsert();
	}
	/**
	 * Finds the row for one test, attempt and question; qid is bound as a string while the ints
	 * are written into the SQL. Returns null when nothing matches, and when several rows match,
	 * such as different s_id values or books, the last one read is returned.
	 */
	public ProgressRecord getReportEntry(int testId,int attemptId,String qid) {		
	    SQLiteDatabase db = database;
	    
		String query = "SELECT q_questionFileName,q_solutionFileName,your_ans,q_answer,status,time_spent,q_id,q_marks,pdffilename FROM creviseWiseReportTable where testId='"	+ testId + "' and attempt_id='"+ attemptId + "' and q_id=?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(qid)});
		ProgressRecord stats = null;

		if (cursor.moveToFirst()) {
			do {
				// ProgressRecord fields carry report columns: statusText holds the question file,
				// title the solution file, startDate your_ans, endDate q_answer, subjectName
				// status, percentage time_spent, totalCount q_id, durationMinutes q_marks and
				// grade pdffilename.
				ProgressRecord record = new ProgressRecord();
                record.setStatusText(cursor.getString(cursor.getColumnIndex("q_questionFileName")));
                record.setTitle(cursor.getString(cursor.getColumnIndex("q_solutionFileName")));
                record.setEndDate(cursor.getString(cursor.getColumnIndex("q_answer")));
                record.setStartDate(cursor.getString(cursor.getColumnIndex("your_ans")));
                record.setSubjectName(cursor.getString(cursor.getColumnIndex("status")));
				record.setPercentage(cursor.getLong(cursor.getColumnIndex("time_spent")));
				record.setTotalCount(cursor.getInt(cursor.getColumnIndex("q_id")));
		        record.setDurationMinutes(cursor.getInt(cursor.getColumnIndex("q_marks")));
		        record.setGrade(cursor.getString(cursor.getColumnIndex("pdffilename")));
				stats = record;
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return stats;
	}


	/**
	 * Lists each distinct testId once as a decimal string, in whatever order SQLite returns them,
	 * since there is no ORDER BY.
	 */
	public ArrayList getTestIds() {
		SQLiteDatabase db = database;
		// Statement for performing SELECT query
		String selectQuery = "SELECT DISTINCT testId FROM creviseWiseReportTable";
		Cursor cursor = db.rawQuery(selectQuery, new String[] {});
		ArrayList list = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				list.add(String.valueOf(cursor.getInt(cursor
						.getColumnIndex("testId"))));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
	/**
	 * Same as getTestIds but limited to one testBookId; a book with no rows gives an empty list.
	 */
	public ArrayList getTestIdsByBookId(int bookId) {
		SQLiteDatabase db = database;
		// Statement for performing SELECT query
		String selectQuery = "SELECT DISTINCT testId FROM creviseWiseReportTable where testBookId='" + bookId + "'";
		Cursor cursor = db.rawQuery(selectQuery, new String[] {});
		ArrayList list = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				list.add(String.valueOf(cursor.getInt(cursor
						.getColumnIndex("testId"))));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
	/**
	 * Returns one ProgressRecord per row of the test and attempt, across every s_id and book. Only
	 * percentage (time_spent) and score (no_of_attempts) are filled, and both ids go through
	 * selectionArgs.
	 */
	public Vector getReportEntries(int testId, int attemptId) {

	    SQLiteDatabase db = database;
	    Cursor cursor = db.query("creviseWiseReportTable", null,
	                "testId=? and attempt_id=?", new String[]{String.valueOf
	                        (testId), String.valueOf(attemptId)}, null, null, null);
	    Vector allItems = new Vector();

	    if (cursor.moveToFirst()) {
	        do {
	            ProgressRecord record = new ProgressRecord();
	            record.setPercentage(cursor.getLong(cursor.getColumnIndex("time_spent")));
	            record.setScore(cursor.getInt(cursor.getColumnIndex("no_of_attempts")));
	            allItems.add(record);
	        } while (cursor.moveToNext());
	    }
	    if (cursor != null && !cursor.isClosed()) { 
	        cursor.close();
	    }
	    return allItems;
	}
	
	/**
	 * Returns the rows of one test, attempt and book with the same field mapping as
	 * getReportEntry, except that pdffilename, and so grade, is not read. Sorting on the TEXT
	 * column q_hintFileName is character by character, so "q10" comes before "q9".
	 */
	public Vector getReportEntriesForBook(int testId, int attemptId,int courseId) {

		SQLiteDatabase db = database;
	    String query = "SELECT q_questionFileName,q_solutionFileName,your_ans,q_answer,status,time_spent,q_id,q_marks FROM creviseWiseReportTable where testId='"	+ testId + "' and attempt_id='"+ attemptId + "' and testBookId='"+ courseId + "' ORDER BY q_hintFileName";
	    System.out.println("query   "+query);
		Cursor cursor = db.rawQuery(query, null);
	    Vector allItems = new Vector();

	    if (cursor.moveToFirst()) {
	        do {
	            ProgressRecord record = new ProgressRecord();
	            record.setStatusText(cursor.getString(cursor.getColumnIndex("q_questionFileName")));
                record.setTitle(cursor.getString(cursor.getColumnIndex("q_solutionFileName")));
                record.setEndDate(cursor.getString(cursor.getColumnIndex("q_answer")));
                record.setStartDate(cursor.getString(cursor.getColumnIndex("your_ans")));
                record.setSubjectName(cursor.getString(cursor.getColumnIndex("status")));
	            record.setPercentage(cursor.getLong(cursor.getColumnIndex("time_spent")));
	            record.setTotalCount(cursor.getInt(cursor.getColumnIndex("q_id")));
		        record.setDurationMinutes(cursor.getInt(cursor.getColumnIndex("q_marks")));
	            allItems.add(record);
	        } while (cursor.moveToNext());
	    }
	    if (cursor != null && !cursor.isClosed()) { 
	        cursor.close();
	    }
	    return allItems;
	}
		/**
		 * True when any row matches the test, s_id, question and attempt, whatever its testBookId.
		 */
		public boolean hasReport(int testId, int s_id, int q_id,int attempt_id) {
			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT * FROM creviseWiseReportTable where testId= '" + testId + "' and s_id= '"
					+ s_id + "' and q_id= '" + q_id + "' and attempt_id= '"
					+ attempt_id + "'";
	 		 Cursor cursor = db.rawQuery(selectQuery, new String[] {});
	         boolean toReturn = false;
	         if (cursor.getCount() > 0) {
	        	 toReturn = true;
	         }
	         cursor.close();
	         return toReturn;
        }
		
		
		/**
		 * Overwrites time_spent, your_ans, no_of_attempts and status on matching rows in every
		 * book, leaving the key columns and the other question data as inserted. Returns false
		 * when no row matched; nothing is written then, so a new row must come from insertReport.
		 */
		public boolean updateReport(int testId, int s_id, int q_id,
				int attempt_id, long time_spent, String your_ans,
				int no_of_attempts, String status) {
			SQLiteDatabase sqLiteDatabase = database;
			ContentValues values = new ContentValues();
			values.put("time_spent", time_spent);
			values.put("your_ans", your_ans);
			values.put("no_of_attempts", no_of_attempts);
			values.put("status", status);

			return sqLiteDatabase.update("creviseWiseReportTable", values,
					"testId=" + testId + " and s_id=" + s_id + " and q_id="
							+ q_id + " and attempt_id=" + attempt_id, null) > 0;
		}

		/**
		 * Returns no_of_attempts of the matching row, 0 when none exists, or the last row's value
		 * when rows of several books match.
		 */
		public int getNoOfAttempts(int testId, int s_id, int q_id,
				int attempt_id) {
			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT no_of_attempts FROM creviseWiseReportTable where testId= '"
					+ testId
					+ "' and s_id= '"
					+ s_id
					+ "' and q_id= '"
					+ q_id
					+ "' and attempt_id= '" + attempt_id + "'";

			Cursor cursor = db.rawQuery(selectQuery, new String[] {});

			int no_of_attempts = 0;
			if (cursor.moveToFirst()) {
				do {
					no_of_attempts = cursor.getInt(cursor
							.getColumnIndex("no_of_attempts"));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return no_of_attempts;
		}

	/**
	 * Counts rows of a test and attempt with this status over every s_id and book. Unlike the
	 * other methods here, status is passed to selectionArgs as given, without String.valueOf, and
	 * getCount alone gives 0 for no rows.
	 */
	public int countAttemptsWithStatus(int testId, int attemptId, String status) {
		SQLiteDatabase db = database;

		Cursor c = db.query("creviseWiseReportTable",
				new String[]{"status"}, "testId=? and attempt_id=? and status=?",
				new String[]{String.valueOf(testId), String.valueOf(attemptId), status},
				null, null, null);

		int result = c.getCount();

		c.close();
		return result;
	}

	/**
	 * Returns the status of a question in a test, or an empty string when no row matches. When
	 * AppConfig.debugMode is true, the attempt_id filter is dropped, so the status of whichever
	 * matching row is read last, from any attempt, is returned.
	 */
	public String getStatus(int testId, int q_id, int attempt_id) {
			SQLiteDatabase db = database;
			String selectQuery;
			if (!AppConfig.debugMode) {
				 selectQuery = "SELECT status FROM creviseWiseReportTable where testId= '"
					+ testId
					+ "' and q_id= '"
					+ q_id
					+ "' and attempt_id= '" + attempt_id + "'";
			}
			else {
				selectQuery = "SELECT status FROM creviseWiseReportTable where testId= '"
						+ testId
						+ "' and q_id= '"
						+ q_id + "'";
			}

			Cursor cursor = db.rawQuery(selectQuery, new String[] {});

			String status = "";
			if (cursor.moveToFirst()) {
				do {
					status = cursor.getString(cursor
							.getColumnIndex("status"));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return status;
		}
		
		/**
		 * Lists the distinct attempt_id values of a test as strings read from column 0; a test
		 * with no rows gives an empty list.
		 */
		public ArrayList getAttemptIds(int testId) {

			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT  DISTINCT attempt_id  FROM creviseWiseReportTable where testId= '"
					+ testId + "'";

			Cursor cursor = db.rawQuery(selectQuery, null);
			ArrayList list = new ArrayList();
			if (cursor.moveToFirst()) {
				do {
					
					list.add(String.valueOf(cursor.getInt(0)));

				} while (cursor.moveToNext());
			}
			cursor.close();
			return list;
		}

	/**
	 * The array is sized from getCount before any row is read, so it has one slot per distinct
	 * testBookId and is empty for an empty table. If the query or a read throws, the exception is
	 * printed and the method returns null if the array was not yet created, or else the partly
	 * filled array.
	 */
	public String[] getTestBookIds() {
		String[] testBookIds=null;
		try{
			SQLiteDatabase db= database;
			String query="Select DISTINCT testBookId FROM creviseWiseReportTable";
			Cursor cursor=db.rawQuery(query,null);			
			testBookIds= new String[cursor.getCount()];
			int i=0;
			if (cursor.moveToFirst()) {
				do {
					testBookIds[i++] = String.valueOf(cursor.getInt(cursor
							.getColumnIndex("testBookId")));
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return testBookIds;
	}

		/**
		 * Returns time_spent of the matching row, 0 when none exists, with the last row winning
		 * when rows of several books match.
		 */
		public long getTimeSpent(int testId, int s_id, int q_id, int attempt_id) {
			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT time_spent FROM creviseWiseReportTable where testId= '"
					+ testId
					+ "' and s_id= '"
					+ s_id
					+ "' and q_id= '"
					+ q_id
					+ "' and attempt_id= '" + attempt_id + "'";

			Cursor cursor = db.rawQuery(selectQuery, new String[] {});
			long time_spent = 0;
			if (cursor.moveToFirst()) {
				do {
					time_spent = cursor.getLong(cursor
							.getColumnIndex("time_spent"));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return time_spent;
		}
		
		/**
		 * Returns the stored answer, or an empty string when no row matches; a matching row whose
		 * your_ans is NULL yields null instead.
		 */
		public String getYourAnswer(int testId, int s_id, int q_id, int attempt_id) {
			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT your_ans FROM creviseWiseReportTable where testId= '"
					+ testId
					+ "' and s_id= '"
					+ s_id
					+ "' and q_id= '"
					+ q_id
					+ "' and attempt_id= '" + attempt_id + "'";

			Cursor cursor = db.rawQuery(selectQuery, new String[] {});
			String your_ans = "";
			if (cursor.moveToFirst()) {
				do {
					your_ans = cursor.getString(cursor
							.getColumnIndex("your_ans"));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return your_ans;
		}
		
		/**
		 * Same lookup as getStatus with debugMode off, but also filtered by s_id; returns an empty
		 * string when no row matches.
		 */
		public String getStatusForQuestion(int testId, int s_id, int q_id,
				int attempt_id) {
			SQLiteDatabase db = database;
			// Statement for performing SELECT query
			String selectQuery = "SELECT status FROM creviseWiseReportTable where testId= '"
					+ testId
					+ "' and s_id= '"
					+ s_id
					+ "' and q_id= '"
					+ q_id
					+ "' and attempt_id= '" + attempt_id + "'";

			Cursor cursor = db.rawQuery(selectQuery, new String[] {});

			String status = "";
			if (cursor.moveToFirst()) {
				do {
					status = cursor.getString(cursor
							.getColumnIndex("status"));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return status;
		}

	}
