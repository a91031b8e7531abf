/*
 * Runs off the UI thread to turn a downloaded, AES-encrypted book archive into a custom test.
 * extractTest reads screen.zipFileName, decrypts it with a key from preferences, writes the plain
 * archive into the app's private "mydir" directory and unpacks it. It then unpacks each chapter
 * archive selected by screen.chapterList, imports that chapter's JSON sections into the database
 * and renames its folder to the chapter name. The status string, "Splash ok" or "Splash not ok",
 * goes to onPostExecute, which on success stores a new custom test row and opens
 * ReviseWisePDFActivity. The task reads and writes many fields of the shared screen, so those must
 * be set before execute.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.loader.TestBookImporter;
import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ExtractTestTask2 extends AsyncTask {
	final CreateTestChaptersScreen screen;
	/**
	 * Private directory that receives every extracted file; null until extractTest runs, and
	 * unzipChapter relies on it to locate JSON entries.
	 */
	File extractDir;

	private ExtractTestTask2(CreateTestChaptersScreen screen) {
		this.screen = screen;
		extractDir = null;
	}

	/**
	 * The byte argument is ignored; this overload only delegates to the private constructor.
	 */
	ExtractTestTask2(CreateTestChaptersScreen screen, byte unused) {
		this(screen);
	}

	private String extractTest() {
		String key = screen.prefs.getString("key", "");
		if(screen.testType.equalsIgnoreCase("1"))
			key = screen.prefs.getString("freeKey", "YOUR_FREE_KEY");
		// Example: /x/book becomes /x/book.zip; a name that already contains .zip anywhere is left
		// as it is.
		if(!screen.zipFileName.contains(".zip"))
			screen.zipFileName = (new StringBuilder(String.valueOf(screen.zipFileName))).append(".zip").toString();
		try {
			FileInputStream encryptedInput = new FileInputStream(screen.zipFileName);
			ByteArrayOutputStream encryptedBytes = new ByteArrayOutputStream();
			byte buffer[] = new byte[1024];
			// The whole encrypted file is read into memory because decryptAes takes one complete
			// byte array.
			do {
				int bytesRead = encryptedInput.read(buffer);
				if(bytesRead == -1)
					break;
				encryptedBytes.write(buffer, 0, bytesRead);
			} while(true);
			// The downloaded archive is encrypted; write the decrypted copy into the private dir
			byte decrypted[] = AppUtils.decryptAes(encryptedBytes.toByteArray(), key);
			// Example: /x/book.zip gives lastSelection book.zip, so the decrypted copy lands at
			// <mydir>/book.zip, whose path is kept in bookCategory.
			screen.lastSelection = screen.zipFileName.substring(screen.zipFileName.lastIndexOf(File.separator) + 1, screen.zipFileName.length());
			extractDir = screen.getDir("mydir", 0);
			screen.bookCategory = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(screen.lastSelection).toString();
			FileOutputStream out = new FileOutputStream(screen.bookCategory);
			out.write(decrypted);
			out.flush();
			out.close();
		} catch(FileNotFoundException e) {
			e.printStackTrace();
			return "Splash not ok";
		} catch(IOException e) {
			e.printStackTrace();
			return "Splash not ok";
		} catch(Exception e) {
			e.printStackTrace();
			return "Splash not ok";
		}
		// Chapter archives are looked up inside the unpacked book, so a failed unzip stops before
		// any chapter work.
		if(unzip(screen.bookCategory, extractDir.getAbsolutePath()).equalsIgnoreCase("Splash not ok"))
			return "Splash not ok";
		// Strips the extension so bookCategory names the folder the book archive is expected to
		// unpack into, e.g. <mydir>/book.zip becomes <mydir>/book; chapter archives are read from
		// inside it.
		if(screen.bookCategory.contains(".zip"))
			screen.bookCategory = screen.bookCategory.substring(0, screen.bookCategory.indexOf(".zip"));
		// chapterList holds indexes into chapterTitles, chapterTestIds and chapterNames; each
		// selected chapter is unpacked from <book folder>/<title> into the private directory.
		for(int j = 0; j < screen.chapterList.size(); j++) {
			String chapterResult = unzipChapter((new StringBuilder(String.valueOf(screen.bookCategory))).append(File.separator).append(screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()]).toString(), extractDir.getAbsolutePath(), screen.chapterTestIds[((Integer)screen.chapterList.get(j)).intValue()], ((Integer)screen.chapterList.get(j)).intValue());
			if(chapterResult.equalsIgnoreCase("Splash not ok"))
				return "Splash not ok";
			// A chapter archive ch1.zip is expected to unpack into a folder ch1, which is then
			// renamed to that chapter's display name so later paths can be built from
			// chapterNames.
			String chapterDirName = screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()].substring(0, screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()].indexOf(".zip"));
			String chapterPath = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(chapterDirName).toString();
			System.out.println("rename file=" + chapterPath);
			File chapterDir = new File(chapterPath);
			chapterDir.renameTo(new File((new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(screen.chapterNames[((Integer)screen.chapterList.get(j)).intValue()]).toString()));
			// zipName is the root later joined with chapter names to build section paths; it is
			// assigned only when at least one chapter is processed.
			screen.zipName = extractDir.getAbsolutePath();
		}

		// Removes the unpacked book folder and the decrypted archive; the renamed chapter folders
		// sit directly in the private directory and stay.
		AppUtils.deleteRecursively(new File(screen.bookCategory));
		AppUtils.deleteRecursively(new File((new StringBuilder(String.valueOf(screen.bookCategory))).append(".zip").toString()));
		return "Splash ok";
	}

	/**
	 * Unpacks every entry of zipPath under targetDir, creating the directory if missing; any
	 * IOException, including one for an entry that escapes targetDir, yields the failure status.
	 */
	private static String unzip(String zipPath, String targetDir) {
		byte buffer[] = new byte[1024];
		try {
			File dirFile = new File(targetDir);
			if(!dirFile.exists()) {
				dirFile.mkdir();
			}
			ZipInputStream zipInput = new ZipInputStream(new FileInputStream(zipPath));
			ZipEntry entry = zipInput.getNextEntry();
			while(entry != null) {
				String entryName = entry.getName();
				File entryFile = new File((new StringBuilder(String.valueOf(targetDir))).append(File.separator).append(entryName).toString());
				// Canonical paths resolve .. segments, so an entry such as ../x fails this check
				// and aborts the whole unpack.
				if(!entryFile.getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside target dir: " + entryName);
				if(entry.isDirectory()) {
					entryFile.mkdirs();
					// The next entry must be fetched before continue, since this while loop does
					// not advance on its own.
					entry = zipInput.getNextEntry();
					continue;
				}
				new File(entryFile.getParent()).mkdirs();
				FileOutputStream out = new FileOutputStream(entryFile);
				do {
					int bytesRead = zipInput.read(buffer);
					// read returns -1 at the end of the current entry, which ends the copy for
					// that entry.
					if(bytesRead <= 0)
						break;
					out.write(buffer, 0, bytesRead);
				} while(true);
				out.close();
				entry = zipInput.getNextEntry();
			}
			zipInput.closeEntry();
			zipInput.close();
			return "Splash ok";
		} catch(IOException e) {
			e.printStackTrace();
			return "Splash not ok";
		}
	}

	/**
	 * Unpacks like unzip, but for one chapter: testId selects which stored questions and sections
	 * are replaced, and chapterIndex picks the chapter name handed to the importer.
	 */
	private String unzipChapter(String zipPath, String targetDir, int testId, int chapterIndex) {
		byte buffer[] = new byte[1024];
		try {
			File dirFile = new File(targetDir);
			if(!dirFile.exists()) {
				dirFile.mkdir();
			}
			ZipInputStream zipInput = new ZipInputStream(new FileInputStream(zipPath));
			do {
				ZipEntry entry = zipInput.getNextEntry();
				if(entry == null)
					break;
				String entryName = entry.getName();
				File entryFile = new File((new StringBuilder(String.valueOf(targetDir))).append(File.separator).append(entryName).toString());
				if(!entryFile.getCanonicalPath().startsWith(dirFile.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside target dir: " + entryName);
				if(entry.isDirectory()) {
					entryFile.mkdirs();
					// continue goes back to the getNextEntry call at the top of the loop, so the
					// stream still advances.
					continue;
				}
				new File(entryFile.getParent()).mkdirs();
				FileOutputStream out = new FileOutputStream(entryFile);
				do {
					int bytesRead = zipInput.read(buffer);
					if(bytesRead <= 0)
						break;
					out.write(buffer, 0, bytesRead);
				} while(true);
				out.close();
				// Each JSON entry is imported right after it is written, so the file is on disk
				// when the importer reads it.
				if(entryName.contains(".json")) {
					// Drop any previously imported rows before importing the chapter again
					if(screen.app.getSubjectManager().hasQuestionsForTest(testId)) {
						screen.app.getSubjectManager().deleteByTest(testId);
					}
					if(screen.app.getPriceManager().hasSections(testId)) {
						screen.app.getPriceManager().deleteSectionsByTestId(testId);
					}
					// Because the caller passes extractDir as targetDir, this is the same path the
					// entry was just written to.
					String jsonPath = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(entryName).toString();
					TestBookImporter.importSections(screen.app, screen.chapterNames[chapterIndex], jsonPath, screen.testBookIdValue);
				}
			} while(true);
			zipInput.closeEntry();
			zipInput.close();
			return "Splash ok";
		} catch(IOException e) {
			e.printStackTrace();
			return "Splash not ok";
		}
	}

	/**
	 * Runs on a background thread; the params are ignored.
	 */
	protected final Object doInBackground(Object params[]) {
		return extractTest();
	}

	/**
	 * Runs on the UI thread after doInBackground; the load counter and custom-test flag change
	 * whatever the outcome.
	 */
	protected final void onPostExecute(Object result) {
		String status = (String)result;
		super.onPostExecute(status);
		AppConfig.loadCount = 1 + AppConfig.loadCount;
		AppConfig.customTest = true;
		if(status.equalsIgnoreCase("Splash ok")) {
			// Copies the selected test ids into a String array for the next activity, keeping
			// their order.
			ArrayList selectedIds = new ArrayList(screen.selectedList.size());
			Iterator iterator = screen.selectedList.iterator();
			do {
				if(!iterator.hasNext())
					break;
				Integer selectedId = (Integer)iterator.next();
				selectedIds.add(String.valueOf(selectedId));
			} while(true);
			String testIdArray[] = (String[])selectedIds.toArray(new String[selectedIds.size()]);
			Calendar calendar = Calendar.getInstance();
			// Calendar fields 5, 2 and 1 are day of month, zero-based month and year, so the month
			// is shifted by one; values are not zero padded, giving day/month/year.
			String date = (new StringBuilder(String.valueOf(calendar.get(5)))).append("/").append(1 + calendar.get(2)).append("/").append(calendar.get(1)).toString();
			String time = (new SimpleDateFormat("HH:mm:ss")).format(calendar.getTime());
			StringBuilder titles = new StringBuilder();
			// Joins the chosen chapter titles, each followed by a space, e.g. a.zip and b.zip give
			// "a.zip b.zip ".
			for(int j = 0; j < screen.chapterList.size(); j++) {
				titles.append((new StringBuilder(String.valueOf(screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()]))).append(" ").toString());
			}

			Random random = new Random();
			// Random id in 20000..29999; it is bumped by one if it equals testBookIdValue, so it
			// can reach 30000.
			int customTestId = 20000 + random.nextInt(10000);
			if(screen.testBookIdValue == customTestId)
				customTestId++;
			// A stored test with the same id is deleted first so the new row replaces it.
			if(screen.app.getCourseManager().existsTest(customTestId)) {
				screen.app.getCourseManager().deleteTest(customTestId);
			}
			System.out.println((new StringBuilder("customTestId ")).append(customTestId).toString());
			screen.app.getCourseManager().insertTest("Custom Test", "all", date, "Custom Test", screen.purchaseType, customTestId, screen.testBookId, "true", "book subject", "", 2 * screen.testBookId, date, time, screen.testBookId, time, date, "Custom Test", "", "1", "", "", date, screen.testBookIdValue, titles.toString());
			// Each section path is zipName/<chapter name>, matching the folders renamed in
			// extractTest.
			String sectionPaths[] = new String[screen.chapterList.size()];
			for(int k = 0; k < screen.chapterList.size(); k++) {
				sectionPaths[k] = (new StringBuilder(String.valueOf(screen.zipName))).append("/").append(screen.chapterNames[((Integer)screen.chapterList.get(k)).intValue()]).toString();
			}

			// The first selected test's first serial, reduced by one, is passed as questionStarts.
			int firstSerial = screen.app.getSubjectManager().getFirstSerial(((Integer)screen.selectedList.get(0)).intValue(), 1);
			Intent intent = new Intent(screen, ReviseWisePDFActivity.class);
			intent.putExtra("sectionPathArray", sectionPaths);
			intent.putExtra("testBookCategory", screen.testBookCategory);
			intent.putExtra("test_title", "Custom Test");
			intent.putExtra("testBookId", screen.testBookIdValue);
			intent.putExtra("testIdArray", testIdArray);
			intent.putExtra("testId", customTestId);
			intent.putExtra("t_category", "Custom Test");
			intent.putExtra("section_name", "Custom Test");
			intent.putExtra("questionStarts", firstSerial - 1);
			intent.putExtra("internelmemorypath", screen.zipName);
			screen.startActivityForResult(intent, 1);
		} else
		if(status.equalsIgnoreCase("Splash not ok")) {
			AppUtils.deleteRecursively(new File((new StringBuilder(String.valueOf(screen.bookCategory))).append(screen.lastSelection).toString()));
			Toast.makeText(screen, screen.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
		}
		// The dialog opened in onPreExecute is closed on both outcomes.
		if(screen.progressDialog.isShowing())
			screen.progressDialog.dismiss();
	}

	protected final void onPreExecute() {
		// The progress dialog is kept on the screen so onPostExecute can close it.
		screen.progressDialog = new ProgressDialog(screen);
		screen.progressDialog.setMessage("Extracting Test...");
		screen.progressDialog.show();
		super.onPreExecute();
	}
}
