/*
 * Builds the revision subject screen. Distinct category ids from the account and test managers
 * become sections, and each section lists titles for the book given by the intent's testBookId.
 * onCreate gathers the categories, drops duplicate ids and adds one section per id to
 * SectionAdapter, with SubjectClickListener handling taps. unzip extracts an archive into a
 * directory, and tokenize splits text on delimiter characters.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.adapter.SectionAdapter;
import com.alberix.revise.model2.QuestionDetail;
import com.mgh.revise.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ReviseWiseFlagSubjectscreen extends Activity {
	ReviseWiseApplication app = null;
	String secondaryType, purchaseType, extraName;
	ArrayList subjectNames = new ArrayList();
	ArrayList pendingNames = new ArrayList();
	ArrayList questions = null;
	SectionAdapter adapter = null;
	String titles[] = null;
	String bookName = "";
	int testBookId = 0;
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	String selectedSubject = null;
	File cacheFile = null;

	/**
	 * Reads the zip entry by entry with a 1024-byte buffer, creating dir if absent and parent
	 * directories as needed, while directory entries are only created. An entry whose canonical
	 * path does not start with the canonical dir plus a separator is skipped, so a name like
	 * "../x" writes nothing. An IOException is printed and ends the extraction.
	 */
	public static void unzip(String zipFile, String dir) {
		int size;
		byte[] buffer = new byte[1024];
		try {
			File f = new File(zipFile);
			System.out.println(f.exists());
			ZipInputStream zipInput = new ZipInputStream(
					new FileInputStream(zipFile));
			ZipEntry entry = zipInput.getNextEntry();
			File dirObj = new File(dir);
			if (!dirObj.exists()) {
				dirObj.mkdir();
			}
			String dirCanonical = dirObj.getCanonicalPath() + File.separator;
			while (entry != null) {
				String entryName = entry.getName();
				final File entryFile = new File(dir + File.separator + entryName);
				if (!entryFile.getCanonicalPath().startsWith(dirCanonical)) {
					entry = zipInput.getNextEntry();
					continue;
				}
				if (entry.isDirectory()) {
					entryFile.mkdirs();
					entry = zipInput.getNextEntry();
					continue;
				}
				File parentDir = new File(entryFile.getParent());

				parentDir.mkdirs();

				FileOutputStream out = new FileOutputStream(entryFile);
				while ((size = zipInput.read(buffer)) > 0) {
					out.write(buffer, 0, size);
				}
				out.close();
				entry = zipInput.getNextEntry();

			}
			zipInput.closeEntry();
			zipInput.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String[] getSubjectNames() {
		ArrayList names = new ArrayList();

		// Titles from the account manager come first, then the test manager's tests and sections.
		// Each contributes its question text, so the array keeps that order.
		ArrayList list_values = this.app.getAccountManager().getTitlesByBookId(
				this.testBookId);
		list_values.addAll(this.app.getTestManager().getTestsAndSections(
				this.testBookId));
		if (!list_values.isEmpty()) {
			for (int i = 0; i < list_values.size(); i++) {
				names.add(((QuestionDetail)list_values.get(i)).getQuestionText());
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	/* Splits text at every character contained in delimiters; a trailing blank part is dropped */
	static ArrayList tokenize(String text, String delimiters) {
		// Each delimiter ends the current token even when it is empty, so "a,,b" with "," yields
		// "a", "", "b". A final token is kept only if it has non-blank text, so "a,b," yields "a",
		// "b" and "a, " yields just "a".
		StringBuffer token = new StringBuffer();
		ArrayList parts = new ArrayList();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (delimiters.indexOf(chars[i]) != -1) {
				parts.add(token.toString());
				token.setLength(0);
			} else {
				token.append(chars[i]);
			}
		}
		if (token.toString().trim().length() > 0) {
			parts.add(token.toString());
		}
		ArrayList result = new ArrayList();
		for (int i = 0; i < parts.size(); i++) {
			result.add((String) parts.get(i));
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.subject_list);
			TextView testTitle = (TextView) findViewById(R.id.testTitle);
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"DroidSans.ttf");
			testTitle.setTypeface(tf);
			testTitle.setText("Revision");
			ListView sections = (ListView) findViewById(R.id.subjectListView);
			Button btn = (Button) findViewById(R.id.owntest);
			btn.setVisibility(View.GONE);

			this.app = ((ReviseWiseApplication) getApplication());

			// Categories from both managers are gathered into one list before duplicate ids are
			// removed.
			this.questions = this.app.getAccountManager().getCategories();
			this.questions.addAll(this.app.getTestManager().getTestBookCategories());
			this.bookName = getIntent().getExtras().getString("bookName");
			this.testBookId = getIntent().getExtras().getInt("testBookId");
			this.purchaseType = getIntent().getExtras().getString(
					"purchaseType");

			this.prefs = getSharedPreferences("revisewise", 0);
			this.prefsEditor = this.prefs.edit();

			if (!this.questions.isEmpty()) {
				for (int i = 0; i < this.questions.size(); i++) {
					QuestionDetail testDetails = (QuestionDetail) this.questions
							.get(i);
					// Keeps the first occurrence of each question id in list order, so
					// subjectNames holds distinct ids.
					if (!this.subjectNames.isEmpty()) {
						if (!this.subjectNames.contains(testDetails
								.getQuestionId())) {
							this.subjectNames.add(testDetails.getQuestionId());
						}
					} else {
						this.subjectNames.add(testDetails.getQuestionId());
					}
				}
			}

			this.adapter = new SectionAdapter(this);
			// Every section gets its own adapter over a fresh getSubjectNames array under the book
			// name header, so with three distinct ids the same titles appear three times.
			for (int i = 0; i < this.subjectNames.size(); i++) {
				this.adapter.addSection(
						this.bookName,
						new ArrayAdapter(this, R.layout.list_item,
								getSubjectNames()));
			}
			sections.setAdapter(this.adapter);
			sections.setOnItemClickListener(new SubjectClickListener(this,
					sections));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
