/*
 * Stores cart entries in reviseWiseCartTable of the reviseWiseCart SQLite database and reads them
 * back. The constructor opens the database through CartDbHelper, which creates the table on first
 * open. It compiles that helper's INSERT once, so insertCart only rebinds it. Queries either
 * answer yes or no from a row count or copy each row into a ReportQuestionResult, using one
 * column-to-setter mapping in all three list methods. Filtering rests on two text columns:
 * showInCart, which is filled from insertCart's status, and bookType.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.ReportQuestionResult;

import java.util.ArrayList;

public final class CartDao {

	private SQLiteDatabase database;
	/**
	 * Compiled once and reused by every insertCart call, which rebinds all twelve positions before
	 * executing.
	 */
	private SQLiteStatement insertStatement;
	private Context context;
	
	public CartDao(Context context) {
		this.context = context;
		CartDbHelper cartDatabase = new CartDbHelper(this.context);
		// Opening for writing runs CartDbHelper.onCreate on first use, so the table exists before
		// the INSERT is compiled below.
		database = cartDatabase.getWritableDatabase();
		insertStatement = database.compileStatement(CartDbHelper.INSERT);
	}
	
	// Builds a comma-separated list of len "?" placeholders for an IN clause.
	private static String makePlaceholders(int len) {
	    StringBuffer buff = new StringBuffer();
	    for(int i = 0; i < len; i++){
	    	// The last placeholder gets no comma: len 3 gives "?,?,?", and len 0 gives an empty
	    	// string.
	    	if(i == len - 1) 
  		    	buff.append("?");
	    	else
	    		buff.append("?,");
	    }
	    return buff.toString();
	}
	
	/**
	 * Positions 1 to 12 follow the column list of CartDbHelper.INSERT, so status is stored as
	 * showInCart, the flag getVisibleCarts filters on. cart_id is the integer primary key, so on
	 * success the returned row id equals cartId. A repeated cartId breaks the key, and bindString
	 * rejects a null string; both exceptions are caught, so -1 comes back.
	 */
	public final long insertCart(String tableName, int cartId, String cartThumbnailUrl, String cartDownloadUrl, String cartDescription, String cartTitle, double price, String author, String purchaseType, String testBookCategory, String status, String bookType) {
		long result = -1;	
		try {
			insertStatement.bindString(1, tableName);
			insertStatement.bindDouble(2, cartId);
			insertStatement.bindString(3, cartThumbnailUrl);
			insertStatement.bindString(4, cartDownloadUrl);
			insertStatement.bindString(5, cartDescription);
			insertStatement.bindString(6, cartTitle);
			insertStatement.bindDouble(7, price);
			insertStatement.bindString(8, author);
			insertStatement.bindString(9, purchaseType);
			insertStatement.bindString(10, testBookCategory);
			insertStatement.bindString(11, status);
			insertStatement.bindString(12, bookType);
			result = insertStatement.executeInsert();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the titles of carts whose ids appear in cartIds, or null rather than an empty array
	 * when none match. Each id is bound to one placeholder. As text like "12" it still equals the
	 * integer cart_id through column affinity. Titles follow the cursor's order, not necessarily
	 * the order of cartIds.
	 */
	public final String[] getCartTitles(String[] cartIds) {
		String[] cartTitles = null;
		String query = "SELECT cart_title FROM reviseWiseCartTable where cart_id IN ("+makePlaceholders(cartIds.length)+")";
		Cursor cursor = database.rawQuery(query, cartIds);
		try {
			if (cursor.moveToFirst()) {
				cartTitles = new String[cursor.getCount()];
				int i = 0;
	    		do {
	    			cartTitles[i++] = cursor.getString(cursor.getColumnIndex("cart_title"));
				} while ((cursor.moveToNext()));
			}	
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartTitles;
	}
	
	/**
	 * Returns every row whose showInCart is 'yes'; the list is empty, not null, when none match.
	 */
	public final ArrayList getVisibleCarts() {
		ArrayList cartList = new ArrayList();
		String query = "SELECT * FROM reviseWiseCartTable where showInCart='yes'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		try {
			if (cursor.moveToFirst()) {
				do {
					// This mapping is repeated in getSimpleCarts and getAllCarts, so change all
					// three together; for example cart_title goes to setKeywords and showInCart
					// goes to setSubject.
					ReportQuestionResult question = new ReportQuestionResult();
					question.setAttemptId(cursor.getInt(cursor.getColumnIndex("cart_id")));
					question.setHintFile(cursor.getString(cursor.getColumnIndex("cart_thumbnail_url")));
					question.setDifficulty(cursor.getString(cursor.getColumnIndex("table_name")));
					question.setSolutionFile(cursor.getString(cursor.getColumnIndex("cart_download_url")));
					question.setQuestionFile(cursor.getString(cursor.getColumnIndex("cart_description")));
					question.setKeywords(cursor.getString(cursor.getColumnIndex("cart_title")));
					question.setTimeSpent(cursor.getInt(cursor.getColumnIndex("price")));
					question.setStatus(cursor.getString(cursor.getColumnIndex("author")));
					question.setProficiency(cursor.getString(cursor.getColumnIndex("purchase_type")));
					question.setSkill(cursor.getString(cursor.getColumnIndex("testBookCategory")));
					question.setSubject(cursor.getString(cursor.getColumnIndex("showInCart")));
					question.setChapter(cursor.getString(cursor.getColumnIndex("bookType")));
					cartList.add(question);
			     } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return cartList;
	}
	
	/**
	 * Returns rows whose bookType is 'simple', whatever their showInCart value, mapped as in
	 * getVisibleCarts.
	 */
	public final ArrayList getSimpleCarts() {
		ArrayList cartList = new ArrayList();
	    String query = "SELECT * FROM reviseWiseCartTable where bookType='simple'";
		Cursor cursor = database.rawQuery(query, new String[] {} );
		try {
			if (cursor.moveToFirst()) {
				do {
					ReportQuestionResult question = new ReportQuestionResult();
					question.setAttemptId(cursor.getInt(cursor.getColumnIndex("cart_id")));
					question.setHintFile(cursor.getString(cursor.getColumnIndex("cart_thumbnail_url")));
					question.setDifficulty(cursor.getString(cursor.getColumnIndex("table_name")));
					question.setSolutionFile(cursor.getString(cursor.getColumnIndex("cart_download_url")));
					question.setQuestionFile(cursor.getString(cursor.getColumnIndex("cart_description")));
					question.setKeywords(cursor.getString(cursor.getColumnIndex("cart_title")));
					question.setTimeSpent(cursor.getInt(cursor.getColumnIndex("price")));
					question.setStatus(cursor.getString(cursor.getColumnIndex("author")));
					question.setProficiency(cursor.getString(cursor.getColumnIndex("purchase_type")));
					question.setSkill(cursor.getString(cursor.getColumnIndex("testBookCategory")));
					question.setSubject(cursor.getString(cursor.getColumnIndex("showInCart")));
					question.setChapter(cursor.getString(cursor.getColumnIndex("bookType")));
					cartList.add(question);
			    } while ((cursor.moveToNext()));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return cartList;
	}
	
	/**
	 * True when a row with this cart_id exists. The id is quoted as text, e.g. '12', and still
	 * matches because the column's INTEGER affinity turns the literal into a number.
	 */
	public final boolean hasCart(int cartId){
		boolean exists = false;
		String query = "SELECT * FROM reviseWiseCartTable where cart_id='"+cartId+"'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		if (cursor.getCount() > 0) {
			exists = true;
		}
		cursor.close();
		return exists;
	}
	
	/**
	 * Combines hasCart with both filters that getSimpleCarts and getVisibleCarts apply separately:
	 * bookType 'simple' and showInCart 'yes'.
	 */
	public final boolean hasVisibleSimpleCart(int cartId){
		boolean exists = false;
		String query = "SELECT * FROM reviseWiseCartTable where cart_id='"+cartId+"' AND bookType='simple' AND showInCart='yes'";
		Cursor cursor = database.rawQuery(query, new String[]{});
		if (cursor.getCount() > 0) {
			exists = true;
		}
		cursor.close();
		return exists;
	}
	
	/**
	 * Returns all rows regardless of either flag, mapped as in getVisibleCarts.
	 */
	public final ArrayList getAllCarts() {
		ArrayList cartList = new ArrayList();
		String query = "SELECT * FROM reviseWiseCartTable";
		Cursor cursor = database.rawQuery(query, new String[] {} );
		try {
			if (cursor.moveToFirst()) {
		    	do {
		    		ReportQuestionResult question = new ReportQuestionResult();
					question.setAttemptId(cursor.getInt(cursor.getColumnIndex("cart_id")));
					question.setHintFile(cursor.getString(cursor.getColumnIndex("cart_thumbnail_url")));
					question.setDifficulty(cursor.getString(cursor.getColumnIndex("table_name")));
					question.setSolutionFile(cursor.getString(cursor.getColumnIndex("cart_download_url")));
					question.setQuestionFile(cursor.getString(cursor.getColumnIndex("cart_description")));
					question.setKeywords(cursor.getString(cursor.getColumnIndex("cart_title")));
					question.setTimeSpent(cursor.getInt(cursor.getColumnIndex("price")));
					question.setStatus(cursor.getString(cursor.getColumnIndex("author")));
					question.setProficiency(cursor.getString(cursor.getColumnIndex("purchase_type")));
					question.setSkill(cursor.getString(cursor.getColumnIndex("testBookCategory")));
					question.setSubject(cursor.getString(cursor.getColumnIndex("showInCart")));
					question.setChapter(cursor.getString(cursor.getColumnIndex("bookType")));
					cartList.add(question);
		            } while ((cursor.moveToNext()));
		    }
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartList;
	}
	
	/**
	 * An id with no row deletes nothing and reports nothing.
	 */
	public final void deleteCart(int cartId) {
		try {
			database.delete("reviseWiseCartTable", "cart_id"+"="+cartId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * True when the table holds at least one row; only the count matters.
	 */
	public final boolean hasAnyCart(){
		boolean exists = false;
		String query = "SELECT cart_id FROM reviseWiseCartTable";
		Cursor cursor = database.rawQuery(query, new String[]{});
		if (cursor.getCount() > 0) {
			exists = true;
		}
		cursor.close();
		return exists;
	}
}
