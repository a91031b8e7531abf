package com.alberix.revise.model;

/**
 * Plain counter bundle with no singleton and no reset; every field starts at 0.
 */
public final class ExamCounters {

	int totalQuestions;
	int correctCount;
	int wrongCount;
	int skippedCount;
	int attemptedCount;
	/**
	 * totalCount sits alongside totalQuestions, and the two are stored independently.
	 */
	int totalCount;
	int score;
	int level;
	int rank;

	public final int getTotalQuestions() {
		return totalQuestions;
	}

	public final void setTotalQuestions(int aTotalQuestions) {
		totalQuestions = aTotalQuestions;
	}

	public final int getCorrectCount() {
		return correctCount;
	}

	public final void setCorrectCount(int aCorrectCount) {
		correctCount = aCorrectCount;
	}

	public final int getWrongCount() {
		return wrongCount;
	}

	public final void setWrongCount(int aWrongCount) {
		wrongCount = aWrongCount;
	}

	public final int getSkippedCount() {
		return skippedCount;
	}

	public final void setSkippedCount(int aSkippedCount) {
		skippedCount = aSkippedCount;
	}

	public final int getAttemptedCount() {
		return attemptedCount;
	}

	public final void setAttemptedCount(int aAttemptedCount) {
		attemptedCount = aAttemptedCount;
	}

	public final int getTotalCount() {
		return totalCount;
	}

	public final void setTotalCount(int aTotalCount) {
		totalCount = aTotalCount;
	}

	public final int getScore() {
		return score;
	}

	public final void setScore(int aScore) {
		score = aScore;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int aLevel) {
		level = aLevel;
	}

	public final int getRank() {
		return rank;
	}

	public final void setRank(int aRank) {
		rank = aRank;
	}
}
