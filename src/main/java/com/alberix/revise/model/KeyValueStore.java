/*
 * Keeps one static HashMap shared across the process. putEntry adds a value or overwrites the one
 * under an existing key, getEntries returns the live map, and clearEntries empties it. All methods
 * are static, and the map does not depend on the instance that getInstance returns.
 */
package com.alberix.revise.model;

import java.util.HashMap;

public final class KeyValueStore {

	static KeyValueStore instance = null;

	static HashMap entries = new HashMap();

	public static KeyValueStore getInstance() {
		if (instance == null)
			instance = new KeyValueStore();
		return instance;
	}

	public static void putEntry(String aKey, String aValue) {
		entries.put(aKey, aValue);
	}

	public static HashMap getEntries() {
		return entries;
	}

	public static void clearEntries() {
		if (!entries.isEmpty())
			entries.clear();
	}

}
