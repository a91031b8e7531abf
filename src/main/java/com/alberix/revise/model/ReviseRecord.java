/*
 * Mutable record with a title, subtitle, code, timestamp and note. It also has a shared instance
 * that getInstance creates on first call, and a static list of strings used by all callers. The
 * class has no method that clears the instance or the items list.
 */
package com.alberix.revise.model;

import java.util.ArrayList;

public final class ReviseRecord {

	public static ReviseRecord instance = null;

	public static ArrayList<String> items = new ArrayList<String>();

	private String title = "";
	private String subtitle = "";
	private String code = "";
	private long timestamp;
	private String note = "";

	public static ReviseRecord getInstance() {
		if (instance == null)
			instance = new ReviseRecord();
		return instance;
	}

	public final void setTimestamp(long aTimestamp) {
		timestamp = aTimestamp;
	}

	public final void setTitle(String aTitle) {
		title = aTitle;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String aSubtitle) {
		subtitle = aSubtitle;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String aCode) {
		code = aCode;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setNote(String aNote) {
		note = aNote;
	}

}
