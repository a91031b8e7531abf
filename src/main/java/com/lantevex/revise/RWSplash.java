/*
 * Runs the startup screen. It prepares the app directory and preferences, starts a DownloadThread
 * with the saved user email, then either shows a pushed message or checks the network and starts a
 * SplashCheckTask. The device-registration preference read in onCreate decides which check is run.
 * AppConfig.application is set before the thread or any task starts. onStart and onStop bracket a
 * FlurryAgent session.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RWSplash extends Activity{
	boolean isFirstLaunch = true;

	int splashDelay = 4000;
	
	
	boolean isLoggedIn = false;
	boolean isDeviceRegistered = false;
	
	ReviseWiseApplication app = null;
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	ArrayList pendingItems = new ArrayList();
	ArrayList syncItems = new ArrayList();
	
	Handler handler = new Handler();
	private boolean hasPushMessage = false;
	
	ProgressDialog pd =null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.splash);
			// Without extras, hasPushMessage stays false and the normal check path runs.
			if(getIntent().getExtras()!=null)
				hasPushMessage = getIntent().getExtras().containsKey("pushMsg");
			pd =new ProgressDialog(this);
			AppUtils.createReviseWiseDir();
			prefs = getSharedPreferences("revisewise", MODE_PRIVATE);
			prefsEditor = prefs.edit();
			prefsEditor.putString("freeKey", "FREE_KEY_PLACEHOLDER");
			// commit() writes synchronously, so the value is stored before the thread and tasks
			// below start.
			prefsEditor.commit();
			app = (ReviseWiseApplication)getApplication();
			AppConfig.application = app;
			
			isLoggedIn = prefs.getBoolean("login", false);
			 // A user with no saved email passes an empty string to the thread.
			 String email=prefs.getString("userEmail","");

			isDeviceRegistered = prefs.getBoolean("deviceRegister", false);

			new DownloadThread(this, email).start();
			
			if(hasPushMessage){
				Dialog dialog=new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.custom_dialog);
				// Back cannot dismiss the push dialog. The pushed text goes in the title view, and
				// the details view is hidden.
				dialog.setCancelable(false);
				Window win = dialog.getWindow();
				
				win.setGravity(Gravity.CENTER);
				win.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				Button ok = (Button)dialog.findViewById(R.id.okButton);
				
				Button cancel=(Button)dialog.findViewById(R.id.cancle);
				TextView title = (TextView)dialog.findViewById(R.id.congratz);
				TextView message = (TextView)dialog.findViewById(R.id.details);
				message.setVisibility(View.GONE);
				String myMessage = getIntent().getExtras().getString("pushMsg");
				title.setText(myMessage);
				ok.setText("OK");

				dialog.show();				
				// Listeners attached after show() still get every click, because clicks are
				// delivered on the main thread only after onCreate returns.
				ok.setOnClickListener(new SplashRetryClickListener(this, dialog));
				cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
			}
			else{
				// check if device is registered.
				
				checkConnectionAndSync();
			}
		}catch(Exception e){
			e.printStackTrace();

		} 
	}

	/**
	 * Offline, shows a non-cancelable notice whose Ok button goes to a
	 * SplashContinueClickListener. Online, starts one SplashCheckTask whose single string argument
	 * selects the work: "main json from server" for a registered device, "device registration"
	 * otherwise.
	 */
	public final void checkConnectionAndSync(){
		
		if(!AppUtils.isNetworkAvailable(this)){ 
			AlertDialog.Builder bu = new AlertDialog.Builder(RWSplash.this);
			bu.setMessage("You are in offline mode.");
			bu.setCancelable(false);
			bu.setNeutralButton("Ok", new SplashContinueClickListener(this));
			AlertDialog dialog = bu.create();
			dialog.show();
		}else{
			
			if(isDeviceRegistered){
				
				new SplashCheckTask(this, this, (byte) 0).execute(new String[]{ "main json from server"});
			}
			else{
				new SplashCheckTask(this, this, (byte) 0).execute(new String[]{ "device registration"});
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,getResources().getString(R.string.flurry_key));
		FlurryAgent.logEvent("Splash Screen", true);
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
}
