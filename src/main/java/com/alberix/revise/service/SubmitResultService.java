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
		// The report columns take the session's values as SubmitReportStore.getUnsubmittedReports
		// reads them back.
		for (int i = 0; i < questions.size(); i++) {
			// Every row repeats the session's totals next to one question's values. The trailing 0
			// is the same for all rows.
			QuestionItem q = (QuestionItem) questions.get(i);
			app.getResultManager().insertSubmitReport(session.getEmail(), session.getCourseId(),
					session.getSubjectId(), session.getTestId(), session.getTotalQuestions(), session.getMarks(),
					session.getAttemptedQuestions(), session.getWrongQuestions(), session.getCorrectQuestions(), session.getTotalTestTime(),
					session.getTimeTaken(), session.getAttemptedDateTime(), q.getQuestionId(), q.getCorrectAnswer(), q.getUserAnswer(), q.getQuestionStatus(),
					q.getTimeTaken(), q.getProficiency(), 0);
		}
		// Skipped for an empty question list, so an empty session adds no test to the totals.
		if (!questions.isEmpty()) {
			saveTotals(app.getProgressManager(), session);
			// Integer percent, rounded down: 7 right out of 9 gives 77.
			int percentage = session.getCorrectQuestions() * 100 / session.getTotalQuestions();
			// One percentage is kept per testId, so a retaken test overwrites its earlier score.
			if (app.getCacheManager().hasPercentage(session.getTestId()))
				app.getCacheManager().updatePercentage(session.getTestId(), percentage);
			else
				app.getCacheManager().insertPercentage(session.getTestId(), percentage);
		}
		// getUnsubmittedReports adds to the shared ExamResult, so it starts from a fresh one.
		ExamResult.instance = null;
		ExamResult result = app.getResultManager().getUnsubmittedReports();
		// Rows are marked sent only when the server answered 200 and ReviseRecord's subtitle is
		// "0". Otherwise they stay unsent and are sent again next time.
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
		// full counts only a test with every question right.
		int total = session.getTotalQuestions(), correct = session.getCorrectQuestions();
		int full = correct == total ? 1 : 0;
		// Compared in whole numbers to avoid rounding: 8 of 10 gives 800 >= 800 and counts; 7 of 9
		// gives 700 < 720 and doesn't.
		int eighty = correct * 100 >= total * 80 ? 1 : 0;
		if (store.hasTotals()) {
			ExamCounters c = store.getTotals();
			// Unattempted adds total minus attempted, e.g. 10 questions with 7 attempted adds 3.
			store.updateTotals(c.getTestsTaken() + 1, c.getQuestionsAttempted() + session.getAttemptedQuestions(),
					c.getRightQuestions() + correct, c.getWrongQuestions() + session.getWrongQuestions(),
					c.getUnattemptedQuestions() + total - session.getAttemptedQuestions(), c.getTestsAt100() + full,
					c.getTestsAt80() + eighty, c.getPoints() + session.getMarks(), c.getBadges() + eighty);
		} else {
			// The first test creates the row, which holds this test's values alone.
			store.insertTotals(session.getAttemptedQuestions(), correct, session.getWrongQuestions(),
					total - session.getAttemptedQuestions(), full, eighty, session.getMarks(), eighty);
		}
	}

	/** The result's values under the submit-report column names; the answers as a JSON array. */
	private static Map<String, String> fields(ExamResult result) {
		// LinkedHashMap keeps insertion order, so the form body lists the fields in the order they
		// are put here.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("testId", String.valueOf(result.getTestId()));
		fields.put("courseId", String.valueOf(result.getCourseId()));
		fields.put("subjectId", String.valueOf(result.getSubjectId()));
		fields.put("totalQuestions", String.valueOf(result.getTotalQuestions()));
		fields.put("marksObtained", String.valueOf(result.getMarks()));
		fields.put("totalAttemptedQuestions", String.valueOf(result.getAttemptedQuestions()));
		fields.put("totalWrongQuestions", String.valueOf(result.getWrongQuestions()));
		fields.put("totalCorrectQuestions", String.valueOf(result.getCorrectQuestions()));
		fields.put("totalTestTime", String.valueOf(result.getTotalTestTime()));
		fields.put("totalTimeTaken", String.valueOf(result.getTimeTaken()));
		fields.put("testAttemptedDatetime", result.getAttemptedDateTime());
		JSONArray answers = new JSONArray();
		// A JSONException stops the array at the answers added so far; the result is still sent
		// with what it holds.
		try {
			for (int i = 0; i < result.getAnswers().size(); i++) {
				AnswerItem a = (AnswerItem) result.getAnswers().get(i);
				answers.put(new JSONObject().put("questionId", a.getQuestionId()).put("correctAnswer", a.getCorrectAnswer())
						.put("userAnswer", a.getUserAnswer()).put("questionStatus", a.getQuestionStatus())
						.put("timeTaken", a.getTimeTaken()).put("proficiency", a.getProficiency()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fields.put("answers", answers.toString());
		return fields;
	}
}
