/*
 * Holds four strings for one question: its id, topic, given answer and correct answer. Each starts
 * empty, and its setter replaces it with the value passed in, null included.
 */
package com.alberix.revise.model;

public final class QuestionSummary {

	private String id = "";
	private String topic = "";
	private String answer = "";
	private String correctAnswer = "";

	public final String getAnswer() {
		return answer;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String aId) {
		id = aId;
	}

	public final String getTopic() {
		return topic;
	}

	public final String getCorrectAnswer() {
		return correctAnswer;
	}

	public final void setAnswer(String aAnswer) {
		answer = aAnswer;
	}

	public final void setTopic(String aTopic) {
		topic = aTopic;
	}

	public final void setCorrectAnswer(String aCorrectAnswer) {
		correctAnswer = aCorrectAnswer;
	}

}
