/*
 * Runs on the UI thread after LoadBooksTask has filled the activity's book list. It sorts that
 * list and sets a BookShelfAdapter on the book grid, passing an empty list in revision or learn
 * mode and the result of ReviseWiseSFOMyBooksActivity.loadBooks otherwise.
 */
package com.lantevex.revise;

import com.alberix.revise.adapter.BookShelfAdapter;
import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

final class BooksAdapterRunnable implements Runnable {
    final LoadBooksTask task;

    BooksAdapterRunnable(LoadBooksTask task2) {
        this.task = task2;
    }

    @Override
    public final void run() {
        Collections.sort(task.activity.books, new ItemComparator(new AppUtils() ));
        // The match ignores case, so "Learn" or "REVISION" also take the empty-list branch.
        if (task.activity.createTest.equalsIgnoreCase("revision") || task.activity.createTest.equalsIgnoreCase("learn")) {
            ArrayList<String> list = new ArrayList<String>();
            task.activity.bookGrid.setAdapter( new BookShelfAdapter(task.activity, task.activity.books,
                    task.activity.createTest, list));
        } else {
            task.activity.bookGrid.setAdapter(new BookShelfAdapter(task.activity, task.activity.books,
                    task.activity.createTest, ReviseWiseSFOMyBooksActivity.loadBooks(task.activity)));
        }
    }
}
