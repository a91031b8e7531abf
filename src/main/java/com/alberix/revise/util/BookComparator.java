package com.alberix.revise.util;

import com.alberix.revise.model2.TestBookRecord;

import java.util.Comparator;

/**
 * Orders the store books (TestBookRecord rows) of a group by title.
 */
public final class BookComparator implements Comparator<Object> {

	/**
	 * The AppUtils argument is not used.
	 */
	public BookComparator(AppUtils utils) {
	}

	/**
	 * Sorts by getEdition, ignoring case. Both values must be TestBookRecord rows with a non-null
	 * edition.
	 */
	public final int compare(Object first, Object second) {
		return ((TestBookRecord) first).getEdition().compareToIgnoreCase(((TestBookRecord) second).getEdition());
	}
}
