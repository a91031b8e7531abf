/*
 * Holds progress data for one record as mutable fields. These include counts of completed and
 * total items, a percentage, start and end dates, score, duration and rank, and text fields such
 * as grade, title, subject name and trend. Every value is stored as given, and none is derived
 * from another.
 */
package com.alberix.revise.model2;

public final class ProgressRecord {

    private int recordId = 0;
    private int bookId = 0;
    private int completedCount = 0;
    private int totalCount = 0;
    /**
     * percentage is stored, not derived, so setting totalCount does not change it. A caller
     * computing it must use double arithmetic: 3 of 4 gives 75.0 as 3 * 100.0 / 4, but 3 / 4 in
     * int arithmetic gives 0.
     */
    private double percentage = 0.0;
    /**
     * Dates are plain strings with no parsing or format check, and an unset date reads as the
     * empty string.
     */
    private String startDate = "";
    private String endDate = "";
    private int score = 0;
    private String remarks = "";
    private String summary = "";
    private String label = "";
    private int durationMinutes = 0;
    private String statusText = "";
    private String title = "";
    private String notes = "";
    private String subjectName = "";
    private int rank = 0;
    private String trend = "";
    private String comment = "";
    /**
     * grade is kept apart from score and percentage, so setting one of them never updates the
     * others.
     */
    private String grade = "";

    public final String getGrade() {
        return grade;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getCompletedCount() {
        return completedCount;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    /**
     * With the default of 0, any ratio built from this count needs a zero check before dividing.
     */
    public final int getTotalCount() {
        return totalCount;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public final double getPercentage() {
        return percentage;
    }

    public final void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public final String getStartDate() {
        return startDate;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getEndDate() {
        return endDate;
    }

    public final void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public final int getScore() {
        return score;
    }

    public final int getDurationMinutes() {
        return durationMinutes;
    }

    public final String getStatusText() {
        return statusText;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubjectName() {
        return subjectName;
    }

    public final String getTrend() {
        return trend;
    }
}
