/*
 * Holds the outcome for one question in a report. It carries the question and attempt ids, both
 * answers, score and maximum score, time spent, attempt count, and descriptive fields such as
 * difficulty, file names, keywords, status, proficiency, skill, topic, subject and chapter. Some
 * fields are package-private, so other classes in the same package can read or change them
 * directly without going through the setters.
 */
package com.alberix.revise.model2;

public final class ReportQuestionResult {

    private int questionId;
    private int attemptId;
    /**
     * correctAnswer and yourAnswer have no initializer, so they are null until set, unlike the
     * String fields that start as empty.
     */
    String correctAnswer;
    String yourAnswer;
    /**
     * score and maxScore are doubles, so part marks are kept. For example, 2.5 out of 4.0 stays
     * 2.5, where an int field would truncate it to 2. Both start at 0.0.
     */
    double score;
    double maxScore;
    private int timeSpent;
    /**
     * Package-private and defaults to 0; getting it through a setter or by direct access has the
     * same effect.
     */
    int attempts;
    private String difficulty = "";
    private String hintFile = "";
    private String solutionFile = "";
    private String questionFile = "";
    private String keywords = "";
    private String status = "";
    private String proficiency = "";
    /**
     * From skill onward, the fields are package-private but still start as empty strings.
     */
    String skill = "";
    String topic = "";
    String subject = "";
    String chapter = "";

    public final int getAttemptId() {
        return attemptId;
    }

    public final void setScore(double score) {
        this.score = score;
    }

    public final void setAttemptId(int attemptId) {
        this.attemptId = attemptId;
    }

    public final void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public final String getHintFile() {
        return hintFile;
    }

    public final void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
    }

    public final void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public final void setHintFile(String hintFile) {
        this.hintFile = hintFile;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final void setSolutionFile(String solutionFile) {
        this.solutionFile = solutionFile;
    }

    public final void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public final int getTimeSpent() {
        return timeSpent;
    }

    public final void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public final void setQuestionFile(String questionFile) {
        this.questionFile = questionFile;
    }

    public final String getStatus() {
        return status;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final String getProficiency() {
        return proficiency;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getSkill() {
        return skill;
    }

    public final void setProficiency(String proficiency) {
        this.proficiency = proficiency;
    }

    /**
     * Returns the raw stored score; no scaling against maxScore happens here.
     */
    public final double getScore() {
        return score;
    }

    public final void setSkill(String skill) {
        this.skill = skill;
    }

    public final String getYourAnswer() {
        return yourAnswer;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    public final String getCorrectAnswer() {
        return correctAnswer;
    }

    public final void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }

    public final void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setChapter(String chapter) {
        this.chapter = chapter;
    }
}
