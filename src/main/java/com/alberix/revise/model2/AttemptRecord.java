/*
 * Holds the data of one attempt at a question as plain mutable fields with getters and setters.
 * Nothing is computed, checked or linked between fields, so any value read back is whatever was
 * last set, or its default. Fields cover the test, book, question, attempt and time spent, both
 * answers, attempt count and marks, the hint, solution and question file names, and labels such as
 * status, proficiency, skill, topic and subject.
 */
package com.alberix.revise.model2;

public final class AttemptRecord {

    /**
     * Every int field starts at 0, so a getter returning 0 cannot tell an unset value from a real
     * zero.
     */
    private int sessionId = 0;
    private int testId = 0;
    private int questionId = 0;
    private int timeSpent = 0;
    /**
     * String fields start as empty strings rather than null, so a fresh record never returns null
     * from a getter unless a setter was given null.
     */
    private String yourAnswer =  "";
    private String correctAnswer = "";
    private int attempts = 0;
    private int marks = 0;
    private int chapterId = 0;
    private String category = "";
    private String hintFileName = "";
    private String solutionFileName = "";
    private String questionFileName = "";
    private int attemptId = 0;
    private int bookId = 0;
    private int position = 0;
    private String keywords = "";
    private String status = "";
    private String proficiency = "";
    private int score = 0;
    private int maxScore = 0;
    private int ranking = 0;
    private String skill = "";
    private String topic = "";
    private String subject = "";
    private int sequence= 0;
    private String remarks = "";

    public final int getQuestionId() {
        return questionId;
    }

    /**
     * Stores the reference as given, with no trimming, null check or normalising; every other
     * setter in this class does the same.
     */
    public final void setYourAnswer(String yourAnswer) {
        this.yourAnswer = yourAnswer;
    }

    public final void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public final int getTimeSpent() {
        return timeSpent;
    }

    /**
     * No comparison with yourAnswer happens here, so any correct or wrong result has to be worked
     * out by the caller and stored through setStatus or setScore.
     */
    public final void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public final void setTestId(int testId) {
        this.testId = testId;
    }

    public final String getYourAnswer() {
        return yourAnswer;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public final String getCorrectAnswer() {
        return correctAnswer;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public final int getAttempts() {
        return attempts;
    }

    public final void setHintFileName(String hintFileName) {
        this.hintFileName = hintFileName;
    }

    /**
     * Accepts any int, including 0 or negative values, because no lower bound is enforced.
     */
    public final void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public final String getCategory() {
        return category;
    }

    public final void setSolutionFileName(String solutionFileName) {
        this.solutionFileName = solutionFileName;
    }

    public final void setMarks(int marks) {
        this.marks = marks;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final void setQuestionFileName(String questionFileName) {
        this.questionFileName = questionFileName;
    }

    public final void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public final String getHintFileName() {
        return hintFileName;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final void setAttemptId(int attemptId) {
        this.attemptId = attemptId;
    }

    public final String getSolutionFileName() {
        return solutionFileName;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final String getQuestionFileName() {
        return questionFileName;
    }

    public final void setProficiency(String proficiency) {
        this.proficiency = proficiency;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * score and maxScore are separate ints, and nothing keeps score between 0 and maxScore.
     */
    public final void setScore(int score) {
        this.score = score;
    }

    public final String getStatus() {
        return status;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    public final void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public final String getProficiency() {
        return proficiency;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public final String getSkill() {
        return skill;
    }

    /**
     * sequence and position are separate ints, so setting one leaves the other unchanged.
     */
    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final String getTopic() {
        return topic;
    }

    public final String getSubject() {
        return subject;
    }

    public final int getSequence() {
        return sequence;
    }
}
