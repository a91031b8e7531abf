/*
 * Opens the reviseWiseCourse database through CourseDbHelper, which creates its table on first
 * open, and compiles the helper's INSERT once per instance.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class CourseDao {

	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;
	private Context context;
	
	public CourseDao(Context context) {
		this.context = context;
		CourseDbHelper cartDatabase = new CourseDbHelper(this.context);
		database = cartDatabase.getWritableDatabase();
		insertStatement = database.compileStatement(CourseDbHelper.INSERT);
	}
	
}
