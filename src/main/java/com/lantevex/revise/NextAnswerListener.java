/*
 * Records the current answer, then moves a flagged-question viewer forward one question, or ends
 * the test on the last one. Moving forward increments the shared position and renders the new
 * question file into pdfLayout. On the last question it returns result 1, finishes the viewer and
 * opens ReviseWiseFlagAfterEndTest. Both paths then rebuild the choices, refresh the detail panel
 * from the question's skill name and proficiency level, and re-check any answer saved in its
 * keywords. All state lives on the ReviseWiseFlagPdfViewer, whose fields this listener reads and
 * writes.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.model.KeyValueStore;

import java.util.ArrayList;

final  class NextAnswerListener implements View.OnClickListener {
    public final void onClick(View v) {
        // The returned instance is discarded; the entry below goes through the static putEntry.
        KeyValueStore.getInstance();
        // The pending name is stored under the answered question's number as text, for example
        // key "3" for the third question, before the viewer moves on.
        KeyValueStore.putEntry(""+(viewer.position+1), viewer.pendingName);
        // Not on the last question: with 5 questions and position 2, this moves to position 3 and
        // shows "Q: 4/5".
        if(viewer.position<viewer.questions.size()-1){

            // Reads the listener's own questions list, not viewer.questions, at the index before
            // the increment, so that list's elements must be Strings or the cast fails.
            viewer.pendingPath=(String) questions.get(viewer.position);
            if(viewer.title.toLowerCase().contains("custom"))
            	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
            else
            viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();	
        		viewer.position++;
        		viewer.questionCountView.setText("  Q: " + (viewer.position+1) + "/" + viewer.questions.size());
        		// Titles containing "custom" in any case take the file name from getUserAnswer,
        		// others from getHintText.
        		if(viewer.title.toLowerCase().contains("custom"))
                	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
                else
                viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();
        	viewer.currentPath=path + "/" + viewer.questionFile;

        	// Old content is cleared first; .html/.htm paths go to showPdf, other non-PDF paths to
        	// showText, and a .pdf path gets no render call here.
        	viewer.pdfLayout.removeAllViews();
			if(!viewer.currentPath.endsWith(".pdf")){
				if(viewer.currentPath.endsWith(".html")||viewer.currentPath.endsWith(".htm")){
					viewer.showPdf();
				}else{
					viewer.showText();
				}
			}
        }else if (viewer.position==viewer.questions.size()-1){
        	// Last question: position stays the same and the count is rewritten before the test
        	// ends.
        	viewer.questionCountView.setText("  Q: " + (viewer.position+1) + "/" + viewer.questions.size());
        	if(viewer.title.toLowerCase().contains("custom"))
            	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
            else
            viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();
        	// Result code 1 with an empty intent goes back to the caller; finish() does not stop
        	// this method, so the choice and detail code below still runs.
        	Intent returnIntent = new Intent();
			viewer.setResult(1,returnIntent);
			viewer.finish();

			Intent intent=new Intent(viewer, ReviseWiseFlagAfterEndTest.class);
						intent.putExtra("sectionPath", viewer.path);
        		intent.putExtra("testId", viewer.testId);
        		intent.putExtra("title", viewer.title);
				viewer.startActivity(intent);
        }
    	viewer.layoutChoices();
    	// The skill name becomes the detail title and the proficiency level the detail file name.
    	viewer.questionTitle = ((QuestionDetail) viewer.questions.get(viewer.position)).getSkillName();
    	
    	
    	 viewer.questionFileName = ((QuestionDetail) viewer.questions.get(viewer.position)).getProficiencyLevel();
   		
   		 // Blank values, or either one spelled "null" in any case, hide the detail panel.
   		 if(viewer.questionTitle.trim().length()==0||viewer.questionFileName.trim().length()==0||viewer.questionFileName.equalsIgnoreCase("null")||viewer.questionTitle.equalsIgnoreCase("null")){
    		 viewer.detailLayout.setVisibility(View.GONE);
   			viewer.detailScroll.setVisibility(View.GONE);
   		  }else{
   			  // A visible hideContentButton means the detail is expanded: HTML is re-rendered, a
   			  // PDF collapses to the show button, anything else goes to showHtmlData. The "htm"
   			  // check has no dot.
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
   				 // Collapsed: a PDF shows only the title and the show button, while other files
   				 // expand the panel and render.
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
    	

		// An empty keywords value means no saved answer, so no choice is checked here.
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
			
		// Letters a to d become 1 to 4 and other values are parsed as numbers, so "c" checks
		// choices[2]; a non-numeric value makes parseInt throw.
		viewer.choices[Integer.parseInt(userAnswer)-1].setChecked(true);
		}
    }

	final ReviseWiseFlagPdfViewer viewer;
	/**
	 * Separate from viewer.questions and read only for pendingPath.
	 */
	private final ArrayList questions;
	/**
	 * Base folder that question file names are joined to when building currentPath.
	 */
	private final String path;
	NextAnswerListener(ReviseWiseFlagPdfViewer viewer, ArrayList questions, String path) {
		this.viewer = viewer;
		this.questions = questions;
		this.path = path;
	}
}
