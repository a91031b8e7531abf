/*
 * Creates the reviseWiseTrans database, version 2, with one transaction table keyed on cart_id,
 * and supplies the eight-column INSERT that TransactionDao compiles.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class TransactionDbHelper extends SQLiteOpenHelper {

	static final String INSERT = "insert into reviseWiseTransactionTable(cart_id,trasaction_id,productName,amount,totalAmount,actualResponse,purchaseTime,trans_api) values (?,?,?,?,?,?,?,?)";

	TransactionDbHelper(Context context) {
		super(context, "reviseWiseTrans", null, 2);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reviseWiseTransactionTable (cart_id INTEGER, trasaction_id INTEGER,"+
				 "productName TEXT,amount INTEGER,"+
				 "totalAmount INTEGER," +
				 "actualResponse TEXT,"+
				 "purchaseTime TEXT,"+
				 "trans_api INTEGER,"+
				 "PRIMARY KEY(cart_id))");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
