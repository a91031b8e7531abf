/*
 * Restores a user's purchased test books after LoginTask has signed in. onPreExecute marks a
 * restore as in progress in preferences and shows a blocking progress dialog. doInBackground calls
 * the restore API; for each returned book that exists locally, it records a transaction, starts a
 * download service and collects the book's name. onPostExecute lists the collected names in a
 * dialog. RestoreOkClickListener clears the in-progress marker and closes the screen, while
 * RestoreCancelClickListener only closes the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.AnswerRecord;
import com.alberix.revise.model.ExamPaper;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.mgh.revise.R;

import java.util.ArrayList;

final class RestoreBooksTask extends AsyncTask<Object, Void, Object>{

	RestoreBooksTask(RestoreLogin aRestoreLogin)
	{
		parentRestorLogin=aRestoreLogin;
	}
	@Override
	protected Object doInBackground(Object... params) {
		String status;
		// Credentials come from statusText and statusMessage, which LoginTask fills from the
		// stored email and password just before starting this task.
		if(ApiClient.restoreAll(parentRestorLogin.statusText,parentRestorLogin.statusMessage,parentRestorLogin)==200)
		{
			parentRestorLogin.syncClient= ReviseRecord.getInstance();
			if(parentRestorLogin.syncClient.getSubtitle().equalsIgnoreCase("0"))
			{
				
				
				// ExamPaper.papers is a shared static list, read once the restore call returns.
				// Each paper's answer records are scanned, and getTotal on a record serves as the
				// local book id.
				ArrayList<ExamPaper> eps=ExamPaper.papers;
				if(!eps.isEmpty())
				{
					for(int j=0;j<eps.size();j++)
					{
						ExamPaper ep=eps.get(j);
						ArrayList<AnswerRecord> aw=ep.getQuestions();
						if(!aw.isEmpty())
						{
							for(int i=0;i<aw.size();i++)
							{
								int bookId=aw.get(i).getTotal();
								boolean data=parentRestorLogin.app.getSettingsManager().existsTestBook(bookId);
								
								// Ids with no local test book are skipped and never appear in the
								// restored list.
								if(data==true)
								{
									int transactionId=ep.getId();
									// The transaction is written only once per book id. The
									// service below is still started, and the name listed, each
									// time the id appears, so an id found in two papers is handled
									// twice.
									if(!parentRestorLogin.app.getHistoryManager().hasTransaction(String.valueOf(bookId)))
									{
									parentRestorLogin.app.getHistoryManager().insertTransaction(bookId,transactionId, aw.get(i).getAnswer(),aw.get(i).getScore(),ep.getScore(),ep.getSubject(),ep.getChapter(),-1);
									}
									String bookName=aw.get(i).getAnswer();
									
									TestBookRecord tbr=parentRestorLogin.app.getSettingsManager().getTestBook(bookId);
									
									Intent downloadService=new Intent( parentRestorLogin,DownloadUpdatedBookService.class);
									downloadService.putExtra("testBookId",bookId);
									downloadService.putExtra("title",tbr.getEdition());
									// The stored book-name field must hold an integer string;
									// otherwise parseInt throws and the background step fails.
									downloadService.putExtra("purchaseType",Integer.parseInt(tbr.getBookName()));
									downloadService.putExtra("transactionId",transactionId);
									downloadService.putExtra("thumbnail",tbr.getAuthor());
									downloadService.putExtra("testCategory",tbr.getLanguage());
									downloadService.putExtra("bookName",bookName);
									parentRestorLogin.startService(downloadService);
									// itemList is filled on the background thread and read in
									// onPostExecute, which AsyncTask runs after doInBackground
									// completes.
									parentRestorLogin.itemList.add(bookName);
								}
								 
							}
						}
					}
				}
				
				status="Splash ok";
			}
			else
			{
				status="Splash not ok";
			}
				
		}
		else
		{
			status="fail";

		}
		return status;	
		
	}
	@Override
	protected void onPostExecute(Object result) 
	{
		String value = (String)result;
		super.onPostExecute(value);
		
		parentRestorLogin.progressDialog.dismiss();	
		if(value.equalsIgnoreCase("Splash ok"))
		{
			// When nothing matched, no dialog is shown and the restore marker set in onPreExecute
			// stays in place.
			if(!parentRestorLogin.itemList.isEmpty())
			{
				
				String[] items= parentRestorLogin.itemList.toArray(new String[parentRestorLogin.itemList.size()]);
				 ListView modeList = new ListView(parentRestorLogin);
				 modeList.setAdapter(new ArrayAdapter<String>(parentRestorLogin, android.R.layout.simple_list_item_1, android.R.id.text1, items));
			    	final Dialog dialog = new Dialog(parentRestorLogin);
			    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_dialog);
					dialog.setCancelable(false);
					Window window = dialog.getWindow();
					window.setGravity(Gravity.CENTER);
					window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					Button btnOk=(Button)dialog.findViewById(R.id.okButton);	
					 Button btnCancel=(Button)dialog.findViewById(R.id.cancle);	
					TextView heading=(TextView)dialog.findViewById(R.id.congratz);	
					TextView txt=(TextView)dialog.findViewById(R.id.details);	
					txt.setVisibility(View.GONE);
					ViewGroup detailsParent=(ViewGroup)txt.getParent();
					// The list view takes the hidden details text's slot, at its index and with
					// its layout params, so it appears where that text would.
					detailsParent.addView(modeList, detailsParent.indexOfChild(txt), txt.getLayoutParams());
					heading.setText("Following books are restored");
					btnOk.setText("OK");
					dialog.show();
					btnOk.setOnClickListener(new RestoreOkClickListener(this, dialog));
					btnCancel.setOnClickListener(new RestoreCancelClickListener(this, dialog));
			}
				
		}
		else if(value.equalsIgnoreCase("Splash not ok"))
			Toast.makeText(parentRestorLogin,parentRestorLogin.syncClient.getCode(), Toast.LENGTH_SHORT).show();
		else if(value.equalsIgnoreCase("fail"))
			Toast.makeText(parentRestorLogin,  parentRestorLogin.syncClient.getCode(), Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onPreExecute() 
	{
		// Committed before the network work starts, so the marker is already saved if the restore
		// is interrupted.
		parentRestorLogin.prefsEditor.putBoolean("restore", true);
		parentRestorLogin.prefsEditor.commit();
		parentRestorLogin.progressDialog=new ProgressDialog(parentRestorLogin);
		parentRestorLogin.progressDialog.setMessage("Restoring Books...\n Please dont close the app.");
		parentRestorLogin.progressDialog.setCancelable(false);
		parentRestorLogin.progressDialog.show();
		super.onPreExecute();
	}
	final RestoreLogin parentRestorLogin;
}
