/*
 * Displays one flagged question at a time, with its content in a web view, an optional detail
 * panel and four answer choices. onCreate picks the question list with the "custom" title check
 * and takes the question at the intent's position. It fills the detail panel, restores any stored
 * answer into the choices and wires the navigation and submit listeners. The content comes from
 * the user answer for custom tests and from the hint text otherwise, and is shown through showPdf
 * or showText according to its extension. onResume can swap in content chosen on a summary screen
 * through shared preferences.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.model.KeyValueStore;
import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ReviseWiseFlagPdfViewer extends Activity {

	String path, title, questionTitle, questionFileName;
	LinearLayout pdfLayout;
	String currentPath;
	String pendingPath = "";
	String pendingName = "";
	RadioGroup radioGroup = null;
	TextView questionCountView = null;
	RadioButton[] choices = null;
	int testId;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;
	private ReviseWiseApplication app = null;
	ArrayList questions = null;
	private Bundle savedState;
	WebView webView = null;
	RelativeLayout detailLayout = null;
	TextView groupDetailView = null;
	Button showContentButton = null, hideContentButton = null;
	LinearLayout detailScroll = null;
	private int screenDensity;
	/**
	 * position is the zero-based index into questions of the question being displayed, taken from
	 * the intent.
	 */
	int position, summaryCount;
	private int mode;
	private float scale;
	private WebView htmlView = null;
	private Button submitButton = null;
	private ProgressDialog progressDialog;

	private Handler handler;
	/**
	 * Holds the question content. For ordinary tests it is relative to path, for custom tests it
	 * is a full file path, and when shown through showText it is raw markup.
	 */
	String questionFile = "";

	/**
	 * Loads the detail file named by the proficiency level from the path directory into a new
	 * zoomable web view. It replaces whatever detailScroll held and makes the whole detail panel
	 * visible.
	 */
	final void showHtml() {
		detailScroll.setVisibility(View.VISIBLE);
		groupDetailView.setVisibility(View.VISIBLE);
		hideContentButton.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.VISIBLE);
		groupDetailView.setText(((QuestionDetail) questions.get(position))
				.getSkillName());

		LayoutParams layoutParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		layoutParams.setMargins(10, 0, 10, 0);
		htmlView = new WebView(this);
		htmlView.setLayoutParams(layoutParams);

		htmlView.getSettings().setSupportZoom(true);
		htmlView.getSettings().setBuiltInZoomControls(true);

		htmlView.loadUrl("file:///" + path + "/" + questionFileName);

		detailScroll.removeAllViews();
		detailScroll.addView(htmlView);
	}

	/**
	 * Sets up the panel the same way as showHtml, but renders the proficiency level string itself
	 * as HTML, with the path directory as base URL so relative links and images resolve there.
	 */
	final void showHtmlData() {
		detailScroll.setVisibility(View.VISIBLE);
		groupDetailView.setVisibility(View.VISIBLE);
		hideContentButton.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.VISIBLE);

		groupDetailView.setText(((QuestionDetail) questions.get(position))
				.getSkillName());

		LayoutParams layoutParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 0, 10, 0);
		htmlView = new WebView(this);

		htmlView.setVerticalScrollBarEnabled(true);
		htmlView.setHorizontalScrollBarEnabled(true);
		htmlView.setLayoutParams(layoutParams);
		htmlView.getSettings().setSupportZoom(true);
		htmlView.getSettings().setBuiltInZoomControls(true);

		htmlView.loadDataWithBaseURL("file:///" + path + "/",
				questionFileName.trim(), "text/html", "utf-8", "");
		detailScroll.removeAllViews();
		detailScroll.addView(htmlView);
	}

	/*
	 * Lays out the four choice buttons; their width depends on the screen
	 * width and density.
	 */
	final void layoutChoices() {
		// Old buttons are removed first, so repeated calls from onResume and from every focus
		// change never stack more than four choices.
		radioGroup.removeAllViews();
		DisplayMetrics currentMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(currentMetrics);
		screenDensity = currentMetrics.densityDpi;

		int width = AppUtils.getScreenWidth(this);

		// Screens 240 pixels wide or less get narrower, left-aligned buttons. With a 300 pixel
		// group at 120 dpi the factor is 0.75 and 300 / 0.75 = 400, so each button is 400 / 4 - 15
		// = 85 wide.
		if (width == 240 || width < 240) {
			double width1 = currentMetrics.densityDpi
					/ (double) 160.0f;
			double width2 = radioGroup.getWidth() / width1;
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
					(int) width2 / 4 - 15,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			this.choices = new RadioButton[4];

			for (int i = 0; i < 4; i++) {
				this.choices[i] = new RadioButton(this);
				this.choices[i].setText(AppConfig.optionLabels[i]);
				this.choices[i].setTextColor(getResources().getColor(
						R.color.blue_text));
				this.choices[i].setGravity(Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
				this.radioGroup.addView(this.choices[i], layoutParams);
			}
		} else {

			// The density factor is relative to 160 dpi, so 240 dpi gives 1.5 and 120 dpi gives 0.75.
			double density1 = screenDensity / 160.0;
			// The group width is divided by the density factor and split four ways: a 720 pixel
			// group at 320 dpi gives 720 / 2.0 = 360, so each centred button is 90 wide.
			double density2 = radioGroup.getWidth() / density1;
			RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(
					(int) density2 / 4,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			this.choices = new RadioButton[4];

			for (int i = 0; i < 4; i++) {
				this.choices[i] = new RadioButton(this);
				this.choices[i].setText(AppConfig.optionLabels[i]);
				this.choices[i].setTextColor(getResources().getColor(
						R.color.blue_text));
				this.choices[i].setGravity(Gravity.CENTER);
				this.radioGroup.addView(this.choices[i], layoutParam);
			}
		}
	}

	/**
	 * Loads questionFile as a file URL into a new full-size web view appended to pdfLayout. Custom
	 * tests treat it as an absolute path, and other tests treat it as relative to path.
	 */
	final void showPdf() {
		LayoutParams layoutParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(10, 0, 10, 0);

		webView = new WebView(this);
		webView.setLayoutParams(layoutParams);

		if (title.toLowerCase().contains("custom")) {
			webView.loadUrl("file:///" + questionFile.trim());
		} else {
			webView.loadUrl("file:///" + path + "/" + questionFile.trim());
		}
		pdfLayout.addView(webView);
	}

	/**
	 * Renders questionFile as HTML markup rather than as a path, in a wide-viewport web view whose
	 * relative references resolve against the path directory.
	 */
	final void showText() {
		LayoutParams layoutParams = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(10, 0, 10, 0);

		webView = new WebView(this);

		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setLayoutParams(layoutParams);
		webView.getSettings().setUseWideViewPort(true);
		webView.loadDataWithBaseURL("file:///" + path + "/",
				questionFile.trim(), "text/html", "utf-8", null);

		pdfLayout.addView(webView);
	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 1 for request code 1 closes this viewer too.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.flag_pdf_viewer);

			app = ((ReviseWiseApplication) getApplication());

			Bundle extras = getIntent().getExtras();
			this.savedState = savedInstanceState;
			path = extras.getString("path");
			title = extras.getString("title");
			testId = extras.getInt("testId");
			position = extras.getInt("position");
			((TextView) findViewById(R.id.titleTextView)).setText(title);

			 if (title.toLowerCase().contains("custom")) {
				 questions = this.app.getTestManager().getFlagItemsByTestId(testId); 
			 } else {
				 questions = this.app.getAccountManager().getQuestionsByTestId(testId);
			 }
			
			prefs = getSharedPreferences("revisewise", 0);
			prefsEditor = prefs.edit();
			pdfLayout = (LinearLayout) findViewById(R.id.pdfLayout);
			this.submitButton = ((Button) findViewById(R.id.submitButton));
			this.radioGroup = ((RadioGroup) findViewById(R.id.radio_group));
			this.questionCountView = ((TextView) findViewById(R.id.noOfQuestionTextView));
			this.detailLayout = ((RelativeLayout) findViewById(R.id.flagQuestionDetailLinearLayout));
			this.groupDetailView = ((TextView) findViewById(R.id.flagGroupDetailTextView));
			this.showContentButton = ((Button) findViewById(R.id.flagShowContentButton));
			this.hideContentButton = ((Button) findViewById(R.id.flagHideContentButton));
			this.detailScroll = ((LinearLayout) findViewById(R.id.flagScrollQuestionDetail));

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			this.screenDensity = metrics.densityDpi;

			showContentButton
					.setOnClickListener(new PdfViewerClickListener(this));
			hideContentButton
					.setOnClickListener(new PdfViewerResetClickListener(this));

			// The skill name titles the detail panel and the proficiency level names its content.
			// Both must be non-blank and not the text "null" for the panel to show.
			this.questionTitle = ((QuestionDetail) questions.get(position))
					.getSkillName();
			questionFileName = ((QuestionDetail) questions.get(position))
					.getProficiencyLevel();

			if (questionTitle.trim().length() == 0
					|| questionFileName.trim().length() == 0
					|| questionFileName.equalsIgnoreCase("null")
					|| questionTitle.equalsIgnoreCase("null")) {
				detailLayout.setVisibility(View.GONE);
				detailScroll.setVisibility(View.GONE);
			} else {
				detailLayout.setVisibility(View.VISIBLE);
				this.groupDetailView.setText(this.questionTitle);
				// A .pdf detail only reveals the show-content button and waits for a tap. A .html
				// or .htm detail is loaded as a file, and anything else is treated as inline
				// markup.
				if (questionFileName.endsWith(".pdf")) {
					this.showContentButton.setVisibility(View.VISIBLE);
				} else if (questionFileName.endsWith(".html")
						|| questionFileName.endsWith(".htm")) {
					this.hideContentButton.setVisibility(View.VISIBLE);
					showHtml();
				} else {
					this.hideContentButton.setVisibility(View.VISIBLE);
					showHtmlData();
				}
			}

			handler = new Handler();

			Intent intent = getIntent();
			if (intent != null) {
				currentPath = path;
				// The counter is one-based, so position 0 in a list of 12 shows "Q: 1/12".
				questionCountView.setText("  Q: " + (position + 1)
						+ "/" + questions.size());
				// Custom tests keep the content location in the user answer field and other tests
				// keep it in the hint text. currentPath joins that location to path for the
				// extension checks below.
				if(title.toLowerCase().contains("custom")) {
					questionFile = ((QuestionDetail) questions.get(position))
							.getUserAnswer();
				}
				else {
					questionFile = ((QuestionDetail) questions.get(position))
							.getHintText();
				}
				currentPath = currentPath + "/" + questionFile;
				choices = new RadioButton[4];
				layoutChoices();
				// A stored answer checks its choice: letters a to d in any case map to 1 to 4,
				// other values are parsed as numbers, and one less indexes choices, so "C" checks
				// the third button. A value outside 1 to 4 throws into the catch below.
				if (!(((QuestionDetail) questions.get(position)).getKeywords()
						.equalsIgnoreCase("")))
				{
					String answer = ((QuestionDetail) questions.get(position))
							.getKeywords();
					System.out.println("userAnswer "+answer);
					if (answer.equalsIgnoreCase("a")) {
						answer = "1";
					} else if (answer.equalsIgnoreCase("b")) {
						answer = "2";
					} else if (answer.equalsIgnoreCase("c")) {
						answer = "3";
					} else if (answer.equalsIgnoreCase("d")) {
						answer = "4";
					} 
					choices[Integer.parseInt(answer) - 1].setChecked(true);
				}
			
				// The listener is attached only after the stored answer is restored, so the
				// restore is not reported as a new choice.
				radioGroup.setOnCheckedChangeListener(new PdfRadioCheckedListener(
								this));

				/* Submit List */
				ArrayList submitFiles = new ArrayList();
				for (int i = 0; i < this.questions.size(); i++) {
					submitFiles.add(((QuestionDetail) questions.get(i))
							.getHintFileName());
				}

				((Button) findViewById(R.id.nextButton))
						.setOnClickListener(new NextQuestionListener(this,
								path));
				((Button) findViewById(R.id.previousButton))
						.setOnClickListener(new PreviousQuestionListener(this,
								path));
				submitButton.setOnClickListener(new NextAnswerListener(this,
						submitFiles, path));
			} else {
				System.out.println("intent is null");
			}

			if (currentPath == null) {
				currentPath = "no file selected";
			}

			mode = 1;
			scale = 1.5f;

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// PDF content is not placed in pdfLayout here. A .html or .htm file goes through
			// showPdf as a file URL, and all other content goes through showText as markup.
			if (!currentPath.endsWith(".pdf")) {
				if (currentPath.endsWith(".html") || currentPath.endsWith(".htm")) {
					showPdf();
				} else {
					showText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static String lastPath = "";

	@Override
	protected void onResume() {

		KeyValueStore.getInstance();
		KeyValueStore.clearEntries();
		int position = this.prefs.getInt("position", 0);
		int testsize = this.prefs.getInt("totalsize", 0);
		String filenameSummary = this.prefs.getString("filename_summary", "");
		String check = this.prefs.getString("summary", "");

		// The hand-off applies only when the stored "summary" value equals "summary", ignoring
		// case. Its flag, size and position keys are removed after use so the jump happens once,
		// while "filename_summary" stays stored.
		if (check.equalsIgnoreCase("summary")) {
			if (!filenameSummary.endsWith(".pdf")) {
				questionFile = filenameSummary;
				// The earlier web view is removed before showPdf or showText appends a new one, so
				// pdfLayout holds a single content view.
				if (webView != null) {
					pdfLayout.removeView(webView);
				}
				if (filenameSummary.endsWith(".html")
						|| filenameSummary.endsWith(".htm")) {
					showPdf();
				} else {
					showText();
				}
			}

			// For position 2 of 10 this counter reads "Q3/10", without the colon and space used in
			// onCreate.
			questionCountView.setText("  Q" + (position + 1) + "/"
					+ testsize);
			this.prefsEditor.remove("summary");
			this.prefsEditor.remove("totalsize");
			this.prefsEditor.remove("position");
			this.prefsEditor.commit();
			layoutChoices();
		}

		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The choices are rebuilt on every focus change because the group width is only valid
		// after layout; the checked choice is carried over to the new buttons.
		int checked = -1;
		if (choices != null) {
			for (int i = 0; i < choices.length; i++) {
				if (choices[i] != null && choices[i].isChecked()) {
					checked = i;
				}
			}
		}
		// The listener is detached while the buttons are rebuilt and the old choice is checked
		// again, so the restore is not reported as a user selection.
		radioGroup.setOnCheckedChangeListener(null);
		layoutChoices();
		if (checked >= 0) {
			choices[checked].setChecked(true);
		}
		radioGroup.setOnCheckedChangeListener(new PdfRadioCheckedListener(this));
	}

}
