/*
 * Handles the hide-content button of the flag PDF viewer and undoes PdfViewerUpdateRunnable: the
 * show button comes back and the hide button goes away.
 */
package com.lantevex.revise;

import android.view.View;
import android.view.View.OnClickListener;

final class PdfViewerResetClickListener implements OnClickListener {

	final ReviseWiseFlagPdfViewer viewer ;

	   PdfViewerResetClickListener(ReviseWiseFlagPdfViewer aReviseWiseFlagPdfViewer)
	   {
		   this.viewer = aReviseWiseFlagPdfViewer;
	   }
		
	   public final void onClick(View view) 
	   {
		   this.viewer.showContentButton.setVisibility(View.VISIBLE);
		   this.viewer.hideContentButton.setVisibility(View.GONE);
		    // A blank file name or the literal text "null" counts as no file, and then only the
		    // buttons change.
		    if (this.viewer.questionFileName.trim().length() != 0 && !this.viewer.questionFileName.equalsIgnoreCase("null")) 
		    {
		    	this.viewer.groupDetailView.setText(this.viewer.questionTitle);	
		    	this.viewer.detailScroll.setVisibility(View.GONE);
			} 
	   }

}
