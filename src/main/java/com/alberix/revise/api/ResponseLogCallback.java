/*
 * On any reply, saves the HTTP status in ApiClient.lastResponseCode. On HTTP 200 it also copies
 * the body's "ack" and "message" strings onto the shared ReviseRecord as subtitle and code.
 */
package com.alberix.revise.api;

import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

final class ResponseLogCallback implements ResponseCallback {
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
			} catch (JSONException e) {
				// A body that is not JSON, such as the "ERROR" marker, ends up here, leaving the
				// record unchanged.
				e.printStackTrace();
			}

		}

	}
}
