/*
 * Stores and reads per-question report rows in the SQLite table reviseWiseReportTable, where each
 * row is identified by testId, testBookId, s_id, q_id and attempt_id. The constructor opens a
 * writable database through ReportDatabaseHelper and compiles one insert statement; insertReport
 * fills and runs that statement, and updateRecord rewrites answer fields of an existing row. The
 * other methods share the same database handle and do one of three things: count matching rows,
 * return the value from the last matching row, or copy rows into ProgressRecord objects or string
 * lists. Callers that want to avoid a second row for the same question can call hasRecord first
 * and then choose between insertReport and updateRecord.
 */
package com.alberix.revise.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alberix.revise.model2.ProgressRecord;

import java.util.ArrayList;
import java.util.Vector;

public final class ReportDao2 {
    private Context context;
    /**
     * Writable handle, opened once in the constructor and shared by every query, insert and update
     * in this class.
     */
    private SQLiteDatabase database;
    /**
     * Compiled once and reused by each insertReport call. Its bound values stay in place between
     * calls until they are bound again.
     */
    private SQLiteStatement insertStatement;
    
    public ReportDao2(final Context context) {
        this.context = context;
        final ReportDatabaseHelper reportDatabaseHelper = new ReportDatabaseHelper(this.context);
        this.database = reportDatabaseHelper.getWritableDatabase();
        // The 19 placeholders follow this column order, and insertReport binds by index 1 to 19 in
        // the same order. Adding, removing or reordering a column here means changing the bind
        // indices there too.
        this.insertStatement = this.database.compileStatement("insert into reviseWiseReportTable(testId,testBookId,s_id,q_id,time_spent,your_ans,q_answer,no_of_attempts,q_category,q_difficultyLevel,q_hintFileName,q_marks,q_questionFileName,q_solutionFileName,keywords,status,attempt_id,proficiency,skill) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    }
    
    // Builds "?,?,...,?" with n placeholders for an IN clause
    private static String makePlaceholders(final int n) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < n; ++i) {
            // Only the last slot leaves out the trailing comma. For n = 3 the loop appends "?,"
            // and "?," and then "?", giving "?,?,?". For n = 0 the loop never runs and the result
            // is an empty string.
            if (i == n - 1) {
                sb.append("?");
            }
            else {
                sb.append("?,");
            }
        }
        return sb.toString();
    }
    
    public final int countByStatus(final int testId, final int sId, final int attemptId, final String status, final int testBookId) {
        // The integer keys are concatenated into the SQL as quoted literals, and status is the
        // only bound argument, filling the single "?".
        final String sql = "SELECT status FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and status= ?" + " and attempt_id= '" + attemptId + "'" + " and testBookId='" + testBookId + "'";
        final Cursor rawQuery = this.database.rawQuery(sql, new String[] { String.valueOf(status) });
        int count;
        // moveToFirst fails only when there are no rows. Otherwise getCount is the number of rows
        // that match all five filters.
        if (rawQuery.moveToFirst()) {
            count = rawQuery.getCount();
        }
        else {
            count = 0;
        }
        rawQuery.close();
        return count;
    }
    
    public final int getMaxAttemptForSIds(final int testId, final String[] sIds, final int testBookId) {
        // sIds are passed unchanged as the bind arguments, so the IN list needs exactly
        // sIds.length placeholders.
        final String sql = "SELECT  MAX(attempt_id) as max_id  FROM reviseWiseReportTable where testId= '" + testId + "'" + " and testBookId='" + testBookId + "'" + " and s_id IN (" + makePlaceholders(sIds.length) + ")";
        final Cursor rawQuery = this.database.rawQuery(sql, sIds);
        int maxAttempt;
        // MAX is an aggregate, so the query returns one row. The loop keeps the value from the
        // last row it reads, which here is that single row.
        if (rawQuery.moveToFirst()) {
            do {
                maxAttempt = rawQuery.getInt(0);
            } while (rawQuery.moveToNext());
        }
        else {
            maxAttempt = 0;
        }
        rawQuery.close();
        return maxAttempt;
    }
    
    public final int countByStatusAndSIds(final int testId, final String[] sIds, final int attemptId, final String status, final int testBookId) {
        final String sql = "SELECT * FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id IN (" + makePlaceholders(sIds.length) + ")" + " and status= ?" + " and attempt_id= '" + attemptId + "'" + " and testBookId='" + testBookId + "'";
        // The placeholders appear in the SQL with the IN list first and status=? after it, so the
        // argument array copies sIds first and puts status last. For example, sIds {"4","7"} with
        // status "x" gives args {"4","7","x"}.
        final String[] args = new String[sIds.length + 1];
        System.arraycopy(sIds, 0, args, 0, sIds.length);
        args[sIds.length] = String.valueOf(status);
        final Cursor rawQuery = this.database.rawQuery(sql, args);
        int count;
        if (rawQuery.moveToFirst()) {
            count = rawQuery.getCount();
        }
        else {
            count = 0;
        }
        rawQuery.close();
        return count;
    }
    
    public final int countCategory(final String category, final int testId) {
        int count = 0;
        try {
            // COUNT returns one aggregate row. The method then reads the COUNT column value from
            // that row.
            final String sql = "Select COUNT (q_category) FROM reviseWiseReportTable where testId= '" + testId + "'" + " and q_category= ?";
            // category is bound, so a category value containing a quote still matches literally.
            final Cursor rawQuery = this.database.rawQuery(sql, new String[] { String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                count = rawQuery.getInt(0);
            }
            else {
                count = 0;
            }
            // The close happens inside the try, so an exception raised after the cursor opens
            // skips this close.
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            // Exceptions are printed and not rethrown. The method then returns count, which is 0
            // if the failure happened before the value was read.
            ex.printStackTrace();
        }
        return count;
    }
    
    public final int countCategoryAttempt(final String category, final int testId, final int attemptId) {
        int count = 0;
        try {
            // Same as countCategory, but only rows of one attempt are counted.
            final String sql = "Select COUNT (q_category) FROM reviseWiseReportTable where testId= '" + testId + "'" + " and q_category= ?" + " and attempt_id= '" + attemptId + "'";
            final Cursor rawQuery = this.database.rawQuery(sql, new String[] { String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                count = rawQuery.getInt(0);
            }
            else {
                count = 0;
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }
    
    public final int countCategoryByTestId(final String category, final String testId) {
        int count = 0;
        try {
            // Here testId arrives as a String and is bound like category. The arguments are
            // ordered testId then category, matching the two "?" marks.
            final String sql = "Select COUNT (q_category) FROM reviseWiseReportTable where testId= ?" + " and q_category= ?";
            final Cursor rawQuery = this.database.rawQuery(sql, new String[] { String.valueOf(testId), String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                count = rawQuery.getInt(0);
            }
            else {
                count = 0;
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }
    
    public final int countStatusForTestIds(final String[] testIds, final String status) {
        final String sql = "SELECT status FROM reviseWiseReportTable WHERE testId IN (" + makePlaceholders(testIds.length) + ")" + " and status= ?";
        final String[] args = new String[testIds.length + 1];
        System.arraycopy(testIds, 0, args, 0, testIds.length);
        args[testIds.length] = String.valueOf(status);
        final Cursor rawQuery = this.database.rawQuery(sql, args);
        // getCount is read directly without moveToFirst. It still gives 0 when nothing matches, so
        // no separate empty branch is needed.
        final int count = rawQuery.getCount();
        rawQuery.close();
        return count;
    }
    
    public final long insertReport(final int testId, final int testBookId, final int sId, final int qId, final long timeSpent, final String yourAns, final String qAnswer, final int noOfAttempts, final String qCategory, final String qDifficultyLevel, final String qHintFileName, final int qMarks, final String qQuestionFileName, final String qSolutionFileName, final String keywords, final String status, final int attempt_id, final String proficiency, final String skill) {
        try {
            // The integer columns are bound with bindDouble, which widens each int to a double.
            // timeSpent, a long, uses bindLong.
            this.insertStatement.bindDouble(1, testId);
            this.insertStatement.bindDouble(2, testBookId);
            this.insertStatement.bindDouble(3, sId);
            this.insertStatement.bindDouble(4, qId);
            this.insertStatement.bindLong(5, timeSpent);
            // On the Android statement, bindString throws on a null value. That exception is
            // caught below, and the insert is then skipped.
            this.insertStatement.bindString(6, yourAns);
            this.insertStatement.bindString(7, qAnswer);
            this.insertStatement.bindDouble(8, noOfAttempts);
            this.insertStatement.bindString(9, qCategory);
            this.insertStatement.bindString(10, qDifficultyLevel);
            this.insertStatement.bindString(11, qHintFileName);
            this.insertStatement.bindDouble(12, qMarks);
            this.insertStatement.bindString(13, qQuestionFileName);
            this.insertStatement.bindString(14, qSolutionFileName);
            this.insertStatement.bindString(15, keywords);
            this.insertStatement.bindString(16, status);
            this.insertStatement.bindDouble(17, attempt_id);
            this.insertStatement.bindString(18, proficiency);
            this.insertStatement.bindString(19, skill);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return -1L;
        }
        // executeInsert sits outside the try, so SQL errors at execution time propagate to the
        // caller instead of being turned into -1.
        return this.insertStatement.executeInsert();
    }
    
    public final ProgressRecord getQuestionReport(final int testId, final int attemptId, final String qId) {
        ProgressRecord progressRecord = null;
        // testId and attemptId are embedded in the SQL as quoted literals, and qId is the one
        // bound argument.
        final Cursor rawQuery = this.database.rawQuery("SELECT q_questionFileName,q_solutionFileName,your_ans,q_answer,status,time_spent,q_id,q_marks FROM reviseWiseReportTable where testId='" + testId + "'" + " and attempt_id='" + attemptId + "'" + " and q_id=?", new String[] { String.valueOf(qId) });
        if (rawQuery.moveToFirst()) {
            // Each row replaces progressRecord, so if several rows match, only the last is
            // returned. If no row matches, the result is null.
            do {
                progressRecord = new ProgressRecord();
                // Columns are stored in ProgressRecord setters whose names do not match them:
                // question file goes to statusText, solution file to title, q_answer to endDate,
                // your_ans to startDate, status to subjectName, time_spent to percentage, q_id to
                // totalCount and q_marks to durationMinutes. Readers must use the matching
                // getters.
                progressRecord.setStatusText(rawQuery.getString(rawQuery.getColumnIndex("q_questionFileName")));
                progressRecord.setTitle(rawQuery.getString(rawQuery.getColumnIndex("q_solutionFileName")));
                progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                progressRecord.setPercentage(rawQuery.getLong(rawQuery.getColumnIndex("time_spent")));
                progressRecord.setTotalCount(rawQuery.getInt(rawQuery.getColumnIndex("q_id")));
                progressRecord.setDurationMinutes(rawQuery.getInt(rawQuery.getColumnIndex("q_marks")));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return progressRecord;
    }
    
    public final ArrayList getTestIds() {
        final ArrayList<String> list = new ArrayList<String>();
        final Cursor rawQuery = this.database.rawQuery("SELECT DISTINCT testId FROM reviseWiseReportTable", new String[0]);
        if (rawQuery.moveToFirst()) {
            do {
                // testId is read as an int and turned back into a string, so each entry is in
                // decimal form, such as "12".
                list.add(String.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("testId"))));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return list;
    }
    
    public final ArrayList getTestIdsForBooks(final ArrayList list) {
        final ArrayList<String> testIds = new ArrayList<String>();
        // An empty input returns an empty list without running any query. A query at this point
        // would have an IN list that is never closed, because the closing parenthesis is only
        // added with the last element.
        if (list.size() > 0) {
            String s = "SELECT DISTINCT testId FROM reviseWiseReportTable where testBookId IN (";
            for (int i = 0; i < list.size(); ++i) {
                // Elements are concatenated directly through their string form, with ", " between
                // them and " )" after the last one. For example, [3, 5] gives "... testBookId IN
                // (3, 5 )".
                if (i < -1 + list.size()) {
                    s = s + list.get(i) + ", ";
                }
                else {
                    s = s + list.get(i) + " )";
                }
            }
            final Cursor rawQuery = this.database.rawQuery(s, new String[0]);
            if (rawQuery.moveToFirst()) {
                do {
                    // Unlike getTestIds, this reads the column as text rather than as an int.
                    testIds.add(rawQuery.getString(0));
                } while (rawQuery.moveToNext());
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
            return testIds;
        }
        return testIds;
    }
    
    public final Vector getReportEntries(final int testId, final int attemptId) {
        final Vector<ProgressRecord> vector = new Vector<ProgressRecord>();
        // A null column list selects every column, but only time_spent (stored as percentage) and
        // no_of_attempts (stored as score) are copied into each record.
        final Cursor query = this.database.query("reviseWiseReportTable", null, "testId=? and attempt_id=?", new String[] { String.valueOf(testId), String.valueOf(attemptId) }, null, null, null);
        if (query.moveToFirst()) {
            do {
                final ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setPercentage(query.getLong(query.getColumnIndex("time_spent")));
                progressRecord.setScore(query.getInt(query.getColumnIndex("no_of_attempts")));
                vector.add(progressRecord);
            } while (query.moveToNext());
        }
        if (query != null && !query.isClosed()) {
            query.close();
        }
        return vector;
    }
    
    public final Vector getReportEntriesForBook(final int testId, final int attemptId, final int testBookId) {
        final Vector<ProgressRecord> vector = new Vector<ProgressRecord>();
        // The selection arguments are null because every filter value is embedded in the SQL. The
        // column-to-setter mapping is the same as in getQuestionReport, but here every matching
        // row becomes its own record.
        final Cursor rawQuery = this.database.rawQuery("SELECT q_questionFileName,q_solutionFileName,your_ans,q_answer,status,time_spent,q_id,q_marks FROM reviseWiseReportTable where testId='" + testId + "'" + " and attempt_id='" + attemptId + "'" + " and testBookId='" + testBookId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                final ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setStatusText(rawQuery.getString(rawQuery.getColumnIndex("q_questionFileName")));
                progressRecord.setTitle(rawQuery.getString(rawQuery.getColumnIndex("q_solutionFileName")));
                progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                progressRecord.setPercentage(rawQuery.getLong(rawQuery.getColumnIndex("time_spent")));
                progressRecord.setTotalCount(rawQuery.getInt(rawQuery.getColumnIndex("q_id")));
                progressRecord.setDurationMinutes(rawQuery.getInt(rawQuery.getColumnIndex("q_marks")));
                vector.add(progressRecord);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return vector;
    }
    
    public final Vector getReportEntriesForTest(final String testId) {
        final Vector<ProgressRecord> vector = new Vector<ProgressRecord>();
        // Same as getReportEntries, but all attempts of one test are included, with testId bound
        // as a string.
        final Cursor query = this.database.query("reviseWiseReportTable", null, "testId=?", new String[] { testId }, null, null, null);
        if (query.moveToFirst()) {
            do {
                final ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setPercentage(query.getLong(query.getColumnIndex("time_spent")));
                progressRecord.setScore(query.getInt(query.getColumnIndex("no_of_attempts")));
                vector.add(progressRecord);
            } while (query.moveToNext());
        }
        if (query != null && !query.isClosed()) {
            query.close();
        }
        return vector;
    }
    
    public final Vector getReportEntriesForTests(final String[] testIds) {
        final Vector<ProgressRecord> vector = new Vector<ProgressRecord>();
        // The file-name columns are not selected, so statusText and title are left unset in these
        // records. The other setters follow the getQuestionReport mapping.
        final Cursor rawQuery = this.database.rawQuery("SELECT your_ans,q_answer,status,time_spent,q_id,q_marks FROM reviseWiseReportTable WHERE testId IN (" + makePlaceholders(testIds.length) + ")", testIds);
        if (rawQuery.moveToFirst()) {
            do {
                final ProgressRecord progressRecord = new ProgressRecord();
                progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                progressRecord.setPercentage(rawQuery.getLong(rawQuery.getColumnIndex("time_spent")));
                progressRecord.setTotalCount(rawQuery.getInt(rawQuery.getColumnIndex("q_id")));
                progressRecord.setDurationMinutes(rawQuery.getInt(rawQuery.getColumnIndex("q_marks")));
                vector.add(progressRecord);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return vector;
    }
    
    public final boolean hasTest(final int testId) {
        final Cursor rawQuery = this.database.rawQuery("SELECT * FROM reviseWiseReportTable where testId= '" + testId + "'", new String[0]);
        // Only whether any row exists is tested, so a test with a single row still returns true.
        final boolean exists = rawQuery.getCount() > 0;
        rawQuery.close();
        return exists;
    }
    
    public final boolean hasRecord(final int testId, final int sId, final int qId, final int attemptId) {
        // A row matches on testId, s_id, q_id and attempt_id, the same four keys that updateRecord
        // uses in its WHERE clause. testBookId is not checked.
        final Cursor rawQuery = this.database.rawQuery("SELECT * FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        final boolean exists = rawQuery.getCount() > 0;
        rawQuery.close();
        return exists;
    }
    
    public final boolean updateRecord(final int testId, final int sId, final int qId, final int attempt_id, final long time_spent, final String your_ans, final int no_of_attempts, final String status) {
        // Only these four columns change. The ids, file names, category and the other columns stay
        // as inserted.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("time_spent", time_spent);
        contentValues.put("your_ans", your_ans);
        contentValues.put("no_of_attempts", no_of_attempts);
        contentValues.put("status", status);
        // The WHERE clause is built from unquoted integers and has no bind arguments. Every row
        // matching all four keys is updated, and the method returns true when at least one row
        // changed.
        return this.database.update("reviseWiseReportTable", contentValues, "testId=" + testId + " and " + "s_id" + "=" + sId + " and " + "q_id" + "=" + qId + " and " + "attempt_id" + "=" + attempt_id, null) > 0;
    }
    
    public final int getNoOfAttempts(final int testId, final int sId, final int qId, final int attemptId) {
        int noOfAttempts = 0;
        final Cursor rawQuery = this.database.rawQuery("SELECT no_of_attempts FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        // If duplicate rows match, the last one's value wins. If none match, the result stays 0.
        if (rawQuery.moveToFirst()) {
            do {
                noOfAttempts = rawQuery.getInt(rawQuery.getColumnIndex("no_of_attempts"));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return noOfAttempts;
    }
    
    public final int countByAttemptAndStatus(final int testId, final int attemptId, final String status) {
        // All three filter values are bound, and getCount gives the number of matching rows.
        final Cursor query = this.database.query("reviseWiseReportTable", new String[] { "status" }, "testId=? and attempt_id=? and status=?", new String[] { String.valueOf(testId), String.valueOf(attemptId), status }, null, null, null);
        final int count = query.getCount();
        query.close();
        return count;
    }
    
    public final String getStatus(final int testId, final int qId, final int attemptId) {
        String status = "";
        // s_id is not part of this filter, so if several rows match across different s_id values,
        // the status comes from the last one read. getQuestionStatus narrows the match by s_id as
        // well.
        final Cursor rawQuery = this.database.rawQuery("SELECT status FROM reviseWiseReportTable where testId= '" + testId + "'" + " and q_id= '" + qId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        // When nothing matches, the result is the empty string set above, not null.
        if (rawQuery.moveToFirst()) {
            do {
                status = rawQuery.getString(rawQuery.getColumnIndex("status"));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return status;
    }
    
    public final ArrayList getTestIdsForBook(final int testBookId) {
        final ArrayList<String> list = new ArrayList<String>();
        final Cursor rawQuery = this.database.rawQuery("SELECT DISTINCT testId FROM reviseWiseReportTable where testBookId='" + testBookId + "'", new String[0]);
        if (rawQuery.moveToFirst()) {
            do {
                // Like getTestIds, but limited to one test book. Each id is read as an int and
                // returned as decimal text.
                list.add(String.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("testId"))));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return list;
    }
    
    public final ArrayList getCategoriesForAttempt(final int testId, final int attemptId) {
        final ArrayList<String> list = new ArrayList<String>();
        // DISTINCT gives each category once for this test and attempt. The order is whatever
        // SQLite returns.
        final Cursor rawQuery = this.database.rawQuery("SELECT  DISTINCT q_category  FROM reviseWiseReportTable where testId= '" + testId + "'" + " and attempt_id= '" + attemptId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }
    
    public final ArrayList getEntriesForCategory(final String category, final int testId) {
        final ArrayList<ProgressRecord> list = new ArrayList<ProgressRecord>();
        try {
            // Every column is selected, but only q_answer (endDate), your_ans (startDate) and
            // status (subjectName) are copied into each record.
            final Cursor rawQuery = this.database.rawQuery("Select * FROM reviseWiseReportTable where testId= '" + testId + "'" + " and q_category= ?", new String[] { String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                do {
                    final ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                    progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                    progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                    list.add(progressRecord);
                } while (rawQuery.moveToNext());
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            // A failing query or read is printed, and any records collected before the failure are
            // still returned.
            ex.printStackTrace();
        }
        return list;
    }
    
    public final ArrayList getEntriesForCategoryAttempt(final String category, final int testId, final int attemptId) {
        final ArrayList<ProgressRecord> list = new ArrayList<ProgressRecord>();
        try {
            // Same as getEntriesForCategory, with an extra attempt_id filter embedded as a
            // literal.
            final Cursor rawQuery = this.database.rawQuery("Select * FROM reviseWiseReportTable where testId= '" + testId + "'" + " and q_category= ?" + " and attempt_id= '" + attemptId + "'", new String[] { String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                do {
                    final ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                    progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                    progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                    list.add(progressRecord);
                } while (rawQuery.moveToNext());
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }
    
    public final ArrayList getEntriesForCategoryTest(final String category, final String testId) {
        final ArrayList<ProgressRecord> list = new ArrayList<ProgressRecord>();
        try {
            // Both testId and category are bound, in that order.
            final Cursor rawQuery = this.database.rawQuery("Select * FROM reviseWiseReportTable where testId= ?" + " and q_category= ?", new String[] { String.valueOf(testId), String.valueOf(category) });
            if (rawQuery.moveToFirst()) {
                do {
                    final ProgressRecord progressRecord = new ProgressRecord();
                    progressRecord.setEndDate(rawQuery.getString(rawQuery.getColumnIndex("q_answer")));
                    progressRecord.setStartDate(rawQuery.getString(rawQuery.getColumnIndex("your_ans")));
                    progressRecord.setSubjectName(rawQuery.getString(rawQuery.getColumnIndex("status")));
                    list.add(progressRecord);
                } while (rawQuery.moveToNext());
            }
            if (rawQuery != null && !rawQuery.isClosed()) {
                rawQuery.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }
    
    public final ArrayList getTestIdsIn(final String[] testIds) {
        final ArrayList<String> list = new ArrayList<String>();
        // Returns the subset of the given ids that have at least one row in the table, each read
        // as an int and returned as decimal text.
        final Cursor rawQuery = this.database.rawQuery("SELECT DISTINCT testId FROM reviseWiseReportTable WHERE testId IN (" + makePlaceholders(testIds.length) + ")", testIds);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(String.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("testId"))));
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null && !rawQuery.isClosed()) {
            rawQuery.close();
        }
        return list;
    }
    
    public final String[] getTestBookIds() {
        String[] testBookIds = null;
        try {
            final Cursor rawQuery = this.database.rawQuery("Select DISTINCT testBookId FROM reviseWiseReportTable", null);
            // The array is sized from the row count before reading any rows. DISTINCT makes each
            // row a different book, so the loop fills every slot. An empty table gives a
            // zero-length array.
            testBookIds = new String[rawQuery.getCount()];
            int index = 0;
            try {
                if (rawQuery.moveToFirst()) {
                    do {
                        testBookIds[index] = String.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("testBookId")));
                        ++index;
                    } while (rawQuery.moveToNext());
                }
                if (rawQuery != null && !rawQuery.isClosed()) {
                    rawQuery.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return testBookIds;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return testBookIds;
        }
        return testBookIds;
    }
    
    public final int getMaxAttemptForBook(final int testId, final int sId, final int testBookId) {
        int maxAttempt = 0;
        // Narrows the maximum attempt to one s_id within one test and book. getMaxAttemptForSIds
        // handles a set of s_id values.
        final Cursor rawQuery = this.database.rawQuery("SELECT  MAX(attempt_id) as max_id  FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and testBookId='" + testBookId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                maxAttempt = rawQuery.getInt(0);
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return maxAttempt;
    }
    
    public final long getTimeSpent(final int testId, final int sId, final int qId, final int attemptId) {
        long timeSpent = 0L;
        final Cursor rawQuery = this.database.rawQuery("SELECT time_spent FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        // Looked up by the same four keys as hasRecord. The result is 0 when no row matches, or
        // the last row's value when several match.
        if (rawQuery.moveToFirst()) {
            do {
                timeSpent = rawQuery.getLong(rawQuery.getColumnIndex("time_spent"));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return timeSpent;
    }
    
    public final ArrayList getAttemptIds(final int testId) {
        final ArrayList<String> list = new ArrayList<String>();
        // Each distinct attempt_id for the test is returned as decimal text, in whatever order
        // SQLite returns it.
        final Cursor rawQuery = this.database.rawQuery("SELECT  DISTINCT attempt_id  FROM reviseWiseReportTable where testId= '" + testId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(String.valueOf(rawQuery.getInt(0)));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }
    
    public final ArrayList getCategoriesIn(final String[] testIds) {
        final ArrayList<String> list = new ArrayList<String>();
        // testIds are bound as the IN arguments, so the number of placeholders follows the array
        // length.
        final Cursor rawQuery = this.database.rawQuery("SELECT DISTINCT q_category FROM reviseWiseReportTable WHERE testId IN (" + makePlaceholders(testIds.length) + ")", testIds);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }
    
    public final String getYourAns(final int testId, final int sId, final int qId, final int attemptId) {
        String yourAns = "";
        // The four keys are embedded as quoted literals. When no row matches, the result is the
        // empty string.
        final Cursor rawQuery = this.database.rawQuery("SELECT your_ans FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        if (rawQuery.moveToFirst()) {
            do {
                yourAns = rawQuery.getString(rawQuery.getColumnIndex("your_ans"));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return yourAns;
    }
    
    public final ArrayList getCategoriesForTest(final int testId) {
        final ArrayList<String> list = new ArrayList<String>();
        // DISTINCT q_category for one test, returned as a list. getCategoryArray runs the same
        // query and returns an array.
        final Cursor rawQuery = this.database.rawQuery("SELECT  DISTINCT q_category  FROM reviseWiseReportTable where testId= '" + testId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return list;
    }
    
    public final String getQuestionStatus(final int testId, final int sId, final int qId, final int attemptId) {
        String status = "";
        // Matches all four keys, including s_id. When nothing matches, the result is the empty
        // string.
        final Cursor rawQuery = this.database.rawQuery("SELECT status FROM reviseWiseReportTable where testId= '" + testId + "'" + " and s_id= '" + sId + "'" + " and q_id= '" + qId + "'" + " and attempt_id= '" + attemptId + "'", new String[0]);
        if (rawQuery.moveToFirst()) {
            do {
                status = rawQuery.getString(rawQuery.getColumnIndex("status"));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        return status;
    }
    
    public final String[] getCategoryArray(final int testId) {
        final ArrayList<String> list = new ArrayList<String>();
        final Cursor rawQuery = this.database.rawQuery("SELECT  DISTINCT q_category  FROM reviseWiseReportTable where testId= '" + testId + "'", null);
        if (rawQuery.moveToFirst()) {
            do {
                list.add(rawQuery.getString(0));
            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        // The list is copied into a String array of exactly its size, so a test with no rows gives
        // a zero-length array.
        return list.toArray(new String[list.size()]);
    }
    
    public final String getYourAnswer(final int testId, final int sId, final int qId, final int attemptId) {
        String yourAns = "";
        // Returns the same value as getYourAns, but passes all four keys as bound arguments
        // through query() instead of embedding them in the SQL.
        final Cursor query = this.database.query("reviseWiseReportTable", new String[] { "your_ans" }, "testId=? and s_id=? and q_id=? and attempt_id=?", new String[] { String.valueOf(testId), String.valueOf(sId), String.valueOf(qId), String.valueOf(attemptId) }, null, null, null);
        if (query.moveToFirst()) {
            do {
                yourAns = query.getString(query.getColumnIndex("your_ans"));
            } while (query.moveToNext());
        }
        if (query != null && !query.isClosed()) {
            query.close();
        }
        return yourAns;
    }
}
