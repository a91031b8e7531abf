/*
 * Turns server JSON into local database rows and starts book downloads. importSections reads a
 * test's JSON file from disk and walks its sections array. For each section it stores the section,
 * then every question, numbering questions in one sequence that runs across all sections.
 * importCourses walks courses, then subjects, then testBooks. For each book it records purchase
 * and download entries, inserts or version-updates the book and its tests through the
 * application's managers, and starts DownloadUpdatedBookService for purchased, updated or purchase
 * type "2" books. Both methods print parse errors instead of passing them to the caller, so rows
 * written before the first bad field stay stored.
 */
package com.alberix.revise.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.Html;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.alberix.revise.util.AppUtils;
import com.lantevex.revise.ReviseWiseApplication;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TestBookImporter {
	
	/**
	 * Set by importCourses from the activity before any manager call there. importSections has a
	 * parameter of the same name that hides this field, so only importCourses uses the field.
	 */
	static  ReviseWiseApplication application=null;
	
	/**
	 * Import sections and questions of a test into the app database
	 * <p>
	 * Reads the JSON file at the given path and stores every section and each of its questions.
	 * @param application Instance of ReviseWiseApplication
	 * @param rawTestSet Value stored with every question
	 * @param bookName Path of the JSON file to read
	 * @param transactionId Transaction id
	 */
	public static void importSections(final ReviseWiseApplication application,final String rawTestSet,final String bookName,int transactionId) {
		
		// Every exception in the read and parse steps, including a missing file, ends up in the
		// catch below and is printed. The caller gets no signal that nothing, or only part of the
		// test, was stored.
		try {
			
			// bookName is opened as a file path. InputStreamReader decodes the bytes with the
			// platform's default charset.
			FileInputStream fstream = new FileInputStream(bookName);
	        DataInputStream in = new DataInputStream(fstream);
	        BufferedReader br = new BufferedReader(new InputStreamReader(in));
	        String strLine="",xml="";
	        StringBuffer buffer=new StringBuffer(xml);
	        // readLine drops line terminators, so lines are joined with nothing between them. JSON
	        // still parses because newlines there are only whitespace between tokens.
	        while ((strLine = br.readLine()) != null)   {
	          buffer.append(strLine);
	        }
			
			String jsonText=buffer.toString();
			
			// The file must hold one JSON object with a "sections" array and a top-level "testId".
			// A missing key throws JSONException before anything is stored.
			JSONObject rootObject=new JSONObject(jsonText);
			JSONArray rootArray=rootObject.getJSONArray("sections"); // sections array
			
			// Not reset per section. Two sections with 3 and 2 questions give sequence numbers 1
			// to 3 and then 4 to 5.
			int l=1; // sequence no
			for(int k=0;k<rootArray.length();k++) {
				
				JSONObject sectionObject=rootArray.getJSONObject(k);
				// Read from the root object, so every section of one file carries the same test
				// id.
				int testId=rootObject.getInt("testId"); // test id
				String dateCreation=sectionObject.getString("s_dateCreation"); // s_dateCreation
				
				int sectionId=sectionObject.getInt("s_id"); // s_id
				int isNegativeMarking=sectionObject.getInt("s_isNegativeMarking"); // s_isNegativeMarking
				int sectionMarks=sectionObject.getInt("s_marks"); // s_marks
				int noOfQuestions=sectionObject.getInt("s_noOfQuestions"); // s_noOfQuestions
				String sectionTitle=sectionObject.getString("s_sectionTitle"); // s_sectionTitle
				int sectionSuggestedTime=sectionObject.getInt("s_suggestedTime"); // s_suggestedTime
				String sectionDescription=sectionObject.getString("s_description"); // s_description
				
				// The section row is written before its questions are parsed. A failure at a later
				// question leaves this section stored with only the questions handled so far.
				application.getPriceManager().insertSection(testId, dateCreation, "s_dateModified", sectionDescription, sectionId, isNegativeMarking, sectionMarks, noOfQuestions,sectionTitle, sectionSuggestedTime,transactionId);
				JSONArray rootQuestionArray=sectionObject.getJSONArray("questions");
					 
					for(int j=0;j<rootQuestionArray.length();j++) {
						// Declared inside the loop so each question starts from empty strings and
						// zeros, and no value carries over from the previous question.
						String questionFileName="",solutionFilName="",keywords="",answer="",qCategory="",examLevel="",questionTitle="",skill="";
						int questionMarks=0,questionId=0,isMultipleAnswer=0,chapterId=0,subjectId=0,questionType=0,compreId=0,isImageQuestion=0,noOfOptions=0;
						int isquestionpreviouspaper=0;
						JSONObject questionObject=rootQuestionArray.getJSONObject(j);
						
							questionFileName=questionObject.getString("q_questionFileName"); // q_questionFileName
							// Keeps only what follows the first slash. "img/q1.png" becomes
							// "q1.png", while "a/b/c.pdf" becomes "b/c.pdf".
							if(questionFileName.contains("/")) {
								questionFileName=questionFileName.substring(questionFileName.indexOf("/")+1, questionFileName.length());
							}
							
							// A name without a .pdf, .html or .htm ending is treated as inline
							// HTML text. Non-breaking space entities become spaces, Html.fromHtml
							// strips the markup, and the result is trimmed.
							if(!questionFileName.endsWith(".pdf") && !questionFileName.endsWith(".html") && !questionFileName.endsWith(".htm")) {
								questionFileName=questionFileName.replaceAll("&nbsp;", " ");
								questionFileName=Html.fromHtml(questionFileName).toString().intern().trim();
							}
							
							// Unlike the question name, the solution name keeps any leading path,
							// and only the HTML clean-up applies.
							solutionFilName=questionObject.getString("q_solutionFileName"); // q_solutionFileName
							if(!solutionFilName.endsWith(".pdf") && !solutionFilName.endsWith(".html") && !solutionFilName.endsWith(".htm")) {
								solutionFilName=solutionFilName.replaceAll("&nbsp;", " ");
								solutionFilName=Html.fromHtml(solutionFilName).toString().intern().trim();
							}
			
							questionMarks=questionObject.getInt("q_marks"); //q_marks
							questionId=questionObject.getInt("q_id"); //q_id
							compreId=questionObject.getInt("c_id"); //c_id
							
							// A JSON null comes back from getString as the text "null" and maps to
							// 0. Otherwise getInt also accepts a numeric string, so "tp_id": null
							// gives 0 and "tp_id": "3" gives 3.
							questionType=questionObject.getString("tp_id").equalsIgnoreCase("null")?0:questionObject.getInt("tp_id"); //tp_id
							
							// Same null-to-0 rule as tp_id, applied to previous-paper, chapter and
							// subject ids.
							isquestionpreviouspaper=questionObject.getString("isQuestionOfPreviousPaper").equalsIgnoreCase("null")?0:questionObject.getInt("isQuestionOfPreviousPaper"); //isquestionpreviouspaper
							chapterId=questionObject.getString("ch_id").equalsIgnoreCase("null")?0:questionObject.getInt("ch_id"); // chapter_id
							subjectId=questionObject.getString("su_id").equalsIgnoreCase("null")?0:questionObject.getInt("su_id"); // subject_id
							answer=questionObject.getString("q_answer"); // q_answer
							keywords=questionObject.getString("keywords"); // keywords
							examLevel=questionObject.getString("q_difficultyLevel"); // q_difficultyLevel
							String hintsFileName=questionObject.getString("q_hintFileName"); // q_hintFileName
							qCategory=questionObject.getString("q_category"); // q_category
							questionTitle = questionObject.getString("q_title");
							// No null check here or for noOfOptions and isMultipleAnswer. A JSON
							// null makes getInt throw and ends the whole import at this question.
							isImageQuestion= questionObject.getInt("isImageExist");
							String proficeny=questionObject.getString("proficiency");
							String directionfilename=questionObject.getString("directionFileName");
						    skill=questionObject.getString("skill");
							noOfOptions= questionObject.getInt("noOfOptions");
                            isMultipleAnswer=questionObject.getInt("isMultipleAnswer");
                         
							// Uses the section's testId, sectionId and sectionTitle from the outer
							// loop, plus the running sequence number l and the rawTestSet passed
							// in by the caller.
							application.getSubjectManager().insertQuestion(testId, transactionId, sectionId, questionId, questionFileName, answer, questionMarks, subjectId, chapterId, examLevel, hintsFileName, qCategory, solutionFilName, keywords, questionTitle, compreId, questionType, isImageQuestion, proficeny, directionfilename, skill, noOfOptions, isquestionpreviouspaper, isMultipleAnswer, sectionTitle,l,rawTestSet);
							l++;
						}
				}
			// Closing the DataInputStream also closes the wrapped reader chain's FileInputStream.
			in.close();
		}
		catch (Exception e) {
			// Only printed. Sections and questions written before the error remain in the
			// database.
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the course catalogue from the response and starts downloads of purchased, updated and free books.
	 */
	public static void importCourses(String rawResponse,Activity activity) {
		
		// Stored in the static field so the manager lookups below all go through one application
		// instance.
		application=(ReviseWiseApplication)activity.getApplication();
		// The raw response is handed to AppUtils.appendToFile before parsing, so it is passed
		// along even when the JSON below fails.
		AppUtils.appendToFile(rawResponse, activity,"data.txt");
		try {
			JSONObject rootObject = new JSONObject(rawResponse);
			JSONArray courses=rootObject.getJSONArray("courses");
			// Books sit three levels down: courses, then subjects, then testBooks. A missing array
			// at any level throws and ends the whole walk.
			for(int i=0;i<courses.length();i++){
				JSONObject courseObject = courses.getJSONObject(i);
				JSONArray subjects=courseObject.getJSONArray("subjects");
				for(int j=0;j<subjects.length();j++){
					JSONObject subjectObject = subjects.getJSONObject(j);
					JSONArray testBooks = subjectObject.getJSONArray("testBooks");
					for(int k=0;k<testBooks.length();k++){
						JSONObject testBook = testBooks.getJSONObject(k);
						int testBookId = testBook.getInt("testBookId");
						double version = testBook.getDouble("version");
						// A local version of 0 is read below as "book not stored yet".
						double localTestBookVersion = application.getSettingsManager().getTestBookVersion(testBookId);
						// Purchase type is compared as text. For "1" the transaction row is
						// updated or inserted with transaction id -1, and the download entry is
						// updated or inserted with a path under external storage built from
						// zipDownloadUrl.
						if(testBook.getString("purchaseType").equalsIgnoreCase("1")){
							if (application.getHistoryManager().hasTransaction(String.valueOf(testBookId))) {
								application.getHistoryManager().updateTransaction(testBookId, -1, testBook.getString("title"), testBook.getDouble("price"), 0.0d, "", "",-1);
							}else{
								application.getHistoryManager().insertTransaction(testBookId, -1, testBook.getString("title"), testBook.getDouble("price"), 0.0d, "", "",-1);
							}
							if(application.getDownloadManager().hasBook(testBookId)){
								application.getDownloadManager().updateBook("0", testBook.getString("title"), Environment.getExternalStorageDirectory().toString()+File.separator+"ReviseWise"+File.separator+testBook.getString("zipDownloadUrl"), testBook.getString("zipDownloadUrl"), testBook.getInt("testBookId"), testBook.getString("purchaseType"), ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"),testBook.getString("category"),Environment.getExternalStorageDirectory().toString()+File.separator+"ReviseWise"+File.separator+testBook.getString("zipDownloadUrl"));
							}
							else {
								application.getDownloadManager().insertBook("0", testBook.getString("title"), Environment.getExternalStorageDirectory().toString()+File.separator+"ReviseWise"+File.separator+testBook.getString("zipDownloadUrl"), testBook.getString("zipDownloadUrl"), testBook.getInt("testBookId"), testBook.getString("purchaseType"), ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"),testBook.getString("category"),Environment.getExternalStorageDirectory().toString()+File.separator+"ReviseWise"+File.separator+testBook.getString("zipDownloadUrl"));
							}
							// Started for every purchase type "1" book on every call, whatever the
							// version comparison below decides.
							Intent service=new Intent(activity,DownloadUpdatedBookService.class);
							service.putExtra("testBookId", testBook.getInt("testBookId"));
							service.putExtra("title",testBook.getString("title") );
							service.putExtra("purchaseType",Integer.parseInt(testBook.getString("purchaseType")));
							service.putExtra("transactionId",-1);
							service.putExtra("thumbnail",ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"));
							service.putExtra("testCategory",testBook.getString("category"));
							service.putExtra("bookName",testBook.getString("title"));
							activity.startService(service);
						}
						// The first time a book is seen, the book row and every one of its tests
						// are inserted, with no per-test version check.
						if(localTestBookVersion==0) {
							application.getSettingsManager().insertTestBook(testBook.getInt("testBookId"), testBook.getString("purchaseType"), testBook.getDouble("price"), ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"), testBook.getString("title"), testBook.getString("description"), testBook.getString("zipDownloadUrl"), testBook.getString("category"), testBook.getInt("courseId"), testBook.getInt("subjectId"), testBook.getString("validityDate"), testBook.getDouble("discount"), testBook.getString("author"), testBook.getString("publishDate"), testBook.getDouble("version"), testBook.getInt("bookType"), testBook.getString("selectedBooksIds"), testBook.getString("appStoreProductId"));
							JSONArray tests=testBook.getJSONArray("tests");
							for(int l=0;l<tests.length();l++)
							{
								JSONObject test=tests.getJSONObject(l);
								int isEpubFileExist=0,isHidden=0,isMultipleChapters=0;
								// A JSON null flag maps to 0, and any other value goes through
								// Integer.parseInt. A value such as "1.0" throws
								// NumberFormatException, which the JSONException catch does not
								// handle.
								if(!test.getString("isEpubFileExist").equalsIgnoreCase("null"))
									isEpubFileExist=Integer.parseInt(test.getString("isEpubFileExist"));
								if(!test.getString("isHidden").equalsIgnoreCase("null"))
									isHidden=Integer.parseInt(test.getString("isHidden"));
								if(!test.getString("isMultipleChapters").equalsIgnoreCase("null"))
									isMultipleChapters=Integer.parseInt(test.getString("isMultipleChapters"));
								application.getSyncManager().insertTest(
										test.getString("category"),test.getString("chapters"),test.getString("dateCreation"),
										test.getString("description"),test.getString("difficultyLevel"),test.getInt("testId"),
										test.getInt("isNegativeMarking"),test.getInt("noOfQuestions"),test.getInt("noOfSections"),
										test.getString("solutionToBeSubmited"),test.getString("subjects"),test.getString("synopsisFileName"),
										test.getInt("testDuration"),test.getString("testEndDate"),test.getString("testEndTime"),
										test.getInt("testMarks"),test.getString("testStartDate"),test.getString("testStartTime"),
										test.getString("testTitle"),test.getString("testTypeId"),test.getString("testVersion"),
										test.getString("isPublished"),test.getString("topics"),test.getString("dateModification"),
										testBook.getInt("testBookId"),test.getString("testZipFileName"),test.getString("epubFileName"),
										isEpubFileExist,isHidden,isMultipleChapters);
								// Debug print of each inserted test's title and hidden flag to
								// standard output.
								System.out.println(test.getString("testTitle")+" "+isHidden);
							}
						}
						else if(version>localTestBookVersion)
						{
							// Reached only when the server version is greater than the stored,
							// non-zero one. With equal or lower versions the book and its tests
							// are left as they are.
							application.getSettingsManager().updateTestBook(testBookId, testBook.getInt("purchaseType"), testBook.getDouble("price"), ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"), 
									testBook.getString("title"), testBook.getString("description"), testBook.getString("zipDownloadUrl"), testBook.getString("category"), testBook.getInt("courseId"), testBook.getInt("subjectId"),
									testBook.getString("validityDate"), testBook.getDouble("discount"), testBook.getString("author"), testBook.getString("publishDate"));
							JSONArray tests=testBook.getJSONArray("tests");
							for(int l=0;l<tests.length();l++)
							{
								JSONObject test=tests.getJSONObject(l);
								int testId=test.getInt("testId");
								double testVersion=test.getDouble("testVersion");
								// Each test follows the book's rule. A local version of 0 means
								// insert, a greater server version means update, and anything else
								// is skipped. For example, local 1.0 and server 1.5 updates, while
								// local 2.0 and server 1.5 skips.
								double localTestVersion=application.getSyncManager().getTestVersion(testId, testBookId);
								int isEpubFileExist=0,isHidden=0,isMultipleChapters=0;
								if(!test.getString("isEpubFileExist").equalsIgnoreCase("null"))
									isEpubFileExist=Integer.parseInt(test.getString("isEpubFileExist"));
								if(!test.getString("isHidden").equalsIgnoreCase("null"))
									isHidden=Integer.parseInt(test.getString("isHidden"));
								if(!test.getString("isMultipleChapters").equalsIgnoreCase("null"))
									isMultipleChapters=Integer.parseInt(test.getString("isMultipleChapters"));
								if(localTestVersion==0) {
									application.getSyncManager().insertTest(test.getString("category"),test.getString("chapters"),test.getString("dateCreation"),test.getString("description"),
											test.getString("difficultyLevel"),test.getInt("testId"),test.getInt("isNegativeMarking"),test.getInt("noOfQuestions"),test.getInt("noOfSections"),
											test.getString("solutionToBeSubmited"),test.getString("subjects"),test.getString("synopsisFileName"),test.getInt("testDuration"),test.getString("testEndDate"),
											test.getString("testEndTime"),test.getInt("testMarks"),test.getString("testStartDate"),test.getString("testStartTime"),test.getString("testTitle"),
											test.getString("testTypeId"),test.getString("testVersion"),test.getString("isPublished"),test.getString("topics"),test.getString("dateModification"),
											testBook.getInt("testBookId"),test.getString("testZipFileName"),test.getString("epubFileName"),isEpubFileExist,isHidden,isMultipleChapters);
								}
								else if(testVersion>localTestVersion)
								{
									application.getSyncManager().updateTest(test.getString("category"),test.getString("chapters"),test.getString("dateCreation"),test.getString("description"),test.getInt("testId"),
											test.getInt("isNegativeMarking"),test.getInt("noOfQuestions"),test.getInt("noOfSections"),test.getString("solutionToBeSubmited"),test.getString("subjects"),
											test.getString("synopsisFileName"),test.getInt("testDuration"),test.getString("testEndDate"),test.getString("testEndTime"),test.getInt("testMarks"),
											test.getString("testStartDate"),test.getString("testStartTime"),test.getString("testTitle"),test.getString("testTypeId"),test.getDouble("testVersion"),
											test.getString("isPublished"),test.getString("topics"),test.getString("dateModification"),testBookId,test.getString("testZipFileName"),test.getString("epubFileName"),isEpubFileExist,
											isHidden,isMultipleChapters);

								}
							}
							// The download is refreshed only for books that already have a
							// download entry, using the transaction id stored for the book. A
							// purchase type "1" book in this branch therefore gets a second
							// service start in the same pass.
							if(application.getDownloadManager().hasBook(testBookId)){
								application.getDownloadManager().updateBook("0", testBook.getString("title"),"book_path", testBook.getString("zipDownloadUrl"), testBookId, testBook.getString("purchaseType"), testBook.getString("thumbnailUrl"),
										testBook.getString("category"),testBook.getString("zipDownloadUrl"));
								int transactionId=application.getHistoryManager().getTransactionId(testBookId);
								
								Intent service=new Intent(activity,DownloadUpdatedBookService.class);
								service.putExtra("testBookId", testBookId);
								service.putExtra("title",testBook.getString("title") );
								service.putExtra("purchaseType",Integer.parseInt(testBook.getString("purchaseType")));
								service.putExtra("transactionId",transactionId);
								service.putExtra("thumbnail",ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"));
								service.putExtra("testCategory",testBook.getString("category"));
								service.putExtra("bookName",testBook.getString("title"));
								activity.startService(service);
							}
						}
						// Purchase type "2" books always get a download service start with
						// transaction id 0, whether or not the version branches above ran.
						if(testBook.getString("purchaseType").equalsIgnoreCase("2"))
						{
							Intent service=new Intent(activity,DownloadUpdatedBookService.class);
							service.putExtra("testBookId", testBook.getInt("testBookId"));
							service.putExtra("title",testBook.getString("title") );
							service.putExtra("purchaseType",Integer.parseInt(testBook.getString("purchaseType")));
							service.putExtra("transactionId",0);
							service.putExtra("thumbnail",ApiClient.getServerAddress(activity)+"/library/images/"+testBook.getString("thumbnailUrl"));
							service.putExtra("testCategory",testBook.getString("category"));
							service.putExtra("bookName",testBook.getString("title"));
							activity.startService(service);
						}
					}
				}
			}
		}
		catch (JSONException e) {

			// Only JSONException is caught here. Other runtime exceptions, such as a failed
			// Integer.parseInt, reach the caller, and books processed before the error keep their
			// rows.
			e.printStackTrace();
		}
		
	}
	
}
