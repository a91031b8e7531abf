/*
 * Records an answer submission for the current question and then opens the summary screen. It
 * reads and writes shared fields on the owning activity, such as the selection, timing and user
 * id, and reads the static question list at the activity's question index. When the selection is
 * valid, it times the attempt, then writes or updates a stored attempt through one of two managers
 * chosen by the custom-test flag, and starts the summary activity. Otherwise it shows a prompt,
 * and the selection is reset in both cases.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;

import java.util.Calendar;

final class AnswerSubmitListener implements View.OnClickListener {
    final ReviseWisePDFActivity a;

    AnswerSubmitListener(ReviseWisePDFActivity activity) {
        a = activity;
    }

    @Override
    public final void onClick(View view)
    {
      // Only options 0 through 3 count as a selection, so after the -1 reset below, a second click
      // without choosing again gets the prompt.
      if ((this.a.selectedOption >= 0) && (this.a.selectedOption <= 3))
      {
        this.a.endTime = Calendar.getInstance();
        // startMillis receives the elapsed milliseconds since startTime, which must already be set
        // when the click arrives.
        this.a.startMillis = (this.a.endTime.getTimeInMillis() - this.a.startTime.getTimeInMillis());
        long elapsed = this.a.startMillis;
        // Keeps only the seconds within the last minute: 125,400 ms gives 125400 % 60000 = 5400,
        // then 5400 / 1000 = 5.
        this.a.endMillis = (elapsed % 60000L / 1000L);
        this.a.textContent = ReviseWisePDFActivity.questions.get(this.a.questionIndex).getYourAnswer();
        this.a.explanation = ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTopic();
        // With a section-id array present, each question's own id becomes the section key;
        // otherwise the activity's single section id is used.
        if (this.a.sectionIdsArray != null) {
          this.a.currentSectionId = ReviseWisePDFActivity.questions.get(this.a.questionIndex).getQuestionId();
        } else {
          this.a.currentSectionId = this.a.sectionId;
        }
        // Update the stored attempt if one exists, otherwise insert a new one
        if (AppConfig.customTest)
        {
          // Records are matched on test id, section key, the question's time-spent value and the
          // global attempt id, and the read and update calls below use the same four keys.
          if (this.a.app.getPushManager().hasReport(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId))
          {
            long storedTime = this.a.app.getPushManager().getTimeSpent(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId);
            int attemptCount = this.a.app.getPushManager().getNoOfAttempts(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId);
            // Adds this attempt's elapsed time to the stored total and raises the count by one,
            // e.g. 30,000 stored plus 12,000 gives 42,000 with count 2.
            this.a.app.getPushManager().updateReport(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId, storedTime + this.a.startMillis, this.a.userId, attemptCount + 1, "attempt");
            // userId is cleared after each write so the next submission starts with it empty.
            this.a.userId = "";
          }
          else
          {
            // A first attempt starts with count 1 and this attempt's elapsed milliseconds, and it
            // passes the question index as text.
            this.a.app.getPushManager().insertReport(this.a.testId, this.a.testBookId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), this.a.startMillis, this.a.userId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getCorrectAnswer(), 1, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getCategory(), "" + this.a.questionIndex, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getQuestionFileName(), "attempt", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getProficiency(), this.a.filePath);
            this.a.userId = "";
          }
        }
        else if (this.a.app.getOrderManager().hasRecord(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId))
        {
          // The non-custom path follows the same read, add and increment steps through the order
          // manager.
          long storedTime = this.a.app.getOrderManager().getTimeSpent(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId);
          int attemptCount = this.a.app.getOrderManager().getNoOfAttempts(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId);
          this.a.app.getOrderManager().updateRecord(this.a.testId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), AppConfig.attemptId, storedTime + this.a.startMillis, this.a.userId, attemptCount + 1, "attempt");
          this.a.userId = "";
        }
        else
        {
          // Unlike the primary insert, this passes the record's own hint file name and no file
          // path.
          this.a.app.getOrderManager().insertReport(this.a.testId, this.a.testBookId, this.a.currentSectionId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTimeSpent(), this.a.startMillis, this.a.userId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getCorrectAnswer(), 1, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getCategory(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getHintFileName(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getQuestionFileName(), "attempt", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(this.a.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(this.a.questionIndex).getProficiency());
          this.a.userId = "";
        }
        Intent intent = new Intent(this.a, ReviseWiseBeforeSummary.class);
        // "secId" is added only for a non-empty array, so the summary screen receives no such
        // extra when the array is null or empty.
        if ((this.a.sectionIdsArray != null) && (this.a.sectionIdsArray.length != 0)) {
          intent.putExtra("secId", this.a.sectionIdsArray);
        }
        intent.putExtra("testBookId", this.a.testBookId);
        intent.putExtra("test_title", this.a.testTitle);
        intent.putExtra("clickable", true);
        intent.putExtra("sectionPath", this.a.basePath);
        intent.putExtra("testId", this.a.testId);
        intent.putExtra("sectionId", this.a.sectionId);
        // Passes the timer's base value, not the displayed text saved below.
        intent.putExtra("msElapsed", this.a.elapsedTimer.getBase());
        intent.putStringArrayListExtra("pdflist", this.a.pathList);
        intent.putExtra("sectionPathArray", this.a.sectionPaths);
        intent.putExtra("testIdArray", this.a.testIds);
        intent.putExtra("internalmemorypath", this.a.internalPath);
        this.a.startActivityForResult(intent, 1);
        // The displayed timer text is saved with a synchronous commit after the summary launch is
        // requested.
        this.a.prefsEditor.putString("totalSpentTime", this.a.elapsedTimer.getText().toString());
        this.a.prefsEditor.commit();
      }
      else
      {
        // No record is written and no screen opens when the selection is out of range.
        Toast.makeText(this.a.getApplicationContext(), "Please select your answer", Toast.LENGTH_SHORT).show();
      }
      this.a.selectedOption = -1;
    }
}
