package com.alberix.revise.util;

import com.lantevex.revise.ReviseWiseApplication;

/**
 * App-wide state shared between the test screens and their listeners.
 */
public class AppConfig {

	/** Attempt number of the running test; StartTestClickListener sets it to the last attempt + 1. */
	public static int attemptId = 1;

	/** True while a custom (own) test runs: answers, flags and results go to the "c..." stores. */
	public static boolean customTest = false;

	/** Set when the elapsed time was saved to the "msElapsed" preference and must be restored. */
	public static boolean timerRestore = false;

	/** Set when the learner came back from the summary to answer a question again. */
	public static boolean retake = false;

	/** The test's allowed time as the timer shows it ("m:ss"). */
	public static String durationText = "";

	/**
	 * These flags and counters carry no logic here; each starts at false or zero until a screen
	 * sets it.
	 */
	public static boolean noteSaved = false;
	public static int questionTotal = 0;
	public static int totalSeconds = 0;
	public static int loadCount = 0;
	public static boolean debugMode = false;

	/** Text of the four option buttons. */
	public static String[] optionLabels = { "A", "B", "C", "D" };

	/**
	 * Stays null until the app assigns it; nothing in this class does.
	 */
	public static ReviseWiseApplication application;

	/** Axis maximum of the time chart, in minutes. */
	public static final double TIME_CHART_MAX = 10;
}
