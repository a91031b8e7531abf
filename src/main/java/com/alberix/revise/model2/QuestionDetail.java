/*
 * Holds the details of one question as mutable fields. These are its id and text, category, marks
 * and time limit, the hint, solution and question file names and texts, difficulty, keywords,
 * skill, proficiency, explanation and the user's answer. Fields from questionId to difficultyLevel
 * start as null, and the later String fields start as empty, so callers must handle both kinds of
 * default.
 */
package com.alberix.revise.model2;

public final class QuestionDetail {

    /**
     * questionId is a String here, while AttemptRecord.setQuestionId takes an int, so moving the
     * id across needs a parse such as Integer.parseInt. A non-numeric value would throw at that
     * point.
     */
    private String questionId = null;
    private String questionText = null;
    private String questionCategory = null;
    private int sequenceNo = 0;
    private int marks = 0;
    private int timeLimit = 0;
    private int position = 0;
    private String hintFileName = null;
    private String solutionFileName = null;
    private String questionFileName = null;
    private String solutionText = null;
    private String hintText = null;
    private String difficultyLevel = null;
    /**
     * From keywords onward, String fields default to the empty string instead of null.
     */
    private String keywords = "";
    private int displayOrder = 0;
    private String skillName = "";
    private String proficiencyLevel = "";
    private String comment = "";
    private String explanation = "";
    private String userAnswer = "";
    private int rank = 0;

    /**
     * Returns null until setQuestionId has been called.
     */
    public final String getQuestionId() {
        return questionId;
    }

    public final void setMarks(int marks) {
        this.marks = marks;
    }

    public final void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public final String getQuestionText() {
        return questionText;
    }

    public final void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public final void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public final String getQuestionCategory() {
        return questionCategory;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setQuestionCategory(String questionCategory) {
        this.questionCategory = questionCategory;
    }

    public final int getMarks() {
        return marks;
    }

    public final void setHintFileName(String hintFileName) {
        this.hintFileName = hintFileName;
    }

    public final int getTimeLimit() {
        return timeLimit;
    }

    public final void setSolutionFileName(String solutionFileName) {
        this.solutionFileName = solutionFileName;
    }

    public final String getHintFileName() {
        return hintFileName;
    }

    public final void setQuestionFileName(String questionFileName) {
        this.questionFileName = questionFileName;
    }

    /**
     * Returns null, not an empty string, until setHintText has been called, so callers that
     * display or measure it need a null check first.
     */
    public final String getHintText() {
        return hintText;
    }

    public final void setSolutionText(String solutionText) {
        this.solutionText = solutionText;
    }

    /**
     * Also null by default, like the other String fields declared before keywords.
     */
    public final String getDifficultyLevel() {
        return difficultyLevel;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final String getKeywords() {
        return keywords;
    }

    public final void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public final String getSkillName() {
        return skillName;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final String getProficiencyLevel() {
        return proficiencyLevel;
    }

    public final void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public final String getExplanation() {
        return explanation;
    }

    public final void setProficiencyLevel(String proficiencyLevel) {
        this.proficiencyLevel = proficiencyLevel;
    }

    /**
     * Returns the empty string until setUserAnswer is called, unlike getHintText, which starts as
     * null.
     */
    public final String getUserAnswer() {
        return userAnswer;
    }

    public final void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public final void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
