/*
 * Handles the show-content button of the flag PDF viewer by running PdfViewerUpdateRunnable, which
 * swaps the buttons and fills the detail area.
 */
package com.lantevex.revise;

import android.view.View;
import android.view.View.OnClickListener;

final class PdfViewerClickListener implements OnClickListener
{
  	    final ReviseWiseFlagPdfViewer viewer;

	  	   PdfViewerClickListener(ReviseWiseFlagPdfViewer aReviseWiseFlagPdfViewer)
	  	   {
	  		   viewer = aReviseWiseFlagPdfViewer;
	  	   }

		
		
		   public final void onClick(View view) 
		   {
			   
			   viewer.runOnUiThread(new PdfViewerUpdateRunnable(this));
		   }
}
