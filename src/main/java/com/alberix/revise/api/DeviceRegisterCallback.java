/*
 * Completes device registration from the server reply. On HTTP 200 it stores ack and message on
 * the shared ReviseRecord. When ack is "0" it also keeps the returned uuid as the record's title
 * and saves it in preferences with deviceRegister set to true. Any other ack saves deviceRegister
 * as false.
 */
package com.alberix.revise.api;

import android.content.SharedPreferences;

import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceRegisterCallback implements ResponseCallback {
	private final SharedPreferences.Editor editor;

	DeviceRegisterCallback(SharedPreferences.Editor editor) {
		this.editor = editor;
	}

	@Override
	public final void onResponse(final HttpRequest httpRequest) {
		ApiClient.lastResponseCode = httpRequest.getResponseCode();
		if (ApiClient.lastResponseCode == HttpURLConnection.HTTP_OK) {
			final String value = httpRequest.getResponse();
			try {
				ReviseRecord record = ReviseRecord.getInstance();
				JSONObject json = new JSONObject(value);
				record.setSubtitle(json.getString("ack"));
				record.setCode(json.getString("message"));
				if (json.getString("ack").equalsIgnoreCase("0")) {
					record.setTitle(json.getString("uuid"));
					editor.putString("uuid", json.getString("uuid"));
					editor.putBoolean("deviceRegister", true);
				} else {
					editor.putBoolean("deviceRegister", false);
				}
				// When "uuid" is missing, getString throws at setTitle, before anything is put, so
				// nothing is committed.
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
