/*
 * Records the server's confirmation of a payment. On HTTP 200 it stores ack and message on the
 * shared ReviseRecord. When ack is "0" it calls the application's history manager once per item,
 * passing the returned transactionId together with the total, gateway message, reference and type
 * captured at construction.
 */
package com.alberix.revise.api;

import android.app.Activity;

import com.alberix.revise.model2.ReportQuestionResult;
import com.alberix.revise.model.ReviseRecord;
import com.lantevex.revise.ReviseWiseApplication;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class PaymentSaveCallback implements ResponseCallback {
	private final Activity activity;
	/**
	 * Raw list whose elements are cast to ReportQuestionResult; any other element type throws
	 * ClassCastException, which the JSONException catch does not handle.
	 */
	private final ArrayList items;
	private final int total;
	private final String gatewayMsg;
	private final String reference;
	private final int typeCode;

	PaymentSaveCallback(Activity activity, ArrayList questions, int total, String gatewayMsg, String referNumber, int type) {
		super();
		this.activity = activity;
		this.items = questions;
		this.total = total;
		this.gatewayMsg = gatewayMsg;
		this.reference = referNumber;
		this.typeCode = type;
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
				if (record.getSubtitle().equalsIgnoreCase("0")) {
					final ReviseWiseApplication application = (ReviseWiseApplication) activity.getApplication();
					for (int i = 0; i < items.size(); i++) {
						// transactionId is read inside the loop, so if it is missing the first
						// read throws and no item is updated. An empty list makes no update and
						// reads nothing.
						application.getHistoryManager().updateTransaction(((ReportQuestionResult) items.get(i)).getAttemptId(), json.getInt("transactionId"), ((ReportQuestionResult) items.get(i)).getKeywords(), ((ReportQuestionResult) items.get(i)).getTimeSpent(), total, gatewayMsg, reference, typeCode);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
