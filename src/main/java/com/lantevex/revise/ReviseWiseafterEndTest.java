/*
 * Builds and shows the result summary for one test attempt. onCreate reads the test ids, section
 * path, marks, time taken and title from the intent extras. It then fetches one ProgressRecord per
 * question from one of two sets of managers, chosen by whether the test counts as custom, and
 * fills the parallel arrays names, fileNames, paths and urls that feed SummaryAdapter. The three
 * load methods split entries into subsets by comparing each record's start and end date strings,
 * then rebuild those same shared arrays. They depend on entries, testTitle and sectionPathValue,
 * which onCreate must set first.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alberix.revise.adapter.SummaryAdapter;
import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.model2.QuestionMetadata;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Result screen reached with extras from the test screen; it sends result code 1 back when its own
 * child returns 1.
 */
public class ReviseWiseafterEndTest extends Activity {
    int attemptId;
    ListView summaryList = null;
    String[] paths = null;
    String[] urls = null;

    String[] names = null;
    String[] fileNames = null;
    String sectionPath = "";
    String sectionPathValue = "";
    ReviseWiseApplication app = null;
    int testId, testBookId = 0;
    /**
     * Every non-null per-question record for this attempt, filled once in onCreate; the load
     * methods only read it.
     */
    Vector<ProgressRecord> entries = null;
    int obtainedMarks = 0;

    /**
     * Overwritten for each metadata item in onCreate, so after the loop they hold the split of the
     * last item only.
     */
    String[] answers;
    boolean[] answerFlags;
    private String[] unusedPaths = null;

    SummaryAdapter summaryAdapter = null;
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;
    String userEmail = "";

    /**
     * Filtered copies built by the load methods; each call replaces its own vector rather than
     * appending.
     */
    Vector correctEntries = null;
    Vector incorrectEntries = null;
    Vector unattemptedEntries = null;
    String pendingNote = "";
    String testTitle;
    String[] testIdArray = null;
    /**
     * Extra strings indexed by question position, matching the order of the question id array
     * fetched in onCreate.
     */
    ArrayList pdfList = null;
    int questionCount = 0;
    String sectionPathArray[] = null;

    /**
     * Keeps records whose start and end date strings are equal, ignoring case. A record whose two
     * strings are both empty also matches here, as well as in loadUnattemptedEntries.
     */
    public final void loadCorrectEntries() {
        int k = 0;
        correctEntries = new Vector();
        int i = 0;
        // i counts the matches, so after the loop i equals correctEntries.size() and sizes the
        // arrays below.
        for (int j = 0; j < entries.size(); j++) {
            if (entries.get(j).getStartDate().equalsIgnoreCase(entries.get(j).getEndDate())) {

                ProgressRecord progressrecord = new ProgressRecord();
                i++;
                progressrecord.setEndDate(entries.get(j).getEndDate());
                progressrecord.setStartDate(entries.get(j).getStartDate());
                progressrecord.setStatusText(entries.get(j).getStatusText());
                progressrecord.setTitle(entries.get(j).getTitle());
                // A test counts as custom when the global flag is set or its title contains
                // "Custom"; only then is a grade copied.
                if (AppConfig.customTest || testTitle.contains("Custom")) {
                    if (pdfList != null) {
                        progressrecord.setGrade((String) pdfList.get(j));
                    }
                    progressrecord.setGrade(entries.get(j).getGrade());
                }
                progressrecord.setTotalCount(entries.get(j).getTotalCount());

                correctEntries.add(progressrecord);
            }
        }
        // Replaces the arrays built in onCreate or by an earlier filter call, so they describe
        // only this subset. With sectionPath "sec", a status text "A" gives path "sec/A"; here
        // urls are always prefixed, unlike in onCreate.
        sectionPath = sectionPathValue;
        names = new String[i];
        fileNames = new String[i];
        paths = new String[i];
        urls = new String[i];
        for (k = 0; k < i; k++) {
            names[k] = ((ProgressRecord) correctEntries.get(k)).getStatusText();
            fileNames[k] = ((ProgressRecord) correctEntries.get(k)).getTitle();
            paths[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(names[k]).toString();
            urls[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(fileNames[k]).toString();
        }
    }

    /**
     * Keeps attempted records whose start and end strings differ, ignoring case.
     */
    public final void loadIncorrectEntries() {
        int k = 0;
        incorrectEntries = new Vector();
        int i = 0;
        for (int j = 0; j < entries.size(); j++) {
            if (!entries.get(j).getStartDate().equalsIgnoreCase(entries.get(j).getEndDate())) {
                // A start of "" marks the record as unattempted, so it is left to
                // loadUnattemptedEntries. For example, start "B" and end "A" lands here, while
                // start "" and end "A" does not.
                if (!(entries.get(j).getStartDate().equalsIgnoreCase(""))) {
                    ProgressRecord progressrecord = new ProgressRecord();
                    i++;
                    progressrecord.setEndDate(entries.get(j).getEndDate());
                    progressrecord.setStartDate(entries.get(j).getStartDate());
                    progressrecord.setStatusText(entries.get(j).getStatusText());
                    progressrecord.setTitle(entries.get(j).getTitle());
                    progressrecord.setTotalCount(entries.get(j).getTotalCount());
                    // The stored grade is used, since it was set with the question index when the
                    // entries were loaded.
                    if (AppConfig.customTest || testTitle.contains("Custom")) {
                        progressrecord.setGrade(entries.get(j).getGrade());
                    }
                    incorrectEntries.add(progressrecord);
                }
            }
        }
        // Same array rebuild as in loadCorrectEntries, now sized by the count of records that
        // differ.
        sectionPath = sectionPathValue;
        names = new String[i];
        fileNames = new String[i];
        paths = new String[i];
        urls = new String[i];

        for (k = 0; k < i; k++) {
            names[k] = ((ProgressRecord) incorrectEntries.get(k)).getStatusText();
            fileNames[k] = ((ProgressRecord) incorrectEntries.get(k)).getTitle();
            paths[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(names[k]).toString();
            urls[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(fileNames[k]).toString();
        }
    }

    /**
     * Keeps every record whose start string is empty, whatever its end string is.
     */
    public final void loadUnattemptedEntries() {
        int k = 0;
        unattemptedEntries = new Vector();
        int i = 0;
        for (int j = 0; j < entries.size(); j++) {
            if (entries.get(j).getStartDate().equalsIgnoreCase("")) {
                ProgressRecord progressrecord = new ProgressRecord();
                i++;
                progressrecord.setEndDate(entries.get(j).getEndDate());
                progressrecord.setStartDate(entries.get(j).getStartDate());
                progressrecord.setStatusText(entries.get(j).getStatusText());
                progressrecord.setTitle(entries.get(j).getTitle());
                progressrecord.setTotalCount(entries.get(j).getTotalCount());
                if (AppConfig.customTest || testTitle.contains("Custom")) {
                    progressrecord.setGrade(entries.get(j).getGrade());
                }
                unattemptedEntries.add(progressrecord);
            }
        }
        // Same array rebuild, sized by the number of unattempted records.
        sectionPath = sectionPathValue;
        names = new String[i];
        fileNames = new String[i];
        paths = new String[i];
        urls = new String[i];

        for (k = 0; k < i; k++) {
            names[k] = ((ProgressRecord) unattemptedEntries.get(k)).getStatusText();
            fileNames[k] = ((ProgressRecord) unattemptedEntries.get(k)).getTitle();
            paths[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(names[k]).toString();
            urls[k] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(fileNames[k]).toString();
        }
    }

    /**
     * Only request code 1 with result code 1 is handled: the result is passed on to this screen's
     * caller and the screen closes.
     */
    protected void onActivityResult(int i, int j, Intent arg2) {

        super.onActivityResult(i, j, arg2);
        if (i == 1 && j == 1) {
            setResult(1, new Intent());
            System.out.println("activiy result");
            finish();
        }
    }

    /**
     * Setup order matters: testTitle must be read before the first contains() check. The whole
     * body sits in one try block, so a missing extra such as a null title stops setup at that
     * point, prints the stack trace and leaves the screen partly built.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            Bundle bundle1 = getIntent().getExtras();
            // getExtras() is called a second time here, so a missing bundle fails at this line and
            // is caught by the outer catch.
            sectionPathArray = getIntent().getExtras().getStringArray("secpathArray");
            setContentView(R.layout.summaryafter);
            prefs = getSharedPreferences("revisewise", 0);
            prefsEditor = prefs.edit();
            userEmail = prefs.getString("userEmail", "");

            summaryList = (ListView) findViewById(R.id.summaryListAfter);
            sectionPathValue = bundle1.getString("sectionPath");

            testId = bundle1.getInt("testId");
            testBookId = bundle1.getInt("testBookId");
            pdfList = bundle1.getStringArrayList("pdflist");
            testIdArray = bundle1.getStringArray("testIdArray");
            questionCount = bundle1.getInt("noq");
            testTitle = bundle1.getString("test_title");
            attemptId = bundle1.getInt("attemptID");

            Typeface typeface = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");

            app = (ReviseWiseApplication) getApplication();

            // The marks views are made visible and filled only when the caller supplied obtMarks.
            if (bundle1.containsKey("obtMarks")) {
                obtainedMarks = bundle1.getInt("obtMarks");
                Vector vector3 = new Vector();

                // Metadata comes from the sync manager for normal tests and from the course
                // manager for custom ones.
                if (!(AppConfig.customTest) && !testTitle.contains("Custom"))
                    vector3 = app.getSyncManager().getTests(testId, testBookId);
                else
                    vector3 = app.getCourseManager().getTests(testId, testBookId);

                TextView textview6 = (TextView) findViewById(R.id.totalMarksTextView);
                textview6.setTypeface(typeface);
                textview6.setVisibility(View.VISIBLE);
                TextView textview8 = (TextView) findViewById(R.id.obtainMarksTextView);
                textview8.setTypeface(typeface);
                textview8.setVisibility(View.VISIBLE);
                TextView textview7 = (TextView) findViewById(R.id.yourMarksTextView);
                textview7.setTypeface(typeface);
                textview7.setVisibility(View.VISIBLE);
                TextView textview9 = (TextView) findViewById(R.id.slashTextView);
                textview9.setTypeface(typeface);
                textview9.setVisibility(View.VISIBLE);

                int i;
                String s;
                // Each metadata item's difficulty text is split on ";" (for example "a;b;c" gives
                // three answers, all flagged true). The total marks view is rewritten on each
                // pass, so the last item's rank order is what is shown.
                if (!vector3.isEmpty()) {

                    for (i = 0; i < vector3.size(); i++) {
                        QuestionMetadata questionmetadata = (QuestionMetadata) vector3.get(i);
                        s = questionmetadata.getDifficultyText();
                        answers = s.split(";");
                        answerFlags = new boolean[answers.length];
                        for (int l = 0; l < answers.length; l++) {
                            answerFlags[l] = true;
                        }

                        textview6.setText((new StringBuilder("")).append(questionmetadata.getRankOrder()).toString());
                    }
                }
                // Obtained marks are shown even when no metadata was found.
                textview7.setText((new StringBuilder("")).append(obtainedMarks).toString());
            }

            if (bundle1.containsKey("timeTaken")) {
                TextView textview14 = (TextView) findViewById(R.id.timeTakenTextView);
                textview14.setVisibility(View.VISIBLE);
                String s =
                        (new StringBuilder("Time Taken : ")).append(bundle1.getString("timeTaken")).toString();
                textview14.setText(s);
                textview14.setTypeface(typeface);
            }
            TextView title = (TextView) findViewById(R.id.testTitle);
            title.setTypeface(typeface);
            title.setText(testTitle + " Test Result");

            // Normal tests take question ids from the subject manager and reports from the order
            // manager; custom tests use the account manager store and the push manager.
            entries = new Vector();
            String as[] = null;
            if (!(AppConfig.customTest) && !testTitle.contains("Custom"))
                as = app.getSubjectManager().getQuestionIds(testId);
            else
                as = app.getAccountManagerStore().getQuestionIdsByTestId(testId);
            // pdfList.get(j) uses the question position j, so pdfList needs at least as many items
            // as there are ids, or the outer catch ends setup. Null reports are skipped, so an
            // index in entries can fall behind j.
            for (int j = 0; j < as.length; j++) {
                ProgressRecord progressrecord;
                if (!(AppConfig.customTest) && !testTitle.contains("Custom"))
                    progressrecord = app.getOrderManager().getQuestionReport(testId, attemptId, as[j]);
                else
                    progressrecord = app.getPushManager().getReportEntry(testId, attemptId, as[j]);
                if ((AppConfig.customTest || testTitle.contains("Custom")) && pdfList != null && progressrecord != null) {
                    progressrecord.setGrade((String) pdfList.get(j));
                }
                if (progressrecord != null)
                    entries.add(progressrecord);
            }


            // Full, unfiltered arrays, one slot per record in entries.
            sectionPath = sectionPathValue;
            names = new String[entries.size()];
            fileNames = new String[entries.size()];
            paths = new String[entries.size()];
            urls = new String[entries.size()];
            for (int j = 0; j < entries.size(); j++) {
                names[j] = entries.get(j).getStatusText();
                fileNames[j] = entries.get(j).getTitle();
                paths[j] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(names[j]).toString();

                // Titles ending in ".pdf", ".html" or "htm" are joined to the section path, so
                // "q1.pdf" under "sec" becomes "sec/q1.pdf". Any other title is passed on
                // unchanged.
                if (fileNames[j].endsWith(".pdf") || fileNames[j].endsWith(".html") || fileNames[j].endsWith("htm")) {
                    urls[j] = (new StringBuilder(String.valueOf(sectionPath))).append("/").append(fileNames[j]).toString();
                } else {
                    urls[j] = fileNames[j];
                }
            }
            // The adapter gets the full arrays together with the records, the section path and the
            // title.
            summaryAdapter = new SummaryAdapter(this, names, paths, summaryList, urls, entries, sectionPathValue, testTitle);
            summaryList.setAdapter(summaryAdapter);

            // The filter and graph button listeners each receive this activity.
            RadioGroup radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
            radiogroup.setOnCheckedChangeListener(new ReportFilterListener(this, radiogroup));

            Button button = (Button) findViewById(R.id.graphButton);
            button.setOnClickListener(new ResultButtonListener(this));

        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }

    /**
     * Drops the array and list references when the screen is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        summaryList = null;
        paths = null;
        urls = null;
        names = null;
        fileNames = null;
        sectionPath = null;
    }
}
