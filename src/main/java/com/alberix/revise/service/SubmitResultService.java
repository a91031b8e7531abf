package com.alberix.revise.service;

import android.app.IntentService;
import android.content.Intent;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.database.TotalStore;
import com.alberix.revise.model.AnswerItem;
import com.alberix.revise.model.ExamCounters;
import com.alberix.revise.model.ExamResult;
import com.alberix.revise.model.ExamSession;
import com.alberix.revise.model.QuestionItem;
import com.alberix.revise.model.ReviseRecord;
import com.lantevex.revise.ReviseWiseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the test that SubmitTestTask has just put into ExamSession: one submit-report row per
 * question, the totals that Home and the reports show and the test's percentage. Then sends every
 * result not yet sent to the server and marks it sent.
 */
public final class SubmitResultService extends IntentService {

	public SubmitResultService() {
		super("SubmitResultService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ReviseWiseApplication app = (ReviseWiseApplication) getApplication();
		ExamSession session = ExamSession.getInstance();
		ArrayList questions = session.getQuestions();
		// The ExamSession fields hold the values under the names saveResults gives them: level is
		// the test id, rank the marks, score the correct count, totalCount the wrong count and
		// skippedCount the number of questions; the report columns take them in the same pairing
		// that SubmitReportStore.getUnsubmittedReports reads back.
		for (int i = 0; i < questions.size(); i++) {
			QuestionItem q = (QuestionItem) questions.get(i);
			app.getResultManager().insertSubmitReport(session.getTitle(), session.getCorrectCount(),
					session.getWrongCount(), session.getLevel(), session.getSkippedCount(), session.getRank(),
					session.getAttemptedCount(), session.getTotalCount(), session.getScore(), session.getStartTime(),
					session.getDuration(), session.getNote(), q.getNumber(), q.getText(), q.getAnswer(), q.getMarks(),
					q.getTimestamp(), q.getComment(), 0);
		}
		if (!questions.isEmpty()) {
			saveTotals(app.getProgressManager(), session);
			int percentage = session.getScore() * 100 / session.getSkippedCount();
			if (app.getCacheManager().hasPercentage(session.getLevel()))
				app.getCacheManager().updatePercentage(session.getLevel(), percentage);
			else
				app.getCacheManager().insertPercentage(session.getLevel(), percentage);
		}
		// getUnsubmittedReports adds to the shared ExamResult, so it starts from a fresh one.
		ExamResult.instance = null;
		ExamResult result = app.getResultManager().getUnsubmittedReports();
		if (result != null && ApiClient.submitResult(this, fields(result)) == 200
				&& "0".equals(ReviseRecord.getInstance().getSubtitle())) {
			app.getResultManager().markSubmitted();
		}
	}

	/**
	 * Adds the test to the single totals row (columns in TotalStore order: tests, attempted, right,
	 * wrong and unattempted questions, tests at 100% and at 80% or more, points = marks, badges =
	 * tests at 80% or more).
	 */
	private static void saveTotals(TotalStore store, ExamSession session) {
		int total = session.getSkippedCount(), correct = session.getScore();
		int full = correct == total ? 1 : 0;
		int eighty = correct * 100 >= total * 80 ? 1 : 0;
		if (store.hasTotals()) {
			ExamCounters c = store.getTotals();
			store.updateTotals(c.getTestsTaken() + 1, c.getQuestionsAttempted() + session.getAttemptedCount(),
					c.getRightQuestions() + correct, c.getWrongQuestions() + session.getTotalCount(),
					c.getUnattemptedQuestions() + total - session.getAttemptedCount(), c.getTestsAt100() + full,
					c.getTestsAt80() + eighty, c.getPoints() + session.getRank(), c.getBadges() + eighty);
		} else {
			store.insertTotals(session.getAttemptedCount(), correct, session.getTotalCount(),
					total - session.getAttemptedCount(), full, eighty, session.getRank(), eighty);
		}
	}

	/** The result's values under the submit-report column names; the answers as a JSON array. */
	private static Map<String, String> fields(ExamResult result) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("testId", String.valueOf(result.getLevel()));
		fields.put("courseId", String.valueOf(result.getCorrectCount()));
		fields.put("subjectId", String.valueOf(result.getWrongCount()));
		fields.put("totalQuestions", String.valueOf(result.getSkippedCount()));
		fields.put("marksObtained", String.valueOf(result.getRank()));
		fields.put("totalAttemptedQuestions", String.valueOf(result.getAttemptedCount()));
		fields.put("totalWrongQuestions", String.valueOf(result.getTotalCount()));
		fields.put("totalCorrectQuestions", String.valueOf(result.getScore()));
		fields.put("totalTestTime", String.valueOf(result.getStartTime()));
		fields.put("totalTimeTaken", String.valueOf(result.getDuration()));
		fields.put("testAttemptedDatetime", result.getNote());
		JSONArray answers = new JSONArray();
		try {
			for (int i = 0; i < result.getAnswers().size(); i++) {
				AnswerItem a = (AnswerItem) result.getAnswers().get(i);
				answers.put(new JSONObject().put("questionId", a.getNumber()).put("correctAnswer", a.getText())
						.put("userAnswer", a.getAnswer()).put("questionStatus", a.getMarks())
						.put("timeTaken", a.getTimestamp()).put("proficiency", a.getComment()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fields.put("answers", answers.toString());
		return fields;
	}
}
