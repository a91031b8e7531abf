/*
 * Opens the book store screen. It finds the four category layouts, then starts a CoursesLoadTask
 * with this activity, which fills those layouts in the background. Views are looked up before the
 * task starts, so the task only ever sees these fields already set. A Flurry session is tied to
 * onStart and onStop, and onDestroy releases references and closes any progress dialog still on
 * screen.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.revise.image.BookImageLoader;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

public class CoursesActivity extends Activity {

	LinearLayout ieoLayout, nsoLayout, imoLayout, ncoLayout;
	ArrayList bookList;
	ReviseWiseApplication app = null;
	ArrayList books = new ArrayList();
	int itemHeight = 216;
	int scrollOffset = 0;

	ProgressDialog progressDialog = null;

	BookImageLoader bookImageLoader = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.book_shelf);
		app = (ReviseWiseApplication) this.getApplication();
		TextView title = (TextView) findViewById(R.id.testTitle);
		Typeface font = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
		title.setTypeface(font);
		title.setText("Books Store");
		// The image loader is built with this activity as its context before the load task starts,
		// so it is ready when book images are requested.
		bookImageLoader = new BookImageLoader(this);
		bookList = new ArrayList();
		ieoLayout = (LinearLayout) findViewById(R.id.ieo_layout);
		ncoLayout = (LinearLayout) findViewById(R.id.nco_layout);
		nsoLayout = (LinearLayout) findViewById(R.id.nso_layout);
		imoLayout = (LinearLayout) findViewById(R.id.imo_layout);
		// Started last, after all four layout fields are assigned, because the task is given this
		// activity and works against its fields.
		CoursesLoadTask loadTask = new CoursesLoadTask(this, (byte) 0);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the application and book list references when the activity is destroyed.
		app = null;
		books = null;
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed here. The null check covers the case where no dialog was ever created.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Field initializers run when the object is constructed, before onCreate. The listener
	 * therefore gets this activity before any views have been looked up.
	 */
	View.OnClickListener clickListener = new CourseBookClickListener(this);

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Book Stored Open", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
