package com.alberix.revise.model;

import java.util.ArrayList;

/**
 * Lazily created shared exam state. All counters are stored as given and never cross-checked
 * against one another.
 */
public final class ExamSession {

	public static ExamSession instance = null;

	String title = "";
	int correctCount = 0;
	int wrongCount = 0;
	int skippedCount = 0;
	int attemptedCount = 0;
	int totalCount = 0;
	int score = 0;
	long startTime;
	long duration;
	int level = 0;
	int rank = 0;
	String note = "";
	/**
	 * Raw list; addQuestion only ever adds QuestionItem objects to it.
	 */
	ArrayList questions = new ArrayList();

	public static ExamSession getInstance() {
		if (instance == null)
			instance = new ExamSession();
		return instance;
	}

	public final void setRank(int aRank) {
		rank = aRank;
	}

	public final void setStartTime(long aStartTime) {
		startTime = aStartTime;
	}

	public final void addQuestion(QuestionItem aSession) {
		questions.add(aSession);
	}

	public final void setTitle(String aTitle) {
		title = aTitle;
	}

	public final int getRank() {
		return rank;
	}

	public final void setNote(String aNote) {
		note = aNote;
	}

	public final void setLevel(int aLevel) {
		level = aLevel;
	}

	public final int getLevel() {
		return level;
	}

	public final void setCorrectCount(int aCorrectCount) {
		correctCount = aCorrectCount;
	}

	public final String getTitle() {
		return title;
	}

	public final void setWrongCount(int aWrongCount) {
		wrongCount = aWrongCount;
	}

	public final int getCorrectCount() {
		return correctCount;
	}

	public final void setSkippedCount(int aSkippedCount) {
		skippedCount = aSkippedCount;
	}

	public final int getWrongCount() {
		return wrongCount;
	}

	public final void setAttemptedCount(int aAttemptedCount) {
		attemptedCount = aAttemptedCount;
	}

	public final int getSkippedCount() {
		return skippedCount;
	}

	public final void setTotalCount(int aTotalCount) {
		totalCount = aTotalCount;
	}

	public final int getAttemptedCount() {
		return attemptedCount;
	}

	public final void setScore(int aScore) {
		score = aScore;
	}

	public final int getTotalCount() {
		return totalCount;
	}

	public final int getScore() {
		return score;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final long getDuration() {
		return duration;
	}

	/**
	 * Sets the duration to 1200, while reset sets it to 0, so the order of these calls matters.
	 */
	public final void resetDuration() {
		duration = 1200;
	}

	public final String getNote() {
		return note;
	}

	public final ArrayList getQuestions() {
		return questions;
	}

	/**
	 * Only acts when questions exist. With an empty list, every counter and the title keep their
	 * old values.
	 */
	public final void reset() {
		if (!questions.isEmpty()) {
			questions.clear();
			title = "";
			correctCount = 0;
			wrongCount = 0;
			skippedCount = 0;
			attemptedCount = 0;
			totalCount = 0;
			score = 0;
			startTime = 0;
			duration = 0;
			level = 0;
			rank = 0;
			note = "";
		}
	}

}
