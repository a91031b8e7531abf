/*
 * Completes user registration from the server reply. On HTTP 200 it records ack and message on the
 * shared ReviseRecord. When ack is "0" it keeps the returned key as the record's note. It then
 * saves that key, the email and password given to the constructor, and userRegister set to true in
 * preferences. Any other ack saves userRegister as false.
 */
package com.alberix.revise.api;

import android.content.SharedPreferences;

import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class UserRegisterCallback implements ResponseCallback {
	private final SharedPreferences.Editor editor;
	private final String email;
	private final String password;
	

	UserRegisterCallback(SharedPreferences.Editor editor, String email, String password) {
		super();
		this.editor = editor;
		this.email = email;
		this.password = password;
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
					record.setNote(json.getString("key"));
					editor.putString("key", json.getString("key"));
					editor.putString("userEmail", email);
					editor.putString("pwd", password);
					editor.putBoolean("userRegister", true);
				
				} else {
					editor.putBoolean("userRegister", false);
				}
				// Both outcomes are committed here, before the three reads that follow, so a reply
				// without "key" still keeps the flag that was just put.
				editor.commit();
				String ack = json.getString("ack");
				String msg = json.getString("message");
				String key = json.getString("key");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
