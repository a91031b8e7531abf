/*
 * Login screen for the restore flow. It shows the username and password fields in the app font,
 * hides the register and forgot-password views, and gives the login button to
 * RestoreLoginClickListener. When the activity is re-created with both credentials in its saved
 * state, it refills the fields and starts work at once: RestoreBooksTask if the "restore"
 * preference is true, LoginTask otherwise. The credential fields are written back to the bundle on
 * every save, and any progress dialog still showing is dismissed on destroy.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RestoreLogin extends Activity {
	
	/**
	 * Written to the saved-state bundle as "username" and "pwd"; in this class they are assigned
	 * only when read back from that bundle.
	 */
	String username, password;
	EditText userNameField = null;
	EditText passwordField = null;
	private Button loginButton = null;
	ReviseRecord syncClient = null;
	ProgressDialog progressDialog = null;
	SharedPreferences.Editor prefsEditor = null;
	ReviseWiseApplication app = null;
	ArrayList<String> itemList = new ArrayList<String>();
	String statusText = "";
	String statusMessage = "";
	SharedPreferences prefs = null;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Any failure here, such as a missing view or font asset, is printed and swallowed. The
		// activity stays open with whatever was set up before it.
		try{ 
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.login);
			
			TextView title = (TextView)findViewById(R.id.testTitle);
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "DroidSans.ttf");
			
			title.setTypeface(tf);
			title.setText("Login");
			
			app = (ReviseWiseApplication)this.getApplication();
			prefs = this.getSharedPreferences(
					"revisewise", Context.MODE_PRIVATE);
	        
			prefsEditor = prefs.edit(); 
	        
			userNameField = (EditText)findViewById(R.id.userNameEditText);
			passwordField = (EditText)findViewById(R.id.passwordEditText);
			loginButton = (Button)findViewById(R.id.loginSubmitButton);  
			
			TextView fpTxt = (TextView)findViewById(R.id.fpTxt); 
			Button Register = (Button)findViewById(R.id.register);
			Register.setVisibility(View.GONE);
			fpTxt.setVisibility(View.GONE);
			
			userNameField.setTypeface(tf);
			passwordField.setTypeface(tf);
			loginButton.setTypeface(tf);
			
			// Both keys must be non-null, so a first launch, or a save made while the fields were
			// still null, skips the automatic resubmit.
			if(savedInstanceState != null && savedInstanceState.getString("username") != null
					&& savedInstanceState.getString("pwd") != null){
				username = savedInstanceState.getString("username");
				password = savedInstanceState.getString("pwd");
				userNameField.setText(username);
				passwordField.setText(password);
				// Defaults to false, so without a stored flag the plain LoginTask runs.
				boolean restore=prefs.getBoolean("restore", false);
	  			if(restore){
	  				new RestoreBooksTask(this).execute();
				}
	  			else{
				new LoginTask(this).execute();
	  		}}
			
			loginButton.setOnClickListener(new RestoreLoginClickListener(this));
			
	        
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	   
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Dismissing here stops a dialog shown by a running task from outliving the destroyed
		// activity's window.
		if(progressDialog != null &&
				progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		outState.putString("username", username);
		outState.putString("pwd", password);
	}

}
