/*
 * Prepares a saved test for review and then opens the report tabs. In the background it decrypts
 * the stored archive into the app's private mydir folder and extracts it. It then extracts the
 * section archives inside, renames them to readable titles and deletes the intermediate files.
 * Outcomes travel as "Splash ok" or "Splash not ok". The activity must set currentPath,
 * attemptInfo, testBookId, purchaseType and storageDir before execute, because this task reads and
 * rewrites those fields.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ReportTestLoadTask extends AsyncTask<String, Void, String> {
	final RWReportList list;

	private ReportTestLoadTask(RWReportList list) {
		this.list = list;
	}

	ReportTestLoadTask(RWReportList list, byte unused) {
		this(list);
	}

	private String prepareTest() {
		// Forces the archive path to carry .zip, so /data/book1 becomes /data/book1.zip. A path
		// already containing .zip anywhere is left unchanged.
		if (!list.storageDir.contains(".zip")) {
			list.storageDir = list.storageDir + ".zip";
		}
		String key = "";

		// A purchaseType of "1" selects the freeKey preference as the decryption key. Any other
		// value uses the key preference.
		if (list.purchaseType.equalsIgnoreCase("1")) {
			key = list.prefs.getString("freeKey", "FREE_KEY_PLACEHOLDER");
		} else {
			key = list.prefs.getString("key", "");
		}

		// Rows whose label contains Custom get their archive name from the course manager, and all
		// others from the sync manager. getCorrectAnswer must hold a decimal test id, or parseInt
		// throws.
		if (list.currentPath.contains("Custom")) {
			list.label = list.app.getCourseManager().getTestZipFileName(list.testBookId, Integer.parseInt(list.attemptInfo.getCorrectAnswer()));
		} else {
			list.label = list.app.getSyncManager().getTestZipFileName(list.testBookId, Integer.parseInt(list.attemptInfo.getCorrectAnswer()));
		}

		String topicName = list.attemptInfo.getAnswer();

		if (!list.storageDir.contains(".zip")) {
			list.storageDir = list.storageDir + ".zip";
		}
		byte[] buffer;
		try {
			FileInputStream fis = new FileInputStream(list.storageDir);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			buffer = new byte[1024];
			int nVal = -1;
			try {
				while ((nVal = fis.read(buffer)) != -1) {
					bos.write(buffer, 0, nVal);
				}
				buffer = bos.toByteArray();

				byte[] decryptedBytes = AppUtils.decryptAes(buffer, key);
				/*
				 * Creating new zip file with same name
				 */

				list.topicName = list.storageDir.substring(list.storageDir
						.lastIndexOf(File.separator) + 1, list.storageDir
						.length());

				// topicName is the last path segment, for example book1.zip. The decrypted copy is
				// written under that name inside the private mydir directory.
				list.reviseDir = list.getDir("mydir", Context.MODE_PRIVATE);
				list.chapterName = list.reviseDir.getAbsolutePath()+  File.separator + list.topicName;

				FileOutputStream fos = new FileOutputStream(list.chapterName);
				fos.write(decryptedBytes);
				fos.flush();
				fos.close();

			} catch (IOException e) {
				// Failures in reading, decrypting or writing are only printed and are not
				// returned.
				e.printStackTrace();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*
		 * Extract the outer zip, then the section zips inside it
		 */
		System.out.println("path name " + list.chapterName);
		System.out.println("mydir.getAbsolutePath() " + list.reviseDir.getAbsolutePath());

		// A failed outer extraction ends the method before anything is renamed or deleted.
		String extractRes = extractZip(list.chapterName, list.reviseDir
				.getAbsolutePath());
		if (extractRes.equalsIgnoreCase("Splash not ok")){
			return "Splash not ok";
		}

		// Dropping the extension gives the folder that the outer archive is expected to unpack
		// into, for example .../mydir/book1.zip becomes .../mydir/book1.
		if (list.chapterName.contains(".zip")) {
			list.chapterName = list.chapterName.substring(0, list.chapterName.indexOf(".zip"));
		}
		List<String> sectionList = new ArrayList<String>();

		if (list.currentPath.contains("Custom")) {
			// For custom tests, label holds several space-separated section archive names, for
			// example "s1.zip s2.zip". Each is extracted in turn and recorded in selectedItems
			// under its title.
			String [] sectionName=list.label.split(" ");
			list.selectedItems=new String[sectionName.length];
			for(int i=0;i<sectionName.length;i++){
				
			String res = extractZip(list.chapterName
					+  File.separator + sectionName[i],
					list.reviseDir.getAbsolutePath());
			if (res.equalsIgnoreCase("Splash not ok")){
				return "Splash not ok";
				}
			
			// Each section name must contain .zip, or substring throws. The unpacked folder is
			// named by the part before the extension.
			String fileName = sectionName[i].substring(0,
					sectionName[i].indexOf(".zip"));

			String completeFileName = list.reviseDir.getAbsolutePath()
					+  File.separator + fileName;
			System.out.println("rename file=" + completeFileName);
			File file = new File(completeFileName);
			String name=list.app.getSyncManager().getTestTitleByZipFile(sectionName[i]);
			file.renameTo(new File(list.reviseDir.getAbsolutePath()
					+  File.separator+name));

			list.selectedItems[i]=list.reviseDir.getAbsolutePath()+"/"+name;
			}
		} else {
			
			String res = extractZip(
					list.chapterName
							+  File.separator + list.label,
					list.reviseDir.getAbsolutePath());
			if (res.equalsIgnoreCase("Splash not ok")){
				return "Splash not ok";
				}
			
			String fileName = list.label.substring(0,
					list.label.indexOf(".zip"));

			String completeFileName = list.reviseDir.getAbsolutePath()
					+  File.separator + fileName;
			System.out.println("rename file=" + completeFileName);
			File file = new File(completeFileName);
			// The single section folder is renamed to the attempt's answer text, which is the same
			// name onPostExecute passes as sectionPath.
			file.renameTo(new File(list.reviseDir.getAbsolutePath()
					+  File.separator+topicName));
		}
		// Removes the unpacked outer folder and the decrypted copy of the archive, leaving only
		// the renamed section folders.
		File zip=new File(list.chapterName);
		AppUtils.deleteRecursively(zip);
		File zipFile=new File(list.chapterName+".zip");
		AppUtils.deleteRecursively(zipFile);

		return "Splash ok";
	}

	/**
	 * Unpacks every entry of zipName under sdPath, creating only the last level of sdPath if it is
	 * missing. It returns "Splash not ok" on any IOException instead of throwing.
	 */
	private static String extractZip(String zipName, String sdPath) {
		byte[] buffer = new byte[1024];

		try {
			String filePath = sdPath;
			File f = new File(filePath);
			if (!f.exists()) {
				f.mkdir();
			}
			ZipInputStream zipinputstream = null;
			ZipEntry zipentry;
			zipinputstream = new ZipInputStream(new FileInputStream(zipName));

			zipentry = zipinputstream.getNextEntry();

			while (zipentry != null) {
				String entryName = zipentry.getName();
				File newFile = new File(sdPath+File.separator+entryName);
				// An entry whose canonical path lies outside sdPath, such as ../x, raises
				// IOException and fails the whole extraction. Files already written are kept.
				if (!newFile.getCanonicalPath().startsWith(f.getCanonicalPath() + File.separator))
					throw new IOException("Zip entry outside target folder: " + entryName);
				if (zipentry.isDirectory()) {
					newFile.mkdirs();
					zipentry = zipinputstream.getNextEntry();
					continue;
				}
				 // Parent folders are created because a file entry may arrive before its directory
				 // entry or without one.
				 File newDir = new File(newFile.getParent());				

				 newDir.mkdirs();
				int n;
				FileOutputStream fileoutputstream = new FileOutputStream(newFile);
				while ((n = zipinputstream.read(buffer)) > 0) {
					fileoutputstream.write(buffer, 0, n);
				}

				fileoutputstream.close();

				zipentry = zipinputstream.getNextEntry();
			}

			zipinputstream.closeEntry();
			zipinputstream.close();

		} catch (IOException e) {
			e.printStackTrace();
			return "Splash not ok";
		}
		return "Splash ok";
	}

	@Override
	protected final String doInBackground(String... params) {
		String result = prepareTest();
		return result;
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		list.progressDialog.dismiss();
		
		if(result.equalsIgnoreCase("Splash ok")){
			
			// The global customTest flag records which kind of test the tab screen is opened for.
			if(list.currentPath.contains("Custom")){
				AppConfig.customTest=true;
			}else{
				AppConfig.customTest=false;
			}
			
			Intent intent = new Intent(list, RWReportTab.class);
			intent.putExtra("testId",Integer.parseInt(list.attemptInfo.getCorrectAnswer()));
			intent.putExtra("test_title", list.attemptInfo.getAnswer());
			intent.putExtra("secpathArray", list.selectedItems);
			intent.putExtra("attemptID", Integer.parseInt(list.attemptInfo.getId()));
			intent.putExtra("testBookId",list.testBookId);
			intent.putExtra("sectionPath", list.reviseDir.getAbsolutePath() + "/" + list.attemptInfo.getAnswer());
			list.startActivity(intent);
			
		}else if(result.equalsIgnoreCase("Splash not ok")){
			// On failure, the encrypted archive itself (storageDir with .zip added) is deleted
			// before the file_not_found toast.
			File zip=new File(list.storageDir);
			AppUtils.deleteRecursively(zip);
			Toast.makeText(list, list.getString(R.string.file_not_found),
					Toast.LENGTH_SHORT).show();
			}
		
	}

	@Override
	protected final void onPreExecute() {
		list.progressDialog = new ProgressDialog(list);
		list.progressDialog.setMessage("Extracting Test...");
		list.progressDialog.show();
		super.onPreExecute();
	}

}
