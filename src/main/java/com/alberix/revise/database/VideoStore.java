/*
 * Opens the video database through ReviseWiseVideoHelper and precompiles an insert for twelve
 * columns of reviseWiseVideoTable. The class exposes only this constructor and keeps the compiled
 * statement in insertStatement.
 */
package com.alberix.revise.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public final class VideoStore {

    private SQLiteStatement insertStatement;
    private SQLiteDatabase database;
    private Context context;

    public VideoStore(Context context){
        this.context=context;
        ReviseWiseVideoHelper videoHelper = new ReviseWiseVideoHelper(this.context);
        database = videoHelper.getWritableDatabase();
        String INSERT = "insert into " +
                "reviseWiseVideoTable(" +
                "dateCreation," +
                "dateModification," +
                "zipDownloadUrl," +
                "id," +
                "purchaseType," +
                "title," +
                "version," +
                "description," +
                "chapters," +
                "topics," +
                "price," +
                "thumbnailUrl)" +
                " values (?,?,?,?,?,?,?,?,?,?,?,?)";
        // compileStatement prepares the SQL against reviseWiseVideoTable in the database just
        // opened, so that table must exist by this point.
        insertStatement = database.compileStatement(INSERT);
    }
}
