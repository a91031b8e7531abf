/*
 * Moves a flagged-question viewer back one question and redraws it. It decrements the shared
 * position and renders the question file into pdfLayout. It then rebuilds the choices with
 * layoutChoices, refreshes the skill detail panel and re-checks any answer saved in the question's
 * keywords. On the first question a click does nothing.
 */
package com.lantevex.revise;

import android.view.View;

import com.alberix.revise.model2.QuestionDetail;

final  class PreviousQuestionListener implements View.OnClickListener {
    public final void onClick(View v) {
        // Acts only when position is at least 1 and inside the list; from position 3 of 5 it moves
        // to 2 and shows "Q: 3/5".
        if(viewer.position>0&&viewer.position<=viewer.questions.size()-1){
            viewer.position--;
            if(viewer.title.toLowerCase().contains("custom"))
            	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
            else
            viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();
        	// The file name comes from getUserAnswer for titles containing "custom", otherwise
        	// from getHintText, and is joined to path with a slash.
        	viewer.currentPath=path + "/" + viewer.questionFile;
        	viewer.questionCountView.setText("  Q: " + (viewer.position+1) + "/" + viewer.questions.size());
        	// Cleared first; .html/.htm go to showPdf, other non-PDF paths to showText, and a .pdf
        	// path gets no render call here.
        	viewer.pdfLayout.removeAllViews();
			if(!viewer.currentPath.endsWith(".pdf")){
				if(viewer.currentPath.endsWith(".html")||viewer.currentPath.endsWith(".htm")){
					viewer.showPdf();
				}else{
					viewer.showText();
				}
			}
			viewer.layoutChoices();
        	
			viewer.questionTitle=((QuestionDetail) viewer.questions.get(viewer.position)).getSkillName();
        	viewer.questionFileName = ((QuestionDetail) viewer.questions.get(viewer.position)).getProficiencyLevel();
        	 // A blank title or file name, or a file name of "null" in any case, hides the detail
        	 // panel.
        	 if(viewer.questionTitle.trim().length()==0||viewer.questionFileName.trim().length()==0||viewer.questionFileName.equalsIgnoreCase("null")){
        		 viewer.detailLayout.setVisibility(View.GONE);
       			viewer.detailScroll.setVisibility(View.GONE);
       		  }else{
       			  // Expanded detail: HTML is re-rendered, a PDF collapses to the show button, and
       			  // other files go to showHtmlData.
       			  if(viewer.hideContentButton.isShown()){
       				  if(viewer.questionFileName.endsWith(".html")||viewer.questionFileName.endsWith("htm")) {
       						viewer.showHtml();
       					}
       					
       					
       					else if(viewer.questionFileName.endsWith(".pdf")) {
       						viewer.hideContentButton.setVisibility(View.GONE);
       						viewer.detailScroll.setVisibility(View.GONE);
           					  viewer.showContentButton.setVisibility(View.VISIBLE);    
       					}else{
       						viewer.showHtmlData();
     							}
       				 
       			  }
       			  else{
       				 // Collapsed detail: a PDF shows the title and the show button, while other
       				 // files expand and render.
       				 if(!viewer.hideContentButton.isShown()){
       					 if(viewer.questionFileName.endsWith(".pdf")){
           					viewer.detailLayout.setVisibility(View.VISIBLE);
           					viewer.groupDetailView.setText(viewer.questionTitle);
           					  viewer.showContentButton.setVisibility(View.VISIBLE); 
       					}
       					else if(viewer.questionFileName.endsWith(".html")||viewer.questionFileName.endsWith("htm"))
       					{
       						viewer.hideContentButton.setVisibility(View.VISIBLE);
       						viewer.showHtml();
       						
       					}else{
       						viewer.hideContentButton.setVisibility(View.VISIBLE);
       						viewer.showHtmlData();
									}
       				 }
       			  }
       				 }
        			
        	
			if(!((QuestionDetail) viewer.questions.get(viewer.position)).getKeywords().equalsIgnoreCase("")){
					String userAnswer=((QuestionDetail) viewer.questions.get(viewer.position)).getKeywords();
					// map the stored answer letter to its choice number
					if(userAnswer.equalsIgnoreCase("a")){
						userAnswer="1";
					}else if (userAnswer.equalsIgnoreCase("b")) {
						userAnswer="2";
					}else if (userAnswer.equalsIgnoreCase("c")) {
						userAnswer="3";
					}else if (userAnswer.equalsIgnoreCase("d")) {
						userAnswer="4";
					}
					
				// Letters a to d become 1 to 4 and other values are parsed as numbers, so "d"
				// checks choices[3]; a non-numeric value makes parseInt throw.
				viewer.choices[Integer.parseInt(userAnswer)-1].setChecked(true);
				}
				
        }
    }

	final ReviseWiseFlagPdfViewer viewer;
	/**
	 * Base folder for question files.
	 */
	private final String path;
	PreviousQuestionListener(ReviseWiseFlagPdfViewer viewer, String path) {
		this.viewer = viewer;
		this.path = path;
	}
}
