/*
 * Mutable record of one paper: id, score, name, subject, chapter and topic, plus a list of
 * AnswerRecord entries that grows through addQuestion.
 */
package com.alberix.revise.model;

import java.util.ArrayList;

public final class ExamPaper {

	static ExamPaper allPapers = null;

	/**
	 * papers is static, so one list is shared by all instances and callers for as long as the
	 * class stays loaded.
	 */
	public static ArrayList papers = new ArrayList();

	private int id = 0;
	private double score = 0;
	private String name = "";
	private String subject = "";
	private String chapter = "";
	private String topic = "";
	private ArrayList questions = new ArrayList();

	public final int getId() {
		return id;
	}

	public final void setName(String aName) {
		name = aName;
	}

	public final void addQuestion(AnswerRecord aRecord) {
		questions.add(aRecord);
	}

	public final void setScore(double aScore) {
		score = aScore;
	}

	public final void setId(int aId) {
		id = aId;
	}

	public final double getScore() {
		return score;
	}

	public final void setSubject(String aSubject) {
		subject = aSubject;
	}

	public final String getSubject() {
		return subject;
	}

	public final void setChapter(String aChapter) {
		chapter = aChapter;
	}

	public final String getChapter() {
		return chapter;
	}

	public final void setTopic(String aTopic) {
		topic = aTopic;
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes alter this paper's questions.
	 */
	public final ArrayList getQuestions() {
		return questions;
	}

}
