/*
 * Builds and opens a proficiency bar chart for the tapped list row. A row found among the
 * adapter's headers is treated as a test book: its tests are collected and each test's categories
 * are walked. Per-category counts go into subjectMap, and pairs of tallies go into titleMap. Any
 * other row that appears in questionList charts the categories of a single attempt instead. Both
 * paths then flatten titleMap into subjectNames with matching scoresA and scoresB arrays, and the
 * chart factory receives these.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alberix.revise.adapter.ProficiencySectionAdapter;
import com.alberix.revise.chart.ProficiencyBarChartFactory;
import com.alberix.revise.model2.ProgressRecord;

import java.util.ArrayList;
import java.util.Set;

final class ProficiencyItemClickListener implements
		AdapterView.OnItemClickListener {
	/**
	 * Rows the second branch accepts. A tapped row that is neither a header nor in this list opens
	 * nothing.
	 */
	private final ArrayList questionList;
	private final ListView listView;
	private final ProficiencySectionAdapter adapter;
	final ReviseWiseProficiency activity;

	ProficiencyItemClickListener(ReviseWiseProficiency activity,
			ProficiencySectionAdapter adapter, ListView listView,
			ArrayList questionList) {
		this.activity = activity;
		this.adapter = adapter;
		this.listView = listView;
		this.questionList = questionList;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// ArrayAdapter.getPosition gives -1 for an item it does not hold, so any position of 0 or
		// more marks the row as a header.
		if ((adapter.headerAdapter.getPosition(((String) listView.getItemAtPosition(position))) == 0)
				|| adapter.headerAdapter.getPosition(((String) listView.getItemAtPosition(position))) > 0) {
			// The title is read from the list at the clicked position.
			activity.testBookName = (String) listView.getItemAtPosition(position);

			// The book title becomes test ids, which then pass through getTestIdsIn. Each returned
			// id must be a numeric string for the parseInt below.
			String[] title = activity.application.getSyncManager().getTestIdsByCategory(activity.testBookName);

			ArrayList testIdList = activity.application.getOrderManager().getTestIdsIn(title);

			// With no test ids, the maps and arrays keep their earlier content and the chart below
			// still opens with them.
			if (!(testIdList.isEmpty())) {
				ArrayList<String[]> categoryList = new ArrayList<String[]>();
				for (int i = 0; i < testIdList.size(); i++) {

					String[] categoryName = activity.application.getOrderManager().getCategoryArray(
							Integer.parseInt((String) testIdList.get(i)));
					categoryList.add(categoryName);
				}
				if (!(categoryList.isEmpty())) {

					// Totals and chart entries for the previous selection are dropped.
					activity.subjectMap.clear();
					activity.titleMap.clear();

					for (int i = 0; i < categoryList.size(); i++) {
						String[] categoryNames = categoryList.get(i);
						if (categoryNames.length != 0) {

							for (int j = 0; j < categoryNames.length; j++) {
								System.out
										.println("category=" + categoryNames[j]);
								// The count is read with the test id the category list came from.
								int questionNumber = activity.application.getOrderManager().countCategoryByTestId(
										categoryNames[j],
										(String) testIdList.get(i));

								// subjectMap sums counts per category across tests; e.g. a
								// category with 3 questions in one test and 2 in another ends at
								// 5.
								if (!(activity.subjectMap.isEmpty())) {
									if (activity.subjectMap
											.containsKey(categoryNames[j])) {

										int mapQuestionCount = activity.subjectMap
												.get(categoryNames[j]);
										activity.subjectMap.put(
												categoryNames[j], mapQuestionCount
														+ questionNumber);
									} else {

										activity.subjectMap.put(categoryNames[j],
												questionNumber);
									}
								} else {

									activity.subjectMap.put(categoryNames[j],
											questionNumber);
								}
								ArrayList<ProgressRecord> progressList = activity.application
										.getOrderManager().getEntriesForCategoryTest(categoryNames[j],
												(String) testIdList.get(i));

								if (!(progressList.isEmpty())) {
									ArrayList<Integer> aList = new ArrayList<Integer>();
									for (int k = 0; k < progressList.size(); k++) {
										// Only records whose subject name is "attempt" are
										// tallied. Equal start and end dates add to proficiencyA,
										// and unequal ones add to proficiencyB.
										if (progressList.get(k)
												.getSubjectName().equalsIgnoreCase(
														"attempt")) {
											if (progressList.get(k)
													.getStartDate().equals(
															progressList.get(k)
																	.getEndDate())) {
												activity.proficiencyA += 1;
											} else {
												activity.proficiencyB += 1;
											}
										}
									}
									// A later test with reports for the same category adds to
									// the earlier pair.
									if (activity.titleMap.containsKey(categoryNames[j])) {
										activity.proficiencyA += (Integer) activity.titleMap.get(categoryNames[j]).get(0);
										activity.proficiencyB += (Integer) activity.titleMap.get(categoryNames[j]).get(1);
									}
									// The pair is stored as [A, B]; e.g. tallies of 2 and 1 on top
									// of an earlier stored [1, 1] become [3, 2].
									aList.add(activity.proficiencyA);
									aList.add(activity.proficiencyB);
									System.out.println("wrong="
											+ activity.proficiencyB);
									System.out.println("right="
											+ activity.proficiencyA);

									activity.titleMap.put(categoryNames[j],
											aList);
									// The tallies are activity fields, so they are zeroed after
									// each category to start the next one from nothing.
									activity.proficiencyA = 0;
									activity.proficiencyB = 0;
								}

							}
						}
						// Rebuilt after each test, so after the last one the arrays cover every
						// category in titleMap. Index k of names and scores refers to the same
						// category, in titleMap's key iteration order.
						Set keySet = activity.titleMap.keySet();

						activity.subjectNames = (String[]) keySet
								.toArray(new String[keySet.size()]);
						activity.scoresA = new double[activity.subjectNames.length];
						activity.scoresB = new double[activity.subjectNames.length];

						for (int k = 0; k < activity.subjectNames.length; k++) {
							ArrayList getList = activity.titleMap
									.get(activity.subjectNames[k]);
							// Entries 0 and 1 are the A and B tallies, widened to doubles for the
							// chart.
							activity.scoresA[k] = (Integer) getList.get(0);
							activity.scoresB[k] = (Integer) getList.get(1);
						}
					}

				}
			}
			Intent intent = null;
			ProficiencyBarChartFactory builder = new ProficiencyBarChartFactory();
			// The intent is built from the activity fields, so it shows whatever the loops above
			// left there.
			intent = ProficiencyBarChartFactory.buildProficiencyIntent(
					activity, activity.subjectNames, activity.scoresA,
					activity.scoresB);
			activity.startActivity(intent);
		} else {
			// Both maps are cleared before the questionList check, so a row outside that list
			// still empties them.
			String selectedItem = (String) listView
					.getItemAtPosition(position);
			activity.subjectMap.clear();
			activity.titleMap.clear();

			if (questionList.contains(selectedItem)) {

				// Categories come from the single attempt named by the activity's testId and
				// attemptId.
				ArrayList categoryList = activity.application.getOrderManager().getCategoriesForAttempt(activity.testId, activity.attemptId);
				if (!(categoryList.isEmpty())) {

					for (int i = 0; i < categoryList.size(); i++) {

						int questionNumber = activity.application.getOrderManager().countCategoryAttempt(
								(String) categoryList.get(i), activity.testId,
								activity.attemptId);
						// Same summing as the header branch, so a category repeated in
						// categoryList gets its counts added.
						if (!(activity.subjectMap.isEmpty())) {
							if (activity.subjectMap.containsKey(categoryList
									.get(i))) {

								int mapQuestionCount = activity.subjectMap
										.get(categoryList.get(i));
								activity.subjectMap.put((String) categoryList
										.get(i), mapQuestionCount
										+ questionNumber);
							} else {

								activity.subjectMap.put((String) categoryList
										.get(i), questionNumber);
							}
						} else {

							activity.subjectMap.put((String) categoryList
									.get(i), questionNumber);
						}
						ArrayList<ProgressRecord> progressList = activity.application
								.getOrderManager().getEntriesForCategoryAttempt((String) categoryList.get(i),
										activity.testId, activity.attemptId);

						if (!(progressList.isEmpty())) {

							ArrayList<Integer> aList = new ArrayList<Integer>();
							for (int j = 0; j < progressList.size(); j++) {

								if (progressList.get(j).getSubjectName()
										.equalsIgnoreCase("attempt")) {
									if (progressList.get(j).getStartDate()
											.equals(
													progressList.get(j)
															.getEndDate())) {
										activity.proficiencyA += 1;
									} else {
										activity.proficiencyB += 1;
									}
								}
							}
							aList.add(activity.proficiencyA);
							aList.add(activity.proficiencyB);

							// Unlike the header branch, a repeated category here replaces its
							// earlier pair instead of adding to it.
							activity.titleMap.put((String) categoryList.get(i),
									aList);
							activity.proficiencyA = 0;
							activity.proficiencyB = 0;
						}

					}
					// With an empty categoryList this block is skipped, and the chart gets the
					// arrays from an earlier run.
					Set entrySet = activity.titleMap.keySet();
					activity.subjectNames = (String[]) entrySet
							.toArray(new String[entrySet.size()]);
					activity.scoresA = new double[activity.subjectNames.length];
					activity.scoresB = new double[activity.subjectNames.length];

					for (int i = 0; i < activity.subjectNames.length; i++) {

						ArrayList getList = activity.titleMap
								.get(activity.subjectNames[i]);

						activity.scoresA[i] = (Integer) getList.get(0);
						activity.scoresB[i] = (Integer) getList.get(1);
					}

				}

				Intent intent = null;
				ProficiencyBarChartFactory builder = new ProficiencyBarChartFactory();
				intent = ProficiencyBarChartFactory.buildProficiencyIntent(
						activity, activity.subjectNames, activity.scoresA,
						activity.scoresB);
				activity.startActivity(intent);
			}

		}

	}
}
