package com.alberix.revise.model;

import java.util.ArrayList;

/**
 * Shared result state. It mirrors ExamSession's fields and adds lists of answers and nested
 * results.
 */
public final class ExamResult {

	public static ExamResult instance = null;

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
	ArrayList answers = new ArrayList();
	/**
	 * Holds other ExamResult objects; nothing here limits how deep they nest.
	 */
	ArrayList sessions = new ArrayList();

	public static ExamResult getInstance() {
		if (instance == null)
			instance = new ExamResult();
		return instance;
	}

	public final void setRank(int aRank) {
		rank = aRank;
	}

	public final void setStartTime(long aStartTime) {
		startTime = aStartTime;
	}

	public final void addSession(ExamResult aSession) {
		sessions.add(aSession);
	}

	public final void addAnswer(AnswerItem aAnswer) {
		answers.add(aAnswer);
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

	/**
	 * Duration has a plain setter here, unlike in ExamSession.
	 */
	public final void setDuration(long aDuration) {
		duration = aDuration;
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

	public final String getNote() {
		return note;
	}

	public final ArrayList getAnswers() {
		return answers;
	}

	/**
	 * Returns the live list, so a caller's changes show up in this result.
	 */
	public final ArrayList getSessions() {
		return sessions;
	}

}
