/*
 * Loads purchase history from the server reply. On HTTP 200 it records ack and message on the
 * shared ReviseRecord. When ack is "0" it saves the uuid header captured by the stored request,
 * then turns each entry of "transactions" into an ExamPaper. The entry's "paymentTransactions"
 * become AnswerRecord objects on that paper, and the paper is appended to the static
 * ExamPaper.papers list.
 */
package com.alberix.revise.api;

import android.content.SharedPreferences;

import com.alberix.revise.model.AnswerRecord;
import com.alberix.revise.model.ExamPaper;
import com.alberix.revise.model.ReviseRecord;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TransactionsCallback implements ResponseCallback {
	private final SharedPreferences.Editor editor;
	/**
	 * The request whose uuid header is saved; it is held apart from the request passed to
	 * onResponse.
	 */
	private final HttpRequest request;

	TransactionsCallback(SharedPreferences.Editor editor, HttpRequest request) {
		this.editor = editor;
		this.request = request;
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
					editor.putString("uuid", request.getUuid());
					// The uuid is committed before the transactions are parsed, so it stays saved
					// even if a later entry is malformed.
					editor.commit();
					JSONObject jsonFile = new JSONObject(value);

					JSONArray jsonArray = jsonFile.getJSONArray("transactions");
					if (jsonArray.length() != 0) {
						for (int i = 0; i < jsonArray.length(); i++) {

							ExamPaper paper = new ExamPaper();
							JSONObject jsonObject = jsonArray.getJSONObject(i);

							// Fields go into ExamPaper slots by position: for example the response
							// text becomes the subject and dateCreation becomes the topic. A
							// missing key throws and abandons the remaining entries.
							paper.setSubject(jsonObject.getString("actualResponse"));
							paper.setTopic(jsonObject.getString("dateCreation"));
							paper.setName(jsonObject.getString("email"));
							paper.setChapter(jsonObject.getString("purchaseTime"));
							paper.setScore(jsonObject.getDouble("totalAmount"));
							paper.setId(jsonObject.getInt("transactionId"));
							JSONArray ary = jsonObject.getJSONArray("paymentTransactions");
							if (ary.length() != 0) {
								for (int j = 0; j < ary.length(); j++) {
									AnswerRecord answerRecord = new AnswerRecord();
									 JSONObject jsonObject1 = ary.getJSONObject(j);
									 answerRecord.setScore(jsonObject1.getDouble("amount"));
									 answerRecord.setCorrectAnswer(jsonObject1.getString("dateCreation"));
									 answerRecord.setIndex(jsonObject1.getInt("id"));
									 answerRecord.setTotal(jsonObject1.getInt("productId"));
									 answerRecord.setAnswer(jsonObject1.getString("productName"));
									 paper.addQuestion(answerRecord);
								}
								// Only papers with at least one payment transaction are added. The
								// list is appended to, not cleared, so a repeated call adds the
								// same transactions again.
								ExamPaper.papers.add(paper);
							}

						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
}
