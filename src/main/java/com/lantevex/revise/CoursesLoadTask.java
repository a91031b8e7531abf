/*
 * Loads the course book list for CoursesActivity in the background. onPreExecute shows a progress
 * dialog. doInBackground takes books of purchase type "3" from the settings and history managers,
 * drops any whose book number is among the cart ids, sorts each category and appends it to the
 * activity's books list. onPostExecute dismisses the dialog and posts CoursesLayoutRunnable to
 * draw the shelves. When there are no book ids, books is filled with null placeholders instead.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ResultComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

final class CoursesLoadTask extends AsyncTask<Object, Void, Void> {
    final CoursesActivity activity;

    private CoursesLoadTask(CoursesActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; because the one-argument constructor is private, callers
     * outside the class must use this overload.
     */
    CoursesLoadTask(CoursesActivity activity, byte unused) {
        this(activity);
    }

    @SuppressWarnings("unchecked")
    protected final Void doInBackground(Object... params) {
        new ArrayList();
        String[] bookTypes = new String[]{"3"};
        String[] bookIds = this.activity.app.getSettingsManager().getTestBookIdsByPurchaseTypes(bookTypes);
        String[] purchasedIds = this.activity.app.getHistoryManager().getCartIds();
        String[] categories = this.activity.app.getSettingsManager().getCategoriesByPurchaseTypes(bookTypes);
        if (bookIds.length == 0) {
            // No books: fill the list with empty slots for the visible screen
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.activity.scrollOffset = metrics.heightPixels;
            // Example: heightPixels 1920 and itemHeight 160 give 12 visible rows and 36 null
            // entries; when the product is zero or less, nothing is added.
            int visibleRows = this.activity.scrollOffset / this.activity.itemHeight;
            int placeholderCount = 0;
            if (visibleRows * 3 > 0) {
                placeholderCount = visibleRows * 3;
            }

            for (int i = 0; i < placeholderCount; ++i) {
                this.activity.books.add(null);
            }

            return null;
        } else {
            for (int categoryIndex = 0; categoryIndex < categories.length; ++categoryIndex) {
                // Each category is fetched with type "3" and the cart ids, then filtered, sorted
                // and appended in turn, so books is grouped in the order categories lists them.
                ArrayList categoryBooks = this.activity.app.getSettingsManager().getTestBooksExcluding(categories[categoryIndex], "3", purchasedIds);
                // Drop books that are already purchased
                for (int bookIndex = 0; bookIndex < categoryBooks.size(); ++bookIndex) {
                    for (int idIndex = 0; idIndex < purchasedIds.length; ++idIndex) {
                        // Cart ids are parsed on every comparison; a non-numeric id throws
                        // NumberFormatException inside doInBackground.
                        if (((TestBookRecord) categoryBooks.get(bookIndex)).getBookNumber() == Integer.parseInt(purchasedIds[idIndex])) {
                            categoryBooks.remove(bookIndex);
                            break;
                        }
                    }
                }

                // ResultComparator sorts one category at a time, so the final list is ordered
                // within each category but not across categories.
                Collections.sort(categoryBooks,
                        new ResultComparator(Objects.requireNonNull(new AppUtils())));
                this.activity.books.addAll(categoryBooks);
            }

            return null;
        }
    }

    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.activity.progressDialog.dismiss();
        // onPostExecute already runs on the UI thread, so runOnUiThread runs the layout step at
        // once rather than queueing it.
        this.activity.runOnUiThread(new CoursesLayoutRunnable(this));
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is kept on the activity so that onPostExecute can dismiss it later.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage("Loading....");
        this.activity.progressDialog.show();
    }
}
