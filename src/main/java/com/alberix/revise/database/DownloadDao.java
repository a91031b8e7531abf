/*
 * Keeps one row per book in reviseWiseDownloadTable, holding status, name, file path, URL, id,
 * type, thumbnail, test category and zip name. The constructor opens the writable database once
 * and compiles the insert that insertBook reuses on every call, and every query runs on that same
 * handle. Readers return a single value such as a path or an existence flag, lists of ids and
 * categories, or TestReportSummary objects whose setters carry book columns, so callers must read
 * book_name from testDate, book_url from bookName and so on. updateBook rewrites every column
 * except book_id, which only selects the row.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.TestReportSummary;

import java.util.ArrayList;
import java.util.HashMap;

public final class DownloadDao {
	@SuppressWarnings("unused")
	private Context context;

	private SQLiteDatabase database;
	private SQLiteStatement insertStatement;
	/**
	 * Column names shared by the queries below; each must match a column of
	 * reviseWiseDownloadTable, and the insert SQL in the constructor spells the same names in bind
	 * order 1 to 9.
	 */
	final private String statusColumn = "status";
	final private String bookNameColumn = "book_name";
	final private String bookPathColumn = "book_path";
	final private String bookUrlColumn = "book_url";
	final private String bookIdColumn = "book_id";
	final private String bookTypeColumn = "book_type";
	final private String thumbnailColumn = "thumbnail";
	final private String testCategoryColumn = "testCategory";
	final private String zipNameColumn = "zipName";

	/**
	 * Compiling the statement here means insertBook does no SQL parsing; the column order in sql
	 * fixes the index each binding in insertBook must use.
	 */
	public DownloadDao(Context context) {
		this.context = context;
		DownloadDatabaseHelper otpHelper = new DownloadDatabaseHelper(
				this.context);
		database = otpHelper.getWritableDatabase();
		String sql = "insert into reviseWiseDownloadTable("
				+ "status,book_name,book_path,book_url,book_id,book_type,thumbnail,testCategory,zipName"
				+ ") values (?,?,?,?,?,?,?,?,?)";
		insertStatement = database.compileStatement(sql);
	}

	/**
	 * Builds the comma-separated marker list for an SQL IN clause, one marker per value: size 3
	 * gives "?,?,?", size 1 gives "?", and size 0 gives an empty string.
	 */
	private static String buildPlaceholders(int size) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < size; i++) {
			if (i == size - 1) {
				buf.append("?");
			} else {
				buf.append("?,");
			}
		}
		return buf.toString();
	}

	/**
	 * Binding NULL explicitly matters because insertStatement is reused and keeps its bindings
	 * between executions.
	 */
	private void bindStringOrNull(int index, String value) {
		if (value == null) {
			insertStatement.bindNull(index);
		} else {
			insertStatement.bindString(index, value);
		}
	}

	/**
	 * Returns the rowid from executeInsert. A null string argument is stored as NULL.
	 */
	public long insertBook(String status, String book_name, String book_path,
			String book_url, int book_id, String book_type,
			String thumbnailImg, String testCategory, String zipName) {
		// All nine indexes are rebound on each call, so no value from an earlier insert carries
		// over; if a bind throws, the exception is only printed and executeInsert still runs with
		// whatever is bound.
		try {
			bindStringOrNull(1, status);
			bindStringOrNull(2, book_name);
			bindStringOrNull(3, book_path);
			bindStringOrNull(4, book_url);
			// The int id is widened by bindDouble, so 42 is sent as 42.0 and the column's affinity
			// decides how it is stored.
			insertStatement.bindDouble(5, book_id);
			bindStringOrNull(6, book_type);
			bindStringOrNull(7, thumbnailImg);
			bindStringOrNull(8, testCategory);
			bindStringOrNull(9, zipName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return insertStatement.executeInsert();
	}

	/**
	 * Returns the book_path of the row with this book_id, or an empty string when none matches; if
	 * several rows match, the loop leaves the last one's path. The id is written into the SQL in
	 * quotes, e.g. 12 gives book_id='12'.
	 */
	public String getBookPath(int bookId) {
		SQLiteDatabase db = database;
		String selectQuery = "SELECT " + bookPathColumn
				+ " FROM reviseWiseDownloadTable" + " where "
				+ bookIdColumn + "='" + bookId + "'";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {});
		String bookPath = "";
		try {
			if (cursor.moveToFirst()) {
				do {
					bookPath = cursor.getString(cursor
							.getColumnIndex(bookPathColumn));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Closing after the try block releases the cursor whether or not reading a row threw.
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return bookPath;
	}

	/**
	 * Lists the distinct book_id values stored under a category, read as strings from column 0; a
	 * category with no rows gives an empty list. String.valueOf turns a null category into the
	 * text "null", which then matches only rows holding that literal text.
	 */
	public ArrayList getBookIdsByCategory(String category) {
		SQLiteDatabase db = database;
		// Statement for performing SELECT query
		String selectQuery = "SELECT DISTINCT (" + bookIdColumn
				+ ") FROM reviseWiseDownloadTable" + " where "
				+ testCategoryColumn + "=?";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(category)});
		ArrayList list = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Returns a TestReportSummary for each row in the category whose book_id is one of bookids, in
	 * cursor order, with zipName carried in comment. bookids must be non-null, since its length
	 * sets both the placeholder count and the argument array size.
	 */
	public ArrayList getBooksByIds(String category, String[] bookids) {
		SQLiteDatabase db = database;
		// Statement for performing SELECT query
		String bookIds = buildPlaceholders(bookids.length);

		String selectQuery = "SELECT * FROM reviseWiseDownloadTable" + " where "
				+ testCategoryColumn + "= ?" + " and "
				+ bookIdColumn + " IN (" + bookIds + ")";

		// the category fills the first placeholder, the ids the IN list
		String[] args = new String[bookids.length + 1];
		args[0] = String.valueOf(category);
		// Example: category "math" and ids {"4","7"} give testCategory= ? and book_id IN (?,?)
		// with args {"math","4","7"}.
		System.arraycopy(bookids, 0, args, 1, bookids.length);

		Cursor cursor = db.rawQuery(selectQuery, args);
		ArrayList list = new ArrayList();
		if (cursor.moveToFirst()) {
			do {
				// A new object per row keeps list entries independent; the same column-to-setter
				// mapping is used by every reader in this class, and users of the list must follow
				// it.
				TestReportSummary testReport = new TestReportSummary();
				testReport
						.setTestName(cursor.getString(cursor
								.getColumnIndex(statusColumn)));// status
				testReport
						.setSubjectName(cursor.getString(cursor
								.getColumnIndex(bookPathColumn)));// book_path
				testReport
						.setTestDate(cursor.getString(cursor
								.getColumnIndex(bookNameColumn)));// book_name
				testReport
						.setBookName(cursor.getString(cursor
								.getColumnIndex(bookUrlColumn)));// book_url
				testReport
						.setCorrectCount(cursor.getInt(cursor
								.getColumnIndex(bookIdColumn)));// book_id
				testReport
						.setChapterName(cursor.getString(cursor
								.getColumnIndex(bookTypeColumn)));// book_type
				testReport
						.setGrade(cursor.getString(cursor
								.getColumnIndex(thumbnailColumn)));// thumbnail
				testReport.setRemarks(cursor.getString(cursor
						.getColumnIndex(testCategoryColumn)));// testCategory
				testReport
						.setComment(cursor.getString(cursor
								.getColumnIndex(zipNameColumn))); // zipName

				list.add(testReport);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Returns the distinct testCategory values, empty when the table is empty; a row whose
	 * category is NULL contributes a null element. A read error is printed and the values
	 * collected so far are still returned.
	 */
	public String[] getCategories() {
		SQLiteDatabase db = database;
		String selectQuery = "SELECT DISTINCT (" + testCategoryColumn
				+ ") FROM reviseWiseDownloadTable";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {});
		ArrayList list = new ArrayList();
		System.out.println();
		try {
			if (cursor.moveToFirst()) {
				do {
					list.add(cursor.getString(cursor
							.getColumnIndex(testCategoryColumn)));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		// The presized String[] makes toArray return a String[], which the cast accepts; the
		// no-argument toArray would return Object[].
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * Reads every row with the same field mapping as getBooksByIds, except that zipName is not
	 * read and setComment is never called. On a read error, the rows gathered before it are
	 * returned.
	 */
	public ArrayList getAllBooks() {
		SQLiteDatabase db = database;
		ArrayList testReportList = new ArrayList();
		String selectQuery = "SELECT * FROM reviseWiseDownloadTable";
		Cursor cursor = db.rawQuery(selectQuery, new String[] {});

		try {
			if (cursor.moveToFirst()) {
				do {

					TestReportSummary testReport = new TestReportSummary();
					testReport
							.setTestName(cursor.getString(cursor
									.getColumnIndex(statusColumn)));// status
					testReport.setSubjectName(cursor.getString(cursor
							.getColumnIndex(bookPathColumn)));// book_path
					testReport.setTestDate(cursor.getString(cursor
							.getColumnIndex(bookNameColumn)));// book_name
					testReport.setBookName(cursor.getString(cursor
							.getColumnIndex(bookUrlColumn)));// book_url
					testReport.setCorrectCount(cursor.getInt(cursor
							.getColumnIndex(bookIdColumn)));// book_id
					testReport.setChapterName(cursor.getString(cursor
							.getColumnIndex(bookTypeColumn)));// book_type
					testReport.setGrade(cursor.getString(cursor
							.getColumnIndex(thumbnailColumn)));// thumbnail
					testReport.setRemarks(cursor.getString(cursor
							.getColumnIndex(testCategoryColumn)));// testCategory

					testReportList.add(testReport);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return testReportList;
	}

	/**
	 * Returns the rows of one category keyed by their position in the cursor, 0 to n-1, not by
	 * book_id, so a caller can walk keys 0 to size()-1 in cursor order; three matching rows give
	 * keys 0, 1 and 2.
	 */
	public HashMap getBooksByCategoryMap(String selectedCategory) {
		SQLiteDatabase db = database;
		HashMap<Integer, TestReportSummary> testReportList = new HashMap<>();
		String selectQuery = "SELECT * FROM reviseWiseDownloadTable"
				+ " where " + testCategoryColumn + " =?";
		Cursor cursor = db.rawQuery(selectQuery, new String[] {String.valueOf(selectedCategory)});
		// attempt is the next map key; it rises only after a row is stored, so keys stay
		// consecutive.
		int attempt = 0;
		try {
			if (cursor.moveToFirst()) {
				do {

					TestReportSummary testReport = new TestReportSummary();
					testReport
							.setTestName(cursor.getString(cursor
									.getColumnIndex(statusColumn)));// status
					testReport.setSubjectName(cursor.getString(cursor
							.getColumnIndex(bookPathColumn)));// book_path
					testReport.setTestDate(cursor.getString(cursor
							.getColumnIndex(bookNameColumn)));// book_name
					testReport.setBookName(cursor.getString(cursor
							.getColumnIndex(bookUrlColumn)));// book_url
					testReport.setCorrectCount(cursor.getInt(cursor
							.getColumnIndex(bookIdColumn)));// book_id
					testReport.setChapterName(cursor.getString(cursor
							.getColumnIndex(bookTypeColumn)));// book_type
					testReport.setGrade(cursor.getString(cursor
							.getColumnIndex(thumbnailColumn)));// thumbnail
					testReport.setRemarks(cursor.getString(cursor
							.getColumnIndex(testCategoryColumn)));// testCategory
					testReport.setComment(cursor.getString(cursor
							.getColumnIndex(zipNameColumn))); // zipName

					testReportList.put(attempt, testReport);

					attempt++;

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return testReportList;
	}

	/**
	 * True when at least one row has this book_id; only the result count is used, so the selected
	 * book_name column does not matter.
	 */
	public boolean hasBook(int bookId) {
		SQLiteDatabase db = database;

		String selectQuery = "SELECT " + bookNameColumn + " FROM reviseWiseDownloadTable"
				+ " where " + bookIdColumn + "= '" + bookId + "'";

		Cursor cursor = db.rawQuery(selectQuery, new String[] {});

		boolean toReturn = false;
		if (cursor.getCount() > 0) {
			toReturn = true;
		}
		cursor.close();
		return toReturn;
	}

	/**
	 * Rewrites every column except book_id on the rows whose book_id equals the argument, and
	 * reports whether any row changed; false means no such book, and nothing is inserted.
	 * ContentValues stores null string arguments as NULL.
	 */
	public boolean updateBook(String status, String book_name,
			String book_path, String book_url, int book_id, String book_type,
			String thumbnailImg, String testCategory, String zipName) {

		SQLiteDatabase sqLiteDatabase = database;
		ContentValues values = new ContentValues();
		values.put(statusColumn, status);
		values.put(bookNameColumn, book_name);
		values.put(bookPathColumn, book_path);
		values.put(bookUrlColumn, book_url);
		values.put(bookTypeColumn, book_type);
		values.put(thumbnailColumn, thumbnailImg);
		values.put(testCategoryColumn, testCategory);
		values.put(zipNameColumn, zipName);

		// The id is written into the where clause itself, e.g. 7 gives book_id=7, so no whereArgs
		// are needed.
		return sqLiteDatabase.update("reviseWiseDownloadTable", values, bookIdColumn +
				"=" + book_id, null) > 0;

	}
}
