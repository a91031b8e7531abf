/*
 * Opens the writable book database through ReadBookDbHelper and compiles one insert that lists all
 * ten table columns with ten placeholders in table order.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class ReadBookStore
{
	private Context context;
	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;

	public ReadBookStore(Context context)
	{
		this.context = context;
		ReadBookDbHelper otpHelper = new ReadBookDbHelper(this.context);
		// Opening the writable database creates the table on first use, before the insert below is
		// compiled against it.
		this.database = otpHelper.getWritableDatabase();

		String sql = "insert into " + ReadBookDbHelper.tableName + "("
				+ "dateCreation," + "price," + "thumbnailUrl,"
				+ "dateModification," + "zipDownloadUrl," + "id,"
				+ "contentType," + "title," + "version," + "description"
				+ ") values (?,?,?,?,?,?,?,?,?,?)";

		this.insertStatement = database.compileStatement(sql);

	}

	

}
