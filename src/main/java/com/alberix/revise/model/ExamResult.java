/*
 * Holds the outcome of one test: the email, course and subject ids, question counts, times, marks
 * and the attempt time string. It also keeps a list of AnswerItem entries and a list of nested
 * ExamResult sessions. getInstance creates one shared instance on its first call and returns that
 * same object afterwards. Because the instance field is public, callers can replace it or set it
 * to null.
 */
package com.alberix.revise.model;

import java.util.ArrayList;

public final class ExamResult {

	public static ExamResult instance = null;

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
	ArrayList answers = new ArrayList();
	ArrayList sessions = new ArrayList();

	/**
	 * The instance is created lazily. After instance is set to null, the next call builds a new
	 * result with default fields and empty lists.
	 */
	public static ExamResult getInstance() {
		if (instance == null)
			instance = new ExamResult();
		return instance;
	}

	public final void setMarks(int aMarks) {
		marks = aMarks;
	}

	public final void setTotalTestTime(long aTotalTestTime) {
		totalTestTime = aTotalTestTime;
	}

	public final void addSession(ExamResult aSession) {
		sessions.add(aSession);
	}

	public final void addAnswer(AnswerItem aAnswer) {
		answers.add(aAnswer);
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

	public final void setTimeTaken(long aTimeTaken) {
		timeTaken = aTimeTaken;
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

	public final String getAttemptedDateTime() {
		return attemptedDateTime;
	}

	/**
	 * Returns the live list. The class has no method to remove answers or sessions, so entries
	 * added to the shared instance stay there unless a caller clears the returned lists or
	 * replaces the instance.
	 */
	public final ArrayList getAnswers() {
		return answers;
	}

	public final ArrayList getSessions() {
		return sessions;
	}

}
