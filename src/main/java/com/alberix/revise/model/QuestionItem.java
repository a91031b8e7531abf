package com.alberix.revise.model;

/**
 * One question with its answer, comment and marks. Its text fields start empty, not null.
 */
public final class QuestionItem {

	int number = 0;
	String text = "";
	String answer = "";
	String comment = "";
	int marks = 0;
	long timestamp;

	public final int getNumber() {
		return number;
	}

	/**
	 * Stores the index passed in as the question's number.
	 */
	public final void setNumber(int aIdx) {
		number = aIdx;
	}

	public final void setTimestamp(long aTimestamp) {
		timestamp = aTimestamp;
	}

	public final void setText(String aText) {
		text = aText;
	}

	public final String getText() {
		return text;
	}

	public final void setAnswer(String aAnswer) {
		answer = aAnswer;
	}

	public final String getAnswer() {
		return answer;
	}

	public final void setComment(String aComment) {
		comment = aComment;
	}

	public final void setMarks(int aMarks) {
		marks = aMarks;
	}

	public final int getMarks() {
		return marks;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final String getComment() {
		return comment;
	}

}
