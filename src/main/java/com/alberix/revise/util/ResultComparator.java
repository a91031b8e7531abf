package com.alberix.revise.util;

import com.alberix.revise.model2.TestBookRecord;

import java.util.Comparator;

/**
 * Orders the course books (TestBookRecord rows) of a category by title.
 */
public final class ResultComparator implements Comparator<Object> {

	/**
	 * The AppUtils argument is not used.
	 */
	public ResultComparator(AppUtils utils) {
	}

	public final int compare(Object first, Object second) {
		// Sorts by getEdition, ignoring case. Both values must be TestBookRecord rows with a
		// non-null edition.
		return ((TestBookRecord) first).getEdition().compareToIgnoreCase(((TestBookRecord) second).getEdition());
	}
}
