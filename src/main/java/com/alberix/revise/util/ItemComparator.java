package com.alberix.revise.util;

import com.alberix.revise.model2.TestReportSummary;

import java.util.Comparator;

/**
 * Orders downloaded books (TestReportSummary rows) by book name; empty (null) slots go last.
 */
public final class ItemComparator implements Comparator<Object> {

	public ItemComparator(AppUtils utils) {
	}

	public final int compare(Object first, Object second) {
		if (first == null || second == null) {
			// A null sorts after a non-null (1 when only first is null, -1 when only second is);
			// two nulls are equal.
			return (first == null ? 1 : 0) - (second == null ? 1 : 0);
		}
		// Non-null rows compare by getTestDate, ignoring case.
		return ((TestReportSummary) first).getTestDate().compareToIgnoreCase(((TestReportSummary) second).getTestDate());
	}
}
