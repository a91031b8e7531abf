package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mgh.revise.R;

/**
 * Screen for requesting a password reset by user name.
 */
public class RWResetPassword extends Activity {

	String userName = null;
	ProgressDialog pd = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.forgot_pwd);
			Typeface tf = Typeface.createFromAsset(this.getAssets(), "DroidSans.ttf");
			TextView testTitle = (TextView)this.findViewById(R.id.testTitle);
			testTitle.setTypeface(tf);
			testTitle.setText("Reset Password");
			EditText e = (EditText)findViewById(R.id.userNameEditText);
			e.setTypeface(tf);
			
			// A saved user name means a reset was in progress at a rotation or restore, so the
			// reset task is re-run with it instead of waiting for a new click.
			if(savedInstanceState!=null && savedInstanceState.containsKey("userName"))
			{
				userName = savedInstanceState.getString("userName");
				new ResetPasswordTask(this, (byte) 0).execute(new Void[0]);
			}

			Button restore = (Button)findViewById(R.id.forgetButton);
			restore.setTypeface(tf);
			restore.setOnClickListener(new ResetEmailClickListener(this, e));
		}catch(Exception e){
			e.printStackTrace();

		} 

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the user name of a reset still in progress so onCreate can restart it after recreation.
		if(pd!=null && pd.isShowing()){
			outState.putString("userName", userName);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a still-showing progress dialog so it does not outlive the activity's window.
		if(pd!=null && pd.isShowing()){
			pd.dismiss();
		}
	}
}
