/*
 * Mutable record of one answer within a paper: an index, a total, the given and correct answers,
 * and a score. ExamPaper.addQuestion collects these records. Strings start empty and numbers start
 * at zero.
 */
package com.alberix.revise.model;

public final class AnswerRecord {
	private int index = 0;
	private int total = 0;
	private String answer = "";
	private String correctAnswer = "";
	private double score;

	public final int getTotal() {
		return total;
	}

	public final void setScore(double aScore) {
		score = aScore;
	}

	public final void setIndex(int aIndex) {
		index = aIndex;
	}

	public final void setAnswer(String aAnswer) {
		answer = aAnswer;
	}

	public final String getAnswer() {
		return answer;
	}

	public final void setTotal(int aTotal) {
		total = aTotal;
	}

	public final void setCorrectAnswer(String aCorrectAnswer) {
		correctAnswer = aCorrectAnswer;
	}

	public final double getScore() {
		return score;
	}

}
