/*
 * Signs in on a background thread and, on success, chains into a book restore. onPreExecute shows
 * a progress dialog on the RestoreLogin screen. doInBackground turns the sign-in result into one
 * of three status strings. onPostExecute dismisses the dialog and acts on that string on the UI
 * thread.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class LoginTask extends AsyncTask<Object, Void, Object>{

		LoginTask(RestoreLogin aRestoreLogin)
		{
			parentRestorLogin=aRestoreLogin;
		}
		
		@Override
		protected Object doInBackground(Object... params) 
		{
			String status="";
			// Only a return of 200 counts; any other value yields "fail". After a 200, the shared
			// ReviseRecord's subtitle decides the outcome: "0" gives "Splash ok" and anything else
			// gives "Splash not ok".
			if(ApiClient.signIn(parentRestorLogin.username,parentRestorLogin.password,parentRestorLogin)==200)
			{
				parentRestorLogin.syncClient= ReviseRecord.getInstance();
				if(parentRestorLogin.syncClient.getSubtitle().equalsIgnoreCase("0"))
				{
					
					status="Splash ok";
				}
				else
				{
					status="Splash not ok";
				}
					
			}
			else
			{
				status="fail";

			}
			return status;	
		}
		
	
		@Override
		protected void onPostExecute(Object result) 
		{
			String value = (String)result;
			super.onPostExecute(value);
			
			parentRestorLogin.progressDialog.dismiss();	
			if(value.equalsIgnoreCase("Splash ok"))
			{
				Toast.makeText(parentRestorLogin,parentRestorLogin.syncClient.getCode(), Toast.LENGTH_SHORT).show();	
				// RestoreBooksTask reads statusText and statusMessage as its restore credentials,
				// so they are set before it starts. Missing preferences give empty strings.
				parentRestorLogin.statusText=parentRestorLogin.prefs.getString("userEmail", "");
				parentRestorLogin.statusMessage=parentRestorLogin.prefs.getString("pwd", "");
				new RestoreBooksTask(parentRestorLogin).execute();
			}
			else if(value.equalsIgnoreCase("Splash not ok"))
			{
				Toast.makeText(parentRestorLogin, parentRestorLogin.syncClient.getCode(), Toast.LENGTH_SHORT).show();	
				parentRestorLogin.finish();
			}
			else if(value.equalsIgnoreCase("fail"))
			{
				Toast.makeText(parentRestorLogin, parentRestorLogin.getString(R.string.user_registration_fail), Toast.LENGTH_SHORT).show();	
				parentRestorLogin.finish();
			}
				
			
		}
	

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			parentRestorLogin.progressDialog=new ProgressDialog(parentRestorLogin);
			parentRestorLogin.progressDialog.setMessage("Please wait..\nLogging in..");
			parentRestorLogin.progressDialog.show();
		}

		 final RestoreLogin parentRestorLogin;
	  
	
}
