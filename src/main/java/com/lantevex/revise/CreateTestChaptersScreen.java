/*
 * Builds a custom test from a book's chapters. onCreate reads the book id and names from the
 * intent extras and loads the chapter titles and zip file names from the sync manager. It shows
 * the chapters in a ListView, which it puts in a container whose height depends on the exact
 * screen width. A select-all checkbox, two seek bars and a start button get listeners that receive
 * this activity, and those listeners work through the shared fields. These fields include
 * chapterNames, the selected flags that match it by position, and the seek bars. Each seek bar
 * thumb is a bitmap with a label drawn on it, made by createThumbDrawable and placed by
 * setThumbLabel.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CreateTestChaptersScreen extends Activity {
	SeekBar difficultySeekBar = null;
	SeekBar questionsSeekBar = null;
	CheckBox checkAllBox = null;
	String purchaseType = "";
	int testBookId = 0;
	boolean chaptersChecked = false;
	LinkedHashMap chapterSelections = new LinkedHashMap();
	ReviseWiseApplication app = null;
	int testBookIdValue = 0;
	String[] chapterNames = null;
	ProgressDialog progressDialog = null;
	String testBookCategory = "";
	String bookName = "";
	String testType = "";
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	String[] chapterTitles = null;
	int[] chapterIds;
	int[] chapterTestIds;
	String selectedChapterNames;
	int[] selectedChapterIds;
	String selectedLevel;
	LinearLayout listLinear = null;

	String zipFileName = null;
	String bookCategory, zipName;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 is handled. If that screen returns result 1, this screen also finishes.
		// Every other request or result leaves it open.
		if(requestCode==1){
			if(resultCode==1){
				finish();
			}
		}
	}

	String lastSelection = "";
	ArrayList chapterList = null;
	ArrayList selectedList = null;
	String[] chapterLabels = null;
	String[] chapterTexts = null;

	/**
	 * Returns 0 when chapterName matches none of the entries, when the list is empty, or before
	 * anything is found. On a case-insensitive match it asks the sync manager for the test id,
	 * passing the caller's own chapterName and the current book id. chapterNames is set in
	 * onCreate, so this must not be called earlier.
	 */
	public final int getChapterTestId(String chapterName) {
		int returnValue = 0;
		if (chapterNames.length != 0) {
			for (int i = 0; i < chapterNames.length; i++) {

				if (chapterName.equalsIgnoreCase(chapterNames[i])) {

					returnValue =  app.getSyncManager().findTestId(chapterName,testBookIdValue);
					break;
				}

			}
		}
		return returnValue;
	}

	public final void setThumbLabel(SeekBar seekbar, String label) {
		int max = seekbar.getMax();
		// The usable track excludes the side padding. For example, a width of 300 with 10 padding
		// on each side gives 280.
		int trackWidth = (seekbar.getWidth() - seekbar.getPaddingLeft())
				- seekbar.getPaddingRight();
		float fraction;
		// If max is 0, fraction stays 0 and the float division never runs. Otherwise, progress 5
		// of max 10 gives 0.5, so thumbX is 280 × 0.5 = 140.
		if (max > 0)
			fraction = (float) seekbar.getProgress() / (float) max;
		else
			fraction = 0.0F;
		BitmapDrawable drawable = createThumbDrawable(label);
		int thumbWidth = drawable.getIntrinsicWidth();
		int thumbHeight = drawable.getIntrinsicHeight();
		int thumbX = (int) (trackWidth * fraction);
		// keep the thumb label inside the bar at both ends
		if (thumbX <= thumbWidth) {
			thumbX += thumbWidth / 2;
		} else if (thumbX >= seekbar.getWidth() - thumbWidth) {
			thumbX -= thumbWidth / 2;
		}
		drawable.setBounds(new Rect(thumbX, 0,
				thumbX + drawable.getIntrinsicWidth(), thumbHeight));
		// The label is redrawn into a new bitmap each time, so every call replaces the thumb with
		// a fresh drawable.
		seekbar.setThumb(drawable);
	}

	public final BitmapDrawable createThumbDrawable(String value) {

		// Resource bitmaps decode as immutable, and a Canvas can only draw on a mutable bitmap, so
		// a mutable ARGB_8888 copy is made first.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.seleted_circle).copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTextSize(20.0F);
		Canvas canvas = new Canvas(bitmap);
		// The text starts 5 pixels left of centre, with its baseline 7 pixels below centre, so a
		// short label such as "1" sits roughly in the middle of the circle.
		int textX = bitmap.getWidth() / 2 - 5;
		int textY = bitmap.getHeight() / 2 + 7;
		canvas.drawText(value, textX, textY, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		return new BitmapDrawable(bitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.createtest_chapters);
		app = (ReviseWiseApplication) this.getApplication();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Reads all the intent extras without checks, so the launching screen must supply a
		// Bundle. A missing int extra reads as 0, and a missing string extra reads as null.
		testBookIdValue = extras.getInt("testBookId");
		testType = extras.getString("purchaseType");
		bookName = extras.getString("bookName");
		zipFileName = extras.getString("zipName");
		testBookCategory = extras.getString("testBookCategory");
		prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// chapterNames and chapterTitles both come from the sync manager for the same book id. The
		// selected array is sized to match chapterNames, one flag per chapter by position.
		chapterNames = app.getSyncManager().getTestTitles(
				testBookIdValue);
		chapterTitles = app.getSyncManager().getZipFileNames(
				testBookIdValue);
		selected = new boolean[chapterNames.length];
		listLinear = (LinearLayout) findViewById(R.id.list_linear);
		LinearLayout chaptersListContainer = new LinearLayout(
				getApplicationContext());
		chaptersListContainer.setPadding(10, 0, 10, 15);
		chaptersListContainer.setBackgroundResource(R.drawable.select_chepater_bottom);
		int screenWidth = AppUtils.getScreenWidth(this);
		// Only these exact widths get their own height: 240 gives 80, 320 gives 120, 480 gives
		// 150, and 600 gives 200. Any other width, such as 360, falls through to 260.
		if (screenWidth == 240) {
			chaptersListContainer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 80));
		} else if (screenWidth == 320) {
			chaptersListContainer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 120));
		} else if (screenWidth == 480) {
			chaptersListContainer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 150));
		} else if (screenWidth == 600) {
			chaptersListContainer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 200));
		} else {
			chaptersListContainer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 260));
		}

		ListView listView = new ListView(getApplicationContext());
		// A transparent cache colour hint lets the container background show through while the
		// list scrolls, instead of a solid fill.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		Drawable divider = getResources().getDrawable(R.drawable.divider);
		listView.setDivider(divider);
		chaptersListContainer.addView(listView);
		listLinear.addView(chaptersListContainer);
		checkAllBox = (CheckBox) findViewById(R.id.checcckall);
		checkAllBox
				.setOnCheckedChangeListener(new ChapterSelectAllListener(this,listView));
		difficultySeekBar = (SeekBar) findViewById(R.id.seekbar_difficulty_level);
		questionsSeekBar = (SeekBar) findViewById(R.id.seekbar_questions);
		// Both seek bars start with a thumb labelled 1. Their listeners receive this activity and
		// can relabel the thumbs as the bars move.
		BitmapDrawable thumb = this.createThumbDrawable("1");
		difficultySeekBar.setThumb(thumb);
		BitmapDrawable thumb2 = createThumbDrawable("1");
		questionsSeekBar.setThumb(thumb2);
		difficultySeekBar.setOnSeekBarChangeListener(new TestDifficultySeekBarListener(this));
		questionsSeekBar.setOnSeekBarChangeListener(new TestDifficultySeekBarListener2(this));

		listView.setAdapter(new ChapterListAdapter(this,
				chapterNames));

		Button next = (Button) findViewById(R.id.custum_test_start);
		next.setOnClickListener(new StartTestClickListener2(this));

	}

	boolean selected[];

	@Override
	protected void onResume() {
		// Unchecked before super.onResume, so the select-all box is cleared each time the screen
		// returns to the foreground, for example after the test screen closes. If it was checked,
		// its change listener fires.
		if (checkAllBox != null)
			checkAllBox.setChecked(false);
		super.onResume();
	}

}
