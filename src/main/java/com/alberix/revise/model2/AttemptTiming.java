/*
 * Holds timing data for one attempt as mutable fields. It keeps elapsed time both as seconds and
 * as text, counts of pauses and resumes, idle and extra time, start and end times as strings, a
 * long timestamp and the last activity.
 */
package com.alberix.revise.model2;

public final class AttemptTiming {

    private int sequenceNo = 0;
    private String elapsedText = "";
    /**
     * elapsedSeconds and elapsedText are set separately, and nothing keeps the text in step with
     * the seconds.
     */
    private int elapsedSeconds = 0;
    private int pauseCount = 0;
    private int idleSeconds = 0;
    /**
     * Unlike the other String fields, endTime and startTime have no initializer, so they stay null
     * until their setters run.
     */
    private String endTime;
    private String startTime;
    private int resumeCount = 0;
    private String lastActivity = "";
    private int extraTime = 0;
    /**
     * timestamp is a long, so it can hold values past the int range that the other numeric fields
     * are limited to.
     */
    private long timestamp = 0;

    public final int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public final void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getLastActivity() {
        return lastActivity;
    }

    public final void setElapsedSeconds(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public final void setPauseCount(int pauseCount) {
        this.pauseCount = pauseCount;
    }

    public final void setElapsedText(String elapsedText) {
        this.elapsedText = elapsedText;
    }

    public final void setIdleSeconds(int idleSeconds) {
        this.idleSeconds = idleSeconds;
    }

    public final void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public final void setResumeCount(int resumeCount) {
        this.resumeCount = resumeCount;
    }

    public final void setExtraTime(int extraTime) {
        this.extraTime = extraTime;
    }

}
