/*
 * Creates the reviseWiseCart database, version 2, with one cart table keyed on cart_id, and holds
 * the INSERT that CartDao compiles.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class CartDbHelper extends SQLiteOpenHelper {
	
	static final String INSERT = "insert into reviseWiseCartTable(table_name,cart_id,cart_thumbnail_url,cart_download_url,"+
								  "cart_description,cart_title,price,author,purchase_type,testBookCategory,"+
							      "showInCart,bookType) values (?,?,?,?,?,?,?,?,?,?,?,?)";

	CartDbHelper(Context context) {
		super(context, "reviseWiseCart", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created. Declaring the integer cart_id as
		// PRIMARY KEY makes it the row id.
		db.execSQL("CREATE TABLE reviseWiseCartTable (table_name TEXT,cart_id INTEGER,cart_thumbnail_url TEXT,cart_download_url TEXT,"+
				    "cart_description TEXT,cart_title TEXT,price INTEGER, author TEXT, "+
					"purchase_type TEXT,testBookCategory TEXT,showInCart TEXT,bookType TEXT,PRIMARY KEY(cart_id))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
