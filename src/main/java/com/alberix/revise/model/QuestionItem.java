/*
 * Mutable record of one question in a session: its id, correct and user answers, proficiency,
 * status code and time taken. Each field has a plain getter and setter. ExamSession collects these
 * records through addQuestion.
 */
package com.alberix.revise.model;

/**
 * One question with its answers, proficiency and status. Its text fields start empty, not null.
 */
public final class QuestionItem {

	/**
	 * Numbers start at zero, so an item whose id was never set reports question id 0.
	 */
	int questionId = 0;
	String correctAnswer = "";
	String userAnswer = "";
	String proficiency = "";
	int questionStatus = 0;
	long timeTaken;

	public final int getQuestionId() {
		return questionId;
	}

	/**
	 * Stores the question id passed in.
	 */
	public final void setQuestionId(int aQuestionId) {
		questionId = aQuestionId;
	}

	public final void setTimeTaken(long aTimeTaken) {
		timeTaken = aTimeTaken;
	}

	public final void setCorrectAnswer(String aCorrectAnswer) {
		correctAnswer = aCorrectAnswer;
	}

	public final String getCorrectAnswer() {
		return correctAnswer;
	}

	/**
	 * Setters store whatever they receive, including null, which then replaces the empty-string
	 * default.
	 */
	public final void setUserAnswer(String aUserAnswer) {
		userAnswer = aUserAnswer;
	}

	public final String getUserAnswer() {
		return userAnswer;
	}

	public final void setProficiency(String aProficiency) {
		proficiency = aProficiency;
	}

	public final void setQuestionStatus(int aQuestionStatus) {
		questionStatus = aQuestionStatus;
	}

	public final int getQuestionStatus() {
		return questionStatus;
	}

	public final long getTimeTaken() {
		return timeTaken;
	}

	public final String getProficiency() {
		return proficiency;
	}

}
