/*
 * Moves a flagged-question viewer to the next question, or ends the test when it is already on the
 * last one. Moving forward increments the shared position and renders the new question file into
 * pdfLayout. It then refreshes the skill detail panel and re-checks any answer saved in the
 * question's keywords. On the last question it refreshes the detail panel for that question,
 * returns result 1, finishes the viewer and opens ReviseWiseFlagAfterEndTest. Unlike the answer
 * listener, it stores nothing and does not call layoutChoices.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.QuestionDetail;

final  class NextQuestionListener implements View.OnClickListener {
    public final void onClick(View v) {
        // With 10 questions, a click at position 8 moves to 9 and shows "Q: 10/10"; the next click
        // takes the last-question branch.
        if(viewer.position<viewer.questions.size()-1){
            viewer.position++;
            // Titles containing "custom" in any case read the file name from getUserAnswer, others
            // from getHintText. The name is joined to path with a slash.
            if(viewer.title.toLowerCase().contains("custom"))
            	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
            else
            viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();
        	viewer.currentPath=path + "/" + viewer.questionFile;
        	viewer.questionCountView.setText("  Q: " + (viewer.position+1) + "/" + viewer.questions.size());
        	// Old content is cleared before rendering; .html/.htm paths go to showPdf, other
        	// non-PDF paths to showText, and a .pdf path gets no render call here.
        	viewer.pdfLayout.removeAllViews();
			if(!viewer.currentPath.endsWith(".pdf")){
				if(viewer.currentPath.endsWith(".html")||viewer.currentPath.endsWith(".htm")){
					viewer.showPdf();
				}else{
					viewer.showText();
				}
			}


        	
			// The skill name becomes the detail title and the proficiency level the detail file
			// name.
			viewer.questionTitle=((QuestionDetail) viewer.questions.get(viewer.position)).getSkillName();
        	viewer.questionFileName = ((QuestionDetail) viewer.questions.get(viewer.position)).getProficiencyLevel();
        	 // A blank title or file name, or a file name of "null" in any case, hides the detail
        	 // panel.
        	 if(viewer.questionTitle.trim().length()==0||viewer.questionFileName.trim().length()==0||viewer.questionFileName.equalsIgnoreCase("null")){
        		 viewer.detailLayout.setVisibility(View.GONE);
       			viewer.detailScroll.setVisibility(View.GONE);
       		  }else{
       			  // A visible hideContentButton means the detail is expanded: HTML is shown again,
       			  // a PDF collapses to the show button, and anything else goes to showHtmlData.
       			  // The "htm" check has no dot, so any name ending in those letters matches.
       			  if(viewer.hideContentButton.isShown()){
       				  if(viewer.questionFileName.endsWith(".html")||viewer.questionFileName.endsWith("htm")) {
       						viewer.showHtml();
       						

       					} else if(viewer.questionFileName.endsWith(".pdf")) {
       						viewer.hideContentButton.setVisibility(View.GONE);
       						viewer.detailScroll.setVisibility(View.GONE);
           					  viewer.showContentButton.setVisibility(View.VISIBLE);    
       					} else{
       						viewer.showHtmlData();
       					}
       				 
       			  }
       			  else{
       				 // Collapsed: a PDF shows only the title and the show button, while HTML or
       				 // other files expand the panel and render.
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
				// Prints the raw saved answer to standard output.
				System.out.println("userAnswer "+userAnswer);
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
				
			// Letters a to d map to 1 to 4 and other values are parsed as numbers, so "b" checks
			// choices[1]; a non-numeric value makes parseInt throw.
			viewer.choices[Integer.parseInt(userAnswer)-1].setChecked(true);
			}
        		
        	
        }else if (viewer.position==viewer.questions.size()-1){
        	

        	 // Last question: position does not change, and the detail panel is refreshed for this
        	 // question before the test ends.
        	 viewer.questionTitle = ((QuestionDetail) viewer.questions.get(viewer.position)).getSkillName();
        	 viewer.questionFileName = ((QuestionDetail) viewer.questions.get(viewer.position)).getProficiencyLevel();
       		
       		 if(viewer.questionTitle.trim().length()==0	||viewer.questionFileName.trim().length()==0||viewer.questionFileName.equalsIgnoreCase("null")){
        		 viewer.detailLayout.setVisibility(View.GONE);
       			viewer.detailScroll.setVisibility(View.GONE);
       		  }else{
       			  if(viewer.hideContentButton.isShown()){
       				  if(viewer.questionFileName.endsWith(".html")||viewer.questionFileName.endsWith("htm")) {
       						viewer.showHtml();
       						
       					}
       			
       					else if(viewer.questionFileName.endsWith(".pdf")) {
       						viewer.hideContentButton.setVisibility(View.GONE);
       						viewer.detailScroll.setVisibility(View.GONE);
           					  viewer.showContentButton.setVisibility(View.VISIBLE);    
       					}  else{
       						viewer.showHtmlData();
     							}
       				 
       			  }
       			  else{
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
       		 
        	if(viewer.title.toLowerCase().contains("custom"))
            	viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getUserAnswer();
            else
            viewer.questionFile=((QuestionDetail) viewer.questions.get(viewer.position)).getHintText();
        	// Result code 1 with an empty intent goes back to the caller. The viewer then
        	// finishes, and ReviseWiseFlagAfterEndTest opens with the section path, test id and
        	// title.
        	Intent returnIntent = new Intent();
			viewer.setResult(1,returnIntent);
			viewer.finish();
			Intent intent=new Intent(viewer, ReviseWiseFlagAfterEndTest.class);
						intent.putExtra("sectionPath", viewer.path);
        		intent.putExtra("testId", viewer.testId);
        		intent.putExtra("title", viewer.title);
				viewer.startActivity(intent);
        }
    }

	final ReviseWiseFlagPdfViewer viewer;
	/**
	 * Base folder that question file names are joined to.
	 */
	private final String path;
	NextQuestionListener(ReviseWiseFlagPdfViewer viewer, String path) {
		this.viewer = viewer;
		this.path = path;
	}
}
