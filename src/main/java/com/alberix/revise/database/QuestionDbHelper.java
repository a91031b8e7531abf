/*
 * Defines the one SQLite table of question rows and opens its database file through
 * SQLiteOpenHelper. QuestionStore builds its SQL from the package-visible column-name constants.
 * onCreate builds the table with a five-column composite key. onUpgrade throws the table away and
 * rebuilds it when the stored schema version is lower than DATABASE_VERSION.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class QuestionDbHelper extends SQLiteOpenHelper
{
     final static String tableName ="reviseWiseQuestionTable";
     final static String testId="testId";
     final static String columnTestBookId="testBookId";
     final static String c_id="c_id";
     final static String s_id = "s_id";
     final static String qid = "q_id";
     final static String questionFileName="q_questionFileName";
     final static String answer="q_answer";
     final static String marks="q_marks";
     final static String su_Id="su_id";
     final static String ch_Id="ch_id";
     final static String difficultyLevel = "q_difficultyLevel";
     final static String hintFileName = "q_hintFileName";
     final static String category="q_category";
     final static String solutionFileName="q_solutionFileName";
     final static String keywords="keywords";
     final static String question_title="question_title";
     final static String tp_id="tp_id";
     final static String isImageExist="isImageExist";
     final static String proficiency="proficiency";
     final static String directionFileName="directionFileName";
     final static String skill="skill";
     final static String no_of_options="noOfOptions";
     final static String isQuestionOfPreviousPaper="isQuestionOfPreviousPaper";
     final static String isMultipleAnswer="isMultipleAnswer";
     final static String s_sectionTitle="s_sectionTitle";
     final static String test_title = "test_title";
     final static String serial = "serial";
     /**
      * Alias of difficultyLevel, so both constants name the same q_difficultyLevel column.
      */
     final static String columnDifficulty = difficultyLevel;
     
     private static final String DATABASE_NAME = "reviseWiseQuestion";  
	 
    /**
     * Raising this value makes onUpgrade run on the next open, and that erases every stored
     * question.
     */
    private static final int DATABASE_VERSION = 2;
     
     
     QuestionDbHelper(Context context)
     {
         // A null cursor factory means SQLite's default cursors are used.
         super(context, DATABASE_NAME, null, DATABASE_VERSION);
     }
    
    @Override
public final void onCreate(SQLiteDatabase db)
{ 
  	// A row is unique only on the combination of testId, testBookId, s_id, q_id and serial. The
  	// same q_id can therefore appear under other tests, sections or serials. Inserting an
  	// identical key tuple twice violates the constraint.
  	db.execSQL("CREATE TABLE " + tableName + " (" + 
	testId + " INTEGER," +
	columnTestBookId + " INTEGER," +
	s_id + " INTEGER," +
	qid + " INTEGER," + questionFileName + " TEXT," + answer + " TEXT,"
			+ marks + " INTEGER," + su_Id + " INTEGER," + ch_Id + " INTEGER,"
			+ difficultyLevel + " TEXT," + hintFileName + " TEXT,"
			+ category + " TEXT," + solutionFileName + " TEXT,"
			+ keywords + " TEXT," + question_title + " TEXT," + c_id
			+ " INTEGER," + tp_id + " INTEGER," + isImageExist + " INTEGER,"
			+ proficiency + " TEXT," + directionFileName + " TEXT," + skill
			+ " TEXT," + no_of_options + " INTEGER,"
			+ isQuestionOfPreviousPaper + " INTEGER," + isMultipleAnswer
			+ " INTEGER," + s_sectionTitle + " TEXT," + serial
			+ " INTEGER," + test_title + " TEXT," + "PRIMARY KEY("
			+ testId + "," + columnTestBookId + "," + s_id + "," 
			+qid+","+serial+")"
			+ ")");
}

@Override
public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
     // Logged under the tag "Example" at warning level before any data is lost.
     Log.w("Example",
         "Upgrading database, this will drop tables and recreate.Old Version is == " +
         oldVersion + "New Version== " +newVersion);
     // Drops instead of migrating, so all rows are lost and must be inserted again after onCreate
     // rebuilds the empty table.
     db.execSQL("DROP TABLE IF EXISTS " + tableName);
     onCreate(db);  
}

}
