/*
 * Login screen that styles the title, fields and buttons with DroidSans and wires register,
 * reset-password and login clicks to listener classes that receive this activity. When the
 * activity is recreated, the saved username and password refill the fields, and if both are
 * non-blank a HomeLoginTask starts at once. A child result with request code 1 and result code 1
 * closes this screen as well.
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

public   class RWHomeLogin extends Activity {
	public final int state=0;
	/**
	 * Only these fields are written to the saved bundle, not the live EditText text, so typing
	 * that was never copied into them is not restored.
	 */
	String username,password;
	EditText usernameField = null;
	EditText passwordField = null;
	
	
	
	private Button loginButton = null;
	/**
	 * Opened in onCreate on the private "revisewise" preferences, together with its editor.
	 */
	private SharedPreferences preferences = null;
	SharedPreferences.Editor preferencesEditor = null;
	ReviseRecord dataHelper = null;
	ProgressDialog progressDialog = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==1 && resultCode==1 ) 
		{
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			preferences = getSharedPreferences("revisewise", Context.MODE_PRIVATE);
			preferencesEditor = preferences.edit();
			setContentView(R.layout.login);
			TextView tv = (TextView) findViewById(R.id.testTitle);
			Typeface type = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
			tv.setTypeface(type);  
			tv.setText("Login");			

			usernameField = (EditText) findViewById(R.id.userNameEditText);
			passwordField = (EditText) findViewById(R.id.passwordEditText);
			loginButton = (Button) findViewById(R.id.loginSubmitButton);
			usernameField.setTypeface(type);
			passwordField.setTypeface(type);
			loginButton.setTypeface(type);
			if( savedInstanceState!=null )
			{
				username = savedInstanceState.getString("username");
				password = savedInstanceState.getString("pwd");
				usernameField.setText(username);
				passwordField.setText(password);				
				// Blank means empty after trim, so a username of only spaces does not start the
				// task.
				if( username!=null && password!=null && !(username.trim().length()==0) && !(password.trim().length()==0) )
				{
					HomeLoginTask task = new HomeLoginTask(this, (byte) 0);
					task.execute();
				}
			}

			Button registerBtn = (Button) findViewById(R.id.register);			
			HomeRegisterListener regListener = new HomeRegisterListener(this);
			registerBtn.setOnClickListener(regListener);

			TextView forgetPwd = (TextView) findViewById(R.id.fpTxt);
			HomeResetPasswordListener resetPWDListener = new HomeResetPasswordListener(this);
			
			forgetPwd.setOnClickListener(resetPWDListener);

			HomeLoginClickListener loginListener = new HomeLoginClickListener(this);
			loginButton.setOnClickListener(loginListener);
		}
		catch(Exception e)
		{
			// A failure here is only printed and leaves the remaining click listeners unset.
			e.printStackTrace();
		}

	}
	

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog that is still showing so it does not outlive the window.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Written under "username" and "pwd", the keys onCreate reads back.
      outState.putString("username",username);
      outState.putString("pwd",password);
    }


}
