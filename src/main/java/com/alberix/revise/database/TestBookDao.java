/*
 * Stores and reads test book rows in one SQLite table created by TestBookDbHelper. The constructor
 * opens a writable database and compiles a reusable insert statement, and every other method
 * queries or updates that same connection. Lookups by a single test book id keep the value from
 * the last matching row, and fall back to an empty string, 0 or null when no row matches. Lookups
 * over arrays of ids or purchase types build an IN or NOT IN clause of ? placeholders with
 * makePlaceholders and pass the array as the bound arguments. Each method closes its cursor before
 * returning.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.TestBookRecord;

import java.util.ArrayList;

public final class TestBookDao
{
	/**
	 * The one writable connection that every query and update in this class runs on, opened once
	 * in the constructor.
	 */
	private SQLiteDatabase database;
	private Context context;
	/**
	 * Compiled once and reused by each insertTestBook call. The binding order must match the
	 * column list in the constructor's SQL.
	 */
	private SQLiteStatement insertStatement;

	/**
	 * Opening the database here also runs TestBookDbHelper.onCreate on first use, so the table
	 * exists before the insert statement below is compiled against it.
	 */
	public TestBookDao(final Context context)
	{
		this.context = context;
		TestBookDbHelper dBHelper = new TestBookDbHelper(this.context);
		database = dBHelper.getWritableDatabase();
		insertStatement = database.compileStatement("insert into reviseWiseTestBookTable(testBookId,purchaseType,price,thumbnailUrl,title,description,zipDownloadUrl,testBookCategory,courseId,subjectId,validityDate,discount,author,publishDate,testBookVersion,bookType,selectedBooksIds,appStoreProductId) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	}

	/**
	 * Builds a comma-separated run of len question marks, so the count matches the bound argument
	 * array. For example, 3 gives "?,?,?" and 0 gives an empty string.
	 */
	private static String makePlaceholders(final int len)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++)
		{
			if (i == (len - 1))
			{
				sb.append("?");
			}
			else
			{
				sb.append("?,");
			}
		}
		return sb.toString();
	}

	/**
	 * Rebinds all 18 parameters of the shared statement on every call, so no value from an earlier
	 * insert carries over. Returns the new row id, or -1 when a binding fails.
	 */
	public long insertTestBook(final int testBookId, final String purchaseType, final double price, final String thumbnailUrl, final String title,
			final String description, final String zipDownloadUrl, final String testBookCategory, final int courseId, final int subjectId, final String validityDate,
			final double discount, final String author, final String publishDate, final double testBookVersion, final int bookType, final String selectedBooksIds, final String appStoreProductId)
	{
		try
		{
			// Integer ids and counts go through bindDouble, and the INTEGER columns store whole
			// values such as 12.0 as 12.
			insertStatement.bindDouble(1, testBookId);
			// Binding a null string here throws; the catch below logs it, clears the bindings
			// and returns -1 without running the insert.
			insertStatement.bindString(2, purchaseType);
			insertStatement.bindDouble(3, price);
			insertStatement.bindString(4, thumbnailUrl);
			insertStatement.bindString(5, title);
			insertStatement.bindString(6, description);
			insertStatement.bindString(7, zipDownloadUrl);
			insertStatement.bindString(8, testBookCategory);
			insertStatement.bindDouble(9, courseId);
			insertStatement.bindDouble(10, subjectId);
			insertStatement.bindString(11, validityDate);
			insertStatement.bindDouble(12, discount);
			insertStatement.bindString(13, author);
			insertStatement.bindString(14, publishDate);
			insertStatement.bindDouble(15, testBookVersion);
			insertStatement.bindDouble(16, bookType);
			insertStatement.bindString(17, selectedBooksIds);
			insertStatement.bindString(18, appStoreProductId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			insertStatement.clearBindings();
			return -1;
		}
		// testBookId is the table's primary key, so inserting an id that already exists conflicts
		// with the existing row.
		return insertStatement.executeInsert();
	}

	/**
	 * Returns a raw list of the ids as strings, one for each distinct id in the category, or an
	 * empty list when none match.
	 */
	public ArrayList getTestBookIdsByCategory(final String testBookCategory)
	{
		ArrayList testBookIdsList = new ArrayList();
		String testBooksQuery = "SELECT DISTINCT (testBookId) FROM reviseWiseTestBookTable where testBookCategory=?";
		Cursor testBooksCursor = database.rawQuery(testBooksQuery, new String[]
		{ String.valueOf(testBookCategory) });
		if (testBooksCursor.moveToFirst())
		{
			do
			{
				String testBookId = testBooksCursor.getString(0);
				testBookIdsList.add(testBookId);
			}
			while (testBooksCursor.moveToNext());
		}
		if (testBooksCursor != null && !testBooksCursor.isClosed())
		{
			testBooksCursor.close();
		}
		return testBookIdsList;
	}

	/**
	 * Despite its name, columnName is the category value that rows are compared against, and
	 * categoriesToRemove holds the test book ids to leave out.
	 */
	public ArrayList getTestBooksExcluding(final String columnName, final String purchaseType, final String[] categoriesToRemove)
	{
		ArrayList testBooks = new ArrayList();
		// For example, ids {"4","7"} give "NOT IN (?,?)" with the arguments [category,
		// purchaseType, "4", "7"].
		String testBooksQuery = "SELECT * FROM reviseWiseTestBookTable where testBookCategory= ? and purchaseType= ? and testBookId NOT IN ("
				+ makePlaceholders(categoriesToRemove.length) + ")";
		// category and purchase type come first, followed by the excluded test book ids
		String[] selectionArgs = new String[categoriesToRemove.length + 2];
		selectionArgs[0] = String.valueOf(columnName);
		selectionArgs[1] = String.valueOf(purchaseType);
		System.arraycopy(categoriesToRemove, 0, selectionArgs, 2, categoriesToRemove.length);
		Cursor testBooksCursor = database.rawQuery(testBooksQuery, selectionArgs);
		if (testBooksCursor.moveToFirst())
		{
			do
			{
				// Only the ten columns read below are copied into each record; validityDate,
				// bookType, selectedBooksIds and appStoreProductId are not read here.
				TestBookRecord testBookRecord = new TestBookRecord();
				testBookRecord.setPublisher(testBooksCursor.getString(testBooksCursor.getColumnIndex("zipDownloadUrl")));
				testBookRecord.setIsbn(testBooksCursor.getString(testBooksCursor.getColumnIndex("description")));
				testBookRecord.setAverageScore(testBooksCursor.getDouble(testBooksCursor.getColumnIndex("price")));
				testBookRecord.setBookNumber(testBooksCursor.getInt(testBooksCursor.getColumnIndex("testBookId")));
				testBookRecord.setAuthor(testBooksCursor.getString(testBooksCursor.getColumnIndex("thumbnailUrl")));
				testBookRecord.setEdition(testBooksCursor.getString(testBooksCursor.getColumnIndex("title")));
				testBookRecord.setBookName(testBooksCursor.getString(testBooksCursor.getColumnIndex("purchaseType")));
				testBookRecord.setCoverImage(testBooksCursor.getString(testBooksCursor.getColumnIndex("author")));
				testBookRecord.setLanguage(testBooksCursor.getString(testBooksCursor.getColumnIndex("testBookCategory")));
				testBookRecord.setBookId(testBooksCursor.getInt(testBooksCursor.getColumnIndex("courseId")));
				testBooks.add(testBookRecord);
			}
			while (testBooksCursor.moveToNext());
		}
		if (testBooksCursor != null && !testBooksCursor.isClosed())
		{
			testBooksCursor.close();
		}
		return testBooks;
	}
	
	/**
	 * True only when a row exists with this id and bookType 2.
	 */
	public boolean isBundleTestBook(final int testBookId)
	{
		boolean status;
		final String selectQuery = "SELECT * FROM reviseWiseTestBookTable where testBookId='"+testBookId+"' AND bookType='2'";
		final Cursor cursor = database.rawQuery(selectQuery, new String[]
		{});
		// Only the row count is checked; no column is read.
		if (cursor.getCount() > 0)
		{
			status = true;
		}
		else
		{
			status = false;
		}
		cursor.close();
		return status;
	}

	/**
	 * Rewrites the listed columns for the matching id and leaves testBookVersion, bookType,
	 * selectedBooksIds and appStoreProductId as they were. Returns true if at least one row
	 * changed.
	 */
	public boolean updateTestBook(final int testBookId, final int purchaseType, final double price, final String thumbnailUrl, final String title, final String description,
			final String zipDownloadUrl, final String testBookCategory, final int courseId, final int subjectId, final String validityDate, final double discount,
			final String author, final String publishDate)
	{
		ContentValues content = new ContentValues();
		content.put("price", price);
		content.put("thumbnailUrl", thumbnailUrl);
		content.put("title", title);
		content.put("description", description);
		content.put("zipDownloadUrl", zipDownloadUrl);
		content.put("testBookCategory", testBookCategory);
		content.put("courseId", courseId);
		content.put("subjectId", subjectId);
		content.put("validityDate", validityDate);
		content.put("discount", discount);
		content.put("author", author);
		content.put("publishDate", publishDate);
		content.put("purchaseType", purchaseType);
		// Passing null as the where arguments works here because the id is concatenated straight
		// into the where clause.
		int rows = database.update("reviseWiseTestBookTable", content, "testBookId" + "=" + testBookId, null);
		return rows > 0;
	}

	/**
	 * Returns every distinct category that has at least one row with any of the given purchase
	 * types, in the order the cursor returns them.
	 */
	public String[] getCategoriesByPurchaseTypes(final String[] purchaseTypes)
	{
		ArrayList categoriesList = new ArrayList();
		String categoriesQuery = "SELECT DISTINCT (testBookCategory) FROM reviseWiseTestBookTable where purchaseType IN (" + makePlaceholders(purchaseTypes.length) + ")";
		Cursor cursor = database.rawQuery(categoriesQuery, purchaseTypes);
		if (cursor.moveToFirst())
		{
			do
			{
				String testBookCategory = cursor.getString(0);
				categoriesList.add(testBookCategory);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return (String[]) categoriesList.toArray(new String[categoriesList.size()]);
	}

	/**
	 * Returns null when the id is absent. Otherwise it returns a record built from the last
	 * matching row; since testBookId is the primary key, that is the only match.
	 */
	public TestBookRecord getTestBook(final int testBookId)
	{
		TestBookRecord testbookrecord = null;
		String selectQuery = "SELECT * FROM reviseWiseTestBookTable where testBookId='" + testBookId + "'";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst())
		{
			do
			{
				testbookrecord = new TestBookRecord();
				testbookrecord.setPublisher(cursor.getString(cursor.getColumnIndex("zipDownloadUrl")));
				testbookrecord.setIsbn(cursor.getString(cursor.getColumnIndex("description")));
				testbookrecord.setAverageScore(cursor.getDouble(cursor.getColumnIndex("price")));
				testbookrecord.setBookNumber(cursor.getInt(cursor.getColumnIndex("testBookId")));
				testbookrecord.setAuthor(cursor.getString(cursor.getColumnIndex("thumbnailUrl")));
				testbookrecord.setEdition(cursor.getString(cursor.getColumnIndex("title")));
				testbookrecord.setBookName(cursor.getString(cursor.getColumnIndex("purchaseType")));
				testbookrecord.setLanguage(cursor.getString(cursor.getColumnIndex("testBookCategory")));
				testbookrecord.setSubject(cursor.getString(cursor.getColumnIndex("validityDate")));
				// bookType is read as a double and then truncated to an int.
				testbookrecord.setPageCount((int) cursor.getDouble(cursor.getColumnIndex("bookType")));
				testbookrecord.setSummary(cursor.getString(cursor.getColumnIndex("selectedBooksIds")));
				testbookrecord.setDescription(cursor.getString(cursor.getColumnIndex("appStoreProductId")));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return testbookrecord;
	}

	/**
	 * Returns one product id for each row whose id is in the array, so ids missing from the table
	 * are skipped and the result can be shorter than the input.
	 */
	public String[] getAppStoreProductIds(final String[] testBookIds)
	{
		ArrayList appStoreProductIds = new ArrayList();
		String sql = "SELECT appStoreProductId FROM reviseWiseTestBookTable where testBookId IN (" + makePlaceholders(testBookIds.length) + ")";
		Cursor cursor = database.rawQuery(sql, testBookIds);
		if (cursor.moveToFirst())
		{
			do
			{
				String appStoreId = cursor.getString(0);
				appStoreProductIds.add(appStoreId);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return (String[]) appStoreProductIds.toArray(new String[appStoreProductIds.size()]);
	}

	/**
	 * Returns an empty string when no row has this id.
	 */
	public String getPurchaseType(final int testBookId)
	{
		String result = "";
		String sql = "SELECT purchaseType FROM reviseWiseTestBookTable where testBookId ='" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			System.out.println("in curser");
			do
			{
				result = cursor.getString(cursor.getColumnIndex("purchaseType"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}

	/**
	 * Returns the distinct categories covered by the given ids. An empty string array gives an
	 * empty IN list.
	 */
	public String[] getCategoriesByTestBookIds(final String[] testBookIds)
	{
		ArrayList categoriesList = new ArrayList();
		String categoriesQuery = "SELECT DISTINCT (testBookCategory) FROM reviseWiseTestBookTable where testBookId IN (" + makePlaceholders(testBookIds.length) + ")";
		Cursor cursor = database.rawQuery(categoriesQuery, testBookIds);
		if (cursor.moveToFirst())
		{
			do
			{
				String testBookCategory = cursor.getString(0);
				categoriesList.add(testBookCategory);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return (String[]) categoriesList.toArray(new String[categoriesList.size()]);
	}

	/**
	 * Returns an empty string when the id is absent.
	 */
	public String getTitle(final int testBookId)
	{
		String result = "";
		String sql = "SELECT title FROM reviseWiseTestBookTable where testBookId ='" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			do
			{
				result = cursor.getString(cursor.getColumnIndex("title"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}

	/**
	 * Ids come back as strings, one for each distinct id whose purchase type is in the array.
	 */
	public String[] getTestBookIdsByPurchaseTypes(final String[] purchaseTypes)
	{
		ArrayList testBookIdsList = new ArrayList();
		String testBookIdQuery = "SELECT DISTINCT (testBookId) FROM reviseWiseTestBookTable where purchaseType IN (" + makePlaceholders(purchaseTypes.length) + ")";
		Cursor cursor = database.rawQuery(testBookIdQuery, purchaseTypes);
		if (cursor.moveToFirst())
		{
			do
			{
				String testBookId = cursor.getString(0);
				testBookIdsList.add(testBookId);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return (String[]) testBookIdsList.toArray(new String[testBookIdsList.size()]);
	}

	/**
	 * Counts the rows with this id without reading any column, so the result is true when at least
	 * one row exists.
	 */
	public boolean existsTestBook(final int testBookId)
	{
		boolean status;
		String selectQuery = "SELECT * FROM reviseWiseTestBookTable where testBookId='" + testBookId + "'";
		Cursor cursor = database.rawQuery(selectQuery, new String[]
		{});
		if (cursor.getCount() > 0)
		{
			status = true;
		}
		else
		{
			status = false;
		}
		cursor.close();
		return status;
	}

	/**
	 * Returns an empty string when the id is absent.
	 */
	public String getZipDownloadUrl(final int testBookId)
	{
		String result = "";
		String sql = "SELECT zipDownloadUrl FROM reviseWiseTestBookTable where testBookId ='" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			do
			{
				result = cursor.getString(cursor.getColumnIndex("zipDownloadUrl"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}

	/**
	 * Returns 0 when the id is absent, so a stored courseId of 0 cannot be told apart from a
	 * missing row.
	 */
	public int getCourseId(final int testBookId)
	{
		int result = 0;
		String sql = "SELECT courseId FROM reviseWiseTestBookTable where testBookId ='" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			System.out.println("in curser");
			do
			{
				result = cursor.getInt(cursor.getColumnIndex("courseId"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}

	/**
	 * Returns 0 when the id is absent, in the same way as getCourseId.
	 */
	public int getSubjectId(final int testBookId)
	{
		int result = 0;
		String sql = "SELECT subjectId FROM reviseWiseTestBookTable where testBookId ='" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			do
			{
				result = cursor.getInt(cursor.getColumnIndex("subjectId"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}

	/**
	 * Returns 0 when the id is absent.
	 */
	public double getTestBookVersion(final int testBookId)
	{
		double result = 0;
		String sql = "SELECT testBookVersion FROM reviseWiseTestBookTable where testBookId = '" + testBookId + "'";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.moveToFirst())
		{
			do
			{
				result = cursor.getDouble(cursor.getColumnIndex("testBookVersion"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return result;
	}
	
	/**
	 * Returns a value only for rows with bookType 2, the same condition isBundleTestBook checks;
	 * for any other id it returns an empty string.
	 */
	public String getSelectedBooksIds(final int testBookId)
	{
		String selectedBooksIds = "";
		final String sql = "SELECT  selectedBooksIds FROM reviseWiseTestBookTable where testBookId='"+
				testBookId+"' AND bookType='2'";
		final Cursor cursor = database.rawQuery(sql, null);
		if(cursor.moveToFirst())
		{
			do
			{
				selectedBooksIds = cursor.getString(cursor
						.getColumnIndex("selectedBooksIds"));
			}
			while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed())
		{
			cursor.close();
		}
		return selectedBooksIds;
		
	}	
}
