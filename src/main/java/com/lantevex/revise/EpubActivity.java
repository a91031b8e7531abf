/*
 * Opens an EPUB book chosen through the first test entry for a test and book id, then reads it one
 * page at a time with swipes. onCreate locates the file, reads it with epublib, builds a nested
 * table of contents, and writes image and CSS resources next to the book. It then reads every
 * spine item into the pages list as HTML text. The current page is written to a file and loaded
 * into a JavaScript-enabled WebView. All touches pass through SwipeGestureListener, which calls
 * onSwipe. onSwipe moves pageIndex through pages, and after the last page it offers to start the
 * test. pages, pageIndex and outputPath are shared by onCreate and onSwipe.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.model2.QuestionMetadata;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import nl.siegmann.epublib.service.MediatypeService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class EpubActivity extends Activity implements SwipeCallback {
	private SwipeGestureListener gestureHelper;
	private List tocEntries;
	WebView webView;
	String currentLine,pageHtml,outputPath;
	private ArrayList<String> pages=new ArrayList<String>(); 
	private int pageIndex=0;
	ReviseWiseApplication app = null;
	String internalMemoryPath = null;
	int testId = 0;
	int testBookId = 0;
	String testBookCategory;
	String createTest;
	int vectorIndex = 0;

	/**
	 * Only JPG, PNG, GIF and CSS resources are written out. Each one goes to path plus its href,
	 * and any parent folders are created as needed.
	 */
	private static void writeResources(String path, nl.siegmann.epublib.domain.Book book)
	  {
	    try
	    {
	      Collection resources = book.getResources().getAll();
	      System.out.println("Downlod path" + path);
	      // The canonical base ends with a separator, so the prefix check below cannot match a
	      // sibling folder whose name merely starts the same way.
	      String basePath = new File(path).getCanonicalPath();
	      if (!basePath.endsWith(File.separator)) {
	        basePath = basePath + File.separator;
	      }

	      for (Iterator iterator = resources.iterator(); iterator.hasNext(); ) {
	        nl.siegmann.epublib.domain.Resource resource = (nl.siegmann.epublib.domain.Resource)iterator.next();

	        if ((resource.getMediaType() != MediatypeService.JPG) && (resource.getMediaType() != MediatypeService.PNG) && (resource.getMediaType() != MediatypeService.GIF) && (resource.getMediaType() != MediatypeService.CSS))
	          continue;
	        String filePath = path + File.separator + resource.getHref();
	        File file = new File(filePath);
	        // Skips a resource whose href resolves outside the output folder, for example one
	        // containing ../ segments.
	        if (!file.getCanonicalPath().startsWith(basePath))
	          continue;
	        file.getParentFile().mkdirs();

	        System.out.println("Resource Name - " + resource.getHref());

	        file.createNewFile();
	        System.out.println("Oppath - " + file.getAbsolutePath());
	        System.out.println("File Checking - Exists - " + file.exists() + " & Write - " + file.canWrite());

	        FileOutputStream out = new FileOutputStream(file);
	        out.write(resource.getData());
	        out.close();
	      }
	    }
	    catch (IOException e)
	    {
	    }
	  }


	  /**
	   * Walks the TOC tree depth first. Each entry is added to tocEntries before its children, and
	   * its label is indented with one tab per level, so a level-2 entry starts with two tabs.
	   * tocEntries must exist before the call; onCreate creates it first.
	   */
	  private void buildToc(List elements, int level) {
	    if (elements != null)
	      for (Iterator iterator = elements.iterator(); iterator.hasNext(); ) {
	        nl.siegmann.epublib.domain.TOCReference element = (nl.siegmann.epublib.domain.TOCReference)iterator.next();

	        StringBuilder label = new StringBuilder();
	        for (int spaces = 0; spaces < level; spaces++)
	        {
	          label.append("\t");
	        }

	        label.append(element.getTitle());
	        String href = element.getCompleteHref();
	        System.out.println("href "+ href);
	        EpubRequestHolder holder= new EpubRequestHolder(this);
	        holder.setLabel(label.toString());
	        holder.setRequest(element.getResource());
	        tocEntries.add(holder);
	        buildToc(element.getChildren(), level + 1);
	      }
	  }

	 @Override
		 public boolean dispatchTouchEvent(MotionEvent event)
		 {
		  // Every touch reaches the gesture helper before normal dispatch, so swipes are seen even
		  // when they start over the WebView.
		  gestureHelper.filterTouch(event);
		  
		  return super.dispatchTouchEvent(event);
		 }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.epub_layout); 
	    Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		testId = extras.getInt("testId");
		createTest = extras.getString("createTest");
		internalMemoryPath = extras.getString("internalMemoryPath");
		testBookId = extras.getInt("testBookId");
		testBookCategory = extras.getString("testBookCategory");
	    tocEntries=new ArrayList();

	    
		app = (ReviseWiseApplication) this.getApplication();

		// Only the entry at vectorIndex, which is 0, is used. Its proficiency level names the
		// folder and its question text names the EPUB file, giving the path
		// internalMemoryPath/level/name.
		Vector questionsList = app.getSyncManager()
				.getTests(testId, testBookId);
		String questionName = ((QuestionMetadata) questionsList
				.get(vectorIndex)).getQuestionText();
		File epubFile = new File(internalMemoryPath+"/"+((QuestionMetadata) questionsList
	     					.get(vectorIndex)).getProficiencyLevel()+"/"+questionName);
	    boolean epubExists=epubFile.exists();
		if(epubExists)
		{
	    	
	      nl.siegmann.epublib.domain.Book book=null;
	      try{
	      FileInputStream fis=new FileInputStream(epubFile);
	      book = new nl.siegmann.epublib.epub.EpubReader().readEpub(fis);
	      if (book.getCoverImage() != null)
	        BitmapFactory.decodeStream(book.getCoverImage().getInputStream());

	      buildToc(book.getTableOfContents().getTocReferences(),0);
	      outputPath = internalMemoryPath+"/"+((QuestionMetadata) questionsList
	     					.get(vectorIndex)).getProficiencyLevel()+"/";
	      // Resources are written into the same folder as the EPUB file. outputPath ends with a
	      // slash, so later paths append to it directly.
	      writeResources(outputPath, book);
	      }
	      catch (IOException e) {
                 System.out.println(e.getMessage());  
            }


	    // A read failure leaves book null. The screen then shows a message and closes before any
	    // view or gesture setup.
	    if (book == null) {
	    	Toast.makeText(this, "Unable to open the book.", Toast.LENGTH_LONG).show();
	    	finish();
	    	return;
	    }
	    // The gesture helper is only created once a book has loaded.
	    gestureHelper = new SwipeGestureListener(this,this);
	    webView = (WebView)findViewById(R.id.webView);
	    webView.getSettings().setJavaScriptEnabled(true);
	    nl.siegmann.epublib.domain.Spine spine=book.getSpine();
	    int spineCount=spine.getSpineReferences().size();
	    TextView countView= new TextView(getApplicationContext());
	    countView.setText(Integer.toString(spineCount));
	    // Each spine item is read line by line, with a newline restored after each line. pageHtml
	    // holds the text built after the last line read, and that text is added as one page, so
	    // pages follows spine order.
	    for(int i=0;spineCount>i;i++)
	    {  nl.siegmann.epublib.domain.Resource pageResource=spine.getResource(i);
	       StringBuilder pageBuilder=new StringBuilder();
	    
	     
	    
		     try {
				InputStream is=pageResource.getInputStream(); BufferedReader reader= new BufferedReader(new InputStreamReader(is)); 
				
				try {
					while((this.currentLine=reader.readLine())!=null)
	                { 
						 pageHtml=pageBuilder.append(this.currentLine+"\n").toString();
	                    
		    	        
	               
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		     pages.add(pageHtml);
	    
	    }
	    // Needs at least one spine item, because page 0 is shown straight away. The page HTML is
	    // written by AppUtils, and the WebView then loads it from the Images folder under
	    // outputPath as epub.html.
	    AppUtils.appendToImagesFile(pages.get(0),outputPath,"epub.html"); 
	    webView.loadUrl("file://"+outputPath+"Images/epub.html");
	    Toast.makeText(this, "Swipe left to go to next page. Scroll right to go to previous page",Toast.LENGTH_LONG).show();
	    } else {

	    	Toast.makeText(this, "No such file found.",
	    					Toast.LENGTH_LONG).show();
	    	finish();
	    }
	    }
	
	@Override
	public final void onSwipe(int direction) {

		switch (direction) {

			// swipe left: next page, or offer the test after the last one
			case 3 :
				// With 5 pages, indexes 0 to 3 move forward. At index 4, 4 + 1 >= 5, so the
				// start-test dialog appears.
				if(pageIndex<0 || pageIndex + 1 >= pages.size())
				{
					final Dialog popUp = new Dialog(this);
					popUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
					popUp.setContentView(R.layout.custom_dialog);
					// The dialog cannot be cancelled, so it closes only through its Yes or No
					// listeners.
					popUp.setCancelable(false);
					Window window = popUp.getWindow();
					window.setGravity(Gravity.CENTER);
					window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					Button okButton = (Button) popUp.findViewById(R.id.okButton);
					Button cancelButton = (Button) popUp.findViewById(R.id.cancle);
					TextView congratsText = (TextView) popUp.findViewById(R.id.congratz);
					TextView details = (TextView)popUp.findViewById(R.id.details);
					details.setVisibility(View.GONE);
					congratsText.setText("Do you want to start test?");
					okButton.setText("Yes");
					cancelButton.setText("No");
					cancelButton.setVisibility(View.VISIBLE);
					popUp.show();
					okButton.setOnClickListener(new SynopsisOpenListener(this,
						popUp));
					cancelButton.setOnClickListener(new DialogDismissListener3(
							this, popUp));
				
				}
				else
				{
			     // The index moves first, and the new page is then written over epub.html and
			     // reloaded. An exception is printed, and the index keeps its new value.
			     pageIndex++;
					try {
	                    AppUtils.appendToImagesFile(pages.get(pageIndex),outputPath,"epub.html");
	                    webView.loadUrl("file://"+outputPath+"Images/epub.html");
	                    } catch (Exception e) {e.printStackTrace(); }
				}
				break;

			// swipe right: previous page
			case 4 :
				// At index 0 the index stays unchanged and a message is shown.
				if(pageIndex>0){
				pageIndex--;
				try {
					AppUtils.appendToImagesFile(pages.get(pageIndex),outputPath,"epub.html");
                    webView.loadUrl("file://"+outputPath+"Images/epub.html");
					} catch (Exception e) {e.printStackTrace(); }
				}
				else
				{
					Toast.makeText(this, "No page to scroll left.", Toast.LENGTH_LONG).show();
				}

				break;

		}

	}



	@Override
	public final void onDoubleTapped() {

		// A double tap only shows a short message; the page does not change.
		Toast.makeText(this, "Double Tap", Toast.LENGTH_LONG).show();

	}

	
}
