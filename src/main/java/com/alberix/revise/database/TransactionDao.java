/*
 * Records one purchase per cart in reviseWiseTransactionTable and reads it back by cart or by
 * trans_api value. cart_id is the primary key, so insertTransaction adds the first record for a
 * cart and updateTransaction replaces its fields afterwards; hasTransaction tells which of the two
 * applies. getTransactionsByApi copies rows into ReportQuestionResult objects. getCartIds returns
 * the stored cart ids as a String[], the shape CartDao.getCartTitles accepts.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.ReportQuestionResult;

import java.util.ArrayList;

public final class TransactionDao {

	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;
	private Context context;
	
	public TransactionDao(Context context) {
		this.context = context;
		TransactionDbHelper transactionDatabase = new TransactionDbHelper(this.context);
		database = transactionDatabase.getWritableDatabase();
		insertStatement = database.compileStatement(TransactionDbHelper.INSERT);
	}
	
	/**
	 * Binds in the column order of TransactionDbHelper.INSERT, with integers bound as doubles. The
	 * INTEGER affinity stores an amount of 12.0 as 12, while 12.5 stays fractional. A second
	 * insert for the same cartId breaks the primary key, and bindString rejects a null string;
	 * both exceptions are caught, so -1 is returned.
	 */
	public final long insertTransaction(int cartId, int trasactionId, String productName, double amount, double totalAmount, String actualResponse, String purchaseTime, int trans_api) {
		long result = -1;	
		try {
			insertStatement.bindDouble(1, cartId);
			insertStatement.bindDouble(2, trasactionId);
			insertStatement.bindString(3, productName);
			insertStatement.bindDouble(4, amount);
			insertStatement.bindDouble(5, totalAmount);
			insertStatement.bindString(6, actualResponse);
			insertStatement.bindString(7, purchaseTime);
			insertStatement.bindDouble(8, trans_api);
			result = insertStatement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final boolean updateTransaction(int cartId, int trasactionId, String productName, double amount, double totalAmount, String actualResponse, String purchaseTime, int trans_api) {	
		ContentValues cv = new ContentValues();
		cv.put("trasaction_id", trasactionId);
		cv.put("productName", productName);
		cv.put("amount", amount);
		cv.put("totalAmount", totalAmount);
		cv.put("actualResponse", actualResponse);
		cv.put("purchaseTime", purchaseTime);
		cv.put("trans_api", trans_api);
	    // Matches on cart_id, which this method never changes; returns false when the cart has no
	    // transaction row.
	    int i = database.update("reviseWiseTransactionTable", cv, "cart_id=" + cartId, null);  return i > 0;
	} 
	
	/**
	 * Returns 0 when the cart has no row, which cannot be told apart from a stored id of 0. The
	 * loop keeps the last row read, and the primary key allows at most one.
	 */
	public final int getTransactionId(int cartId) {
		int trasactionId = 0;
		String query = "SELECT trasaction_id FROM reviseWiseTransactionTable where cart_id='"+cartId+"'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		try {
			if (cursor.moveToFirst()) {
				do {
					trasactionId = cursor.getInt(cursor.getColumnIndex("trasaction_id"));
			    } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("trasaction_id " +trasactionId );
		return trasactionId;
	}
	
	/**
	 * Same lookup as getTransactionId, but for the trans_api column; here too 0 also means no row.
	 */
	public final int getTransApi(int cartId) {
		int trans_api = 0;
		String query = "SELECT trans_api FROM reviseWiseTransactionTable where cart_id='"+cartId+"'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		try {
			if (cursor.moveToFirst()) {
				do {
					trans_api = cursor.getInt(cursor.getColumnIndex("trans_api"));
			    } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("trans_api " +trans_api );
		return trans_api;
	}
	
	/**
	 * Passes the id as a bound argument; text such as "12" still equals the integer cart_id
	 * through column affinity.
	 */
	public final boolean hasTransaction(String cartId){
		boolean exists = false;
		String query = "SELECT * FROM reviseWiseTransactionTable where cart_id=?";
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(cartId)});
		if (cursor.getCount() > 0) {
			exists = true;
		}
		cursor.close();
		return exists;
	}
	/**
	 * Returns every row with this trans_api, mapped field by field, e.g. cart_id to setAttemptId
	 * and amount to setScore; the list is empty when none match.
	 */
	public final ArrayList getTransactionsByApi(int trans_api) {
		ArrayList trasactionList = new ArrayList();
		String query = "SELECT * FROM reviseWiseTransactionTable where trans_api='"+trans_api+"'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		try {
			if (cursor.moveToFirst()) {
				do {
					ReportQuestionResult question = new ReportQuestionResult();
					question.setAttemptId(cursor.getInt(cursor.getColumnIndex("cart_id")));
					question.setQuestionId(cursor.getInt(cursor.getColumnIndex("trasaction_id")));
					question.setYourAnswer(cursor.getString(cursor.getColumnIndex("actualResponse")));
					question.setScore(cursor.getDouble(cursor.getColumnIndex("amount")));
					question.setTopic(cursor.getString(cursor.getColumnIndex("productName")));
					question.setCorrectAnswer(cursor.getString(cursor.getColumnIndex("purchaseTime")));
					question.setMaxScore(cursor.getDouble(cursor.getColumnIndex("totalAmount")));
					question.setAttempts(cursor.getInt(cursor.getColumnIndex("trans_api")));
					trasactionList.add(question);
			    } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return trasactionList;
	}
	
	public final String[] getCartIds(){
		ArrayList cartIds = new ArrayList();
	    String query = "SELECT cart_id FROM reviseWiseTransactionTable";
		Cursor cursor = database.rawQuery(query, new String[] {} );
		try {
			if (cursor.moveToFirst()) {
				do {
					cartIds.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("cart_id"))));
			    } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty table gives an empty array, never null.
		return (String[])cartIds.toArray(new String[cartIds.size()]);
	}
		
}
