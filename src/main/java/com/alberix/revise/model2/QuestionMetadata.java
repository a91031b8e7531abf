/*
 * Holds metadata for one question as mutable fields. These include its code, text, passage, first
 * option and caption, marks, time limit, attempt limits, topic, chapter and skill, solution text
 * and video, ordering ints, keyword list, difficulty, image name, answer and correct indices, and
 * a flags int. Every String starts as empty and every int as 0, so no getter returns null unless a
 * setter stored null.
 */
package com.alberix.revise.model2;

public final class QuestionMetadata {

    private String questionCode = "";
    private String passage = "";
    private String caption = "";
    private String notes = "";
    private String optionA = "";
    private int marks = 0;
    private String hintText = "";
    private int timeLimit = 0;
    private int sequenceNo = 0;
    /**
     * maxAttempts and totalAttempts are independent, so nothing stops totalAttempts from going
     * past maxAttempts.
     */
    private int maxAttempts = 0;
    private String skillCode = "";
    private String topicName = "";
    private String chapterName = "";
    private int totalAttempts = 0;
    private String explanation = "";
    private String solutionVideo = "";
    /**
     * rankOrder, sequenceNo and displayOrder are three separate ordering values, and each is set
     * on its own without affecting the others.
     */
    private int rankOrder = 0;
    private String tagLine = "";
    private String remark = "";
    private String proficiencyLevel = "";
    private int weight = 0;
    private String keywordList = "";
    private String dataFormat = "";
    private String difficultyText = "";
    private int displayOrder = 0;
    private String imageName = "";
    /**
     * answerIndex and correctIndex are kept apart, and nothing here compares them. Deciding
     * whether the chosen index matches the correct one is left to the caller.
     */
    private int answerIndex = 0;
    private int correctIndex = 0;
    /**
     * flags is stored as one int, and this class has no bit masks or helpers to read individual
     * bits.
     */
    private int flags = 0;
    private String questionText = "";
    private String solutionText = "";

    public final String getQuestionText() {
        return questionText;
    }

    /**
     * Accepts any int, including negative values, with no bound tied to the number of options.
     */
    public final void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
    }

    public final void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public final String getQuestionCode() {
        return questionCode;
    }

    public final void setCorrectIndex(int correctIndex) {
        this.correctIndex = correctIndex;
    }

    public final void setSolutionText(String solutionText) {
        this.solutionText = solutionText;
    }

    public final int getSequenceNo() {
        return sequenceNo;
    }

    public final void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public final void setMarks(int marks) {
        this.marks = marks;
    }

    public final String getTopicName() {
        return topicName;
    }

    public final void setPassage(String passage) {
        this.passage = passage;
    }

    public final void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public final int getTotalAttempts() {
        return totalAttempts;
    }

    public final void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public final void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public final int getRankOrder() {
        return rankOrder;
    }

    public final void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public final void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public final String getProficiencyLevel() {
        return proficiencyLevel;
    }

    public final void setSkillCode(String skillCode) {
        this.skillCode = skillCode;
    }

    public final void setTotalAttempts(int totalAttempts) {
        this.totalAttempts = totalAttempts;
    }

    public final String getDifficultyText() {
        return difficultyText;
    }

    public final void setRankOrder(int rankOrder) {
        this.rankOrder = rankOrder;
    }

    public final void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public final void setProficiencyLevel(String proficiencyLevel) {
        this.proficiencyLevel = proficiencyLevel;
    }

    public final void setKeywordList(String keywordList) {
        this.keywordList = keywordList;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public final void setSolutionVideo(String solutionVideo) {
        this.solutionVideo = solutionVideo;
    }

    public final void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

}
