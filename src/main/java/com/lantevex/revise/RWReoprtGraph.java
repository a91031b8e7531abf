/*
 * Draws a percentage chart for one test book with one entry per chapter test. onCreate walks the
 * book's test ids and keeps only those that have attempts. For each kept test it adds a shortened
 * title to chapterTitles and, at the same index, the share of "attempt" records in its latest
 * attempt whose start and end dates match, as a whole-number string, to scores. buildDataset and
 * configureChart both walk these two parallel lists by index, so they must run after the lists are
 * filled and rely on the lists having equal length.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import org.achartengine.ChartFactory;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.util.ArrayList;
import java.util.Vector;

public class RWReoprtGraph extends Activity {

	String purchaseType;
	ReviseWiseApplication app = null;
	private ArrayList chapterIds = null;
	int testBookId = 0;
	int chapterCount = 0;
	ArrayList attemptList = null;
	ArrayList scores = new ArrayList();
	ArrayList chapterTitles = new ArrayList();

	/**
	 * Each chapter gets its own series, with x value i + 1 and its score parsed back from the
	 * string. The series order matches the renderer order in configureChart.
	 */
	private XYMultipleSeriesDataset buildDataset() {
		XYMultipleSeriesDataset xyDataset = new XYMultipleSeriesDataset();
		XYSeries xySeries = null;
		for (int i = 0; i < scores.size(); i++) {
			xySeries = new XYSeries((String) chapterTitles.get(i));
			xySeries.a(i + 1, Integer.parseInt((String) scores.get(i)));
			xyDataset.a(xySeries);
		}
		return xyDataset;
	}

	private void configureChart(XYMultipleSeriesRenderer seriese) {
		seriese.c(Color.BLACK);
		seriese.aj();
		seriese.ak();
		seriese.a("Percentage Graph");
		seriese.c("Chapters-->");
		seriese.d("Percentage-->");
		seriese.r();
		// Renderers are added in the same order as the series in buildDataset, so renderer i pairs
		// with chapter i. Each score picks one of three colours by band (0–33, 34–75, above 75);
		// for example, 50 takes the middle colour.
		for (int i = 0; i < scores.size(); i++) {
			// The label for position i + 1 is the matching chapter title.
			seriese.a(i + 1, (String) chapterTitles.get(i));
			org.achartengine.c.f rs = new org.achartengine.c.f();
			if (Integer.parseInt((String) scores.get(i)) <= 33) {
				rs.a(Color.parseColor("#e46463"));
			} else if (Integer.parseInt((String) scores.get(i)) > 33 && Integer.parseInt((String) scores.get(i)) <= 75) {
				rs.a(Color.parseColor("#e3f000"));
			} else if (Integer.parseInt((String) scores.get(i)) > 75) {
				rs.a(Color.parseColor("#97e424"));
			}
			rs.c();
			seriese.a(rs);
		}
		seriese.a(true);
		seriese.P();
		seriese.a((double) (scores.size() + 5));
		seriese.m(0);
		seriese.Q();
		seriese.b(100.0);
		seriese.o(10);
		seriese.c(-0.5);
		seriese.af();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report_graph);
		testBookId = getIntent().getExtras().getInt("testBookId");
		purchaseType = getIntent().getExtras().getString("purchaseType");
		app = (ReviseWiseApplication) getApplication();
		chapterIds = app.getOrderManager().getTestIdsForBook(testBookId);
		// Each chapter id must parse as an int, or the lookups below throw; chapters with no
		// attempt are left out of the chart.
		if (!chapterIds.isEmpty()) {
			// The ids come back as strings; each must parse as an int for the attempt and report
			// lookups below.
			String[] strIds = (String[]) chapterIds.toArray(new String[chapterIds.size()]);
			if (strIds.length != 0) {
				for (int i = 0; i < strIds.length; i++) {
					final String title = app.getSyncManager().getTestTitle(strIds[i]);
					// Titles longer than 15 characters keep their first 14. A 20-character title
					// becomes 14 characters, while a 15-character title stays whole.
					if (title.length() > 15) {
						chapterTitles.add(title.substring(0, 14));
					} else {
						chapterTitles.add(title);
					}
					attemptList = app.getOrderManager().getAttemptIds(Integer.parseInt(strIds[i]));
					if (attemptList.isEmpty()) {
						// The title was added before the attempt check, so it is removed again
						// here to keep chapterTitles and scores the same length and aligned.
						chapterTitles.remove(chapterTitles.size() - 1);
						continue;
					}
					Vector<ProgressRecord> resultList = null;
					// AppConfig.customTest selects which manager supplies the entries. Both
					// receive the chapter id, the last id in the attempt list and the book id.
					if (AppConfig.customTest) {
						resultList = app.getPushManager().getReportEntriesForBook(Integer.parseInt(strIds[i]), Integer.parseInt((String) attemptList.get(attemptList.size() - 1)), testBookId);
					} else {
						resultList = app.getOrderManager().getReportEntriesForBook(Integer.parseInt(strIds[i]), Integer.parseInt((String) attemptList.get(attemptList.size() - 1)), testBookId);
					}
					// A record counts when its subject name equals "attempt" ignoring case and its
					// start and end dates are equal strings.
					int correctCount = 0;
					for (int j = 0; j < resultList.size(); j++) {
						ProgressRecord record = resultList.get(j);
						if (record.getSubjectName().equalsIgnoreCase("attempt") && record.getStartDate().equalsIgnoreCase(record.getEndDate())) {
							correctCount++;
						}
					}
					System.out.println("titles % " + ((correctCount * 100) / resultList.size()));
					// The score uses integer division, so 7 counted out of 9 records gives 700 / 9
					// = 77. It is stored as a string and parsed back when the chart is built.
					scores.add(correctCount * 100 / resultList.size() + "");
				}
			}
		}

		// The renderer gets these settings before configureChart adds the per-chapter settings,
		// and the chart view is built only after both lists are complete.
		final XYMultipleSeriesRenderer seriese = new XYMultipleSeriesRenderer();
		seriese.e(18.0F);
		seriese.a(20.0F);
		seriese.b(12.0F);
		seriese.c(12.0F);
		seriese.a(new int[] { 50, 50, 55, 0 });
		seriese.p(Color.parseColor("#ffffff"));
		configureChart(seriese);
		final LinearLayout ll = (LinearLayout) findViewById(R.id.scrollLayout);
		View view = ChartFactory.a(this, buildDataset(), seriese, org.achartengine.a.c.DEFAULT);
		ll.addView(view);
	}
}
