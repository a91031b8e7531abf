/*
 * Binds a list of QuestionDetail objects to flagged-question rows, each showing a 1-based index,
 * the question content in a WebView, two answer texts and several buttons. The constructor
 * resolves a per-title folder inside the app's private "mydir" directory, and getView uses it to
 * load question HTML either as a file URL or as inline markup with that folder as base URL. Two
 * click listeners are created once per adapter and attached to every row. On a click they read the
 * adapter's listView, questions, title, questionDir and activity fields to find the tapped row and
 * start the next screen.
 */
package com.alberix.revise.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mgh.revise.R;
import com.alberix.revise.model2.QuestionDetail;

import java.io.File;
import java.util.ArrayList;

public final class FlagQuestionAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	ListView listView = null;
	/**
	 * Raw list shared with the caller and with both listeners; every element is cast to
	 * QuestionDetail, so each must be one.
	 */
	ArrayList questions = null;
	/**
	 * Names the question subfolder and also picks the loading mode: a title containing "custom" in
	 * any case takes the custom branch in getView and PdfClickListener.
	 */
	String title = null;
	Activity activity = null;

	Context context;

	public FlagQuestionAdapter(Activity activity, Context context,
			ArrayList questions, ListView listView, String title) {
		this.context = context;
		this.questions = questions;
		this.listView = listView;
		this.title = title;
		this.activity = activity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Context.getDir creates the private directory if it does not exist yet, so questionDir
		// always has an existing parent.
		File directory = context.getDir("mydir",
				Context.MODE_PRIVATE);
		// For a title of "Maths" this gives "<private mydir path>/Maths", with no trailing slash;
		// callers add "/" before file names.
		questionDir = directory.getAbsolutePath() + "/" + title;
	}

	/**
	 * Field initializers run before the constructor body, so questionDir and the other fields are
	 * still null here; the listeners only keep the adapter reference and read those fields at
	 * click time.
	 */
	public View.OnClickListener noteClickListener = new NoteClickListener(this);

	public View.OnClickListener pdfClickListener = new PdfClickListener(this);

	String questionDir;

	/**
	 * Overwritten on every getView call and only meaningful during that call; it carries no state
	 * between rows.
	 */
	FlagRowHolder holder;

	@Override
	public int getCount() {
		return questions.size();
	}

	/**
	 * Returns the position, not the QuestionDetail; code that needs the data indexes questions
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row does the findViewById lookups; a recycled row gets its
		// holder back from the view tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.flag_questions_row, null);
			holder = new FlagRowHolder();
			holder.indexView = (TextView) convertView
					.findViewById(R.id.f_index_after_TextView);
			holder.questionView = (WebView) convertView
					.findViewById(R.id.f_showQuestion_after_TextView);
			holder.yourAnswerView = (TextView) convertView
					.findViewById(R.id.f_yourAnsTextView);
			holder.correctAnswerView = (TextView) convertView
					.findViewById(R.id.f_correctAnsTextView);
			holder.noteButton = (Button) convertView
					.findViewById(R.id.f_showNote);
			holder.arrowButton = (Button) convertView
					.findViewById(R.id.arrow_image);
			holder.clickButton = (Button) convertView.findViewById(R.id.click);
			holder.background = (RelativeLayout) convertView
					.findViewById(R.id.f_reletive);
			convertView.setTag(holder);
		} else {
			holder = (FlagRowHolder) convertView.getTag();
		}
		// check position to set backgrounds...
		if (position == 0) {
			holder.background.setBackgroundResource(R.drawable.top_bg);
		} else if (position == questions.size() - 1) {
			holder.background.setBackgroundResource(R.drawable.bottom_bg);
		} else {
			holder.background.setBackgroundResource(R.drawable.grey_white);
		}

		// Only questions whose explanation equals "notepad" (any case) show the note button;
		// INVISIBLE keeps its space so the row layout does not shift.
		if (((QuestionDetail) questions.get(position)).getExplanation()
				.equalsIgnoreCase("notepad")) {
			holder.noteButton.setVisibility(View.VISIBLE);
		} else {
			holder.noteButton.setVisibility(View.INVISIBLE);
		}
		File pdfFileName = new File(
				"file:///"
						+ ((QuestionDetail) questions.get(position))
								.getUserAnswer());
		File questionFileName = new File("file:///" + questionDir + "/"
				+ ((QuestionDetail) questions.get(position)).getHintText());
		System.out.println("pdfFileName " + pdfFileName.exists());
		System.out.println("questionFileName " + questionFileName.exists());
		// Custom tests load an .html question from the absolute path in getUserAnswer, while other
		// tests resolve getHintText inside questionDir. Hint text containing "</" is treated as
		// inline markup in both branches. If neither case matches, the WebView is not reloaded and
		// keeps what it last showed.
		if (title.toLowerCase().contains("custom")) {
			if (((QuestionDetail) questions.get(position)).getHintText()
					.endsWith(".html")) {
				holder.questionView.loadUrl("file:///"
						+ ((QuestionDetail) questions.get(position))
								.getUserAnswer());

			} else if (((QuestionDetail) questions.get(position)).getHintText()
					.contains("</")) {
				// Using questionDir as the base URL lets relative references in the inline markup,
				// such as images, resolve against the question folder.
				holder.questionView.loadDataWithBaseURL("file:///"
						+ questionDir + "/",
						((QuestionDetail) questions.get(position)).getHintText()
								.trim(), "text/html", "utf-8", null);

			}
		} else {
			if (((QuestionDetail) questions.get(position)).getHintText()
					.endsWith(".html")) {
				holder.questionView.loadUrl("file:///" + questionDir + "/"
						+ ((QuestionDetail) questions.get(position))
								.getHintText());
			} else if (((QuestionDetail) questions.get(position)).getHintText()
					.contains("</")) {
				holder.questionView.loadDataWithBaseURL("file:///"
						+ questionDir + "/",
						((QuestionDetail) questions.get(position)).getHintText()
								.trim(), "text/html", "utf-8", null);

			}
		}

		// A color value of 0 is fully transparent, so the row background drawable shows through
		// the WebView.
		holder.questionView.setBackgroundColor(0);
		holder.yourAnswerView
				.setText(((QuestionDetail) questions.get(position)).getKeywords());
		holder.correctAnswerView
				.setText(((QuestionDetail) questions.get(position))
						.getHintFileName());
		// The displayed index is 1-based: position 0 shows "1".
		holder.indexView.setText("" + (position + 1));
		holder.noteButton.setOnClickListener(noteClickListener);
		holder.clickButton.setOnClickListener(pdfClickListener);
		// The whole row, the arrow button and the click button share one listener, so tapping any
		// of them opens the same viewer for that row.
		convertView.setOnClickListener(pdfClickListener);
		holder.arrowButton.setOnClickListener(pdfClickListener);
		return convertView;
	}

}
