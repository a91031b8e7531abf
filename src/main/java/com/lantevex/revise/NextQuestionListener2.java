/*
 * Handles the tap that submits the chosen option and moves the test on. When one of four options
 * is selected, it times the current question and writes or updates that question's report row, in
 * the custom-test store via getPushManager or otherwise via getOrderManager. It then shows the
 * next question, or on the last question opens ReviseWiseBeforeSummary and saves. All state lives
 * on the activity and in the static questions list, which this listener reads and changes
 * directly; questionIndex is advanced only after the save, which must read the question at the old
 * index. It then restores the answer and flag stored for the question on screen and, even when no
 * option is selected, redraws the question navigator dots.
 */
package com.lantevex.revise;

import static com.lantevex.revise.ReviseWisePDFActivity.questions;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.adapter.CustomTextView;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import java.util.Calendar;

/**
 * Keeps no state of its own between taps: every tap works on the activity's fields and the shared
 * questions list.
 */
final class NextQuestionListener2 implements View.OnClickListener {
	final ReviseWisePDFActivity activity;
	/**
	 * Directory joined with a question's answer file name to form filePath for non-custom tests;
	 * it is separate from activity.basePath, which is what the summary screen receives.
	 */
	private final String basePath;
	
	NextQuestionListener2(ReviseWisePDFActivity activity, String basePath) {
		this.activity = activity;
		this.basePath = basePath;
	}
	
		@Override
		public final void onClick(View view) {
			if (activity.selectedOption >= 0 && activity.selectedOption <= 3) {
				// Any question but the last is saved and then left for the next one; the last
				// question takes the later branch that opens the summary.
				if (activity.questionIndex < questions.size() - 1) {
					activity.endTime = Calendar.getInstance();
					// startMillis is the time spent on this question in milliseconds, and
					// endMillis keeps only the seconds within the current minute, e.g. 75,300 ms
					// gives 75,300 % 60,000 = 15,300, then / 1000 = 15.
					activity.startMillis = activity.endTime.getTimeInMillis() - activity.startTime.getTimeInMillis();
					activity.endMillis = (activity.startMillis % (60 * 1000) / 1000);

					activity.textContent = questions.get(activity.questionIndex).getYourAnswer();
					activity.explanation = questions.get(activity.questionIndex).getTopic();

					// With a section array each question's getQuestionId is its section id;
					// without one every question uses activity.sectionId. This id, with the
					// question's getTimeSpent value and AppConfig.attemptId, keys the report row.
					if (activity.sectionIdsArray != null) {
						activity.currentSectionId = questions.get(activity.questionIndex).getQuestionId();
					} else {
						activity.currentSectionId = activity.sectionId;
					}
					
					// Custom tests are saved through getPushManager and other tests through
					// getOrderManager; the two branches follow the same steps.
					if (AppConfig.customTest) {
						// A row already stored for this question and attempt is updated, adding
						// this visit's time to the stored total and raising its attempt count by
						// one; otherwise a new row is inserted with a count of 1.
						if (activity.app.getPushManager().hasReport(activity.testId, activity.currentSectionId,
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
							long totalTimeSpent = activity.app.getPushManager().getTimeSpent(activity.testId, activity.currentSectionId, //for getting previous time spent
									questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
							int attempts = activity.app.getPushManager().getNoOfAttempts(activity.testId, activity.currentSectionId, //number of attempts previously
									questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
							// On a retake (a return from the summary) the question on screen is
							// saved, as on any Submit, and the flag is cleared.
							if (AppConfig.retake) { //if retaking the question
								// The count is read again and incremented, so a retake writes the
								// same values as an ordinary revisit; the only difference is that
								// the retake flag is reset.
								int tries = activity.app.getPushManager().getNoOfAttempts(activity.testId, activity.currentSectionId,
										questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
								activity.app.getPushManager().updateReport(activity.testId, activity.currentSectionId, questions.get(activity.questionIndex).getTimeSpent(), 
										AppConfig.attemptId, totalTimeSpent+activity.startMillis, activity.userId, tries+1, "attempt");
								// userId is set to an empty string after every save, so the value
								// written for this question is not carried into the next one.
								activity.userId = "";
								AppConfig.retake = false;
							} else {//if not retaking the question
								activity.app.getPushManager().updateReport(activity.testId,
										activity.currentSectionId,
										questions.get(activity.questionIndex).getTimeSpent(),
										AppConfig.attemptId, totalTimeSpent + activity.startMillis, 
										activity.userId, (attempts + 1), "attempt");
								activity.userId = "";
							}
						} else {
							// The custom insert stores the question's list position as a string
							// where the other store takes getHintFileName, and it also stores
							// filePath.
							activity.app.getPushManager().insertReport(
									activity.testId, activity.testBookId,
									activity.currentSectionId,
									questions.get(activity.questionIndex).getTimeSpent(), 
									activity.startMillis, activity.userId, 
									questions.get(activity.questionIndex).getCorrectAnswer(), 1,
									questions.get(activity.questionIndex).getSolutionFileName(),
									questions.get(activity.questionIndex).getCategory(),	
									activity.questionIndex +"", 
									questions.get(activity.questionIndex).getAttempts(), 
									questions.get(activity.questionIndex).getYourAnswer(), 
									questions.get(activity.questionIndex).getTopic(),
									questions.get(activity.questionIndex).getQuestionFileName(), "attempt", 
									AppConfig.attemptId, 
									questions.get(activity.questionIndex).getKeywords(), 
									questions.get(activity.questionIndex).getProficiency(), activity.filePath);
							activity.userId = "";  
						}
				}	else {
					// Same check, update and insert flow as above, against the non-custom store.
					if (activity.app.getOrderManager().hasRecord(activity.testId, activity.currentSectionId,
							questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
						long totalTimeSpent = activity.app.getOrderManager().getTimeSpent(activity.testId, activity.currentSectionId, //for getting previous time spent
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						int attempts = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId, //number of attempts previously
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						if (AppConfig.retake) { //if retaking the question
							int tries = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId,
									questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
							activity.app.getOrderManager().updateRecord(activity.testId, activity.currentSectionId, questions.get(activity.questionIndex).getTimeSpent(), 
									AppConfig.attemptId, totalTimeSpent+activity.startMillis, activity.userId, tries+1, "attempt");
							activity.userId = "";
							AppConfig.retake = false;
						} else {//if not retaking the question
							activity.app.getOrderManager().updateRecord(activity.testId,
									activity.currentSectionId,
									questions.get(activity.questionIndex).getTimeSpent(),
									AppConfig.attemptId, totalTimeSpent + activity.startMillis, 
									activity.userId, (attempts + 1), "attempt");
							activity.userId = "";
						}
					} else {
						// Unlike the custom insert, this one passes the hint file name in that
						// slot and takes no file path.
						activity.app.getOrderManager().insertReport(
								activity.testId, activity.testBookId,
								activity.currentSectionId,
								questions.get(activity.questionIndex).getTimeSpent(), 
								activity.startMillis, activity.userId, 
								questions.get(activity.questionIndex).getCorrectAnswer(), 1,
								questions.get(activity.questionIndex).getSolutionFileName(),
								questions.get(activity.questionIndex).getCategory(),	
								questions.get(activity.questionIndex).getHintFileName(), 
								questions.get(activity.questionIndex).getAttempts(), 
								questions.get(activity.questionIndex).getYourAnswer(), 
								questions.get(activity.questionIndex).getTopic(),
								questions.get(activity.questionIndex).getQuestionFileName(), "attempt", 
								AppConfig.attemptId, 
								questions.get(activity.questionIndex).getKeywords(), 
								questions.get(activity.questionIndex).getProficiency());
						activity.userId = "";  
					}
				}
					
				// Everything above reads the question at the old index and everything below reads
				// the next one, so this step must stay between them.
				activity.questionIndex += 1;
					
					// The skill is appended only for non-custom tests whose skill differs from the
					// title, e.g. title "Maths" with skill "Fractions" shows "Maths Fractions".
					if(activity.testTitle.equalsIgnoreCase(questions.get(activity.questionIndex).getSkill()))
					{
						activity.titleView.setText(activity.testTitle);
					} else {
						if(AppConfig.customTest){
							activity.titleView.setText(activity.testTitle);
						} else{
							activity.titleView.setText(activity.testTitle + " " + questions.get(activity.questionIndex).getSkill());
						}
					}
					
					// The counter is 1-based: index 4 of 10 questions shows "  Q: 5/10".
					activity.questionCountView.setText("  Q: " + (activity.questionIndex + 1) + "/" + questions.size());
					
					activity.textContent = questions.get(activity.questionIndex).getYourAnswer();
					activity.explanation = questions.get(activity.questionIndex).getTopic();
					
					// Custom tests keep each question's file under internalPath in the folder
					// named by getRemarks; each path is also collected in pathList, which goes to
					// the summary screen as "pdflist".
					if (AppConfig.customTest) {
						String sectionPath = questions.get(activity.questionIndex).getRemarks();
						activity.filePath = activity.internalPath + "/" + sectionPath + "/" + activity.textContent;
						activity.pathList.add(activity.filePath);
					}
					else {
						// Non-custom paths use this listener's basePath, not the activity's.
						activity.filePath = basePath + "/" + activity.textContent;
					}
					
					// The timer restarts only after the save, so the next tap measures time on the
					// new question alone.
					activity.startTime = Calendar.getInstance(); //taking the system time
					// The previous question's rendered content is cleared before the new content
					// is shown.
					activity.pdfLayout.removeAllViews();	
					
					// questionMap is keyed by 1-based question number, hence questionIndex + 1; a
					// key there marks the first question of a section, and its value is shown as
					// that section's name.
					if(activity.questionMap != null) {
						if(activity.questionMap.containsKey(activity.questionIndex + 1))
						Toast.makeText(activity,"Section " + activity.questionMap.get(activity.questionIndex + 1)+" starts." , Toast.LENGTH_LONG).show();
					}
					
					// Paths ending in .pdf are not rendered in this method; .html or .htm paths go
					// to showPdfWebView and anything else to showTextContent.
					if (!(activity.filePath.endsWith(".pdf"))) {
						if(activity.filePath.endsWith(".html") || activity.filePath.endsWith(".htm")) {
							activity.showPdfWebView();
						} else
						activity.showTextContent();
					}
					
					// getSubject gives the group title and getStatus the supporting content, which
					// may be a file name or inline markup.
					activity.groupTitle = questions.get(activity.questionIndex).getSubject();
					activity.contentFile = questions.get(activity.questionIndex).getStatus();
					
					// A blank value or the literal text "null" in either field means there is no
					// supporting content, so its panels are hidden.
					if(activity.groupTitle.trim().length() == 0 || activity.contentFile.trim().length() == 0 || activity.groupTitle.equalsIgnoreCase("null") || activity.contentFile.equalsIgnoreCase("null") ) {
						activity.questionDetailLayout.setVisibility(LinearLayout.GONE);
						activity.contentScroll.setVisibility(LinearLayout.GONE);
					} else {
						// While the content panel is open, html content is loaded into it; content
						// of any other kind closes the panel and offers the show button instead.
						if (activity.hideContentButton.isShown()) {
							// The second test has no dot, so it matches ".htm" and any name ending
							// in those letters; ".html" is caught by the first test.
							if(activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
								activity.showHtmlFile();
							} else if(activity.contentFile.endsWith("</html>")) {
							activity.showHtmlText();
							} else {
								activity.hideContentButton.setVisibility(LinearLayout.GONE);
								activity.contentScroll.setVisibility(LinearLayout.GONE);
								activity.showContentButton.setVisibility(LinearLayout.VISIBLE);
							}

						} else if (!activity.hideContentButton.isShown()) {
							
							// With the panel closed, a pdf only gets its title and the show
							// button, while html is opened at once together with the hide button;
							// any other kind changes nothing.
							if(activity.contentFile.endsWith(".pdf")) {
								activity.questionDetailLayout.setVisibility(LinearLayout.VISIBLE);
								activity.groupDetailView.setText(activity.groupTitle);
								activity.showContentButton.setVisibility(LinearLayout.VISIBLE);
							} else if(activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
								activity.hideContentButton.setVisibility(LinearLayout.VISIBLE);
								activity.showHtmlFile();
							} else if(activity.contentFile.endsWith("</html>")) {
								activity.hideContentButton.setVisibility(LinearLayout.VISIBLE);
								activity.showHtmlText();
							} 
						}
					}
						
					
				} else if (activity.questionIndex == questions.size() - 1) {
					
					// Last question: the index is not advanced, the summary screen is opened, and
					// the answer is saved.
					activity.questionCountView.setText("  Q: " + (activity.questionIndex + 1) + "/" + questions.size());
					
					activity.textContent = questions.get(activity.questionIndex).getYourAnswer();
					activity.explanation = questions.get(activity.questionIndex).getTopic();
					
					activity.endTime = Calendar.getInstance();
					activity.startMillis = activity.endTime.getTimeInMillis() - activity.startTime.getTimeInMillis();
					activity.endMillis = (activity.startMillis % (60 * 1000) / 1000);
					// The timer restarts here as on an ordinary move.
					activity.startTime = Calendar.getInstance();
					// The extras give the summary screen the test's ids, titles and paths; request
					// code 1 marks its result when it returns to this activity.
					Intent intent = new Intent(activity, ReviseWiseBeforeSummary.class);
					// secId is sent only when the section array exists and has entries.
					if(activity.sectionIdsArray != null && activity.sectionIdsArray.length != 0) {
						intent.putExtra("secId", activity.sectionIdsArray);
					}
					intent.putExtra("test_title", activity.testTitle);
					intent.putExtra("testBookId", activity.testBookId);
					intent.putExtra("clickable", true);
					// This is activity.basePath, not the listener's own basePath.
					intent.putExtra("sectionPath", activity.basePath);
					intent.putExtra("testId", activity.testId);
					intent.putExtra("sectionId", activity.sectionId);
					// The chronometer's base is passed on as a long.
					intent.putExtra("msElapsed", activity.elapsedTimer.getBase());
					intent.putExtra("sectionPathArray", activity.sectionPaths);
					intent.putExtra("testIdArray", activity.testIds);
					intent.putExtra("internalmemorypath", activity.internalPath);
					// pathList holds the file paths collected for custom tests as questions were
					// shown.
					intent.putStringArrayListExtra("pdflist", activity.pathList);
					activity.startActivityForResult(intent, 1);

					// The elapsed-time text is saved as "totalSpentTime"; commit writes it
					// synchronously, before the report below is saved.
					activity.prefsEditor.putString("totalSpentTime", activity.elapsedTimer.getText().toString());
					activity.prefsEditor.commit();

					//save report to db
					if (activity.sectionIdsArray != null) {
						activity.currentSectionId = questions.get(activity.questionIndex).getQuestionId();
					} else {
						activity.currentSectionId = activity.sectionId;
					}
					// A custom test's row is checked and updated in the custom store, where it was
					// inserted.
					if (AppConfig.customTest && activity.app.getPushManager().hasReport(activity.testId, activity.currentSectionId,
							questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
						long totalTimeSpent = activity.app.getPushManager().getTimeSpent(activity.testId, activity.currentSectionId,
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						int attempts = activity.app.getPushManager().getNoOfAttempts(activity.testId, activity.currentSectionId,
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						// Unlike the earlier save branches, this one resets retake whether or not
						// it was set.
						activity.app.getPushManager().updateReport(activity.testId, activity.currentSectionId,
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId,
								totalTimeSpent + activity.startMillis, activity.userId, (attempts + 1), "attempt");
						activity.userId = "";
						AppConfig.retake = false;
					} else if (activity.app.getOrderManager().hasRecord(activity.testId, activity.currentSectionId,
							questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
						// Reached for a non-custom test, or for a custom test with no row in the
						// custom store; in both cases it checks the non-custom store.
						long totalTimeSpent = activity.app.getOrderManager().getTimeSpent(activity.testId, activity.currentSectionId, //for getting previous time spent
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						int attempts = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId, //number of attempts previously
								questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
						if (AppConfig.retake) { //if retaking the question
							int tries = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId,
									questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
							activity.app.getOrderManager().updateRecord(activity.testId, activity.currentSectionId, questions.get(activity.questionIndex).getTimeSpent(), 
									AppConfig.attemptId, totalTimeSpent+activity.startMillis, activity.userId, tries+1, "attempt");
							activity.userId = "";
							AppConfig.retake = false;
						} else {//if not retaking the question
							activity.app.getOrderManager().updateRecord(activity.testId,
									activity.currentSectionId,
									questions.get(activity.questionIndex).getTimeSpent(),
									AppConfig.attemptId, totalTimeSpent + activity.startMillis, 
									activity.userId, (attempts + 1), "attempt");
							activity.userId = "";
						}
					} else {
						// With no row found, the insert goes to the custom store for a custom test
						// and to the non-custom store otherwise.
						if(AppConfig.customTest) {
							activity.app.getPushManager().insertReport(
									activity.testId, activity.testBookId,
									activity.currentSectionId, questions.get(activity.questionIndex).getTimeSpent(), 
									activity.startMillis, activity.userId, 
									questions.get(activity.questionIndex).getCorrectAnswer(), 1,
									questions.get(activity.questionIndex).getSolutionFileName(),
									questions.get(activity.questionIndex).getCategory(),	
									activity.questionIndex+"", 
									questions.get(activity.questionIndex).getAttempts(), 
									questions.get(activity.questionIndex).getYourAnswer(), 
									questions.get(activity.questionIndex).getTopic(),
									questions.get(activity.questionIndex).getQuestionFileName(), "attempt", 
									AppConfig.attemptId,
									questions.get(activity.questionIndex).getKeywords(), 
									questions.get(activity.questionIndex).getProficiency(), activity.filePath);
						} else {
							activity.app.getOrderManager().insertReport(
									activity.testId, activity.testBookId,
									activity.currentSectionId, questions.get(activity.questionIndex).getTimeSpent(), 
									activity.startMillis, activity.userId, 
									questions.get(activity.questionIndex).getCorrectAnswer(), 1,
									questions.get(activity.questionIndex).getSolutionFileName(),
									questions.get(activity.questionIndex).getCategory(),	
									questions.get(activity.questionIndex).getHintFileName(), 
									questions.get(activity.questionIndex).getAttempts(), 
									questions.get(activity.questionIndex).getYourAnswer(), 
									questions.get(activity.questionIndex).getTopic(),
									questions.get(activity.questionIndex).getQuestionFileName(), "attempt", 
									AppConfig.attemptId,
									questions.get(activity.questionIndex).getKeywords(), 
									questions.get(activity.questionIndex).getProficiency());
						}
						// userId is cleared after the insert, whichever store received it.
						activity.userId = "";  
					}
					// The last question's supporting content is refreshed with the same rules used
					// after a move.
					activity.groupTitle = questions.get(activity.questionIndex).getSubject();
					activity.contentFile = questions.get(activity.questionIndex).getStatus();
					
					if(activity.groupTitle.trim().length() == 0 || activity.contentFile.trim().length() == 0 || activity.groupTitle.equalsIgnoreCase("null") || activity.contentFile.equalsIgnoreCase("null") ) {
						activity.questionDetailLayout.setVisibility(LinearLayout.GONE);
						activity.contentScroll.setVisibility(LinearLayout.GONE);
					} else {
						if (activity.hideContentButton.isShown()) {
							if(activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
								activity.showHtmlFile();
							} else if(activity.contentFile.endsWith("</html>")) {
							activity.showHtmlText();
							} else {
								activity.hideContentButton.setVisibility(LinearLayout.GONE);
								activity.contentScroll.setVisibility(LinearLayout.GONE);
								activity.showContentButton.setVisibility(LinearLayout.VISIBLE);
							}

						} else if (!activity.hideContentButton.isShown()) {
							
							if(activity.contentFile.endsWith(".pdf")) {
								activity.questionDetailLayout.setVisibility(LinearLayout.VISIBLE);
								activity.groupDetailView.setText(activity.groupTitle);
								activity.showContentButton.setVisibility(LinearLayout.VISIBLE);
							} else if(activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
								activity.hideContentButton.setVisibility(LinearLayout.VISIBLE);
								activity.showHtmlFile();
							} else if(activity.contentFile.endsWith("</html>")) {
								activity.hideContentButton.setVisibility(LinearLayout.VISIBLE);
								activity.showHtmlText();
							} 
						}
					}
				}
				
				
				// From here on questionIndex points at the question now on screen: the next one,
				// or the last one left unchanged.
				int subId;
				if (activity.sectionIdsArray != null) {
					subId = questions.get(activity.questionIndex).getQuestionId();
				} else {
					subId = activity.sectionId;
				}
				
				// The selection is cleared before the options are rebuilt, so the next tap counts
				// only if an option is chosen again.
				activity.selectedOption = -1;
				activity.populateOptions(); // populate alternatives

				// The question's getTimeSpent value is the number used to look it up in the
				// database.
				activity.questionNumber = questions.get(activity.questionIndex).getTimeSpent();//setting value for db access
				
				String value;
				// The answer saved earlier for this question is read back from the store matching
				// the test type, so a revisited question shows its old choice.
				if (AppConfig.customTest) {
					value = activity.app.getPushManager().getYourAnswer(activity.testId, subId,
							activity.questionNumber, AppConfig.attemptId);
				} else {
					value = activity.app.getOrderManager().getYourAns(activity.testId, subId,
							activity.questionNumber, AppConfig.attemptId);
				}
				// Stored answers may be letters: a to d map to 1 to 4, e.g. "c" becomes "3" and
				// checks optionButtons[2]. Digits pass through unchanged.
				if (value.equalsIgnoreCase("a")) {
					value = "1";
				} else if (value.equalsIgnoreCase("b")) {
					value = "2";
				} else if (value.equalsIgnoreCase("c")) {
					value = "3";
				} else if (value.equalsIgnoreCase("d")) {
					value = "4";
				}

				// An empty value means nothing was saved, so no option is checked; any other value
				// must parse as 1 to 4, or parseInt or the array index throws.
				if (!value.equalsIgnoreCase("")) {
					activity.optionButtons[Integer.parseInt(value) - 1].setChecked(true);
				}
				//fetching the flag state from database
				if(AppConfig.customTest) {
					// The flag state comes from getTestManager for custom tests and from
					// getAccountManager otherwise.
					activity.flagState = activity.app.getTestManager().getFlag(activity.testId, subId, activity.questionNumber);
				} else {
					activity.flagState = activity.app.getAccountManager().getFlag(activity.testId, subId, activity.questionNumber);
				}
				// A state of 0 shows a disabled red flag; any other value shows an enabled green
				// one.
				if(activity.flagState == 0) {
					activity.flagButton.setEnabled(false);
					activity.flagButton.setBackgroundResource(R.drawable.flag_red);
				} else {
					activity.flagButton.setEnabled(true);
					activity.flagButton.setBackgroundResource(R.drawable.flag_green);
				}

			} else {
				// No option chosen: nothing is saved and the index stays put.
				Toast.makeText(activity.getApplicationContext(), R.string.ALERT_SUBMIT_MESSAGE, Toast.LENGTH_SHORT).show();
			}
			
			// This one params object is passed to every label, dot and row built below.
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// With two or more sections the whole navigator is rebuilt: one header per section,
			// then one numbered label and dot per question in it.
			if (activity.sectionIdsArray != null && activity.sectionIdsArray.length >= 2) {
					if (activity.scrollLayout != null) {
						activity.scrollLayout.removeAllViews();
					}
					// The array is sized by the full question list but filled by position k within
					// each section, so every section writes from index 0 and a later section's
					// dots replace an earlier one's in those slots.
					activity.imageViews = new ImageView[questions.size()];
					for (int j = 0; j < activity.sectionIdsArray.length; j++) {
						// Each section's questions are fetched again using the difficulty saved in
						// preferences, which defaults to an empty string.
						String difficulty = activity.prefs.getString("difficulty_level", "");
						activity.relatedQuestions = activity.app.getSubjectManager().getQuestionsByDifficulty(activity.testId,
								Integer.parseInt(activity.sectionIdsArray[j]), activity.testBookId,
								activity.testIds, activity.questionCount, difficulty);

						CustomTextView sectionTextView = new CustomTextView(activity.getApplicationContext());
						sectionTextView.setText(activity.sectionNames.get(j).toString());
						sectionTextView.setPadding(10, 10, 10, 10);
						sectionTextView.setBackgroundColor(activity.getResources().getColor(R.color.blue_text));
						sectionTextView.setEllipsize(TextUtils.TruncateAt.END);
						sectionTextView.setSingleLine();
						// The tag records the header's section position j.
						sectionTextView.setTag(j);
						sectionTextView.setOnClickListener(new SectionJumpListener(this));// adding sections in a scroll view 

						activity.scrollLayout.addView(sectionTextView);

						for (int k = 0; k < activity.relatedQuestions.size(); k++) {
							TextView questionTextView = new TextView(activity);
							questionTextView.setLayoutParams(rowLayoutParams);
							if(AppConfig.customTest) {
								// Custom tests number questions from 1 within each section; others
								// show the stored sequence.
								questionTextView.setText((k + 1) + ". ");
							} else {
								questionTextView.setText(activity.relatedQuestions.get(k).getSequence() + ". ");
							}
							questionTextView.setTextColor(activity.getResources().getColor(R.color.blue_text));
							activity.imageViews[k] = new ImageView(activity);
							activity.imageViews[k].setLayoutParams(rowLayoutParams);
							// The status "attempt" gives a green dot; any other status gives a
							// grey one.
							String questionStatus = AppConfig.customTest
									? activity.app.getPushManager().getStatusForQuestion(activity.testId,
											Integer.parseInt(activity.sectionIdsArray[j]),
											activity.relatedQuestions.get(k).getTimeSpent(), AppConfig.attemptId)
									: activity.app.getOrderManager().getQuestionStatus(activity.testId,
									Integer.parseInt(activity.sectionIdsArray[j]),
									activity.relatedQuestions.get(k).getTimeSpent(), AppConfig.attemptId);
							if (questionStatus.equalsIgnoreCase("attempt")) {
								activity.imageViews[k].setBackgroundResource(R.drawable.green_oval);
							} else {
								activity.imageViews[k].setBackgroundResource(R.drawable.grey_oval);
							}

							activity.rowLayout = new LinearLayout(activity);
							// The label sits above its dot in portrait and beside it otherwise.
							if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
								activity.rowLayout.setOrientation(LinearLayout.VERTICAL);
							} else {
								activity.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
							}
							// Because the params object is shared, these margins apply to every
							// label, dot and row that uses it.
							rowLayoutParams.setMargins(2, 2, 2, 2);
							activity.rowLayout.setLayoutParams(rowLayoutParams);
							activity.rowLayout.addView(questionTextView);
							activity.rowLayout.addView(activity.imageViews[k]);

							activity.scrollLayout.addView(activity.rowLayout);
						}
					}
			} else {
				// With fewer than two sections only one dot is refreshed, the one at
				// max(questionIndex - 1, 0): after moving from 2 to 3 it is dot 2, and at index 0
				// or 1 it is dot 0. On the last question the index was not advanced, so the dot
				// before it is refreshed.
				if (AppConfig.customTest) {
					if (activity.questionIndex - 1 > 0) {
						// currentSectionId still holds the section id set by the most recent save.
						String retrievedPrev = activity.app.getPushManager().getStatusForQuestion(activity.testId, activity.currentSectionId,//fetching value of prev. q. 
								questions.get(activity.questionIndex-1).getTimeSpent(), AppConfig.attemptId);
						if(retrievedPrev.equalsIgnoreCase("attempt")) {
							activity.imageViews[activity.questionIndex - 1].setBackgroundResource(R.drawable.green_oval);
						} else {
							activity.imageViews[activity.questionIndex - 1].setBackgroundResource(R.drawable.grey_oval);
						}
					}  else {
						String retrievedPrev = activity.app.getPushManager().getStatusForQuestion(activity.testId, activity.currentSectionId,//fetching value of first 
								questions.get(0).getTimeSpent(), AppConfig.attemptId);
						if(retrievedPrev.equalsIgnoreCase("attempt")) {
							activity.imageViews[0].setBackgroundResource(R.drawable.green_oval);
						} else {
							activity.imageViews[0].setBackgroundResource(R.drawable.grey_oval);
						}
					}
				} else {
					// Same single-dot refresh, read from the non-custom store.
					if (activity.questionIndex - 1 > 0) {
						String retrievedPrev = activity.app.getOrderManager().getQuestionStatus(activity.testId, activity.currentSectionId,//fetching value of prev. q. 
								questions.get(activity.questionIndex-1).getTimeSpent(), AppConfig.attemptId);
						if(retrievedPrev.equalsIgnoreCase("attempt")) {
							activity.imageViews[activity.questionIndex - 1].setBackgroundResource(R.drawable.green_oval);
						} else {
							activity.imageViews[activity.questionIndex - 1].setBackgroundResource(R.drawable.grey_oval);
						}
					}  else {
						String retrievedPrev = activity.app.getOrderManager().getQuestionStatus(activity.testId, activity.currentSectionId,//fetching value of first 
								questions.get(0).getTimeSpent(), AppConfig.attemptId);
						if(retrievedPrev.equalsIgnoreCase("attempt")) {
							activity.imageViews[0].setBackgroundResource(R.drawable.green_oval);
						} else {
							activity.imageViews[0].setBackgroundResource(R.drawable.grey_oval);
						}
					}
				}
			}
		}
	}
