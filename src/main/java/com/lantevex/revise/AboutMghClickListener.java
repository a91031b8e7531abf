/*
 * Click handler that opens WebActivity to show a page bundled in the app's assets, passing the
 * "title" and "url" extras that WebActivity reads in onCreate.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AboutMghClickListener implements OnClickListener
{
	final AboutScreenActivity activity;
	
	AboutMghClickListener(AboutScreenActivity activity) 
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		Intent i = new Intent(view.getContext(), WebActivity.class);

		i.putExtra("title", "About Example Publishing");
		i.putExtra("url", "file:///android_asset/AboutMGH.html");
		activity.startActivity(i);
	}
}
