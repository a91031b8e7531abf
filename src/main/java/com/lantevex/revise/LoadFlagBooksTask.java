/*
 * Fills the flag book rack's list in the background. It gathers test book ids from the account and
 * test managers, looks up their categories, and for each category appends that category's books,
 * sorted with ItemComparator and padded with nulls to a multiple of three. It then appends further
 * null slots so the list covers at least the rows that fit the screen height. A progress dialog
 * spans the work, and onPostExecute posts SetAdapterRunnable to bind the list to the grid.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

final class LoadFlagBooksTask extends AsyncTask {

    private LoadFlagBooksTask(RWFlagBookRack bookRack) {
        super();
        rack = bookRack;
    }

    LoadFlagBooksTask(RWFlagBookRack bookRack, byte unused) {
        this(bookRack);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        ArrayList testBookIds = new ArrayList();
        // Ids from both managers are concatenated with duplicates kept; getTestBookIds is called
        // again on every pass of each loop.
        for (int i = 0; i < rack.app.getAccountManager().getTestBookIds().length; i++)
            testBookIds.add(rack.app.getAccountManager().getTestBookIds()[i]);

        for (int j = 0; j < rack.app.getTestManager().getTestBookIds().length; j++)
            testBookIds.add(rack.app.getTestManager().getTestBookIds()[j]);

        String testBookIdArray[] = new String[testBookIds.size()];
        testBookIdArray = (String[]) testBookIds.toArray(testBookIdArray);
        // Categories come from the combined ids, and each category's books are fetched with the
        // same full id array.
        String categories[] = rack.app.getSettingsManager().getCategoriesByTestBookIds(testBookIdArray);
        for (int k = 0; k < categories.length; k++) {
            ArrayList categoryBooks = rack.app.getDownloadManager().getBooksByIds(categories[k], testBookIdArray);
            int bookCount = categoryBooks.size();
            // pad each category to a full row of three
            int paddedCount = 0;
            // Worked example: 4 books gives 4 % 3 == 1, so paddedCount is 6 and two nulls follow;
            // 5 books gives 6 with one null; 6 books need none.
            if (bookCount % 3 == 0)
                paddedCount = bookCount;
            else
            if (bookCount % 3 == 1)
                paddedCount = 2 + bookCount;
            else
            if (bookCount % 3 == 2)
                paddedCount = 1 + bookCount;
            Collections.sort(categoryBooks, new ItemComparator(Objects.requireNonNull(new AppUtils())));
            // Nothing here clears rack.books, so entries already in it stay ahead of the new ones.
            rack.books.addAll(categoryBooks);
            for (int slot = bookCount; slot < paddedCount; slot++)
                rack.books.add(null);

        }

        Object result;
        int emptySlots = 0;
        // If no books were found, emptySlots stays 0 and the list is left empty.
        if (!rack.books.isEmpty()) {
            emptySlots = rack.books.size();
            android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
            rack.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // selectedIndex is reused to hold the screen height in pixels, which is divided by
            // bookLimit to get the visible row count.
            rack.selectedIndex = metrics.heightPixels;
            int visibleRows = rack.selectedIndex / rack.bookLimit;
            // Example: height 1920 and bookLimit 320 give 6 rows, or 18 cells; with 7 entries 11
            // nulls are added, and with 20 entries none are.
            emptySlots = visibleRows * 3 > emptySlots ? visibleRows * 3 - emptySlots : 0;
        }

        for (int slot = 0; slot < emptySlots; slot++)
            rack.books.add(null);

        // The result carries nothing; the loaded data reaches the UI through rack.books.
        result = null;

        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        rack.loadingDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the adapter update
        // immediately.
        rack.runOnUiThread(new SetAdapterRunnable(this));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        rack.loadingDialog = new ProgressDialog(rack);
        rack.loadingDialog.setMessage("Loading....");
        rack.loadingDialog.show();
    }

    final RWFlagBookRack rack;
}
