/*
 * Reveals the question's detail content in the flag PDF viewer. It swaps the show and hide
 * buttons. When a question file is named, it shows the title and the detail area and picks a
 * renderer by file extension; otherwise it hides the detail area.
 */
package com.lantevex.revise;

import android.view.View;

final class PdfViewerUpdateRunnable implements Runnable {
  
	final PdfViewerClickListener listener;

	PdfViewerUpdateRunnable(PdfViewerClickListener aPdfViewerClickListener)
	{
		listener = aPdfViewerClickListener;
	}
	
	public final void run()
   {
   
   this.listener.viewer.showContentButton.setVisibility(View.GONE);
   listener.viewer.hideContentButton.setVisibility(View.VISIBLE);
    if (listener.viewer.questionFileName.trim().length() != 0 && !listener.viewer.questionFileName.equalsIgnoreCase("null")) 
    {
    listener.viewer.groupDetailView.setText(listener.viewer.questionTitle);	
    listener.viewer.detailScroll.setVisibility(View.VISIBLE);
    	 
    	// Extension tests are case-sensitive; for example, a name ending in ".HTML" falls through
    	// to showHtmlData.
    	if (listener.viewer.questionFileName.endsWith(".pdf")) 
    	{
    		// PDF files need no further handling here
    	}
    	else if(listener.viewer.questionFileName.endsWith(".html") || listener.viewer.questionFileName.endsWith(".htm")) 
    	{
    		 listener.viewer.showHtml();	
    		 
    	} 
    	else 
    	{
    		listener.viewer.showHtmlData();
    	}
	} 
    else
    {
		listener.viewer.detailScroll.setVisibility(View.GONE);
	}
   
   }

	
}
