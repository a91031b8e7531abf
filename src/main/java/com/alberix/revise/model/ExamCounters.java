/*
 * Plain holder of summary exam counts: tests taken, questions attempted, right, wrong and
 * unattempted questions, testsAt100, testsAt80, points and badges. Every field is an int that
 * starts at 0, with a direct getter and setter. Nothing here keeps the counts consistent with one
 * another. For example, right plus wrong need not equal attempted unless the caller stores values
 * that match.
 */
package com.alberix.revise.model;

public final class ExamCounters {

	/**
	 * The fields are package-private, so classes in the same package can change them without going
	 * through the setters.
	 */
	int testsTaken;
	int questionsAttempted;
	int rightQuestions;
	int wrongQuestions;
	int unattemptedQuestions;
	/**
	 * testsAt100 sits alongside testsTaken, and the two are stored independently.
	 */
	int testsAt100;
	int testsAt80;
	int points;
	int badges;

	public final int getTestsTaken() {
		return testsTaken;
	}

	public final void setTestsTaken(int aTestsTaken) {
		testsTaken = aTestsTaken;
	}

	public final int getQuestionsAttempted() {
		return questionsAttempted;
	}

	public final void setQuestionsAttempted(int aQuestionsAttempted) {
		questionsAttempted = aQuestionsAttempted;
	}

	public final int getRightQuestions() {
		return rightQuestions;
	}

	public final void setRightQuestions(int aRightQuestions) {
		rightQuestions = aRightQuestions;
	}

	public final int getWrongQuestions() {
		return wrongQuestions;
	}

	public final void setWrongQuestions(int aWrongQuestions) {
		wrongQuestions = aWrongQuestions;
	}

	public final int getUnattemptedQuestions() {
		return unattemptedQuestions;
	}

	public final void setUnattemptedQuestions(int aUnattemptedQuestions) {
		unattemptedQuestions = aUnattemptedQuestions;
	}

	public final int getTestsAt100() {
		return testsAt100;
	}

	public final void setTestsAt100(int aTestsAt100) {
		testsAt100 = aTestsAt100;
	}

	public final int getTestsAt80() {
		return testsAt80;
	}

	public final void setTestsAt80(int aTestsAt80) {
		testsAt80 = aTestsAt80;
	}

	public final int getPoints() {
		return points;
	}

	public final void setPoints(int aPoints) {
		points = aPoints;
	}

	public final int getBadges() {
		return badges;
	}

	public final void setBadges(int aBadges) {
		badges = aBadges;
	}
}
