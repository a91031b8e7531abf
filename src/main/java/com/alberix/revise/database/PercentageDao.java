/*
 * Keeps an integer percentage per test id in reviseWiseTestPercentage and reads the values back.
 * The table has no key, so nothing stops two rows from sharing one testID. hasPercentage lets a
 * caller choose between insertPercentage and updatePercentage.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PercentageDao {

	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;
	private Context context;
	
	public PercentageDao(Context context) {
		this.context = context;
		PercentageDbHelper percentageDatabase = new PercentageDbHelper(this.context);
		database = percentageDatabase.getWritableDatabase();
		insertStatement = database.compileStatement(PercentageDbHelper.INSERT);
	}
	
	/**
	 * Unlike the other DAO inserts, executeInsert sits outside the try, so an insert failure
	 * reaches the caller instead of yielding -1. On success the result is the new implicit row id.
	 */
	public final long insertPercentage(int testId, int percentage) {
		long result = -1;
		try {
			insertStatement.bindLong(1, testId);
			insertStatement.bindLong(2, percentage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    result = insertStatement.executeInsert();
		return result;
	}

	public final boolean updatePercentage(int testId, int percentage) {
		ContentValues cv = new ContentValues();
		cv.put("testID", testId); 
		cv.put("percentage", percentage); 
	    // Rewrites every row with this testID; returns false when none exists.
	    int i = database.update("reviseWiseTestPercentage", cv, "testID=" + testId, null);  
		return i > 0;
	} 
	
	/**
	 * Maps testID to percentage, both as strings, in cursor order. If two rows share a testID, the
	 * later one overwrites the earlier.
	 */
	public final HashMap getAllPercentages() {
		HashMap percMap = new LinkedHashMap();
		String query = "SELECT * FROM reviseWiseTestPercentage";
		Cursor cursor = database.rawQuery(query, null);	
		if (cursor.moveToFirst()) {
	    	do {
	    		percMap.put(cursor.getString(cursor.getColumnIndex("testID")), cursor.getString(cursor.getColumnIndex("percentage")));
	            } while ((cursor.moveToNext()));
	    }
	    if (cursor != null && !cursor.isClosed()) {
	        cursor.close();
	    }
	    return percMap;
	}
	
	/**
	 * True once any row for testId is found; the quoted id matches through the column's INTEGER
	 * affinity.
	 */
	public final boolean hasPercentage(int testId) {
		boolean exists = false;
		String query = "SELECT percentage FROM reviseWiseTestPercentage where testID='"+testId+"'";
		Cursor cursor = database.rawQuery(query, null);
		if(cursor.moveToFirst()){
			do {
				exists=true;
			} while((cursor.moveToNext()));
		}
		if (cursor != null && !cursor.isClosed()) {
	        cursor.close();
	    }
		return exists;
	}
	
}
