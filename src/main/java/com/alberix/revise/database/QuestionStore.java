/*
 * Reads and writes question rows in the table defined by QuestionDbHelper. The constructor opens
 * one writable database and compiles one reusable insert, and every later method shares that
 * handle. insertQuestion fills the compiled statement column by column. The read methods build
 * SELECTs in one of two modes. When AppConfig.customTest is set, they draw random rows across
 * several tests of a book. Otherwise they take one test's sections ordered by serial. Rows are
 * copied into AttemptRecord objects, and readQuestions is the shared row copier used by
 * getQuestionsByDifficulty.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuestionStore
{
	private Context context;
	/**
	 * Opened once in the constructor and used by every query, delete and the compiled insert for
	 * the life of this object.
	 */
	private SQLiteDatabase database;
	/**
	 * Compiled once and rebound on each insertQuestion call, so the SQL is parsed only one time.
	 */
	private SQLiteStatement insertStatement;

	public QuestionStore(Context context)
	{
		this.context = context;
		QuestionDbHelper otpHelper = new QuestionDbHelper(this.context);
		// Opening the writable database makes QuestionDbHelper create or upgrade the table before
		// the insert below is compiled against it.
		this.database = otpHelper.getWritableDatabase();

		// Lists 27 columns and 27 placeholders (five groups of five plus two). The column order
		// fixes the bind indexes 1 to 27 used in insertQuestion, so the two must change together.
		String sql = "insert into " + QuestionDbHelper.tableName + "(testId,"
				+ "testBookId," + "s_id," + "q_id," + "q_questionFileName,"
				+ "q_answer," + "q_marks," + "su_id," + "ch_id,"
				+ "q_difficultyLevel," + "q_hintFileName," + "q_category,"
				+ "q_solutionFileName," + "keywords," + "question_title,"
				+ "c_id," + "tp_id," + "isImageExist," + "proficiency,"
				+ "directionFileName," + "skill," + "noOfOptions,"
				+ "isQuestionOfPreviousPaper," + "isMultipleAnswer,"
				+ "s_sectionTitle," + "serial," + "test_title) values "
				+ "(?,?,?,?,?,"
				+ "?,?,?,?,?," +
				"?,?,?,?,?," +
				"?,?,?,?,?," +
				"?,?,?,?,?," +
				"?,?" +
				")";

		this.insertStatement = database.compileStatement(sql);

	}

	/**
	 * Binds each argument to its position in the compiled insert and then executes it. On success
	 * it returns the new row id. If any binding throws, the stack trace is printed and -1 is
	 * returned without inserting.
	 */
	public final long insertQuestion(int testId, int testBookId, int s_id,
			int q_id, String q_fileName, String q_answer, int q_marks,
			int su_id, int ch_id, String q_difficulty, String hintFileName,
			String q_category, String solutionFileName, String keywords,
			String qtitle, int c_id, int tp_id, int isImageExist,
			String proficiency, String directionFileName, String skill,int no_of_options,
			int isQuestionOfPreviousPaper, int isMultipleAnswer,
			String s_sectionTitle,int serial,String test_Title)
	{
		try
		{
			// Integer arguments are bound as doubles. Because the target columns have INTEGER
			// affinity, SQLite stores a value such as 5.0 as the integer 5.
			insertStatement.bindDouble(1, testId);
			insertStatement.bindDouble(2, testBookId);
			insertStatement.bindDouble(3, s_id);
			insertStatement.bindDouble(4, q_id);
			// Android's bindString rejects null. A null string argument therefore throws, is
			// caught below, and yields -1.
			insertStatement.bindString(5, q_fileName);
			insertStatement.bindString(6, q_answer);
			insertStatement.bindDouble(7, q_marks);
			insertStatement.bindDouble(8, su_id);
			insertStatement.bindDouble(9, ch_id);
			// A literal "null" (any case) or an empty difficulty is stored as "Medium". For
			// example, "NULL" becomes "Medium", while "Easy" is kept. A null reference throws here
			// and ends in the -1 path.
			if (q_difficulty.equalsIgnoreCase("null") || q_difficulty.equalsIgnoreCase(""))
			{
				q_difficulty = "Medium";
			}
			insertStatement.bindString(10, q_difficulty);
			insertStatement.bindString(11, hintFileName);
			insertStatement.bindString(12, q_category);
			insertStatement.bindString(13, solutionFileName);
			insertStatement.bindString(14, keywords);
			insertStatement.bindString(15, qtitle);
			insertStatement.bindDouble(16, c_id);
			insertStatement.bindDouble(17, tp_id);
			insertStatement.bindDouble(18, isImageExist);
			insertStatement.bindString(19, proficiency);
			insertStatement.bindString(20, directionFileName);
			insertStatement.bindString(21, skill);
			insertStatement.bindDouble(22, no_of_options);
			insertStatement.bindDouble(23, isQuestionOfPreviousPaper);
			insertStatement.bindDouble(24, isMultipleAnswer);
			insertStatement.bindString(25, s_sectionTitle);
			insertStatement.bindDouble(26, serial);
			insertStatement.bindString(27, test_Title);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
		// Runs outside the try block, so an error raised while executing the insert, unlike a
		// binding error, reaches the caller.
		return insertStatement.executeInsert();
	}

	

	/**
	 * Returns the matching rows as AttemptRecord objects, in one of two modes chosen by the global
	 * AppConfig.customTest flag. Each record takes its values from columns looked up by name.
	 * testId and sectionId matter only in the second mode, and alltestId only in the first.
	 */
	public final ArrayList getQuestions(int testId, String[] sectionId,
			int testBookId,String[] alltestId)
	{
		String query;
		ArrayList modelList = new ArrayList();
		// Custom mode ignores testId and sectionId. It matches the book and any of the given test
		// ids and returns at most 10 rows in random order, so two calls can differ.
		if(AppConfig.customTest){
			// pick 10 random questions from the given tests of the book
			query = "SELECT * FROM " 
					 + QuestionDbHelper.tableName + " where  " +
					 QuestionDbHelper.columnTestBookId + "='" + testBookId + "' and " +
					 QuestionDbHelper.testId + " IN (" + placeholders(alltestId.length)  + ") " +
					 		"ORDER BY RANDOM() LIMIT 10";
					
		}else{
			
		// Normal mode returns every row of one test and book whose s_id is among the given section
		// ids, in ascending serial order. An empty sectionId array gives the clause "IN ()", which
		// SQLite treats as matching nothing.
		query = "SELECT * FROM " + QuestionDbHelper.tableName + " where "
				+ QuestionDbHelper.testId + " ='" + testId + "'" + " and "
				+ QuestionDbHelper.columnTestBookId + "='" + testBookId + "'"
				
				+ " and "
				+ QuestionDbHelper.s_id
				+ " IN ("+ placeholders(sectionId.length) +")"
				+ " ORDER BY "+QuestionDbHelper.serial;
		}
		// The bound array must be the one whose length produced the placeholders above; otherwise
		// the argument count will not match the SQL.
		Cursor cursor = database.rawQuery(query, AppConfig.customTest ? alltestId : sectionId);

		if (cursor.moveToFirst())
		{
			do
			{
				AttemptRecord question = new AttemptRecord();
				// Each setter receives the column named in its call, not the column in the same
				// position. Reordering the table's columns does not change this mapping. Unlike
				// readQuestions, serial is not copied here.
				question.setTestId(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.testId)));
				question.setBookId(cursor
						.getInt(cursor
								.getColumnIndex(QuestionDbHelper.columnTestBookId)));
				question.setQuestionId(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.s_id)));
				question.setTimeSpent(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.qid)));
				question.setYourAnswer(cursor
						.getString(cursor
								.getColumnIndex(QuestionDbHelper.questionFileName)));
				question.setCorrectAnswer(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.answer)));
			
					question.setAttempts(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.marks)));
				question.setSessionId(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.su_Id)));
				question.setChapterId(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.ch_Id)));
				question.setCategory(cursor
						.getString(cursor
								.getColumnIndex(QuestionDbHelper.difficultyLevel)));
				question.setHintFileName(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.hintFileName)));
				question.setSolutionFileName(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.category)));
				question.setTopic(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.solutionFileName)));
				question.setQuestionFileName(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.keywords)));
				question.setSubject(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.question_title)));
				question.setMarks(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.c_id)));
				question.setAttemptId(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.tp_id)));
				question.setPosition(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.isImageExist)));
				question.setKeywords(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.proficiency)));
				question.setStatus(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.directionFileName)));
				question.setProficiency(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.skill)));
				question.setScore(cursor.getInt(cursor
								.getColumnIndex(QuestionDbHelper.no_of_options)));
				question.setMaxScore(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.isQuestionOfPreviousPaper)));
				question.setRanking(cursor.getInt(cursor
						.getColumnIndex(QuestionDbHelper.isMultipleAnswer)));
				question.setSkill(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.s_sectionTitle)));
				


				question.setRemarks(cursor.getString(cursor
						.getColumnIndex(QuestionDbHelper.test_title)));
				modelList.add(question);

			} while (cursor.moveToNext());
		}

		// The cursor is always closed before returning, including when no row matched.
		if ((cursor != null) && !cursor.isClosed())
		{
			cursor.close();
		}

		return modelList;
	}
	
	
	/**
	 * Builds a map from q_id to section title with one query per section id. For sections
	 * {"1","2"}, at most two entries result. A section with no rows adds nothing, and two sections
	 * whose sample rows share a q_id leave only the later title.
	 */
	public final HashMap getSectionTitles(int testId, String[] sectionId,
			int testBookId)
	{
		HashMap<Integer, String> sectionslist = new HashMap<Integer, String>();
		for (int i = 0; i < sectionId.length; i++)
		{
			// "LIMIT 0,1" takes one row per section. With no ORDER BY, which row of the section is
			// returned is left to SQLite.
			String query = "SELECT q_id, s_sectionTitle" + " FROM "
					+ QuestionDbHelper.tableName + " where "
					+ QuestionDbHelper.testId + " ='" + testId + "'"
					+ " and " + QuestionDbHelper.columnTestBookId + "='"
					+ testBookId + "'"
					+ " and "
					+ QuestionDbHelper.s_id
					+ " =?" + " LIMIT 0,1";
		
			Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(sectionId[i])});
			if (cursor.moveToFirst())
			{
				do
				{
					int q_id = cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.qid));
					String sectiontitle = cursor.getString(cursor
									.getColumnIndex(QuestionDbHelper.s_sectionTitle));
					sectionslist.put(q_id, sectiontitle);
				} while (cursor.moveToNext());
			}
			if ((cursor != null) && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		
		
		return sectionslist;
	}
	/**
	 * Removes every row of the test across all books and sections. Failures are printed and
	 * swallowed, so the caller cannot tell whether anything was deleted.
	 */
	public final void deleteByTest(int id) {
		try {
			database.delete(QuestionDbHelper.tableName,QuestionDbHelper.testId + "=" + id,null);
			
		}catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reports whether at least one row exists for the test id in any book. It counts the full
	 * result set rather than stopping at the first row.
	 */
	public final boolean hasQuestionsForTest(int id) {
		String hasQuesQuery = "SELECT * FROM " 
				 + QuestionDbHelper.tableName + " where " +
				 QuestionDbHelper.testId + "= '" + id + "'";
		Cursor cursor2 = database.rawQuery(hasQuesQuery, new String[] {});
		boolean hasQues = cursor2.getCount()>0?true:false;
		cursor2.close();
		return hasQues;

	 
	}
	
	/**
	 * Builds a comma-separated list of len question marks for an IN clause. For example, 3 gives
	 * "?,?,?" and 0 gives an empty string.
	 */
	private static String placeholders(int len) {
	    StringBuffer sb = new StringBuffer();
	    for (int i=0; i<len; i++) {
	        if (i==len-1) //this prevents adding a comma
	            sb.append("?");
	        else
	            sb.append("?,");
	    }
	    return sb.toString();
	}
	
	  /**
	   * Appends one AttemptRecord per cursor row to the given list, closes the cursor, and returns
	   * the same list. This lets getQuestionsByDifficulty chain several queries into one result.
	   */
	  private static ArrayList readQuestions(Cursor cursor, ArrayList modelList) {
		  if (cursor.moveToFirst()) {
	            do {
	            	AttemptRecord question = new AttemptRecord();
					question.setTestId(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.testId)));
					question.setBookId(cursor
							.getInt(cursor
									.getColumnIndex(QuestionDbHelper.columnTestBookId)));
					question.setQuestionId(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.s_id)));
					question.setTimeSpent(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.qid)));
					question.setYourAnswer(cursor
							.getString(cursor
									.getColumnIndex(QuestionDbHelper.questionFileName)));
					question.setCorrectAnswer(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.answer)));
					question.setAttempts(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.marks)));
					question.setSessionId(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.su_Id)));
					question.setChapterId(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.ch_Id)));
					question.setCategory(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.difficultyLevel)));
					question.setHintFileName(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.hintFileName)));
					question.setSolutionFileName(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.category)));
					question.setTopic(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.solutionFileName)));
					question.setQuestionFileName(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.keywords)));
					question.setSubject(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.question_title)));
					question.setMarks(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.c_id)));
					question.setAttemptId(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.tp_id)));
					question.setPosition(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.isImageExist)));
					question.setKeywords(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.proficiency)));
					question.setStatus(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.directionFileName)));
					question.setProficiency(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.skill)));
					question.setScore(cursor.getInt(cursor
									.getColumnIndex(QuestionDbHelper.no_of_options)));
					question.setMaxScore(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.isQuestionOfPreviousPaper)));
					question.setRanking(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.isMultipleAnswer)));
					question.setSkill(cursor.getString(cursor
							.getColumnIndex(QuestionDbHelper.s_sectionTitle)));
					
					// Copies serial into the sequence field, which getQuestions does not do.
					question.setSequence(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.serial)));
					
					question.setRemarks(cursor.getString(cursor
									.getColumnIndex(QuestionDbHelper.test_title)));
					modelList.add(question);
	            } while (cursor.moveToNext());
	        }
	        if ((cursor != null) && !cursor.isClosed()) {
	            cursor.close();
	        }
	        return modelList;
	    }

	  
	  /**
	   * Returns the lowest serial stored for the test and section, or 0 when there is none. The
	   * LIMIT makes the loop run at most once.
	   */
	  public final int getFirstSerial(int testId,int sectionId){
		  int serial = 0;
		  String query = "SELECT serial FROM " 
					 + QuestionDbHelper.tableName + " where " +
					 QuestionDbHelper.testId + " " +
					 		"='"+testId+"' and "+QuestionDbHelper.s_id+" ='"+sectionId+"' ORDER BY serial LIMIT 0,1";
			Cursor cursor = database.rawQuery(query,
					new String[] {});
			if (cursor.moveToFirst())
			{
				do
				{
					serial  = cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.serial));
				}
				while (cursor.moveToNext());
		  }
		if ((cursor != null) && !cursor.isClosed()){
			cursor.close();
		  }
		return serial;
		  
	  }
	  /**
	   * In random mode it first takes up to limit random rows at the requested difficulty. If that
	   * gives too few, it tops up from the next level in the cycle Easy, Medium, Difficult, back
	   * to Easy, then from the level after that, and finally from the remaining difficulties. For example,
	   * with limit 10 and only 4 Easy rows, up to 6 Medium rows are requested next.
	   */
	  public final ArrayList getQuestionsByDifficulty(int testId, int sectionId,
				int testBookId,String[] alltestId,int limit,String difficulty){
		  // Accumulates the rows from every step below, so each size check counts all rows found
		  // so far.
		  ArrayList modelList = new ArrayList();
		  String query = "";
		  String diff = "";
		  String nextDiff = null;
		  if(AppConfig.customTest){
			  query = "SELECT * FROM " 
						 + QuestionDbHelper.tableName + " where " +
						 QuestionDbHelper.columnTestBookId + "='" + testBookId + "' and " +
						 		QuestionDbHelper.columnDifficulty +"=? and "+
						 QuestionDbHelper.testId + " IN (" + placeholders(alltestId.length)  + ") " +
						 		"ORDER BY RANDOM() LIMIT "+limit;
			  // difficulty is bound first, followed by the test ids
			  String[] args = new String[alltestId.length + 1];
			  // The difficulty takes the first placeholder and the test ids fill the rest in
			  // order, matching their order in the SQL.
			  args[0] = String.valueOf(difficulty);
			  System.arraycopy(alltestId, 0, args, 1, alltestId.length);
			  // Check whether questions are fulfilling the limit, if not then pick from other difficulty levels
		      modelList = readQuestions(database.rawQuery(query, args), modelList);
		      if (modelList.size() < limit) {
		    	  int remaining = limit - modelList.size();
		    	  // Picks the next level in the cycle. An unrecognised difficulty leaves diff
		    	  // empty, so the next query matches only rows whose stored difficulty is the
		    	  // empty string.
		    	  if(difficulty.equalsIgnoreCase("Easy")){
		    		  diff = 	"Medium";
		    	  }else if(difficulty.equalsIgnoreCase("Medium")){
		    		  diff = 	"Difficult";
		    	  }else if(difficulty.equalsIgnoreCase("Difficult")){
		    		  diff = 	"Easy";
		    	  }
		    	  // Unlike the first query, the difficulty here is written into the SQL text, so
		    	  // only the test ids are bound.
		    	  query = "SELECT * FROM " 
							 + QuestionDbHelper.tableName + " where  " +
							  QuestionDbHelper.columnTestBookId + "='" + testBookId + "' and " +
							 		QuestionDbHelper.columnDifficulty +"='"+diff+"' and "+
							 QuestionDbHelper.testId + " IN (" + placeholders(alltestId.length)  + ") " +
							 		"ORDER BY RANDOM() LIMIT "+remaining;
		    	  modelList = readQuestions(database.rawQuery(query, alltestId), modelList);
		      }else
		    	  return modelList;
		      // The count is recomputed after the top-up. For example, limit 10, with 4 Medium
		      // rows and then 2 Difficult rows, leaves 4 to request from Easy.
		      if (modelList.size() < limit) {
		    	  int remaining = limit - modelList.size();
		    	  nextDiff = null;
		    	  if(diff.equalsIgnoreCase("Easy")){
		    		  nextDiff = 	"Medium";
		    	  }else if(diff.equalsIgnoreCase("Medium")){
		    		  nextDiff = 	"Difficult";
		    	  }else if(diff.equalsIgnoreCase("Difficult")){
		    		  nextDiff = 	"Easy";
		    	  }
		    	  query = "SELECT * FROM " 
							 + QuestionDbHelper.tableName + " where  " +
							  QuestionDbHelper.columnTestBookId + "='" + testBookId + "' and " +
							 		QuestionDbHelper.columnDifficulty +"='"+nextDiff+"' and "+
							 QuestionDbHelper.testId + " IN (" + placeholders(alltestId.length)  + ") " +
							 		"ORDER BY RANDOM() LIMIT "+remaining;
		    	  modelList = readQuestions(database.rawQuery(query, alltestId), modelList);
		      }else
		    	  return modelList;
		      
		      // This last step asks for the remaining count from the difficulty levels not
		      // tried above.
		      if (modelList.size() < limit) {
		    	  // Excludes the three levels tried so far. Their values are bound ahead of the
		    	  // test ids through restArgs, and the limit is whatever is still missing.
		    	  query = "SELECT * FROM " 
							 + QuestionDbHelper.tableName + " where  " +
							  QuestionDbHelper.columnTestBookId + "='" + testBookId + "' and " +
							 		QuestionDbHelper.columnDifficulty +" NOT IN (?,?,?) and "+
							 QuestionDbHelper.testId + " IN (" + placeholders(alltestId.length)  + ") " +
							 		"ORDER BY RANDOM() LIMIT "+(limit - modelList.size());
		    	  String[] restArgs = new String[alltestId.length + 3];
		    	  restArgs[0] = String.valueOf(difficulty);
		    	  restArgs[1] = diff;
		    	  // String.valueOf turns a null nextDiff into the text "null", so the NOT IN list
		    	  // always has three values.
		    	  restArgs[2] = String.valueOf(nextDiff);
		    	  System.arraycopy(alltestId, 0, restArgs, 3, alltestId.length);
		    	  modelList = readQuestions(database.rawQuery(query, restArgs), modelList);
		      }else
		    	  return modelList;
		      
		      return modelList;
		  }else{
			  // Without custom mode, limit and difficulty are ignored, and every row of the test,
			  // section and book is returned in serial order.
			  query = "SELECT * FROM " + QuestionDbHelper.tableName + " where "
					+ QuestionDbHelper.testId + " ='" + testId + "'" + " and "
					+ QuestionDbHelper.s_id + " ='" + sectionId + "'"
					+ " and " + QuestionDbHelper.columnTestBookId + "='"
					+ testBookId + "'" 
					+ " ORDER BY "+QuestionDbHelper.serial;
			  modelList = readQuestions(database.rawQuery(query, new String[] {}), modelList);
			  return modelList;
		  }
		  
	  }
	  
	  /**
	   * Returns the test's q_id values as strings in ascending serial order, across all books and
	   * sections. serial is selected only to order the rows. An unknown test gives an empty array.
	   */
	  public final String[] getQuestionIds(int testId)
		{
			final ArrayList<String> str = new ArrayList<String>();
			String query = "SELECT  " + QuestionDbHelper.qid +","+QuestionDbHelper.serial + "  FROM "
					+ QuestionDbHelper.tableName + " where "
					+ QuestionDbHelper.testId + "= '" + testId + "' ORDER BY serial";
			Cursor cursor = database.rawQuery(query, null);
			if (cursor.moveToFirst()) {
				do {
					str.add((String.valueOf(cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.qid)))));
				} while (cursor.moveToNext());
			}

			cursor.close();

			return str.toArray(new String[str.size()]);
		}
	  /**
	   * Looks up the serial of every row with this q_id across all tests. If several rows match,
	   * the last one the cursor visits wins. With no match, it returns 0.
	   */
	  public final int getSerialByQuestion(int qId)
		{
			int str = 0;
			String query = "SELECT serial FROM "
					+ QuestionDbHelper.tableName + " where "
					+ QuestionDbHelper.qid + " ='" + qId+ "'";
			
			Cursor cursor = database.rawQuery(query, new String[]{});
			if (cursor.moveToFirst()) {
				do {
					str = cursor.getInt(cursor
							.getColumnIndex(QuestionDbHelper.serial));
				} while (cursor.moveToNext());
			}

			if ((cursor != null) && !cursor.isClosed()) {
				cursor.close();
			}

			return str;
		}

	  
}
