/*
 * Sorts the rack's book list with ItemComparator and binds it to the book grid through a
 * BookShelfAdapter in "revision" mode with a new empty list. LoadFlagBooksTask posts it once
 * loading ends.
 */
package com.lantevex.revise;

import com.alberix.revise.adapter.BookShelfAdapter;
import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

final class SetAdapterRunnable implements Runnable {

    @Override
    public final void run() {
        // The whole list, including the null padding cells, is re-sorted here, so where the nulls
        // end up depends on how ItemComparator orders them.
        Collections.sort(task.rack.books, new ItemComparator(Objects.requireNonNull(new AppUtils())));
        ArrayList arraylist = new ArrayList();
        task.rack.bookGrid.setAdapter(new BookShelfAdapter(task.rack, task.rack.books, "revision", arraylist));
    }

    SetAdapterRunnable(LoadFlagBooksTask loadflagbookstask) {
        super();
        task = loadflagbookstask;
    }

    final LoadFlagBooksTask task;
}
