/*
 * Decrypts a book archive on a background thread, unpacks it, then unpacks the selected test's
 * inner archive into the app's private "mydir" directory and opens the result. extractTest reads
 * the file named by list.zipName, passes its bytes and a preference key to AppUtils.decryptAes,
 * writes the output under mydir and calls unzip twice: first on that archive, then on the test's
 * own zip inside the unpacked folder. unzip imports each JSON entry into the database as it goes.
 * The steps share the activity's fields (zipName, sectionLabel, extraValue, bookTitle,
 * savedPosition) and report through the strings "Splash ok" and "Splash not ok", which
 * onPostExecute turns into the next screen or an error toast.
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ExtractTestTask extends AsyncTask {
    final ReviseWiseSubjectList list;
    /**
     * Set in extractTest and read again by unzip to build the JSON path, so unzip must not run
     * before dir is assigned.
     */
    File dir = null;

    private ExtractTestTask(ReviseWiseSubjectList list) {
        this.list = list;
    }

    ExtractTestTask(ReviseWiseSubjectList list, byte unused) {
        this(list);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return extractTest();
    }

    /**
     * Returns "Splash ok" only when every step succeeds; an exception while reading, decrypting or
     * writing, or a failed unzip, gives "Splash not ok".
     */
    private String extractTest() {
        String key;
        // Purchase type "1" takes its key from the freeKey preference; any other value uses the
        // key preference, which defaults to an empty string.
        if (list.purchaseType.equalsIgnoreCase("1")) {
            key = list.prefs.getString("freeKey", "FREE_KEY_PLACEHOLDER");
        } else {
            key = list.prefs.getString("key", "");
        }
        // The suffix is added to the activity field itself, so later runs find a name that already
        // ends in .zip; for example "books/abc" becomes "books/abc.zip".
        if (!list.zipName.contains(".zip")) {
            list.zipName += ".zip";
        }
        try {
            FileInputStream filis = new FileInputStream(list.zipName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            // Reads the whole encrypted file into memory in 1 KB chunks, because the decrypt call
            // takes a single byte array.
            while ((read = filis.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
            }
            byte[] origvalue = AppUtils.decryptAes(baos.toByteArray(), key);
            // extraValue is the last path segment, so "/a/b/abc.zip" gives "abc.zip"; sectionLabel
            // then becomes mydir's absolute path plus that name.
            list.extraValue = list.zipName.substring(list.zipName.lastIndexOf(File.separator) + 1,
                    list.zipName.length());
            // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not
            // exist.
            dir = list.getDir("mydir", 0);
            list.sectionLabel = dir.getAbsolutePath() + File.separator + list.extraValue;
            FileOutputStream fos = new FileOutputStream(list.sectionLabel);
            fos.write(origvalue);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "Splash not ok";
        } catch (IOException e) {
            e.printStackTrace();
            return "Splash not ok";
        } catch (Exception e) {
            e.printStackTrace();
            return "Splash not ok";
        }
        // First pass: the decrypted archive is unpacked into mydir. The next step expects its
        // entries to sit under a folder named after the archive without .zip.
        if (unzip(list.sectionLabel, dir.getAbsolutePath()).equalsIgnoreCase(
                "Splash not ok")) {
            return "Splash not ok";
        }
        // Cuts everything from the first ".zip" on, so ".../abc.zip" becomes ".../abc", the folder
        // the second unzip reads from.
        if (list.sectionLabel.contains(".zip")) {
            list.sectionLabel = list.sectionLabel.substring(0,
                    list.sectionLabel.indexOf(".zip"));
        }
        // Second pass: unpacks the selected test's zip, named by testIds at savedPosition, from
        // inside that folder into mydir.
        if (unzip(list.sectionLabel + File.separator + list.testIds[list.savedPosition], dir.getAbsolutePath())
                .equalsIgnoreCase("Splash not ok")) {
            return "Splash not ok";
        }
        String testnameZip = list.testIds[list.savedPosition];
        // The test id is the zip name up to ".zip", so "t12.zip" gives "t12". The unpacked entry
        // with that name is renamed to the display name in testNames at the same position.
        String testID = testnameZip.substring(0, testnameZip.indexOf(".zip"));
        File oldFile = new File(dir.getAbsolutePath()+File.separator+testID);
        String newname = dir.getAbsolutePath()+File.separator+list.testNames[list.savedPosition];
        System.out.println("rename file="+oldFile);
        File newFile = new File(newname);
        oldFile.renameTo(newFile);
        // bookTitle keeps mydir's path, which onPostExecute passes on as internalMemoryPath.
        list.bookTitle = dir.getAbsolutePath();
        // Deletes both the unpacked book folder and the decrypted archive; the renamed test
        // content stays in mydir.
        AppUtils.deleteRecursively(new File(list.sectionLabel));
        AppUtils.deleteRecursively(new File(list.sectionLabel+".zip"));
        return "Splash ok";
    }

    /**
     * Extracts every entry of _zipFile under _targetLocation. Returns "Splash ok", or "Splash not
     * ok" on any IOException, including a rejected entry.
     */
    private String unzip(String _zipFile, String _targetLocation) {
        byte[] _buffer = new byte[1024];
        try {
            File unzipTargetFile = new File(_targetLocation);
            if (!unzipTargetFile.exists()) {
                unzipTargetFile.mkdir();
            }
            ZipInputStream zipIn = new ZipInputStream(new FileInputStream(
                    _zipFile));
            while (true) {
                ZipEntry ze = zipIn.getNextEntry();
                if (ze == null) {
                    break;
                }
                String fileName = ze.getName();
                File newFile = new File(_targetLocation + File.separator
                        + fileName);
                // An entry whose canonical path does not lie inside the target folder, such as a
                // name containing "../", raises an IOException and stops the whole extraction.
                if (!newFile.getCanonicalPath().startsWith(
                        unzipTargetFile.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + fileName);
                }
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    continue;
                }
                // Creates the parent folders for entries that come without their own directory
                // entry.
                new File(newFile.getParent()).mkdirs();
                FileOutputStream fos = new FileOutputStream(newFile);
                // Copies the entry until read reports no more data.
                while (true) {
                    int len = zipIn.read(_buffer);
                    if (len <= 0) {
                        break;
                    }
                    fos.write(_buffer, 0, len);
                }
                fos.close();
                // A JSON entry first clears any questions and sections already stored for
                // savedTestId and is then imported from its path under dir. Using dir here rather
                // than _targetLocation matches because both callers pass dir's path.
                if (fileName.contains(".json")) {
                    if (list.app.getSubjectManager().hasQuestionsForTest(list.savedTestId)) {
                        list.app.getSubjectManager().deleteByTest(list.savedTestId);
                    }
                    if (list.app.getPriceManager().hasSections(
                            list.savedTestId)) {
                        list.app.getPriceManager().deleteSectionsByTestId(
                                list.savedTestId);
                    }
                    String json = dir.getAbsolutePath() + File.separator
                            + fileName;
                    TestBookImporter.importSections(list.app,
                            list.testNames[list.savedPosition], json, list.testBookId);
                }
            }
            zipIn.closeEntry();
            zipIn.close();
            return "Splash ok";
        } catch (IOException ex) {
            ex.printStackTrace();
            return "Splash not ok";
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // doInBackground only returns one of the two status strings, so this cast holds.
        String resultvalue = (String) result;
        super.onPostExecute(resultvalue);
        list.progressDialog.dismiss();
        if (resultvalue.equalsIgnoreCase("Splash ok")) {
            final Intent b;
            // Learn mode opens EpubActivity. Any other mode clears AppConfig.customTest and opens
            // ReviseWiseSynopsis. Both screens get the same extras.
            if (list.createTest.equalsIgnoreCase("learn")) {
                b = new Intent(list, EpubActivity.class);
            } else {
                AppConfig.customTest = false;
                b = new Intent(list, ReviseWiseSynopsis.class);
            }
            b.putExtra("testId", list.savedTestId);
            b.putExtra("testIdSelection", "single");
            b.putExtra("position", list.savedPosition);
            b.putExtra("internalMemoryPath", list.bookTitle);
            b.putExtra("testBookId", list.testBookId);
            b.putExtra("testBookCategory", list.bookCategory);
            b.putExtra("createTest", list.createTest);
            list.startActivity(b);
        } else if (resultvalue.equalsIgnoreCase("Splash not ok")) {
            File path = new File(list.sectionLabel + list.extraValue);
            AppUtils.deleteRecursively(path);
            Toast.makeText(list, list.getString(R.string.file_not_found), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is stored on the activity so onPostExecute can dismiss it; onPreExecute runs
        // on the UI thread before doInBackground starts.
        list.progressDialog = new ProgressDialog(list);
        list.progressDialog.setMessage("Extracting Test...");
        list.progressDialog.show();
        super.onPreExecute();
    }
}
