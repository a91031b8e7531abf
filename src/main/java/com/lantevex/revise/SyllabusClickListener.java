package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the bundled syllabus page in the in-app web view.
 */
final class SyllabusClickListener implements OnClickListener 
{
	
	SyllabusClickListener(AboutScreenActivity aAboutScreenActivity)
	{
		 activity = aAboutScreenActivity;
	}
	
	  public final void onClick(View view) 
	  {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("title", "Syllabus of NTSE");
		// Loaded from app assets, so it needs no network.
		intent.putExtra("url", "file:///android_asset/SyllabusNTSE.html");	
		activity.startActivity(intent);
	    }
	
	
	
	 final AboutScreenActivity activity;
	
	
	     
	 
}
