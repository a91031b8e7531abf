/*
 * Holds the summary of one test report as mutable fields. These are the test name and date,
 * subject, book and chapter names, total question count, correct count, grade, remarks and a
 * comment. Nothing is computed from the counts.
 */
package com.alberix.revise.model2;

public final class TestReportSummary {

    private String testName = "";
    private String testDate = "";
    private String subjectName = "";
    private String bookName = "";
    private String chapterName = "";
    /**
     * Package-private, so same-package code can change it without calling setTotalQuestions.
     */
    int totalQuestions;
    /**
     * Nothing keeps correctCount at or below totalQuestions. Because totalQuestions defaults to 0,
     * a ratio of the two needs a zero check: in int arithmetic 0 / 0 throws ArithmeticException,
     * and in double arithmetic it gives NaN.
     */
    private int correctCount;
    private String grade = "";
    private String remarks = "";
    private String comment = "";

    public final String getTestName() {
        return testName;
    }

    public final void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public final void setTestName(String testName) {
        this.testName = testName;
    }

    public final String getTestDate() {
        return testDate;
    }

    public final void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public final void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public final int getCorrectCount() {
        return correctCount;
    }

    public final void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * grade is stored text and is not derived from correctCount or totalQuestions.
     */
    public final String getGrade() {
        return grade;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final String getComment() {
        return comment;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final int getTotalQuestions() {
        return totalQuestions;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

}
