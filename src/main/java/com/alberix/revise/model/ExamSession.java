/*
 * Tracks the test in progress as one shared object. It holds the email, course and subject ids,
 * question counts, times, marks, the attempt time and a list of QuestionItem entries. getInstance
 * creates it on first use. reset clears the same object for reuse, and resetTimeTaken sets
 * timeTaken to 1200. Fields are set one at a time, and nothing is derived, so counts such as
 * correct plus wrong are whatever callers stored.
 */
package com.alberix.revise.model;

import java.util.ArrayList;

public final class ExamSession {

	public static ExamSession instance = null;

	String email = "";
	int courseId = 0;
	int subjectId = 0;
	int totalQuestions = 0;
	int attemptedQuestions = 0;
	int wrongQuestions = 0;
	int correctQuestions = 0;
	long totalTestTime;
	long timeTaken;
	int testId = 0;
	int marks = 0;
	String attemptedDateTime = "";
	ArrayList questions = new ArrayList();

	/**
	 * Setting instance to null makes the next call build a new session. reset differs from that:
	 * it keeps the same object, so references held elsewhere see the cleared state.
	 */
	public static ExamSession getInstance() {
		if (instance == null)
			instance = new ExamSession();
		return instance;
	}

	public final void setMarks(int aMarks) {
		marks = aMarks;
	}

	public final void setTotalTestTime(long aTotalTestTime) {
		totalTestTime = aTotalTestTime;
	}

	public final void addQuestion(QuestionItem aSession) {
		questions.add(aSession);
	}

	public final void setEmail(String aEmail) {
		email = aEmail;
	}

	public final int getMarks() {
		return marks;
	}

	public final void setAttemptedDateTime(String aAttemptedDateTime) {
		attemptedDateTime = aAttemptedDateTime;
	}

	public final void setTestId(int aTestId) {
		testId = aTestId;
	}

	public final int getTestId() {
		return testId;
	}

	public final void setCourseId(int aCourseId) {
		courseId = aCourseId;
	}

	public final String getEmail() {
		return email;
	}

	public final void setSubjectId(int aSubjectId) {
		subjectId = aSubjectId;
	}

	public final int getCourseId() {
		return courseId;
	}

	public final void setTotalQuestions(int aTotalQuestions) {
		totalQuestions = aTotalQuestions;
	}

	public final int getSubjectId() {
		return subjectId;
	}

	public final void setAttemptedQuestions(int aAttemptedQuestions) {
		attemptedQuestions = aAttemptedQuestions;
	}

	public final int getTotalQuestions() {
		return totalQuestions;
	}

	public final void setWrongQuestions(int aWrongQuestions) {
		wrongQuestions = aWrongQuestions;
	}

	public final int getAttemptedQuestions() {
		return attemptedQuestions;
	}

	public final void setCorrectQuestions(int aCorrectQuestions) {
		correctQuestions = aCorrectQuestions;
	}

	public final int getWrongQuestions() {
		return wrongQuestions;
	}

	public final int getCorrectQuestions() {
		return correctQuestions;
	}

	public final long getTotalTestTime() {
		return totalTestTime;
	}

	public final long getTimeTaken() {
		return timeTaken;
	}

	/**
	 * Sets the timeTaken to 1200, while reset sets it to 0, so the order of these calls matters.
	 */
	public final void resetTimeTaken() {
		timeTaken = 1200;
	}

	public final String getAttemptedDateTime() {
		return attemptedDateTime;
	}

	/**
	 * Returns the live list. Entries added through it count toward reset's non-empty test, just
	 * like those added through addQuestion.
	 */
	public final ArrayList getQuestions() {
		return questions;
	}

	/**
	 * Only acts when questions exist. With an empty list, every counter and the email keep their
	 * old values.
	 */
	public final void reset() {
		// For example, after resetTimeTaken sets timeTaken to 1200, a reset with one question in
		// the list brings it to 0. A reset with no questions leaves it at 1200.
		if (!questions.isEmpty()) {
			questions.clear();
			email = "";
			courseId = 0;
			subjectId = 0;
			totalQuestions = 0;
			attemptedQuestions = 0;
			wrongQuestions = 0;
			correctQuestions = 0;
			totalTestTime = 0;
			timeTaken = 0;
			testId = 0;
			marks = 0;
			attemptedDateTime = "";
		}
	}

}
