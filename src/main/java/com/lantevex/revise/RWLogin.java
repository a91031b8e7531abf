/*
 * Shows the login form and prepares what the sign-in listeners and task work with: the "total"
 * extra, the private "revisewise" preferences, the category list from the application's note
 * manager, and a font from assets applied to the title, fields and button. Click handling sits in
 * separate listener classes that receive this activity, so they reach its package-visible fields
 * such as username, password, prefsEditor and progressDialog. The username and password fields are
 * saved across recreation, and a recreated activity that finds both non-blank starts a sign-in
 * task again without waiting for a click.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RWLogin extends Activity {
	EditText userNameEditText = null;
	EditText passwordEditText = null;
	private Button loginButton = null;
	private SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	public final int RESULT_CODE_NONE = 0;
	String username = null, password = null;
	Bundle extras = null;
	private ReviseWiseApplication app = null;
	ArrayList categories;
	int total = 0;
	ReviseRecord dataStore = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child activity started with request code 1 that reports result code 1 closes the login
		// screen as well; any other request or result code leaves it open.
		if (requestCode == 1 && resultCode == 1) {
			this.finish();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Window features must be requested before setContentView adds content, or Android
			// throws, so this step comes first.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			extras = getIntent().getExtras();
			// Bundle.getInt gives 0 when the "total" key is absent.
			total = extras.getInt("total");
			prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			app = (ReviseWiseApplication) getApplication();
			categories = app.getNoteManager().getSimpleCarts();
			this.setContentView(R.layout.login);
			final TextView tv = (TextView) this.findViewById(R.id.testTitle);
			final Typeface font = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
			tv.setTypeface(font);
			tv.setText("Login");
			userNameEditText = (EditText) this.findViewById(R.id.userNameEditText);
			passwordEditText = (EditText) this.findViewById(R.id.passwordEditText);
			loginButton = (Button) this.findViewById(R.id.loginSubmitButton);
			userNameEditText.setTypeface(font);
			passwordEditText.setTypeface(font);
			loginButton.setTypeface(font);
			// Only a recreated activity has saved state. The fields are refilled from it, and
			// sign-in is retried only when both values are non-null and non-blank after trimming;
			// for example, a password of "   " fills the box but starts no task.
			if (savedInstanceState != null) {
				username = savedInstanceState.getString("username");
				password = savedInstanceState.getString("pwd");
				userNameEditText.setText(username);
				passwordEditText.setText(password);
				if (username != null && password != null
						&& username.trim().length() != 0 && password.trim().length() != 0) {
					new SignInTask(this, (byte) 0).execute();
				}
			}
			final Button registerButton = (Button) findViewById(R.id.register);
			registerButton.setOnClickListener(new SignInRegistrationListener(this));
			final TextView rpButton = (TextView) findViewById(R.id.fpTxt);
			rpButton.setOnClickListener(new SignInResetPasswordListener(this));
			loginButton.setOnClickListener(new SignInClickListener(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(final Bundle state) {
		// The keys must match the ones read back in onCreate. What is saved is the username and
		// password fields, not the current text of the edit boxes.
		super.onSaveInstanceState(state);
		state.putString("username", username);
		state.putString("pwd", password);
	}

}
