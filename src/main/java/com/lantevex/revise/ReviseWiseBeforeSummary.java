/*
 * Review screen shown after answering a test and before it is ended. It loads the test's
 * questions, the attempted count and the report rows of the current attempt, and shows them with a
 * running timer. It can then turn those rows into the shared ExamSession along with a score. Every
 * data read goes either to the custom-test DAOs or to the standard ones, chosen by
 * AppConfig.customTest. The report rows live in the static summaryQuestions, which onCreate fills
 * and which saveResults and the three collect methods read. collectCorrectQuestions and
 * collectIncorrectQuestions must run before saveResults, which reads the sizes of their vectors.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SummaryAdapter2;
import com.alberix.revise.model.ExamSession;
import com.alberix.revise.model.QuestionItem;
import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.model2.QuestionMetadata;
import com.alberix.revise.util.AppConfig;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.Vector;

public class ReviseWiseBeforeSummary extends Activity{
	
	
	int score;
	String[] chosenSectionIds,  questionPaths, secIds, sectionPathArray, testIdArray;
	/**
	 * Per-group flags for scoring: a group's flag stays true while every grouped row scored so far
	 * is correct.
	 */
	boolean[] answered;
	int testId, sectionId, testBookId;
	
	
	/**
	 * Static, so it outlives this activity and is replaced on each onCreate; its rows are
	 * ProgressRecord entries of the current attempt.
	 */
	public static Vector summaryQuestions=null;
	
	
	private ListView summaryList = null;
	private Button endTestButton = null;
	
	
	private String[] questionIds = null;;
	private String currentPath = "";
    private SharedPreferences prefs = null;
    SharedPreferences.Editor prefsEditor = null;
    String sectionPath = null;
    private ArrayList questions = null;
	ReviseWiseApplication app = null;
    Chronometer timer = null;
    Vector correctQuestions=null, incorrectQuestions=null, unattemptedQuestions=null;
  
	ProgressDialog progressDialog = null;
	boolean saved = false;
	String testTitle;
	ArrayList pdfList = new ArrayList();
	int questionCount=0;
	
	
	public final void saveResults() {
		ExamSession.getInstance().reset();
		ExamSession session = ExamSession.getInstance();
		
		

		// Each row becomes a QuestionItem with endDate as the correct answer and startDate as the
		// user's answer. This is the same pair that scoring and the collect methods compare.
		for (int i = 0; i < summaryQuestions.size(); i++) {
			QuestionItem q = new QuestionItem();
			q.setCorrectAnswer(((ProgressRecord) summaryQuestions.get(i)).getEndDate());
			q.setProficiency(((ProgressRecord) summaryQuestions.get(i)).getTrend());
			q.setQuestionId(((ProgressRecord) summaryQuestions.get(i)).getTotalCount());
			// Marks are 1 only when the subject name is "attempt", ignoring case; anything else
			// gives 0.
			if(((ProgressRecord) summaryQuestions.get(i)).getSubjectName().equalsIgnoreCase("attempt"))
				q.setQuestionStatus(1);
			else q.setQuestionStatus(0);
			q.setTimeTaken((long) ((ProgressRecord) summaryQuestions.get(i)).getPercentage());
			q.setUserAnswer(((ProgressRecord) summaryQuestions.get(i)).getStartDate());
			session.addQuestion(q);
		}
		
		String attemptedDateTime = prefs.getString("datetime", "");
		String email = prefs.getString("userEmail", "");
		int courseId = app.getSettingsManager().getCourseId(testBookId);
		int subjectId = app.getSettingsManager().getSubjectId(testBookId);
		double totalTime = app.getSyncManager().getTestDuration(String.valueOf(testId), testBookId);
		Vector flaggedQuestions = null;
		// Uses the same custom/standard switch as onCreate, so the groups come from the same
		// source as the report rows.
		if (AppConfig.customTest)
			flaggedQuestions = app.getCourseManager().getTests(testId, testBookId);
		else flaggedQuestions = app.getSyncManager().getTests(testId, testBookId);
		// Each pass replaces chosenSectionIds and answered, so afterwards they hold the last
		// entry's groups, split on ';' and all marked true. With no entries they keep their
		// earlier values (null on the first call), and every row is then scored on its own.
		if (!flaggedQuestions.isEmpty()) {
			
			for (int i = 0; i < flaggedQuestions.size(); i++) {
				chosenSectionIds = ((QuestionMetadata) flaggedQuestions.get(i)).getDifficultyText().split(";");
				answered = new boolean[chosenSectionIds.length];
				for (int k = 0; k < chosenSectionIds.length; k++) 
					answered[k] = true;
				}

		}
		
		

		// A correct row (start equals end, ignoring case) adds its durationMinutes. A row in a
		// group counts only while that group has had no wrong row yet, in list order; a row in no
		// group counts on its own. Group matching is a substring test on the id text, so id 3 also
		// matches a group containing 13. Example: with group "3,4" and rows 3 right (2), 4 wrong,
		// 5 right (1), the score is 3. With row 4 first, it is 1.
		if (!summaryQuestions.isEmpty()) {
			for (int i = 0; i < summaryQuestions.size(); i++) {
				ProgressRecord item = (ProgressRecord) summaryQuestions.get(i);
				if(chosenSectionIds != null && chosenSectionIds.length!=0) {
				boolean inGroup = false;
				for (int j = 0; j < chosenSectionIds.length; j++) {
					if (chosenSectionIds[j].contains(String.valueOf(item.getTotalCount()))) {
						inGroup = true;
						if (answered[j]) {
							if (item.getStartDate().equalsIgnoreCase(
									item.getEndDate())) {
								score += item.getDurationMinutes();
								answered[j] = true;
							}
							else answered[j] = false;
						}
		
					}

				else if (!inGroup && j == chosenSectionIds.length - 1) {
			if (item.getStartDate().equalsIgnoreCase(
					item.getEndDate())){
			score += item.getDurationMinutes();
			}}
			}}
				else {
					if (item.getStartDate().equalsIgnoreCase(
							item.getEndDate())){
					score += item.getDurationMinutes();
					}
				}
			}}
		
	
		session.setTestId(testId);
		// The marks are the score field, which starts at 0 when the activity is created and is
		// only ever added to.
		session.setMarks(score);
		session.setCourseId(courseId);
		session.setEmail(email);
		session.setSubjectId(subjectId);
		session.setAttemptedDateTime(attemptedDateTime);
		// Throws if the collect methods for correct and incorrect rows have not run. Unattempted
		// rows, which have an empty start date, are left out of the attempted count.
		session.setAttemptedQuestions(correctQuestions.size()+incorrectQuestions.size());
		session.setCorrectQuestions(correctQuestions.size());
		session.setTotalQuestions(summaryQuestions.size());
		session.setTotalTestTime((long)totalTime);
		session.resetTimeTaken();

		session.setWrongQuestions(incorrectQuestions.size());

	}

	public final void collectCorrectQuestions(){
		
		// Rebuilt on every call. A row counts as correct when its start and end dates match
		// ignoring case, which also holds when both are empty.
		correctQuestions=new Vector();
		
		
		for(int i=0;i<summaryQuestions.size();i++){
			
			if(((ProgressRecord)summaryQuestions.get(i)).getStartDate().equalsIgnoreCase(((ProgressRecord)summaryQuestions.get(i)).getEndDate())){
			
				// The copy carries only end, start, status text, title and id; duration and
				// percentage are not copied.
				ProgressRecord corr=new ProgressRecord();
				
				corr.setEndDate(((ProgressRecord)summaryQuestions.get(i)).getEndDate());
				corr.setStartDate(((ProgressRecord)summaryQuestions.get(i)).getStartDate());
				corr.setStatusText(((ProgressRecord)summaryQuestions.get(i)).getStatusText());
				corr.setTitle(((ProgressRecord)summaryQuestions.get(i)).getTitle());
				corr.setTotalCount(((ProgressRecord)summaryQuestions.get(i)).getTotalCount());
				correctQuestions.add(corr);
				
			}
		}
		
	}
	
	
	
	
	public final void collectIncorrectQuestions(){
		
		incorrectQuestions=new Vector();
		
	
		for(int i=0;i<summaryQuestions.size();i++){
			
			// Incorrect means the dates differ and the start is not empty, so this set never
			// overlaps the correct or the unattempted set.
			if(!((ProgressRecord)summaryQuestions.get(i)).getStartDate().equalsIgnoreCase(((ProgressRecord)summaryQuestions.get(i)).getEndDate())
				&& !((ProgressRecord)summaryQuestions.get(i)).getStartDate().equalsIgnoreCase("")){
				
				ProgressRecord icorr=new ProgressRecord();
				
				icorr.setEndDate(((ProgressRecord)summaryQuestions.get(i)).getEndDate());
				icorr.setStartDate(((ProgressRecord)summaryQuestions.get(i)).getStartDate());
				icorr.setStatusText(((ProgressRecord)summaryQuestions.get(i)).getStatusText());
				icorr.setTitle(((ProgressRecord)summaryQuestions.get(i)).getTitle());
				icorr.setTotalCount(((ProgressRecord)summaryQuestions.get(i)).getTotalCount());
				incorrectQuestions.add(icorr);
				
			}
		}
		
	}
	
	public final void collectUnattemptedQuestions(){
		
		unattemptedQuestions=new Vector();
		
	
		for(int i=0;i<summaryQuestions.size();i++){
			
			if(((ProgressRecord)summaryQuestions.get(i)).getStartDate().equalsIgnoreCase("")){
				
				ProgressRecord uattem=new ProgressRecord();
				
				uattem.setEndDate(((ProgressRecord)summaryQuestions.get(i)).getEndDate());
				uattem.setStartDate(((ProgressRecord)summaryQuestions.get(i)).getStartDate());
				uattem.setStatusText(((ProgressRecord)summaryQuestions.get(i)).getStatusText());
				uattem.setTitle(((ProgressRecord)summaryQuestions.get(i)).getTitle());
				uattem.setTotalCount(((ProgressRecord)summaryQuestions.get(i)).getTotalCount());
				unattemptedQuestions.add(uattem);
				
			}
		}
		
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request 1 finishing with result 1 closes this screen, passing 1 on to its own
		// caller; other results leave it open.
		if (requestCode == 1) {
			
			if (resultCode == 1) {
				
				Intent i = new Intent();
				setResult(1, i);
				finish();
			}

		}


	}
	/**
	 * Back is swallowed, so the default of finishing the activity never runs.
	 */
	@Override
		public void onBackPressed() {
		}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		try{  
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	         prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
	         prefsEditor = prefs.edit();
	         // Used only in the difficulty branch below, as the question limit; defaults to 10.
	         questionCount = prefs.getInt("number_of_questions", 10);
			Bundle bundle = getIntent().getExtras();
			testIdArray = bundle.getStringArray("testIdArray");
			pdfList = bundle.getStringArrayList("pdflist");
			bundle.getBoolean("clickable");
			testId = bundle.getInt("testId");
			testBookId = bundle.getInt("testBookId");
			sectionId = bundle.getInt("sectionId");
			sectionPath = bundle.getString("sectionPath");
			app = (ReviseWiseApplication)this.getApplication();
			testTitle = bundle.getString("test_title");
			secIds = bundle.getStringArray("secId");
			sectionPathArray = bundle.getStringArray("sectionPathArray");
			long msElapsed = bundle.getLong("msElapsed");
			// Attempted count shown on screen; this local shadows the boolean[] field of the same
			// name.
			int answered = 0;

			// With section ids, questions and the attempted count come from those sections at
			// their highest attempt id. Otherwise, questions are picked by the stored difficulty
			// level and the count uses AppConfig.attemptId.
			if (secIds != null && !(secIds.length == 0)) {
				questions = app.getSubjectManager().getQuestions(testId,
						secIds, testBookId, testIdArray);

				if (AppConfig.customTest) {
					int maxAttemptId = app.getPushManager().getMaxAttemptId(
							testId, secIds, testBookId);
					answered = app.getPushManager().countRowsByStatus(testId,
							secIds, maxAttemptId, "attempt", testBookId);
				} else {
					int maxAttemptId = app.getOrderManager().getMaxAttemptForSIds(
							testId, secIds, testBookId);
					answered = app.getOrderManager().countByStatusAndSIds(
							testId, secIds, maxAttemptId, "attempt", testBookId);
				}

			} else {
				String difficultyLevel = prefs.getString("difficulty_level", "");
				questions = app.getSubjectManager().getQuestionsByDifficulty(
						testId, sectionId, testBookId, testIdArray,
						questionCount, difficultyLevel);
				if (AppConfig.customTest) {
					answered = app.getPushManager().getStatusCount(testId,
							sectionId, AppConfig.attemptId, "attempt",
							testBookId);
				} else {
					answered = app.getOrderManager().countByStatus(testId,
							sectionId, AppConfig.attemptId, "attempt",
							testBookId);
				}

			}

					// Report rows always use AppConfig.attemptId, even when the count above used
					// the sections' highest attempt id.
					if (AppConfig.customTest) {
						summaryQuestions = app.getPushManager()
								.getReportEntriesForBook(testId,
										AppConfig.attemptId, testBookId);
					} else {
					summaryQuestions = app.getOrderManager()
								.getReportEntriesForBook(testId,
										AppConfig.attemptId, testBookId);
					}

			// The layout is set only after all data has loaded. A failure above therefore leaves
			// the screen empty, because the catch only prints it.
			setContentView(R.layout.summary);
			
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "DroidSans.ttf");
			TextView title = (TextView)findViewById(R.id.testTitle);
			title.setText(testTitle + " Review");
			title.setTypeface(tf);
			
			TextView dateAndTime = (TextView)findViewById(R.id.summaryTotalTextView);
			dateAndTime.setText(AppConfig.durationText);
			dateAndTime.setTypeface(tf);
			
			timer = (Chronometer)findViewById(R.id.summaryChronometer);
			
			// A restored base replaces the extra. If the bundle holds a "saved" key, saved was
			// true when it was written, and SubmitTestTask is started.
			if(savedInstanceState != null){
				msElapsed = savedInstanceState.getLong("msElapsed");
				if(savedInstanceState.containsKey("saved"))
					new SubmitTestTask(this).execute();
			}
			
			timer.setTypeface(tf);
			// The base is used as given.
			timer.setBase(msElapsed);
			timer.start();
			
			timer.setOnChronometerTickListener(new TestTimeUpListener(this));
			
			summaryList = (ListView)findViewById(R.id.summaryList);
			endTestButton = (Button)findViewById(R.id.endTestButton);
			
			TextView totalQuesTextView = (TextView) findViewById(R.id.totalQuestionTextView);
			totalQuesTextView.setText("Total Question: " + questions.size());
			TextView attemptTextView = (TextView) findViewById(R.id.attemptQuestionTextView);
			attemptTextView.setText("Attempted Question: " + answered);
			
			currentPath = sectionPath;					
							
			// Ids are each question's getYourAnswer value; each path joins the section path and
			// the id, e.g. "sec/2" and "15" give "sec/2/15".
			questionIds = new String[questions.size()];			
			
			questionPaths = new String[questions.size()];
	
			for (int i=0; i<questions.size(); i++){
				questionIds[i] =((com.alberix.revise.model2.AttemptRecord)questions.get(i)).getYourAnswer(); 
									
				questionPaths[i] = currentPath +"/"+ questionIds[i];
			}	
					
			SummaryAdapter2 adapter;
			// Custom tests pass the pdf list from the extras as the paths instead of the built
			// ones, so that list must be present there.
			if (AppConfig.customTest) {
				
				String[] pdfPathArray = (String[]) pdfList
						.toArray(new String[pdfList.size()]);
				adapter = new SummaryAdapter2(this, questionIds,
						pdfPathArray,testId, sectionPath, questions, testBookId);
						} else {
				adapter = new SummaryAdapter2(this, questionIds,
						questionPaths,testId, sectionPath, questions, testBookId);
			}
			summaryList.setAdapter(adapter);
			
			summaryList.setOnItemClickListener(new SummaryItemClickListener(this));			
			endTestButton.setOnClickListener(new EndTestClickListener(this));	
			
		}
		
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy(); 
		
		if(progressDialog != null &&
				progressDialog.isShowing())
			progressDialog.dismiss();
		
		summaryList = null;
		endTestButton = null;
		questionPaths = null;
		questionIds = null;
		currentPath = null;
		prefs = null;
		prefsEditor = null;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		// The key is written only when saved is true, and onCreate checks only whether it is
		// present.
		if(saved) outState.putBoolean("saved", true);
		
		// The base is saved as the long that onCreate reads back.
		outState.putLong("msElapsed", timer.getBase());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start opens an analytics session that onStop closes, and logs a timed event for
		// this screen.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Summary Screen", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}



}
