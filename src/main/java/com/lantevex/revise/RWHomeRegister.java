/*
 * Registration screen that styles the three input fields and the submit button and hands the
 * fields to RegisterClickListener for the click. On recreation the saved username, password and
 * confirmation refill the fields, and when all three are non-blank a RegisterTask starts
 * immediately.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

public class RWHomeRegister extends Activity {

	/**
	 * Restored from and saved to the instance-state bundle under "username", while the password
	 * fields use "pwd" and "cnfrmPwd".
	 */
	String username = null;

	String confirmPassword = null;

	ProgressDialog progressDialog = null;

	String password = null;

	ReviseRecord dataHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.registration);
			TextView tv = (TextView) findViewById(R.id.testTitle);
			Typeface type = Typeface.createFromAsset(getAssets(),"DroidSans.ttf");
			
			tv.setTypeface(type);  
			tv.setText("Registration");

			EditText usernameField = (EditText) findViewById(R.id.userNameEditText);
			EditText passwordField = (EditText) findViewById(R.id.passwordEditText);
			EditText cnfrmPasswordField = (EditText) findViewById(R.id.cnfrmPasswordEditText);
			Button registerBtn = (Button) findViewById(R.id.registerSubmitButton);

			usernameField.setTypeface(type);
			passwordField.setTypeface(type);
			cnfrmPasswordField.setTypeface(type);
			registerBtn.setTypeface(type);
			if( savedInstanceState!=null )
			{
				username = savedInstanceState.getString("username");
				password = savedInstanceState.getString("pwd");
				confirmPassword = savedInstanceState.getString("cnfrmPwd");
				usernameField.setText(username);
				passwordField.setText(password);
				cnfrmPasswordField.setText(confirmPassword);				
				// All three values must be non-null and non-empty after trim. A single blank field
				// skips the task and leaves the user to press the button.
				if( username!=null && password!=null && confirmPassword!=null && !(username.trim().length()==0) && !(password.trim().length()==0) && !(confirmPassword.trim().length()==0) )
				{
					// This activity is passed as both constructor arguments.
					RegisterTask  task = new RegisterTask(this,this);
					task.execute();
				}
			}


			// The listener receives the EditText views themselves, not their current text.
			RegisterClickListener registerListener = new RegisterClickListener(this, usernameField, passwordField,cnfrmPasswordField);
			registerBtn.setOnClickListener(registerListener);			
		}
		catch(Exception e)
		{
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
      // Only the three fields are saved, not the live EditText text.
      outState.putString("username",username);
      outState.putString("pwd",password);
      outState.putString("cnfrmPwd",confirmPassword);      
    }
}
