/*
 * Builds the home dashboard in onCreate and refreshes part of it in onResume, which the Activity
 * lifecycle runs after onCreate and again each time the screen returns to the front. onCreate
 * sizes the layouts from the screen width and fills the points and badges counters from the
 * progress manager. For each of the MAT and SAT categories it combines counts from the settings,
 * download, order and sync managers into arc angles and a percentage label, then adds one
 * ArcChartView per category. onResume reads the "userRegister" preference to choose between the
 * login and logout button, re-reads the counters and fills three disabled sliders from the cache
 * manager's percentage map. The view fields are looked up once in onCreate so that onResume can
 * reach them.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alberix.chart.ArcChartView;
import com.alberix.revise.model.ExamCounters;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Home dashboard: points and badges counters, the MAT and SAT ring charts, and three read-only
 * sliders for cached test results.
 */
public class ReviseWiseHome extends Activity {

	TextView pointsView;
	TextView badgesView;
	TextView testTitle1View;
	TextView testTitle2View;
	TextView testTitle3View;
	TextView satPercentageView;
	TextView matPercentageView;
	TextView headingView;
	SeekBar seekBar1;
	SeekBar seekBar2;
	SeekBar seekBar3;
	Button loginButton;
	Button logoutButton = null;
	SharedPreferences prefs = null;
	Editor editor = null;
	ReviseWiseApplication application = null;
	
	/**
	 * Converts dp to pixels using densityDpi / 160 in integer arithmetic. The multiplication comes
	 * first, so truncation happens only once at the end: 20 dp at 240 dpi gives 20 * 240 / 160 =
	 * 30 px.
	 */
	private int convertDpIntoPix(int dp){
		
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    return (dp*metrics.densityDpi/160) ; 
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_layout);

		prefs = getSharedPreferences("revisewise",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		application = (ReviseWiseApplication) getApplication();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The usable width is the screen width less 20 dp. For example, a 720 px screen at 320 dpi
		// gives a margin of 40 and a width of 680.
		int margin = convertDpIntoPix(20);
		int width = metrics.widthPixels - margin;
		LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The same LayoutParams instance is applied to sat_layout, mat_layout and ll3, so all
		// three get width / 3 for their width and width / 3 + 50 dp for their height (226 and 326
		// for the 680 example). Changing this object changes all three.
		llLayoutParams.height = width / 3 + convertDpIntoPix(50);
		llLayoutParams.width = width / 3;

		headingView = (TextView) findViewById(R.id.heading);
		headingView.setText("NTSE Dashboard");

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// ll1 and ll2, which receive the two charts, get a square of width / 3 on each side.
		params.height = width / 3;
		params.width = width / 3;
		RelativeLayout sat_layout = (RelativeLayout) findViewById(R.id.leftCircle);
		sat_layout.setLayoutParams(llLayoutParams);

		RelativeLayout mat_layout = (RelativeLayout) findViewById(R.id.rightCircle);
		mat_layout.setLayoutParams(llLayoutParams);

		RelativeLayout ll1 = (RelativeLayout) findViewById(R.id.ll1);
		ll1.setLayoutParams(params);

		RelativeLayout ll2 = (RelativeLayout) findViewById(R.id.ll2);
		ll2.setLayoutParams(params);

		LinearLayout ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll3.setLayoutParams(llLayoutParams);

		Button practiceButton = (Button) findViewById(R.id.practice);
		Button learnButton = (Button) findViewById(R.id.learn);
		loginButton = (Button) findViewById(R.id.login);
		
		// Logout button; its listener is attached below
		logoutButton = (Button)findViewById(R.id.logoutButton);
		
		pointsView = (TextView) findViewById(R.id.points);
		badgesView = (TextView) findViewById(R.id.badges);
		testTitle1View = (TextView) findViewById(R.id.testTitle1);
		testTitle2View = (TextView) findViewById(R.id.testTitle2);
		testTitle3View = (TextView) findViewById(R.id.testTitle3);
		satPercentageView = (TextView) findViewById(R.id.satPercentage);
		matPercentageView = (TextView) findViewById(R.id.matPercentage);

		// Points and badges are shown in their fields. Without saved counters
		// both read 0.
		if (application.getProgressManager().hasTotals()) {
			ExamCounters examCounters = application.getProgressManager()
					.getTotals();
			System.out.println("===" + examCounters.getPoints() + " "
					+ examCounters.getBadges());
			pointsView.setText("" + examCounters.getPoints());
			badgesView.setText("" + examCounters.getBadges());
		} else {
			pointsView.setText("0");
			badgesView.setText("0");
		}

		AppUtils.appendToFile("points ", this, "mgh.txt");

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.chart);

		AppUtils.appendToFile("bitmap exists ", this, "mgh.txt");
		LinearLayout.LayoutParams seekLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The seek bars take the pixel size of the decoded chart drawable, so the bitmap must be
		// decoded before these params are built.
		seekLayoutParams.height = bitmap.getHeight();
		seekLayoutParams.width = bitmap.getWidth();
		seekLayoutParams.leftMargin = convertDpIntoPix(10);
		
		RelativeLayout textLayout1=(RelativeLayout)findViewById(R.id.seekLayout1);
		RelativeLayout textLayout2=(RelativeLayout)findViewById(R.id.seekLayout2);
		RelativeLayout textLayout3=(RelativeLayout)findViewById(R.id.seekLayout3);
		// The title containers get the bitmap's width and the same 10 dp left margin as the seek
		// bars, so each title area starts at the same offset and spans the same width as its bar.
		LinearLayout.LayoutParams textLayoutParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		textLayoutParams.width=bitmap.getWidth();
		textLayoutParams.leftMargin = convertDpIntoPix(10);
		
		AppUtils.appendToFile("textLayoutParams.width "+textLayoutParams.width, this, "mgh.txt");
		
		textLayout1.setLayoutParams(textLayoutParams);
		textLayout2.setLayoutParams(textLayoutParams);
		textLayout3.setLayoutParams(textLayoutParams);
		
		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		seekBar1.setLayoutParams(seekLayoutParams);

		seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
		seekBar2.setLayoutParams(seekLayoutParams);
		seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
		seekBar3.setLayoutParams(seekLayoutParams);

		Paint greenPaint = new Paint();
		Paint yellowPaint = new Paint();
		Paint redPaint = new Paint();
		Paint greyPaint = new Paint();

		// The arc box runs from (padding, padding) to (my_name, my_name), where padding = width /
		// 10 and my_name = width / 3 - padding. With width 680 this gives padding 68, my_name 158
		// and a 90 px square. The grey circle radius is (158 - 68) / 2 + 20 = 65 at 320 dpi, which
		// is half the box side plus one stroke width.
		int padding = width / 10;
		int my_name = width / 3 - padding;
		int radius_to_be_added = convertDpIntoPix(10);
		int radius_to_be_placed = ((my_name - padding) / 2)
				+ radius_to_be_added;

		RectF rect = new RectF();
		rect.set(1 * padding, 1 * padding, my_name, my_name);

		greenPaint.setColor(Color.parseColor("#97e424"));

		// Each of the four paints uses radius_to_be_added as its stroke width, the same amount
		// that is added to the circle radius.
		greenPaint.setStrokeWidth(radius_to_be_added);
		greenPaint.setAntiAlias(true);
		greenPaint.setStrokeCap(Paint.Cap.BUTT);
		greenPaint.setStyle(Paint.Style.STROKE);

		yellowPaint.setColor(Color.parseColor("#e3f000"));
		yellowPaint.setStrokeWidth(radius_to_be_added);
		yellowPaint.setAntiAlias(true);
		yellowPaint.setStrokeCap(Paint.Cap.BUTT);
		yellowPaint.setStyle(Paint.Style.STROKE);

		redPaint.setColor(Color.parseColor("#e46463"));
		redPaint.setStrokeWidth(radius_to_be_added);
		redPaint.setAntiAlias(true);
		redPaint.setStrokeCap(Paint.Cap.BUTT);
		redPaint.setStyle(Paint.Style.STROKE);

		greyPaint.setColor(Color.GRAY);
		greyPaint.setStrokeWidth(radius_to_be_added);
		greyPaint.setAntiAlias(true);
		greyPaint.setStrokeCap(Paint.Cap.BUTT);
		greyPaint.setStyle(Paint.Style.STROKE);

		// These locals are filled for MAT first and then overwritten for SAT, which is why the MAT
		// angles are copied aside before the SAT pass.
		int correctAngle;
		int wrongAngle;
		int attemptedAngle;
		int correctPercentage;
		int attemptedPercentage;
		int totalCount;

		// quesIdList is the input to the order and sync manager lookups below. totalCount queries
		// the same category a second time to get the size.
		ArrayList quesIdList = application.getSettingsManager().getTestBookIdsByCategory(
				"NTSE-MAT");
		AppUtils.appendToFile("size " + quesIdList.size(), this, "mgh.txt");

		// for mat button
		totalCount = application.getSettingsManager().getTestBookIdsByCategory("NTSE-MAT")
				.size();
		attemptedAngle = 0;
		correctAngle = 0;
		attemptedPercentage = 0;
		correctPercentage = 0;

		int attemptedQs = 0;
		int correctQs = 0;

		// attemptedQs counts the download manager's book ids for the category. correctQs and
		// totalQsWithProfiency count the ids that the order and sync managers return for
		// quesIdList.
		attemptedQs = application.getDownloadManager().getBookIdsByCategory(
				"NTSE-MAT").size();

		correctQs = application.getOrderManager().getTestIdsForBooks(quesIdList)
				.size();
        
        int totalQsWithProfiency = application.getSyncManager().getTestIdsForBooks(quesIdList)
				.size();
		// Worked example: totalCount 20 and attemptedQs 5 give attemptedAngle 1800 / 20 = 90. With
		// correctQs 3 and totalQsWithProfiency 4, correctAngle = 3 * 90 / 4 = 67,
		// correctPercentage = 300 / 5 = 60 and wrongAngle = 23. A zero divisor at any of these
		// steps leaves its result at 0 instead of dividing.
		if (totalCount != 0) {
			attemptedAngle = (360 * attemptedQs) / totalCount;

			attemptedPercentage = (attemptedQs * 100) / totalCount;
		}
		if (attemptedQs != 0) {
			correctAngle = totalQsWithProfiency != 0 ? (correctQs * attemptedAngle) / totalQsWithProfiency : 0;

			correctPercentage = (correctQs * 100) / attemptedQs;
		}

		wrongAngle = attemptedAngle - correctAngle;

		// The label shows correct as a share of attempted, not of the category total.
		matPercentageView.setText(correctPercentage + "%");

		// keep the mat angles, the sat computation below reuses the variables
		int matCorrectAngle = correctAngle;
		int matWrongAngle = wrongAngle;

		// for sat button
		quesIdList = application.getSettingsManager().getTestBookIdsByCategory("NTSE-SAT");

		totalCount = application.getSettingsManager().getTestBookIdsByCategory("NTSE-SAT")
				.size();
		attemptedAngle = 0;
		correctAngle = 0;
		attemptedPercentage = 0;
		correctPercentage = 0;

		attemptedQs = 0;
		correctQs = 0;

		attemptedQs = application.getDownloadManager().getBookIdsByCategory(
				"NTSE-SAT").size();

		correctQs = application.getOrderManager().getTestIdsForBooks(quesIdList)
				.size();
        totalQsWithProfiency = application.getSyncManager().getTestIdsForBooks(quesIdList)
				.size();
		if (totalCount != 0) {
			attemptedAngle = (360 * attemptedQs) / totalCount;

			attemptedPercentage = (attemptedQs * 100) / totalCount;
		}
		if (attemptedQs != 0) {
			correctAngle = totalQsWithProfiency != 0 ? (correctQs * attemptedAngle) / totalQsWithProfiency : 0;

			correctPercentage = (correctQs * 100) / attemptedQs;
		}

		satPercentageView.setText(correctPercentage + "%");
		wrongAngle = attemptedAngle - correctAngle;

		// The paints pair with the angle lists by index: the correct segment is drawn with
		// greenPaint, the wrong segment with yellowPaint and the remainder with redPaint.
		ArrayList paintList = new ArrayList();
		paintList.add(greenPaint);
		paintList.add(yellowPaint);
		paintList.add(redPaint);

		// Start angles are cumulative, so the three segments are contiguous and their sweeps add
		// up to 360. With 67 and 23 the starts are 0, 67, 90 and the sweeps are 67, 23, 270.
		ArrayList sat_start_angle_list = new ArrayList();
		sat_start_angle_list.add((float) 0.0);
		sat_start_angle_list.add((float) correctAngle);
		sat_start_angle_list.add((float) (wrongAngle + correctAngle));

		ArrayList sat_swiping_angle_list = new ArrayList();
		sat_swiping_angle_list.add((float) correctAngle);
		sat_swiping_angle_list.add((float) wrongAngle);
		sat_swiping_angle_list.add((float) (360 - correctAngle - wrongAngle));

		ArrayList mat_start_angle_list = new ArrayList();
		mat_start_angle_list.add((float) 0.0);
		mat_start_angle_list.add((float) matCorrectAngle);
		mat_start_angle_list.add((float) (matWrongAngle + matCorrectAngle));

		ArrayList mat_swiping_angle_list = new ArrayList();
		mat_swiping_angle_list.add((float) matCorrectAngle);
		mat_swiping_angle_list.add((float) matWrongAngle);
		mat_swiping_angle_list.add((float) (360 - matCorrectAngle - matWrongAngle));

		ArcChartView satChart = new ArcChartView(this);
		satChart.setArcs(rect, sat_start_angle_list, sat_swiping_angle_list,
				paintList);
		satChart.setEdges(1 * padding, 1 * padding, my_name, my_name);
		// The circle centre, llLayoutParams.width / 2, matches the arc box centre (padding +
		// my_name) / 2 up to integer rounding, so the grey circle shares its centre with the arcs.
		satChart.setCircle(llLayoutParams.width / 2, llLayoutParams.width / 2,
				radius_to_be_placed, greyPaint);
		ll1.addView(satChart);

		ArcChartView matChart = new ArcChartView(this);
		matChart.setArcs(rect, mat_start_angle_list, mat_swiping_angle_list,
				paintList);
		matChart.setCircle(llLayoutParams.width / 2, llLayoutParams.width / 2,
				radius_to_be_placed, greyPaint);
		ll2.addView(matChart);

		// Each listener receives this activity.
		practiceButton.setOnClickListener(new MyTestBankListener(this));
		learnButton.setOnClickListener(new LearnTestBankListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		logoutButton.setOnClickListener(new LogoutDialogClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
           AppUtils.showDialog(this,"Do you want to exit?",true);
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		 AppUtils.appendToFile("onresume", this, "mgh.txt");
		// The preference is read again on every resume, so a login or logout made on another
		// screen is reflected when the user returns here. The null checks skip the toggle if
		// either button was not found.
		prefs = getSharedPreferences("revisewise",
				Context.MODE_PRIVATE);
		if (prefs.getBoolean("userRegister", false)) {
			//check if logoutButton and loginButton button exists
			//if they exists then set its visibility
			if(logoutButton!=null && loginButton!=null){
				logoutButton.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.GONE);
			}
		} else {
			if(logoutButton!=null && loginButton!=null){
				loginButton.setVisibility(View.VISIBLE);
				logoutButton.setVisibility(View.GONE);
			}
		}

		// The counters are refreshed the same way as in onCreate, so values changed while another
		// screen was open show up on return.
		if (application.getProgressManager().hasTotals()) {
			ExamCounters examCounters = application.getProgressManager()
					.getTotals();
			pointsView.setText("" + examCounters.getPoints());
			badgesView.setText("" + examCounters.getBadges());
		} else {
			pointsView.setText("0");
			badgesView.setText("0");
		}

		// The map is copied into rows of [key, value]. Values are cast to String and later passed
		// to Integer.parseInt, so a non-numeric value throws NumberFormatException.
		HashMap cacheMap = application.getCacheManager().getAllPercentages();
		Set cacheKeySet = cacheMap.keySet();
		String[][] topTestIDsResultMap = new String[cacheKeySet.size()][2];
		String[] topResultTestId = null;
		String[] midResultTestId = null;
		String[] LowResultTestId = null;
		int count = 0;
		for (Iterator iterator = cacheKeySet.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String value = (String) cacheMap.get(key);
			topTestIDsResultMap[count][0] = key;
			topTestIDsResultMap[count][1] = value;
			count++;
		}

		// Rows are chosen by their position in the key set's iteration order, with no sort by
		// value. With 5 entries, rows 4, 3 and 2 go to the top, middle and low slots. With 0
		// entries all three slots stay null.
		count = topTestIDsResultMap.length;

		if (count >= 3) {
			topResultTestId = topTestIDsResultMap[count - 1];
			midResultTestId = topTestIDsResultMap[count - 2];
			LowResultTestId = topTestIDsResultMap[count - 3];
		} else if (count == 2) {
			topResultTestId = topTestIDsResultMap[count - 1];
			midResultTestId = topTestIDsResultMap[count - 2];
			LowResultTestId = null;
		} else if (count == 1) {
			topResultTestId = topTestIDsResultMap[count - 1];
			midResultTestId = null;
			LowResultTestId = null;
		}

		// A filled slot sets the bar's progress to its parsed percentage and its title from the
		// sync manager. An empty slot resets the bar to 0 and blanks the title, which clears
		// anything left from an earlier resume. Every bar is disabled, so it only displays a
		// value.
		if (topResultTestId != null) {

			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar1.setThumb(bdrawable);
			seekBar1.setProgress(Integer.parseInt(topResultTestId[1]));
			seekBar1.setEnabled(false);
			testTitle1View
					.setText(application.getSyncManager().getTestTitle(topResultTestId[0])
							+ "");
		} else {

			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar1.setThumb(bdrawable);
			seekBar1.setProgress(0);
			seekBar1.setEnabled(false);
			testTitle1View.setText(" ");

		}
		if (midResultTestId != null) {

			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar2.setThumb(bdrawable);
			seekBar2.setProgress(Integer.parseInt(midResultTestId[1]));
			seekBar2.setEnabled(false);

			testTitle2View
					.setText(application.getSyncManager().getTestTitle(midResultTestId[0])
							+ "");

		} else {

			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar2.setThumb(bdrawable);
			seekBar2.setProgress(0);
			seekBar2.setEnabled(false);
			testTitle2View.setText(" ");
		}
		if (LowResultTestId != null) {

			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar3.setThumb(bdrawable);
			seekBar3.setProgress(Integer.parseInt(LowResultTestId[1]));
			seekBar3.setEnabled(false);
			testTitle3View
					.setText(application.getSyncManager().getTestTitle(LowResultTestId[0])
							+ "");

		} else {
			BitmapDrawable bdrawable = new BitmapDrawable(BitmapFactory
					.decodeResource(this.getResources(), R.drawable.star));
			seekBar3.setThumb(bdrawable);
			seekBar3.setProgress(0);
			seekBar3.setEnabled(false);
			testTitle3View.setText(" ");
		}

	}

}
