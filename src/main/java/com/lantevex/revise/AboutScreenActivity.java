/*
 * Shows the About screen. It loads the about layout, gives the title and eight link buttons a font
 * bundled in the app assets, and attaches a click listener built with this activity to each
 * button. It also records screen visits to a local log file and to Flurry analytics. A Flurry
 * session opens in onStart and closes in onStop, so the two calls always come in pairs. The Back
 * key does not just finish this screen: it returns to the tab host screen.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.revise.util.AppUtils;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.HashMap;
import java.util.Map;

public class AboutScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView on the next line, because
		// Android throws if a feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_list);

		// Writes a marker line to the mgh.txt log through AppUtils. onResume writes a second
		// marker, so the log shows both creation and every return to this screen.
		AppUtils.appendToFile("start about", AboutScreenActivity.this,
				"mgh.txt");
		// The typeface is loaded once and shared by the title and all eight buttons.
		Typeface face = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
		TextView title = (TextView) findViewById(R.id.resultTitle);
		title.setTypeface(face);
		title.setText("About");
		// The Flurry event carries a single key/value pair naming the view, under the event name
		// About.
		Map<String, String> params = new HashMap<String, String>();
		params.put("View About", "About");
		FlurryAgent.onEvent("About", params);

		// Each button follows the same pattern: apply the shared font, then attach a listener that
		// receives this activity so it can start screens or read views from it.
		Button html1 = (Button) findViewById(R.id.html1);
		html1.setTypeface(face);
		html1.setOnClickListener(new AboutMghClickListener(
				AboutScreenActivity.this));

		Button html2 = (Button) findViewById(R.id.html2);
		html2.setTypeface(face);
		html2.setOnClickListener(new AboutWebViewListener(
				AboutScreenActivity.this));

		Button html3 = (Button) findViewById(R.id.html3);
		html3.setTypeface(face);
		html3.setOnClickListener(new AboutExamDatesListener(
				AboutScreenActivity.this));

		Button html5 = (Button) findViewById(R.id.html5);
		html5.setTypeface(face);
		html5.setOnClickListener(new SyllabusClickListener(
				AboutScreenActivity.this));

		Button html6 = (Button) findViewById(R.id.html6);
		html6.setTypeface(face);
		html6.setOnClickListener(new SyllabusClickListener2(
				AboutScreenActivity.this));

		Button html7 = (Button) findViewById(R.id.html7);
		html7.setTypeface(face);
		html7.setOnClickListener(new ImoSyllabusClickListener(
				AboutScreenActivity.this));

		Button html8 = (Button) findViewById(R.id.html8);
		html8.setTypeface(face);
		html8.setOnClickListener(new IeoSyllabusClickListener(
				AboutScreenActivity.this));

		Button html9 = (Button) findViewById(R.id.html9);
		html9.setTypeface(face);
		html9.setOnClickListener(new ExamDatesClickListener(
				AboutScreenActivity.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("class name"+getClass().getName());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(AboutScreenActivity.this,
					RWTabHostActivity.class);
			// CLEAR_TOP removes any activities stacked above an existing tab host instance in the
			// task, so Back lands on that instance and does not add another copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Finishing this screen keeps it from staying on the back stack under the tab host.
			finish();
			// Returning true consumes the Back key so that super.onKeyDown does not also handle
			// it.
			return true;
		}
		// Any key other than Back gets the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.appendToFile("onresume about", AboutScreenActivity.this,
				"mgh.txt");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session key comes from the flurry_key string resource. The event is logged as timed,
		// so Flurry measures how long it stays open.
		FlurryAgent.onStartSession(this,
				getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("About Screen", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
