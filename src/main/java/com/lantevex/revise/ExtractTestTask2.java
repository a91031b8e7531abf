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
	File extractDir;

	private ExtractTestTask2(CreateTestChaptersScreen screen) {
		this.screen = screen;
		extractDir = null;
	}

	ExtractTestTask2(CreateTestChaptersScreen createtestchaptoritem, byte byte0) {
		this(createtestchaptoritem);
	}

	private String extractTest() {
		String s2 = screen.prefs.getString("key", "");
		if(screen.testType.equalsIgnoreCase("1"))
			s2 = screen.prefs.getString("freeKey", "YOUR_FREE_KEY");
		if(!screen.zipFileName.contains(".zip"))
			screen.zipFileName = (new StringBuilder(String.valueOf(screen.zipFileName))).append(".zip").toString();
		try {
			FileInputStream fileinputstream = new FileInputStream(screen.zipFileName);
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			byte abyte0[] = new byte[1024];
			do {
				int i = fileinputstream.read(abyte0);
				if(i == -1)
					break;
				bytearrayoutputstream.write(abyte0, 0, i);
			} while(true);
			// The downloaded archive is encrypted; write the decrypted copy into the private dir
			byte abyte1[] = AppUtils.decryptAes(bytearrayoutputstream.toByteArray(), s2);
			screen.lastSelection = screen.zipFileName.substring(screen.zipFileName.lastIndexOf(File.separator) + 1, screen.zipFileName.length());
			extractDir = screen.getDir("mydir", 0);
			screen.bookCategory = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(screen.lastSelection).toString();
			FileOutputStream fileoutputstream = new FileOutputStream(screen.bookCategory);
			fileoutputstream.write(abyte1);
			fileoutputstream.flush();
			fileoutputstream.close();
		} catch(FileNotFoundException filenotfoundexception) {
			filenotfoundexception.printStackTrace();
			return "Splash not ok";
		} catch(IOException ioexception) {
			ioexception.printStackTrace();
			return "Splash not ok";
		} catch(Exception ioexception1) {
			ioexception1.printStackTrace();
			return "Splash not ok";
		}
		if(unzip(screen.bookCategory, extractDir.getAbsolutePath()).equalsIgnoreCase("Splash not ok"))
			return "Splash not ok";
		if(screen.bookCategory.contains(".zip"))
			screen.bookCategory = screen.bookCategory.substring(0, screen.bookCategory.indexOf(".zip"));
		for(int j = 0; j < screen.chapterList.size(); j++) {
			String s = unzipChapter((new StringBuilder(String.valueOf(screen.bookCategory))).append(File.separator).append(screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()]).toString(), extractDir.getAbsolutePath(), screen.questionCounts[((Integer)screen.chapterList.get(j)).intValue()], ((Integer)screen.chapterList.get(j)).intValue());
			if(s.equalsIgnoreCase("Splash not ok"))
				return "Splash not ok";
			String s1 = screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()].substring(0, screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()].indexOf(".zip"));
			String s3 = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(s1).toString();
			System.out.println("rename file=" + s3);
			File file = new File(s3);
			file.renameTo(new File((new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(screen.chapterNames[((Integer)screen.chapterList.get(j)).intValue()]).toString()));
			screen.zipName = extractDir.getAbsolutePath();
		}

		AppUtils.deleteRecursively(new File(screen.bookCategory));
		AppUtils.deleteRecursively(new File((new StringBuilder(String.valueOf(screen.bookCategory))).append(".zip").toString()));
		return "Splash ok";
	}

	private static String unzip(String s, String s1) {
		byte abyte0[] = new byte[1024];
		try {
			File file = new File(s1);
			if(!file.exists()) {
				file.mkdir();
			}
			ZipInputStream zipinputstream = new ZipInputStream(new FileInputStream(s));
			ZipEntry zipentry2 = zipinputstream.getNextEntry();
			while(zipentry2 != null) {
				String s2 = zipentry2.getName();
				File file2 = new File((new StringBuilder(String.valueOf(s1))).append(File.separator).append(s2).toString());
				if(!file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside target dir: " + s2);
				if(zipentry2.isDirectory()) {
					file2.mkdirs();
					zipentry2 = zipinputstream.getNextEntry();
					continue;
				}
				new File(file2.getParent()).mkdirs();
				FileOutputStream fileoutputstream = new FileOutputStream(file2);
				do {
					int i = zipinputstream.read(abyte0);
					if(i <= 0)
						break;
					fileoutputstream.write(abyte0, 0, i);
				} while(true);
				fileoutputstream.close();
				zipentry2 = zipinputstream.getNextEntry();
			}
			zipinputstream.closeEntry();
			zipinputstream.close();
			return "Splash ok";
		} catch(IOException ioexception) {
			ioexception.printStackTrace();
			return "Splash not ok";
		}
	}

	private String unzipChapter(String s, String s1, int i, int j) {
		byte abyte0[] = new byte[1024];
		try {
			File file = new File(s1);
			if(!file.exists()) {
				file.mkdir();
			}
			ZipInputStream zipinputstream = new ZipInputStream(new FileInputStream(s));
			do {
				ZipEntry zipentry3 = zipinputstream.getNextEntry();
				if(zipentry3 == null)
					break;
				String s2 = zipentry3.getName();
				File file2 = new File((new StringBuilder(String.valueOf(s1))).append(File.separator).append(s2).toString());
				if(!file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator))
					throw new IOException("Entry outside target dir: " + s2);
				if(zipentry3.isDirectory()) {
					file2.mkdirs();
					continue;
				}
				new File(file2.getParent()).mkdirs();
				FileOutputStream fileoutputstream = new FileOutputStream(file2);
				do {
					int k = zipinputstream.read(abyte0);
					if(k <= 0)
						break;
					fileoutputstream.write(abyte0, 0, k);
				} while(true);
				fileoutputstream.close();
				if(s2.contains(".json")) {
					// Drop any previously imported rows before importing the chapter again
					if(screen.app.getSubjectManager().hasQuestionsForTest(i)) {
						screen.app.getSubjectManager().deleteByTest(i);
					}
					if(screen.app.getPriceManager().hasSections(i)) {
						screen.app.getPriceManager().deleteSectionsByTestId(i);
					}
					String s3 = (new StringBuilder(String.valueOf(extractDir.getAbsolutePath()))).append(File.separator).append(s2).toString();
					TestBookImporter.importSections(screen.app, screen.chapterNames[j], s3, screen.testBookIdValue);
				}
			} while(true);
			zipinputstream.closeEntry();
			zipinputstream.close();
			return "Splash ok";
		} catch(IOException ioexception) {
			ioexception.printStackTrace();
			return "Splash not ok";
		}
	}

	protected final Object doInBackground(Object aobj[]) {
		return extractTest();
	}

	protected final void onPostExecute(Object obj) {
		String s = (String)obj;
		super.onPostExecute(s);
		AppConfig.loadCount = 1 + AppConfig.loadCount;
		AppConfig.customTest = true;
		if(s.equalsIgnoreCase("Splash ok")) {
			ArrayList arraylist = new ArrayList(screen.selectedList.size());
			Iterator iterator1 = screen.selectedList.iterator();
			do {
				if(!iterator1.hasNext())
					break;
				Integer integer = (Integer)iterator1.next();
				arraylist.add(String.valueOf(integer));
			} while(true);
			String as[] = (String[])arraylist.toArray(new String[arraylist.size()]);
			Calendar calendar = Calendar.getInstance();
			String string = (new StringBuilder(String.valueOf(calendar.get(5)))).append("/").append(1 + calendar.get(2)).append("/").append(calendar.get(1)).toString();
			String s1 = (new SimpleDateFormat("HH:mm:ss")).format(calendar.getTime());
			StringBuilder stringbuilder = new StringBuilder();
			for(int j = 0; j < screen.chapterList.size(); j++) {
				stringbuilder.append((new StringBuilder(String.valueOf(screen.chapterTitles[((Integer)screen.chapterList.get(j)).intValue()]))).append(" ").toString());
			}

			Random random = new Random();
			int i = 20000 + random.nextInt(10000);
			if(screen.testBookIdValue == i)
				i++;
			if(screen.app.getCourseManager().existsTest(i)) {
				screen.app.getCourseManager().deleteTest(i);
			}
			System.out.println((new StringBuilder("customTestId ")).append(i).toString());
			screen.app.getCourseManager().insertTest("Custom Test", "all", string, "Custom Test", screen.purchaseType, i, screen.testBookId, "true", "book subject", "", 2 * screen.testBookId, string, s1, screen.testBookId, s1, string, "Custom Test", "", "1", "", "", string, screen.testBookIdValue, stringbuilder.toString());
			String as1[] = new String[screen.chapterList.size()];
			for(int k = 0; k < screen.chapterList.size(); k++) {
				as1[k] = (new StringBuilder(String.valueOf(screen.zipName))).append("/").append(screen.chapterNames[((Integer)screen.chapterList.get(k)).intValue()]).toString();
			}

			int l = screen.app.getSubjectManager().getFirstSerial(((Integer)screen.selectedList.get(0)).intValue(), 1);
			Intent intent = new Intent(screen, ReviseWisePDFActivity.class);
			intent.putExtra("sectionPathArray", as1);
			intent.putExtra("testBookCategory", screen.testBookCategory);
			intent.putExtra("test_title", "Custom Test");
			intent.putExtra("testBookId", screen.testBookIdValue);
			intent.putExtra("testIdArray", as);
			intent.putExtra("testId", i);
			intent.putExtra("t_category", "Custom Test");
			intent.putExtra("section_name", "Custom Test");
			intent.putExtra("questionStarts", l - 1);
			intent.putExtra("internelmemorypath", screen.zipName);
			screen.startActivityForResult(intent, 1);
		} else
		if(s.equalsIgnoreCase("Splash not ok")) {
			AppUtils.deleteRecursively(new File((new StringBuilder(String.valueOf(screen.bookCategory))).append(screen.lastSelection).toString()));
			Toast.makeText(screen, screen.getString(R.string.file_not_found), 0).show();
		}
		if(screen.progressDialog.isShowing())
			screen.progressDialog.dismiss();
	}

	protected final void onPreExecute() {
		screen.progressDialog = new ProgressDialog(screen);
		screen.progressDialog.setMessage("Extracting Test...");
		screen.progressDialog.show();
		super.onPreExecute();
	}
}
