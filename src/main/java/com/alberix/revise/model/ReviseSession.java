/*
 * Keeps one string in a shared object that getInstance creates on its first call. The string
 * starts empty; setValue overwrites it and getValue reads it.
 */
package com.alberix.revise.model;

public final class ReviseSession {

	public static ReviseSession instance = null;

	private String value = "";

	public static ReviseSession getInstance() {
		if (instance == null)
			instance = new ReviseSession();
		return instance;
	}

	public final void setValue(String aValue) {
		value = aValue;
	}

	public final String getValue() {
		return value;
	}

}
