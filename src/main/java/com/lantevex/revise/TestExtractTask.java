/*
 * Unpacks one test from an encrypted book archive in the background, then opens its questions
 * screen. onPreExecute shows a progress dialog, and doInBackground runs extractTest on a worker
 * thread. onPostExecute dismisses the dialog and starts ReviseWiseFlagQuestionsScreen for result.
 * extractTest decrypts the book file into the app's private "mydir" directory and unzips it. It
 * then unzips the test's inner archive or archives, renames each extracted folder to a test title
 * and deletes the intermediate files. It overwrites shared fields of ReviseWiseFlagSubjectscreen
 * such as titles, selectedSubject, cacheFile and secondaryType.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class TestExtractTask extends AsyncTask {
	private ProgressDialog dialog;
	private Activity activity;

	TestExtractTask(ReviseWiseFlagSubjectscreen reviseWiseFlagSubjectscreen, Activity activity, String title) {
		this.screen = reviseWiseFlagSubjectscreen;
		dialog = new ProgressDialog(activity);
	this.activity=activity;
	this.title=title;
}
	    /**
	     * Set by extractTest from a manager lookup and sent to the questions screen in
	     * onPostExecute.
	     */
	    private int testId;
	    private String title="";
	    final ReviseWiseFlagSubjectscreen screen;


	private Void extractTest() {
		
		// Titles containing "custom" in any case use the test and course managers and may list
		// several inner archives. Other titles use the account and sync managers with a single
		// archive.
		if(title.toLowerCase().contains("custom")){
		
			testId=screen.app.getTestManager().getTestIdByTitle(title);
			String zipName=screen.app.getCourseManager().getTestZipFileName(screen.testBookId,testId).trim();
			 // The stored name is a space-separated list, for example "t1.zip t2.zip", which gives
			 // two inner archives.
			 ArrayList zipList = ReviseWiseFlagSubjectscreen.tokenize(zipName," ");


			screen.selectedSubject=screen.app.getDownloadManager().getBookPath(screen.testBookId);

		ArrayList questions = screen.app.getTestManager().getSectionTitlesByTitle(title);


		// Gets one section category per entry, in list order.
		screen.titles = new String[questions.size()];
		for (int i = 0; i < questions.size(); i++) {
			screen.titles[i] = ((QuestionDetail) questions.get(i)).getQuestionCategory();
    	
}

			String privateKey="";
					// A purchaseType of "1" reads the "freeKey" preference; any other value reads
					// the "key" preference, each with its own default.
					if(screen.purchaseType.equalsIgnoreCase("1")){
						privateKey=screen.prefs.getString("freeKey", "YOUR_FREE_KEY_16");
			}else {
					privateKey=screen.prefs.getString("key", "");
					
			}
			// A path already containing ".zip" anywhere is kept as is; otherwise the suffix is
			// added, so "/books/b7" becomes "/books/b7.zip".
			if(!screen.selectedSubject.contains(".zip")){
				screen.selectedSubject=screen.selectedSubject+".zip";
			}
			try {
	
				FileInputStream fileIn = new FileInputStream(screen.selectedSubject);
				ByteArrayOutputStream bos= new ByteArrayOutputStream();
				
	            byte[] buf = new byte[1024];
	            // Reads 1024-byte chunks until read returns -1, collecting the whole file in
	            // memory before decrypting.
	            for (int readNum; (readNum = fileIn.read(buf)) != -1;)
	            {
	                bos.write(buf, 0, readNum);
	              
	            }
	            byte[] encryptedBytes = bos.toByteArray();
	    		byte[] decryptedBytes=AppUtils.decryptAes(encryptedBytes,privateKey);
			// The file name after the last separator, for example "b7.zip", names the decrypted
			// copy written into the private directory that getDir returns.
			screen.extraName = screen.selectedSubject.substring(screen.selectedSubject.lastIndexOf(File.separator) + 1,screen.selectedSubject.length());
	    	
				screen.cacheFile = screen.getDir("mydir", screen.MODE_PRIVATE);
				screen.secondaryType=screen.cacheFile.getAbsolutePath()+File.separator+screen.extraName;
		
				FileOutputStream fOut = new FileOutputStream(screen.secondaryType);
	            fOut.write(decryptedBytes);
	            fOut.flush();
	            fOut.close();
	    	
	        } catch (FileNotFoundException e) {
	        	
	            // Read, decrypt and write failures are printed and swallowed, so the unzip steps
	            // below still run.
	            e.printStackTrace();
	        } catch (IOException e) {
	        	
	            e.printStackTrace();
	        } catch (Exception e) {
	     
	            e.printStackTrace();
	        }
			// Unzips the decrypted book into the private directory. The path is then cut at the
			// first ".zip" to get the extracted folder, so "<dir>/b7.zip" becomes "<dir>/b7".
			ReviseWiseFlagSubjectscreen.unzip(screen.secondaryType,screen.cacheFile.getAbsolutePath());
			if(screen.secondaryType.contains(".zip")){
			screen.secondaryType=screen.secondaryType.substring(0, screen.secondaryType.indexOf(".zip") );
			}
			// each inner archive is unzipped and its folder renamed to the stored title
for(int i=0;i<zipList.size();i++){
						// Each inner archive sits inside the extracted book folder and unpacks
						// into the private directory itself, so "<dir>/b7/t1.zip" yields
						// "<dir>/t1".
						ReviseWiseFlagSubjectscreen.unzip(screen.secondaryType+File.separator+zipList.get(i),screen.cacheFile.getAbsolutePath());


								// The sync manager supplies the title for each inner archive. The
								// folder named after the archive without ".zip" is renamed to that
								// title.
								String zipName1 = screen.app.getSyncManager().getTestTitleByZipFile((String) zipList.get(i));
															String openPath = ((String) zipList.get(i)).substring(0, ((String) zipList.get(i)).indexOf(".zip"));
															String path = screen.cacheFile.getAbsolutePath() + File.separator + openPath;
															System.out.println("rename file=" + path);
															File from = new File(path);
															File to = new File(screen.cacheFile.getAbsolutePath() + File.separator + zipName1);
															from.renameTo(to);


			}

											// Removes the extracted book folder and the decrypted
											// book archive, leaving only the renamed test folders.
											AppUtils.deleteRecursively(new File(screen.secondaryType));
										AppUtils.deleteRecursively(new File(screen.secondaryType + ".zip"));

		}
		else{
			testId=screen.app.getAccountManager().getTestId(title);
			// In this branch the zip name is a single archive and is not split.
			String zipName=screen.app.getSyncManager().getTestZipFileName(screen.testBookId,testId);


			screen.selectedSubject=screen.app.getDownloadManager().getBookPath(screen.testBookId);
		ArrayList questions = screen.app.getAccountManager().getSectionTitles(title);
		

		screen.titles = new String[questions.size()];
		for (int i = 0; i < questions.size(); i++) {
			screen.titles[i] = ((QuestionDetail) questions.get(i)).getQuestionCategory();
	    	
	}



			String privateKey="";
					if(screen.purchaseType.equalsIgnoreCase("1")){
						privateKey=screen.prefs.getString("freeKey", "YOUR_FREE_KEY_16");
			}else {
					privateKey=screen.prefs.getString("key", "");
					
			}
			if(!screen.selectedSubject.contains(".zip")){
				screen.selectedSubject=screen.selectedSubject+".zip";
			}
			try {
	
				FileInputStream fileIn = new FileInputStream(screen.selectedSubject);
				ByteArrayOutputStream bos= new ByteArrayOutputStream();
				
	            byte[] buf = new byte[1024];
	            for (int readNum; (readNum = fileIn.read(buf)) != -1;)
	            {
	                bos.write(buf, 0, readNum);
	              
	            }
	            byte[] encryptedBytes = bos.toByteArray();
	    		byte[] decryptedBytes=AppUtils.decryptAes(encryptedBytes,privateKey);
			screen.extraName = screen.selectedSubject.substring(screen.selectedSubject.lastIndexOf(File.separator) + 1,screen.selectedSubject.length());
	    	
				screen.cacheFile = screen.getDir("mydir", screen.MODE_PRIVATE);
				screen.secondaryType=screen.cacheFile.getAbsolutePath()+File.separator+screen.extraName;
		
				FileOutputStream fOut = new FileOutputStream(screen.secondaryType);
	            fOut.write(decryptedBytes);
	            fOut.flush();
	            fOut.close();
	    	
	        } catch (FileNotFoundException e) {
	        	
	            e.printStackTrace();
	        } catch (IOException e) {
	        	
	            e.printStackTrace();
	        } catch (Exception e) {
	     
	            e.printStackTrace();
	        }
			ReviseWiseFlagSubjectscreen.unzip(screen.secondaryType,screen.cacheFile.getAbsolutePath());
			if(screen.secondaryType.contains(".zip")){
			screen.secondaryType=screen.secondaryType.substring(0, screen.secondaryType.indexOf(".zip") );
			}
			ReviseWiseFlagSubjectscreen.unzip(screen.secondaryType+File.separator+zipName,screen.cacheFile.getAbsolutePath());
			// zipName must contain ".zip"; otherwise substring(0, -1) throws, and this is outside
			// the try block.
			String openPath=zipName.substring(0,zipName.indexOf(".zip"));
				
						
			String path=screen.cacheFile.getAbsolutePath()+File.separator+openPath;
			System.out.println("rename file="+path);
			File from = new File(path);
			// The extracted folder is renamed to the test title itself, so "<dir>/t1" becomes
			// "<dir>/<title>".
			File to = new File(screen.cacheFile.getAbsolutePath()+File.separator+title);
			from.renameTo(to);
			AppUtils.deleteRecursively(new File(screen.secondaryType));
			AppUtils.deleteRecursively(new File(screen.secondaryType + ".zip"));
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return extractTest();
	}

	@Override
	protected void onPostExecute(Object result) {
		// extractTest only returns null, so this cast succeeds and result1 is null.
		Void result1 = (Void) result;
		if (dialog.isShowing()){
			dialog.dismiss();
		}
		 Intent  intent= new Intent(screen, ReviseWiseFlagQuestionsScreen.class);
			intent.putExtra("testId", testId);
        	intent.putExtra("title", title);
        	// Started with request code 1 from the subject screen, so its result returns to that
        	// screen.
        	screen.startActivityForResult(intent,1);
      
		super.onPostExecute(result1);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.setMessage("Extracting Test...");
		dialog.show();

	}
	
	  
}
