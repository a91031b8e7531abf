/*
 * Applies a course download from the server reply. On HTTP 200 it stores ack and message on the
 * shared ReviseRecord. When ack is "0" it saves the record's current timestamp as the "version"
 * preference and passes the same body to TestBookImporter.importCourses with the activity.
 */
package com.alberix.revise.api;

import android.app.Activity;
import android.content.SharedPreferences;

import com.alberix.revise.loader.TestBookImporter;
import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckCallback implements ResponseCallback {
	private final SharedPreferences.Editor editor;
	private final Activity activity;

	VersionCheckCallback(SharedPreferences.Editor editor, Activity activity) {
		this.editor = editor;
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpRequest httpRequest) {
		ApiClient.lastResponseCode = httpRequest.getResponseCode();
		if (ApiClient.lastResponseCode == HttpURLConnection.HTTP_OK) {
			final String value = httpRequest.getResponse();
		try {
			ReviseRecord record = ReviseRecord.getInstance();
			JSONObject json = new JSONObject(value);
			record.setSubtitle(json.getString("ack"));
			record.setCode(json.getString("message"));
			if (json.getString("ack").equalsIgnoreCase("0")) {
				// The version is taken from the record, not from this reply, so it is whatever was
				// last set there, for example by a successful VersionCallback.
				editor.putLong("version", record.getTimestamp());
				// The version is committed before the import starts, so it stays saved even if
				// importCourses then throws.
				editor.commit();
				TestBookImporter.importCourses(value, activity);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	}
}
