/*
 * Runs one test screen that shows a single question at a time. onCreate reads the intent extras
 * and loads the static question list. It builds a scrollable strip of section headers with
 * numbered status dots, then shows the current question's group content and question content in
 * web views, restores any stored answer and starts the chronometer. onResume re-reads the flag
 * state and restores the timer base saved when the user left. When preferences mark a return from
 * a summary screen, it jumps to that question and refreshes the answer and the dots. Answers go
 * through recordAttempt into one of two stores, chosen by AppConfig.customTest. The shared state
 * is questionIndex, filePath, currentSectionId and optionButtons, and the preference keys
 * "msElapsed", "summary", "position", "totalsize", "qId" and "customtest_number".
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.adapter.CustomTextView;
import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Most fields hold per-question state that onCreate, onResume, populateOptions and recordAttempt
 * read and rewrite. Each of them recomputes currentSectionId from sectionIdsArray before using it,
 * so the order of those calls does not matter for that value.
 */
public class ReviseWisePDFActivity extends Activity
{
	/**
	 * Both values are taken from the current question's getSubject and getStatus. contentFile is
	 * either a file name ending in .pdf, .html or .htm, or any other text, which showHtmlText then
	 * loads as inline HTML.
	 */
	String groupTitle, contentFile;
	LinearLayout contentScroll = null;
	RelativeLayout questionDetailLayout = null;
	Button showContentButton = null, hideContentButton = null;
	private Button notepadButton;
	TextView groupDetailView = null;
	private Button previewButton = null;
	/**
	 * Holds the group content shown in contentScroll. The question content itself goes into
	 * pdfWebView inside pdfLayout.
	 */
	private WebView webView = null;
	private int densityDpi;

	/**
	 * Reloaded for each section whenever the strip is built from several section ids, so it only
	 * ever holds the last section's list.
	 */
	ArrayList<AttemptRecord> relatedQuestions = null;
	ArrayList pathList = null;
	/**
	 * One status dot per question index: green_oval when the stored status is "attempt", grey_oval
	 * otherwise.
	 */
	ImageView[] imageViews = null;
	String[] testIds = null;
	String[] sectionPaths = null;
	/**
	 * Static, so the list outlives this activity instance; every onCreate replaces it with a fresh
	 * load.
	 */
	public static ArrayList<AttemptRecord> questions = null;

	/**
	 * textContent holds the current question's getYourAnswer value. It is used both as the file
	 * name appended to the folder path and as the inline HTML that showTextContent renders.
	 */
	String textContent = "", explanation = "", userId = "", label = "";
	static String defaultText = "";
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so the screen stays
	 * bright only while the activity is in the foreground.
	 */
	private WakeLock wakeLock = null;
	private Bundle savedState = null;

	/**
	 * filePath ends up as folder + "/" + textContent. It is set to "no file selected" when nothing
	 * was assigned, so the endsWith checks that follow always have a string.
	 */
	String category, testTitle, sectionName, filePath, basePath;
	String internalPath = "";
	private String[] sectionNamesArray = null;
	String[] sectionIdsArray = null;
	/**
	 * currentSectionId is the current question's getQuestionId when sectionIdsArray is non-null,
	 * and sectionId otherwise.
	 */
	int testId, sectionId, flagState, position, currentSectionId;
	int testBookId = 0;
	ArrayList sectionNames = new ArrayList();
	TextView titleView, questionCountView = null;
	Button flagButton = null;
	private Button submitButton = null, nextButton = null, previousButton = null;
	RadioGroup optionGroup = null;
	RadioButton[] optionButtons = null;
	Chronometer elapsedTimer;
	/**
	 * questionIndex is a zero-based index into questions. selectedOption is -1 for no choice or 0
	 * to 3 for a to d. questionNumber carries the question's getTimeSpent value, which the stores
	 * take as the question key. questionCount defaults to 10.
	 */
	int questionIndex = 0, selectedOption = -1, questionNumber = 0, questionCount = 0, customTestNumber = 0;
	private long elapsedBase = 0;
	private String testType = null, subject = null;
	/**
	 * Backed by the private "revisewise" preferences file. The editor is committed after each
	 * group of changes, so writes land before the next lifecycle step reads them.
	 */
	SharedPreferences prefs = null;
	Editor prefsEditor = null;
	Calendar startTime = null, endTime = null;
	long startMillis = 0L, endMillis = 0L;
	private TextView timeLeftView = null;
	LinearLayout rowLayout = null, pdfLayout, scrollLayout = null;
	private CustomTextView[] sectionHeaders = null;

	private Handler handler;

	private ProgressDialog progressDialog;

	public long elapsedMs = 0;
	private WebView pdfWebView = null;
	/**
	 * Filled from getSectionTitles only when section ids were passed in.
	 */
	HashMap questionMap = null;
	ReviseWiseApplication app = null;

	/**
	 * Makes recordAttempt increment and persist "customtest_number" only once per activity
	 * instance, so every answer in one custom run shares the same number.
	 */
	private boolean customTestSaved = false;

	/**
	 * Request code 1 with result code 1 clears the saved timer base, returns result 1 to this
	 * screen's caller and closes this screen as well. Any other pair only reaches the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Removing "msElapsed" keeps a later test from picking up this test's chronometer
				// base.
				prefsEditor.remove("msElapsed");
				prefsEditor.commit();
				Intent result = new Intent();
				setResult(1, result);
				this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Super is not called, so Back never closes the screen directly. It only opens a Yes/No
	 * dialog, and setCancelable(false) means the dialog can be closed only through its two
	 * buttons.
	 */
	@Override
	public void onBackPressed()
	{
		final Dialog quitDialog = new Dialog(ReviseWisePDFActivity.this);
		quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		quitDialog.setContentView(R.layout.custom_dialog);
		quitDialog.setCancelable(false);
		Window window2 = quitDialog.getWindow();
		quitDialog.getWindow().setGravity(Gravity.CENTER);
		window2.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		Button okButton = (Button) quitDialog.findViewById(R.id.okButton);
		Button cancelButton = (Button) quitDialog.findViewById(R.id.cancle);
		TextView txtViewHeading = (TextView) quitDialog.findViewById(R.id.congratz);
		TextView detailsView = (TextView) quitDialog.findViewById(R.id.details);
		detailsView.setVisibility(View.GONE);
		cancelButton.setVisibility(View.VISIBLE);
		txtViewHeading.setText(getString(R.string.exit));
		okButton.setText("Yes");
		cancelButton.setText("No");
		quitDialog.show();
		// Yes gets an ExitTestListener bound to this activity. No gets a DialogDismissListener2
		// holding this dialog.
		okButton.setOnClickListener(new ExitTestListener(this));
		cancelButton.setOnClickListener(new DialogDismissListener2(this, quitDialog));
	}

	/**
	 * Setup runs in order: extras, question load, title, view lookup, section strip, flag,
	 * duration text, current question content, stored answer, navigation listeners and finally the
	 * timer. The whole body sits in one try/catch, so any exception (a missing extra, an empty
	 * question list, a non-numeric id) skips the remaining steps and is only printed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try {
			this.savedState = savedInstanceState;
			AppConfig.retake = false; // a summary return of an earlier test does not carry over
			Bundle bdl = savedInstanceState;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.test_fragment);
			pathList = new ArrayList();
			DisplayMetrics m = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(m);
			densityDpi = m.densityDpi;
			flagButton = (Button) findViewById(R.id.flagButton);
			// Locks portrait only for high or low density screens within 480x800 either way. For
			// example, 480x800 hdpi passes both size clauses and is locked, while 720x1280 fails
			// the first clause and keeps free rotation.
			if ((m.heightPixels <= 800 || m.widthPixels <= 480) && (m.heightPixels <= 480 || m.widthPixels <= 800)
					&& (densityDpi == DisplayMetrics.DENSITY_HIGH || densityDpi == DisplayMetrics.DENSITY_LOW)) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			Bundle stuff = getIntent().getExtras();
			testId = stuff.getInt("testId");
			sectionId = stuff.getInt("sectionId");
			basePath = stuff.getString("sectionPath");
			sectionPaths = stuff.getStringArray("sectionPathArray");
			testBookId = stuff.getInt("testBookId");
			category = stuff.getString("t_category");
			testIds = stuff.getStringArray("testIdArray");
			stuff.getString("testBookCategory");
			testTitle = stuff.getString("test_title");
			internalPath = stuff.getString("internelmemorypath");
			sectionName = stuff.getString("section_name");
			// Only read in the multi-section branch, where a non-zero value becomes the starting
			// questionIndex.
			int questionStarts = 0;
			sectionNamesArray = stuff.getStringArray("sectionNamesArray");
			sectionIdsArray = stuff.getStringArray("sectionIdsArray");
			app = (ReviseWiseApplication) getApplication();

			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// The lock is only created here; onResume acquires it.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "");
			Typeface tyface = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
			titleView = (TextView) findViewById(R.id.testTitle);
			titleView.setTypeface(tyface);
			prefs = getSharedPreferences("revisewise", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			// Falls back to 10 questions when the preference has never been set.
			questionCount = prefs.getInt("number_of_questions", 10);
			boolean randomOrder = AppConfig.customTest;
			// if sectionIds
			if (sectionIdsArray != null && sectionIdsArray.length != 0) {

				// With section ids, every listed section's questions are loaded in one list, and
				// the section titles are kept in questionMap.
				String[] sectionKeys = sectionIdsArray;
				questions = app.getSubjectManager().getQuestions(testId, sectionKeys, testBookId, null);
				questionMap = app.getSubjectManager().getSectionTitles(testId, sectionKeys, testBookId);
				questionStarts = stuff.getInt("questionStarts");
				if (questionStarts != 0) {
					questionIndex = questionStarts;
				}
			} else {
				// An unset difficulty preference is passed on as an empty string.
				String difficultyLevel = prefs.getString("difficulty_level", "");
				questions = app.getSubjectManager().getQuestionsByDifficulty(testId, sectionId, testBookId, testIds, questionCount,
						difficultyLevel);
			}
			// In custom test mode each loaded question is copied into the custom question store with
			// its list position i, so the stored order matches the order shown here.
			if (AppConfig.customTest) {
				for (int i = 0; i < questions.size(); i++) {
					app.getAccountManagerStore().insertQuestion(testId, testBookId,
							questions.get(i).getQuestionId(),
							questions.get(i).getTimeSpent(),
							questions.get(i).getYourAnswer(),
							questions.get(i).getCorrectAnswer(),
							questions.get(i).getAttempts(), "easy",
							questions.get(i).getHintFileName(),
							questions.get(i).getSolutionFileName(),
							questions.get(i).getTopic(), "", "",
							String.valueOf(questions.get(i).getPosition()), "", "", "", i);
				}
			}
			// With an empty list, the title and AppConfig.questionTotal are left untouched.
			if (!questions.isEmpty()) {
				AppConfig.questionTotal = questions.size();

				// For title "Algebra", skill "algebra" shows just "Algebra", while skill
				// "Geometry" shows "Algebra Geometry". Custom tests always show the plain title.
				if (testTitle.equalsIgnoreCase(questions.get(questionIndex).getSkill())) {
					titleView.setText(testTitle);
				} else {
					if (AppConfig.customTest) {
						titleView.setText(testTitle);
					} else {
						titleView.setText(testTitle + " "
								+ questions.get(questionIndex).getSkill());
					}
				}
			}
			pdfLayout = (LinearLayout) findViewById(R.id.pdfLayout);
			timeLeftView = (TextView) findViewById(R.id.timeLeft2);
			submitButton = (Button) findViewById(R.id.submitButton);
			timeLeftView.setTypeface(tyface);
			submitButton.setTypeface(tyface);
			optionGroup = (RadioGroup) findViewById(R.id.radio_group);
			questionCountView = (TextView) findViewById(R.id.noOfQuestionTextView);
			elapsedTimer = (Chronometer) findViewById(R.id.runTimeChronometer);
			elapsedTimer.setTypeface(tyface);
			contentScroll = (LinearLayout) findViewById(R.id.scrollQuestionDetail);
			questionDetailLayout = (RelativeLayout) findViewById(R.id.questionDetailLinearLayout);
			showContentButton = (Button) findViewById(R.id.showContentButton);
			hideContentButton = (Button) findViewById(R.id.hideContentButton);
			groupDetailView = (TextView) findViewById(R.id.groupDetailTextView);
			previewButton = (Button) findViewById(R.id.previewButton);
			groupDetailView.setTypeface(tyface);
			previewButton.setTypeface(tyface);
			// A placeholder array of four; populateOptions replaces it with the buttons it
			// actually adds to optionGroup.
			optionButtons = new RadioButton[4];
			previewButton.setOnClickListener(new AnswerSubmitListener(this));

			// Without a names array, the single sectionName gives one header.
			if (sectionNamesArray != null) {
				for (int i = 0; i < sectionNamesArray.length; i++) {
					sectionNames.add(sectionNamesArray[i]);
				}
			} else {
				sectionNames.add(sectionName);
			}

			scrollLayout = (LinearLayout) findViewById(R.id.scrollLinearLayout);

			// At 240 or fewer pixels wide the whole strip is hidden, although it is still filled
			// below.
			int w = AppUtils.getScreenWidth(this);
			if (w == 240 || w < 240) {
				HorizontalScrollView horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScroll);
				horizontalScroll.setVisibility(View.GONE);
				scrollLayout.setVisibility(View.GONE);
			}
			LayoutParams paramsbutton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// checking for specific sections
			if (sectionIdsArray == null || sectionIdsArray.length < 2) {
				// One header per section name, and under each header a row for every loaded
				// question. With two names and ten questions that makes twenty rows, and
				// imageViews[j] ends up pointing at the dots under the last header.
				sectionHeaders = new CustomTextView[sectionNames.size()];
				imageViews = new ImageView[questions.size()];

				for (int i = 0; i < sectionNames.size(); i++) {
					sectionHeaders[i] = new CustomTextView(getApplicationContext());

					if (AppConfig.customTest == false) {
						sectionHeaders[i].setText(sectionNames.get(i).toString());

						sectionHeaders[i].setPadding(10, 10, 10, 10);
						sectionHeaders[i].setBackgroundColor(getResources().getColor(R.color.blue_text));
						sectionHeaders[i].setEllipsize(TruncateAt.END);
						sectionHeaders[i].setSingleLine(true);

					} else {
						sectionHeaders[i].setText("custom test");
						sectionHeaders[i].setPadding(10, 10, 10, 10);
						sectionHeaders[i].setBackgroundColor(getResources().getColor(R.color.blue_text));
						sectionHeaders[i].setEllipsize(TruncateAt.END);
						sectionHeaders[i].setSingleLine(true);

					}
					scrollLayout.addView(sectionHeaders[i]);

					for (int j = 0; j < questions.size(); j++) {
						TextView qNumberText = new TextView(this);
						qNumberText.setLayoutParams(paramsbutton);
						if (AppConfig.customTest) {
							// Custom tests number rows 1, 2, 3 in list order; other tests show
							// each question's getSequence value.
							qNumberText.setText((j + 1) + ". ");
						} else {
							qNumberText.setText(questions.get(j).getSequence() + ". ");
						}
						qNumberText.setTextColor(getResources().getColor(R.color.blue_text));
						imageViews[j] = new ImageView(this);
						imageViews[j].setLayoutParams(paramsbutton);

						// The status is looked up by test, section, the question's getTimeSpent
						// key and the current AppConfig.attemptId, so a new attempt id shows every
						// dot grey until answered.
						String status = app.getOrderManager().getQuestionStatus(testId, sectionId,
								questions.get(j).getTimeSpent(),
								AppConfig.attemptId);

						if (status.equalsIgnoreCase("attempt")) {
							imageViews[j].setBackgroundResource(R.drawable.green_oval);
						} else {
							imageViews[j].setBackgroundResource(R.drawable.grey_oval);
						}
						LinearLayout rowLayout = new LinearLayout(this);
						// Orientation 1 is portrait, where the number is stacked above its dot; in
						// landscape they sit side by side.
						if (getResources().getConfiguration().orientation == 1) {
							rowLayout.setOrientation(LinearLayout.VERTICAL);
						} else {
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
						}
						// paramsbutton is one shared LayoutParams object, so each setMargins call
						// changes the margins of every view already given it.
						paramsbutton.setMargins(2, 2, 2, 2);
						rowLayout.setLayoutParams(paramsbutton);
						rowLayout.addView(qNumberText);
						rowLayout.addView(imageViews[j]);
						scrollLayout.addView(rowLayout);

					}
					// The tag carries the header's index i as an Integer, and the click listener
					// receives this activity.
					sectionHeaders[i].setTag(Integer.valueOf(i));
					sectionHeaders[i].setOnClickListener(new StartQuestionClickListener(this));

				}
			} else {
				// if section id is specified
				sectionHeaders = new CustomTextView[sectionIdsArray.length];
				// Sized by the total question count; each section writes its dots again from index
				// 0.
				imageViews = new ImageView[questions.size()];

				for (int i = 0; i < sectionIdsArray.length; i++) {
					String difficultyLevel = prefs.getString("difficulty_level", "");
					// The section id is parsed from its string form, and the section's questions
					// are reloaded with the same difficulty and count limits as the single-section
					// load.
					relatedQuestions = app.getSubjectManager().getQuestionsByDifficulty(testId,
							Integer.parseInt(sectionIdsArray[i]), testBookId, testIds, questionCount,
							difficultyLevel);

					sectionHeaders[i] = new CustomTextView(getApplicationContext());
					System.out.println("width " + w);
					System.out.println();

					// Names longer than five characters are cut to their first four for narrow
					// screens: "Physics" becomes "Phys", while "Maths" stays whole.
					String str = sectionNames.get(i).toString();

					if (str.length() > 5) {
						str = str.substring(0, 4);
					}
					System.out.println("str " + str);
					if (w <= 240) {
						sectionHeaders[i].setText(str);
					} else {
						sectionHeaders[i].setText(sectionNames.get(i).toString());
					}

					System.out.println("header.get(i).toString()" + sectionNames.get(i).toString());

					sectionHeaders[i].setPadding(10, 10, 10, 10);
					sectionHeaders[i].setBackgroundColor(getResources().getColor(R.color.blue_text));
					sectionHeaders[i].setEllipsize(TruncateAt.END);
					sectionHeaders[i].setSingleLine(true);
					scrollLayout.addView(sectionHeaders[i]);

					for (int j = 0; j < relatedQuestions.size(); j++) {
						TextView qNumberText = new TextView(this);
						qNumberText.setLayoutParams(paramsbutton);
						qNumberText.setText(relatedQuestions.get(j).getSequence() + ". ");
						qNumberText.setTextColor(getResources().getColor(R.color.blue_text));
						imageViews[j] = new ImageView(this);
						imageViews[j].setLayoutParams(paramsbutton);
						String status = app.getOrderManager().getQuestionStatus(testId,
								Integer.parseInt(sectionIdsArray[i]),
								relatedQuestions.get(j).getTimeSpent(),
								AppConfig.attemptId);

						if (status.equalsIgnoreCase("attempt")) {
							imageViews[j].setBackgroundResource(R.drawable.green_oval);
						} else {
							imageViews[j].setBackgroundResource(R.drawable.grey_oval);
						}
						rowLayout = new LinearLayout(this);
						if (getResources().getConfiguration().orientation == 1) {
							rowLayout.setOrientation(LinearLayout.VERTICAL);
						} else {
							paramsbutton.setMargins(4, 2, 2, 2);
							imageViews[j].setLayoutParams(paramsbutton);
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
						}
						paramsbutton.setMargins(2, 2, 2, 2);
						rowLayout.setLayoutParams(paramsbutton);
						rowLayout.addView(qNumberText);
						rowLayout.addView(imageViews[j]);
						scrollLayout.addView(rowLayout);

					}
					sectionHeaders[i].setTag(Integer.valueOf(i));
					// Headers in the multi-section strip get QuestionChoiceClickListener instead
					// of StartQuestionClickListener.
					sectionHeaders[i].setOnClickListener(new QuestionChoiceClickListener(this));

				}
			}
			// Custom tests hide and disable the notepad button; the listener is still attached
			// below.
			notepadButton = (Button) findViewById(R.id.notepadButton);
			if (AppConfig.customTest) {
				notepadButton.setVisibility(View.INVISIBLE);
				notepadButton.setEnabled(false);
			} else {
				notepadButton.setVisibility(View.VISIBLE);
			}
			flagState = app.getAccountManager().getFlag(testId,
					sectionId, questionNumber);
			// A flag value of 0 shows the red flag with the button disabled; any other value shows
			// the green flag and enables it. onResume applies the same rule.
			if (flagState == 0) {
				flagButton.setEnabled(false);
				flagButton.setBackgroundResource(R.drawable.flag_red);
			} else {
				flagButton.setEnabled(true);
				flagButton.setBackgroundResource(R.drawable.flag_green);
			}
			notepadButton.setOnClickListener(new NotesClickListener(this));

			if (AppConfig.customTest) {
				// Custom tests allow two minutes per question: 15 questions give "30:00". Other
				// tests show the duration already held in AppConfig.
				int max = questions.size() * 2;
				AppConfig.durationText = max + ":00";
				timeLeftView.setText(AppConfig.durationText);
			} else {
				timeLeftView.setText(AppConfig.durationText);
			}

			showContentButton.setOnClickListener(new ShowAnswerClickListener(this));
			hideContentButton.setOnClickListener(new HideAnswerClickListener(this));
			handler = new Handler();
			if (getIntent() != null) {
				startTime = Calendar.getInstance();
				testType = getIntent().getStringExtra("testType");
				subject = getIntent().getStringExtra("subject");
				// A non-null bundle means the activity is being recreated: the question index,
				// chronometer base and title saved by onSaveInstanceState are restored.
				if (bdl != null) {
					questionIndex = bdl.getInt("increment");
					// The index is shown 1-based: index 0 of 12 questions reads "  Q: 1/12".
					questionCountView.setText("  Q: " + (questionIndex + 1) + "/" + questions.size());
					elapsedBase = bdl.getLong("elapsed");
					elapsedTimer.setBase(elapsedBase);
					elapsedTimer.start();
					titleView.setText(bdl.getString("title"));

				} else {
					questionCountView.setText("  Q: " + (questionIndex + 1) + "/" + questions.size());
				}
				textContent = questions.get(questionIndex).getYourAnswer();
				// Custom tests keep each question's folder name in getRemarks under internalPath;
				// other tests use the section path from the intent.
				if (AppConfig.customTest) {

					// sets custom test file path
					String file = questions.get(questionIndex).getRemarks();
					filePath = internalPath + "/" + file;

				} else {
					filePath = basePath;
				}

				groupTitle = questions.get(questionIndex).getSubject();
				contentFile = questions.get(questionIndex).getStatus();

				// The group panel is hidden when the subject or content is blank or is the literal
				// text "null".
				if (groupTitle.trim().length() == 0 || contentFile.trim().length() == 0
						|| groupTitle.equalsIgnoreCase("null") || contentFile.equalsIgnoreCase("null")) {
					questionDetailLayout.setVisibility(View.GONE);
					contentScroll.setVisibility(View.GONE);
				} else {
					questionDetailLayout.setVisibility(View.VISIBLE);

					groupDetailView.setText(groupTitle);
					// A .pdf name only reveals the show button. An .html or .htm name is loaded as
					// a file, and anything else is rendered as inline HTML.
					if (contentFile.endsWith(".pdf")) {
						showContentButton.setVisibility(View.VISIBLE);
					}

					else if (contentFile.endsWith(".html") || contentFile.endsWith(".htm")) {
						hideContentButton.setVisibility(View.VISIBLE);
						showHtmlFile();
					} else {
						hideContentButton.setVisibility(View.VISIBLE);
						showHtmlText();
					}
				}
				explanation = questions.get(questionIndex).getTopic();

				// This value is the question key passed to the flag and answer stores.
				questionNumber = questions.get(questionIndex).getTimeSpent();
				Button pauseButton = (Button) findViewById(R.id.pauseButton);
				pauseButton.setOnClickListener(new ComingSoonClickListener2(this));
				flagButton.setOnClickListener(new FlagQuestionClickListener(this));

				// the listeners get the folder, before the question file is appended
				String folderPath = filePath;
				// With folder "base" and textContent "q3.html", filePath becomes "base/q3.html".
				filePath = filePath + "/" + textContent;
				if (AppConfig.customTest) {
					pathList.add(filePath);
				}
				if (sectionIdsArray != null) {
					currentSectionId = questions.get(questionIndex).getQuestionId();
				} else {
					currentSectionId = sectionId;
				}
				String status = "";

				// Custom tests read the stored answer from the push manager, other tests from the
				// order manager, both keyed by the question's getTimeSpent value.
				if (AppConfig.customTest) {
					status = app.getPushManager().getYourAnswer(testId,
							currentSectionId,
							questions.get(questionIndex).getTimeSpent(),
							AppConfig.attemptId);
				} else {
					status = app.getOrderManager().getYourAnswer(testId,
							currentSectionId,
							questions.get(questionIndex).getTimeSpent(),
							AppConfig.attemptId);
				}

				// Letters map to 1-based option numbers: "c" becomes "3", which selects slot 2.
				// Any other non-empty value goes straight to parseInt, and a non-digit throws into
				// the outer catch.
				if (status.equalsIgnoreCase("a")) {
					status = "1";
				} else if (status.equalsIgnoreCase("b")) {
					status = "2";
				} else if (status.equalsIgnoreCase("c")) {
					status = "3";
				} else if (status.equalsIgnoreCase("d")) {
					status = "4";
				}
				if (!status.equalsIgnoreCase("")) {
					// populateOptions, which runs on window focus, rebuilds the array and checks
					// the stored answer again on the buttons inside optionGroup.
					optionButtons[Integer.parseInt(status) - 1] = new RadioButton(this);
					optionButtons[Integer.parseInt(status) - 1].setChecked(true);
				}

				optionGroup.setOnCheckedChangeListener(new AnswerSelectedListener(this));
				nextButton = (Button) findViewById(R.id.nextButton);
				// The navigation and submit listeners are given folderPath, without the question
				// file name.
				NextQuestionClickListener listener = new NextQuestionClickListener(this, folderPath);
				nextButton.setOnClickListener(listener);
				previousButton = (Button) findViewById(R.id.previousButton);
				PreviousQuestionListener2 listener2 = new PreviousQuestionListener2(this, folderPath);
				previousButton.setOnClickListener(listener2);
				NextQuestionListener2 submitListener = new NextQuestionListener2(this, folderPath);
				submitButton.setOnClickListener(submitListener);
			}

			// Guards the endsWith checks below when no intent branch assigned a path.
			if (filePath == null) {
				filePath = "no file selected";
			}

			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// For a .pdf path nothing is placed in pdfLayout, and the chronometer is neither
			// restarted nor given a tick listener here.
			if (filePath.endsWith(".pdf")) {

			} else if (filePath.endsWith(".html") || filePath.endsWith(".htm")) {
				showPdfWebView();
				// On recreation the saved base is reapplied and the tick listener is attached again.
				// A fresh start sets the base to now and attaches the time-up listener.
				if (bdl != null) {
					elapsedBase = bdl.getLong("elapsed");
					elapsedTimer.setBase(elapsedBase);
					setTimerListener();
				} else {
					elapsedTimer.setBase(SystemClock.elapsedRealtime());
					elapsedTimer.start();
					setTimerListener();
				}
			} else {
				// Any path that is neither .pdf nor .html/.htm is treated as inline HTML, and
				// textContent is rendered directly.
				showTextContent();
				// On recreation, the chronometer was already started in the earlier bundle block;
				// this only reapplies the base and the listener.
				if (bdl != null) {
					elapsedBase = bdl.getLong("elapsed");
					elapsedTimer.setBase(elapsedBase);
					setTimerListener();
				} else {
					elapsedTimer.setBase(SystemClock.elapsedRealtime());
					elapsedTimer.start();
					setTimerListener();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The try/catch means a null wake lock only prints a stack trace instead of stopping the
	 * pause.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		try {
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume()
	{
		// Acquired only when not already held, so repeated resumes do not stack acquisitions.
		if (wakeLock != null) {
			if (!this.wakeLock.isHeld()) {
				this.wakeLock.acquire();
			}
		}

		// Custom tests keep flags in the test manager, other tests in the account manager.
		if (AppConfig.customTest) {
			flagState = app.getTestManager().getFlag(testId, sectionId, questionNumber);
		} else {
			flagState = app.getAccountManager().getFlag(testId, sectionId, questionNumber);
		}

		// Restored only when onUserLeaveHint set timerRestore. Because the base is an
		// elapsedRealtime value, time spent away is counted: a user gone 60 seconds comes back to
		// a display 60 seconds further on.
		elapsedMs = prefs.getLong("msElapsed",0);
		if(AppConfig.timerRestore){
			if (elapsedMs != 0)
			{
				elapsedTimer.setBase(elapsedMs);
				elapsedTimer.start();
				prefsEditor.remove("msElapsed");
				prefsEditor.commit();
			}
			// Cleared even when no base was saved, so only a fresh leave-hint triggers the next
			// restore.
			AppConfig.timerRestore = false;
		}
		

		if (flagState == 0) {
			flagButton.setEnabled(false);
			flagButton.setBackgroundResource(R.drawable.flag_red);
		} else {
			flagButton.setEnabled(true);
			flagButton.setBackgroundResource(R.drawable.flag_green);
		}

		// The summary screen writes these keys. position is 1-based, so position 3 becomes
		// questionIndex 2 below.
		position = prefs.getInt("position", 0);
		int totalsize = prefs.getInt("totalsize", 0);
		String filename = prefs.getString("filename_summary", "");
		String summary = prefs.getString("summary", "");
		int sTestId = prefs.getInt("testId", 0);
		int sSectionId = prefs.getInt("sectionId", 0);
		int qIdFromSummary = prefs.getInt("qId", 0);

		// The value "summary" marks a return from the summary screen; AppConfig.retake records it.
		if (summary.equalsIgnoreCase("summary")) {
			AppConfig.retake = true;
			questionIndex = position - 1;
			// The display is picked the same way as in onCreate, but from the summary's stored
			// file name.
			if (filename.endsWith(".pdf")) {

			} else if (filename.endsWith(".html") || filename.endsWith(".htm")) {
				filePath = filename;
				showPdfWebView();
			} else {
				textContent = filename.trim();
				showTextContent();
			}

			// Unlike onCreate, this title rule has no custom-test exception.
			if (testTitle.equalsIgnoreCase(questions.get(questionIndex).getSkill())) {
				titleView.setText(testTitle);
			} else {
				titleView.setText(testTitle + " " + questions.get(questionIndex).getSkill());
			}
			groupTitle = questions.get(questionIndex).getSubject();
			contentFile = questions.get(questionIndex).getStatus();
			if (groupTitle.trim().length() == 0 || contentFile.trim().length() == 0
					|| groupTitle.equalsIgnoreCase("null") || contentFile.equalsIgnoreCase("null")) {
				questionDetailLayout.setVisibility(View.GONE);
				contentScroll.setVisibility(View.GONE);
			} else {
				questionDetailLayout.setVisibility(View.VISIBLE);
				groupDetailView.setText(groupTitle);
				if (contentFile.endsWith(".pdf")) {
					showContentButton.setVisibility(View.VISIBLE);
				} else if (contentFile.endsWith(".html") || contentFile.endsWith(".htm")) {
					hideContentButton.setVisibility(View.VISIBLE);
					showHtmlFile();
				} else {
					hideContentButton.setVisibility(View.VISIBLE);
					showHtmlText();
				}
			}

			// The counter uses the summary's stored position and total, not questions.size().
			questionCountView.setText("  Q: " + position + "/" + totalsize);
			// Removing these keys stops the next resume from repeating the jump. "qId", "testId",
			// "sectionId" and "filename_summary" stay in preferences.
			prefsEditor.remove("summary");
			prefsEditor.remove("totalsize");
			prefsEditor.remove("position");
			prefsEditor.commit();
			String status;
			if (AppConfig.customTest) {
				// The answer is looked up with the ids the summary stored, not with the current
				// question's fields.
				status = app.getPushManager().getYourAnswer(sTestId, sSectionId, qIdFromSummary,
						AppConfig.attemptId);
				
				// populateOptions rebuilds the buttons and resets selectedOption to -1 first, so
				// the assignments below restore it. For example, "b" sets selectedOption 1 and
				// checks the second button.
				populateOptions();
				
				if (status.equalsIgnoreCase("a")) {
					selectedOption = 0;
					status = "1";
				} else if (status.equalsIgnoreCase("b")) {
					selectedOption = 1;
					status = "2";
				} else if (status.equalsIgnoreCase("c")) {
					selectedOption = 2;
					status = "3";
				} else if (status.equalsIgnoreCase("d")) {
					selectedOption = 3;
					status = "4";
				}
				// When "show_review" is true, the preview button replaces the submit button.
				boolean comingBack = prefs.getBoolean("show_review", false);
				if (comingBack) {
					previewButton.setVisibility(View.VISIBLE);
					submitButton.setVisibility(View.GONE);
				}

				if (!status.equalsIgnoreCase("")) {
					
					optionButtons[Integer.parseInt(status) - 1].setChecked(true);
				

				} else {
					selectedOption = -1;
				}
			} else {
				status = app.getOrderManager().getYourAnswer(sTestId, sSectionId, qIdFromSummary,
						AppConfig.attemptId);
				
				populateOptions();
				if (status.equalsIgnoreCase("a")) {
					selectedOption = 0;
					status = "1";
				} else if (status.equalsIgnoreCase("b")) {
					selectedOption = 1;
					status = "2";
				} else if (status.equalsIgnoreCase("c")) {
					selectedOption = 2;
					status = "3";
				} else if (status.equalsIgnoreCase("d")) {
					selectedOption = 3;
					status = "4";
				}
				boolean comingBack = prefs.getBoolean("show_review", false);
				if (comingBack) {
					previewButton.setVisibility(View.VISIBLE);
					submitButton.setVisibility(View.GONE);
				}

				if (!status.equalsIgnoreCase("")) {
					
					optionButtons[Integer.parseInt(status) - 1].setChecked(true);
					

				} else {
					selectedOption = -1;
				}
			}

			// for section ids
			if (sectionIdsArray == null || sectionIdsArray.length < 2) {
				// With one section only the current question's dot is recoloured; the rest of the
				// strip is left as built in onCreate.
				if (AppConfig.customTest) {
					String status2 = app.getPushManager().getStatusForQuestion(sTestId,
							sSectionId, qIdFromSummary, AppConfig.attemptId);
					if (status2.equalsIgnoreCase("attempt")) {
						imageViews[questionIndex].setBackgroundResource(R.drawable.green_oval);
					} else {
						imageViews[questionIndex].setBackgroundResource(R.drawable.grey_oval);
					}
				} else {
					String status2 = app.getOrderManager().getQuestionStatus(testId,
							currentSectionId, questions.get(questionIndex).getTimeSpent(),
							AppConfig.attemptId);
					if (status2.equalsIgnoreCase("attempt")) {
						imageViews[questionIndex].setBackgroundResource(R.drawable.green_oval);
					} else {
						imageViews[questionIndex].setBackgroundResource(R.drawable.grey_oval);
					}
				}

				if (AppConfig.customTest) {
					// The answer is checked again using the current question's own ids rather than
					// the summary's.
					String string = app.getPushManager().getYourAnswer(testId,
							currentSectionId,
							questions.get(questionIndex).getTimeSpent(),
							AppConfig.attemptId);
					if (string.equalsIgnoreCase("a")) {
						string = "1";
					} else if (string.equalsIgnoreCase("b")) {
						string = "2";
					} else if (string.equalsIgnoreCase("c")) {
						string = "3";
					} else if (string.equalsIgnoreCase("d")) {
						string = "4";
					}
					if (!string.equalsIgnoreCase("")) {
						optionButtons[Integer.parseInt(string) - 1].setChecked(true);
					}
				} else {
					String string = app.getOrderManager().getYourAnswer(testId,
							currentSectionId,
							questions.get(questionIndex).getTimeSpent(),
							AppConfig.attemptId);
					if (string.equalsIgnoreCase("a")) {
						string = "1";
					} else if (string.equalsIgnoreCase("b")) {
						string = "2";
					} else if (string.equalsIgnoreCase("c")) {
						string = "3";
					} else if (string.equalsIgnoreCase("d")) {
						string = "4";
					}
					if (!string.equalsIgnoreCase("")) {
						optionButtons[Integer.parseInt(string) - 1].setChecked(true);
					}
				}

			} else {
				// With several sections the strip is cleared and rebuilt. Headers here always show
				// full names and get QuestionJumpListener.
				if (scrollLayout != null) {
					scrollLayout.removeAllViews();
				}
				LayoutParams paramsbutton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageViews = new ImageView[questions.size()];

				for (int i = 0; i < sectionIdsArray.length; i++) {
					String difficultyLevel = prefs.getString("difficulty_level", "");
					relatedQuestions = app.getSubjectManager().getQuestionsByDifficulty(testId,
							Integer.parseInt(sectionIdsArray[i]), testBookId, testIds, questionCount,
							difficultyLevel);

					CustomTextView sectionHeader = new CustomTextView(getApplicationContext());
					sectionHeader.setText(sectionNames.get(i).toString());
					sectionHeader.setPadding(10, 10, 10, 10);
					sectionHeader.setBackgroundColor(getResources().getColor(R.color.blue_text));
					sectionHeader.setEllipsize(TruncateAt.END);
					sectionHeader.setSingleLine(true);
					scrollLayout.addView(sectionHeader);
					sectionHeader.setTag(Integer.valueOf(i));
					sectionHeader.setOnClickListener(new QuestionJumpListener(this));

					for (int j = 0; j < relatedQuestions.size(); j++) {
						TextView qNumberText = new TextView(this);
						qNumberText.setLayoutParams(paramsbutton);
						if (AppConfig.customTest) {
							qNumberText.setText((j + 1) + ". ");
						} else {
							qNumberText.setText(relatedQuestions.get(j).getSequence() + ". ");
						}
						qNumberText.setTextColor(getResources().getColor(R.color.blue_text));
						imageViews[j] = new ImageView(this);
						imageViews[j].setLayoutParams(paramsbutton);
						if (AppConfig.customTest) {
							// In custom tests every row's status uses the summary's test id and
							// qId together with the row's section id.
							String status2 = app.getPushManager().getStatusForQuestion(sTestId,
									Integer.parseInt(sectionIdsArray[i]),
									qIdFromSummary, AppConfig.attemptId);
							if (status2.equalsIgnoreCase("attempt")) {
								imageViews[j].setBackgroundResource(R.drawable.green_oval);
							} else {
								imageViews[j].setBackgroundResource(R.drawable.grey_oval);
							}
						} else {
							String status2 = app.getOrderManager().getQuestionStatus(testId,
									Integer.parseInt(sectionIdsArray[i]),
									relatedQuestions.get(j).getTimeSpent(), AppConfig.attemptId);
							if (status2.equalsIgnoreCase("attempt")) {
								imageViews[j].setBackgroundResource(R.drawable.green_oval);
							} else {
								imageViews[j].setBackgroundResource(R.drawable.grey_oval);
							}
						}

						rowLayout = new LinearLayout(this);
						if (getResources().getConfiguration().orientation == 1) {
							rowLayout.setOrientation(LinearLayout.VERTICAL);
						} else {
							rowLayout.setOrientation(LinearLayout.HORIZONTAL);
						}
						paramsbutton.setMargins(2, 2, 2, 2);
						rowLayout.setLayoutParams(paramsbutton);
						rowLayout.addView(qNumberText);
						rowLayout.addView(imageViews[j]);
						scrollLayout.addView(rowLayout);
					}
				}
			}
		}

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle state)
	{
		try {
			// Stopping only halts ticking; getBase still returns the same realtime base that is
			// saved below.
			elapsedTimer.stop();
			// The chronometer base is a SystemClock.elapsedRealtime() value in milliseconds and is
			// kept as a long. It is written to preferences under "msElapsed" so onResume can
			// restore it after the user leaves the app, and to the bundle so onCreate can restore
			// it after recreation.
			elapsedMs = elapsedTimer.getBase();
			prefsEditor.putLong("msElapsed", elapsedMs);
			prefsEditor.commit();
			// Clearing first leaves only the keys written here, and the superclass call afterwards
			// still adds the view hierarchy state.
			state.clear();
			state.putInt("increment", questionIndex);
			state.putString("title", titleView.getText().toString());
			state.putLong("elapsed", elapsedTimer.getBase());
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onSaveInstanceState(state);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		// Opens an analytics session with the key from resources and starts a timed "Exam Screen"
		// event; onStop ends the session.
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Exam Screen", true);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Runs when the user sends the screen to the background, for example with Home. It saves the
	 * base and sets timerRestore so the next onResume restores it.
	 */
	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
		prefsEditor.putLong("msElapsed", elapsedTimer.getBase());
		prefsEditor.commit();
		AppConfig.timerRestore = true;
	}

	final void showHtmlFile()
	{
		contentScroll.setVisibility(View.VISIBLE);
		groupDetailView.setVisibility(View.VISIBLE);
		hideContentButton.setVisibility(View.VISIBLE);
		questionDetailLayout.setVisibility(View.VISIBLE);
		groupDetailView.setText(questions.get(questionIndex).getSubject());
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(10, 0, 10, 0);
		webView = new WebView(this);
		webView.setLayoutParams(params1);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		String path = "file:///" + basePath + "/" + contentFile;
		webView.loadUrl(path);
		contentScroll.removeAllViews();
		contentScroll.addView(webView);
	}

	/**
	 * contentFile is rendered as HTML markup, and the base URL makes relative images and links
	 * resolve inside basePath.
	 */
	final void showHtmlText()
	{
		contentScroll.setVisibility(View.VISIBLE);
		groupDetailView.setVisibility(View.VISIBLE);
		hideContentButton.setVisibility(View.VISIBLE);
		questionDetailLayout.setVisibility(View.VISIBLE);
		groupDetailView.setText(questions.get(questionIndex).getSubject());
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(10, 0, 10, 0);
		webView = new WebView(this);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setLayoutParams(params1);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		String path = "file:///" + basePath + "/";
		webView.loadDataWithBaseURL(path, contentFile.trim(), "text/html", "utf-8", "");
		contentScroll.removeAllViews();
		contentScroll.addView(webView);
	}

	/**
	 * Loads filePath itself as a file URL into a new web view, replacing whatever pdfLayout held
	 * before.
	 */
	final void showPdfWebView()
	{
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(10, 0, 10, 0);
		pdfWebView = new WebView(this);
		pdfWebView.setLayoutParams(params1);
		pdfWebView.getSettings().setSupportZoom(true);
		pdfWebView.getSettings().setBuiltInZoomControls(true);
		pdfWebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
		pdfWebView.loadUrl("file:///" + filePath);
		pdfLayout.removeAllViews();
		pdfLayout.addView(pdfWebView);
	}

	/**
	 * textContent is rendered as HTML markup with basePath as the base URL. The wide viewport lets
	 * wide content be zoomed out instead of wrapped.
	 */
	final void showTextContent()
	{
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.setMargins(10, 0, 10, 0);
		pdfWebView = new WebView(this);
		pdfWebView.setVerticalScrollBarEnabled(true);
		pdfWebView.setHorizontalScrollBarEnabled(true);
		pdfWebView.setLayoutParams(params1);
		pdfWebView.getSettings().setUseWideViewPort(true);
		pdfWebView.getSettings().setSupportZoom(true);
		pdfWebView.getSettings().setBuiltInZoomControls(true);
		pdfWebView.loadDataWithBaseURL("file:///" + basePath + "/", textContent.trim(), "text/html", "utf-8", null);

		pdfLayout.removeAllViews();

		pdfLayout.addView(pdfWebView);
	}

	private void setTimerListener()
	{
		// The tick listener is given this activity, so it can read the current chronometer and
		// question state.
		elapsedTimer.setOnChronometerTickListener(new TimeUpListener(this));
	}

	/* Method for result storage, creates result for each question and stored in database */
	public final void recordAttempt(final String yourAnswer, final String outcome, final String result,
			final String endTime)
	{
		// currentSectionId is recomputed here so the stored row uses the same key rule as onCreate
		// and populateOptions.
		if (sectionIdsArray != null) {
			currentSectionId = questions.get(questionIndex).getQuestionId();
		} else {
			currentSectionId = sectionId;
		}

		// In a custom test the stored number is read and incremented once. With a stored 4, every
		// answer in this run gets " 5" appended to its outcome and result. The new number is
		// written back after the first insert only.
		if (AppConfig.customTest) {
			if (!customTestSaved) {
				customTestNumber = prefs.getInt("customtest_number", 0);
				customTestNumber++;
			}

			// Only the custom store receives filePath, so it is stored together with each answer.
			app.getTestManager().insertFlag(yourAnswer,
					outcome + " " +
							customTestNumber, result + " " + customTestNumber,
					testId, currentSectionId,
					questions.get(questionIndex).getCorrectAnswer(),
					questions.get(questionIndex).getSolutionFileName(),
					questions.get(questionIndex).getCategory(),
					questions.get(questionIndex).getHintFileName(),
					questions.get(questionIndex).getTimeSpent(),
					questions.get(questionIndex).getAttempts(),
					questions.get(questionIndex).getYourAnswer(),
					questions.get(questionIndex).getTopic(),
					userId, questions.get(questionIndex).getSubject(),
					questions.get(questionIndex).getStatus(), endTime,
					testBookId, filePath);
			if (!customTestSaved) {
				prefsEditor.putInt("customtest_number", customTestNumber);
				prefsEditor.commit();
				customTestSaved = true;
			}
		} else {
			// Regular tests store the outcome and result without any suffix, keyed by test,
			// section and question fields.
			app.getAccountManager().insertQuestion(yourAnswer, outcome, result,
					testId, currentSectionId, questions.get(questionIndex).getCorrectAnswer(),
					questions.get(questionIndex).getSolutionFileName(),
					questions.get(questionIndex).getCategory(),
					questions.get(questionIndex).getHintFileName(),
					questions.get(questionIndex).getTimeSpent(),
					questions.get(questionIndex).getAttempts(),
					questions.get(questionIndex).getYourAnswer(),
					questions.get(questionIndex).getTopic(),
					userId, questions.get(questionIndex).getSubject(),
					questions.get(questionIndex).getStatus(), endTime,
					testBookId);
		}
		System.out.println("testBook Id flag " + testBookId);

	}

	/**
	 * Runs on both gaining and losing focus, so the option buttons are rebuilt and the stored
	 * answer re-checked each time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		populateOptions();
	}

	/**
	 * Removes all existing options and adds four new radio buttons labelled from
	 * AppConfig.optionLabels[0] to [3], so that array needs at least four entries. Narrow screens
	 * centre each button, while wider screens give each a 20 pixel left margin.
	 */
	@SuppressWarnings("deprecation")
	final void populateOptions()
	{
		optionGroup.removeAllViews();

		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		densityDpi = m.densityDpi;
		int w = AppUtils.getScreenWidth(this);
		if (w == 240 || w < 240) {
			densityDpi = m.densityDpi;
			int gw = optionGroup.getWidth();
			LayoutParams paramsrow = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			paramsrow.weight = 1.0f;
			paramsrow.gravity = Gravity.CENTER;
			optionButtons = new RadioButton[4];
			for (int i = 0; i < 4; i++) {
				optionButtons[i] = new RadioButton(this);
				optionButtons[i].setText(AppConfig.optionLabels[i]);
				optionButtons[i].setTextColor(getResources().getColor(R.color.blue_text));
				optionButtons[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				optionGroup.addView(optionButtons[i], paramsrow);
			}
		}

		else {
			densityDpi = m.densityDpi;
			int gw = optionGroup.getWidth();
			LayoutParams paramsrow = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			paramsrow.setMargins(20, 0, 0, 0);
			paramsrow.weight = 1.0f;
			optionButtons = new RadioButton[4];
			for (int i = 0; i < 4; i++) {
				optionButtons[i] = new RadioButton(this);
				optionButtons[i].setText(AppConfig.optionLabels[i]);
				optionButtons[i].setTextColor(getResources().getColor(R.color.blue_text));
				optionButtons[i].setLayoutParams(paramsrow);
				optionGroup.addView(optionButtons[i], paramsrow);
			}
		}

		// Reset before reading back the stored answer; this method only checks the button and
		// leaves selectedOption at -1.
		selectedOption = -1;
		if (sectionIdsArray != null) {
			currentSectionId = questions.get(questionIndex).getQuestionId();
		} else {
			currentSectionId = sectionId;
		}

		if (AppConfig.customTest) {
			// Custom tests take the question key from the "qId" preference, which is 0 when unset,
			// instead of from the current question.
			int questionId = prefs.getInt("qId",0);
			String status = app.getPushManager().getYourAnswer(testId, currentSectionId,
					questionId, AppConfig.attemptId);
			if (status.equalsIgnoreCase("a")) {
				status = "1";
			} else if (status.equalsIgnoreCase("b")) {
				status = "2";
			} else if (status.equalsIgnoreCase("c")) {
				status = "3";
			} else if (status.equalsIgnoreCase("d")) {
				status = "4";
			}
			if (!status.equalsIgnoreCase("")) {
				optionButtons[Integer.parseInt(status) - 1].setChecked(true);
			}
		} else {
			// Regular tests refresh questionNumber from the current question before the lookup, so
			// later flag and answer calls use the same key.
			questionNumber = questions.get(questionIndex).getTimeSpent();
			String status = app.getOrderManager().getYourAnswer(testId, currentSectionId,
					questionNumber, AppConfig.attemptId);
			// The same letter-to-number mapping as in onCreate: "d" gives "4", which checks
			// optionButtons[3].
			if (status.equalsIgnoreCase("a")) {
				status = "1";
			} else if (status.equalsIgnoreCase("b")) {
				status = "2";
			} else if (status.equalsIgnoreCase("c")) {
				status = "3";
			} else if (status.equalsIgnoreCase("d")) {
				status = "4";
			}
			if (!status.equalsIgnoreCase("")) {
				optionButtons[Integer.parseInt(status) - 1].setChecked(true);
			}
		}

	}

}
