/*
 * Creates the reviseWiseCourse database, version 2, with a course table keyed on c_id, and
 * supplies the seven-column INSERT that CourseDao compiles.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CourseDbHelper extends SQLiteOpenHelper {
	
	static final String INSERT = "insert into reviseWiseCourseTable(c_courseName,c_dateCreation,c_dateModify,c_description,"+
					"c_duration,c_id,c_synopsisFileName) values (?,?,?,?,?,?,?)";

	CourseDbHelper(Context context) {
		super(context, "reviseWiseCourse", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reviseWiseCourseTable (c_courseName TEXT,c_dateCreation INTEGER,c_dateModify INTEGER,"+
				"c_description TEXT,c_duration TEXT,c_id INTEGER,c_synopsisFileName TEXT,PRIMARY KEY(c_id))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
