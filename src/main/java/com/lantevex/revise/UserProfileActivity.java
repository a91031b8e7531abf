/*
 * Profile screen for name, email, city, school and class, kept in the "revisewise" preferences.
 * onCreate builds the views, adds a profile ImageView sized to the screen width and fills a
 * ten-item class spinner. When a saved email exists, it switches every field to read-only text and
 * shows the edit button instead of save. onActivityResult handles a gallery pick (request 1) by
 * resolving the URI to a file path, hue-shifting the decoded image, showing it and storing the
 * path. It handles a camera result (request 2) by passing the returned bitmap to ImageLoadTask.
 * Static helpers write a bitmap as a JPEG and read a whole stream into bytes.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.BitmapHueShifter;
import com.mgh.revise.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserProfileActivity extends Activity {

	//main views
	ImageView profileImage = null;
	EditText nameEdit = null;
	TextView nameText = null;
	EditText emailEdit = null;
	TextView emailText = null;
	EditText cityEdit = null;
	TextView cityText = null;
	EditText schoolEdit = null;
	TextView schoolText = null;
	int classPosition = 0;
	ReviseWiseApplication app = null;
	Spinner classSpinner = null;
	String pendingNote = "";
	int pendingCount = 0;
	String pendingName = "";
	String pendingPath = "";
	String pendingCity = "";
	String pendingSchool = "";
	Button saveButton = null;
	Button editButton = null;
	String imagePath = "";
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	String savedEmail = "";
	String savedCity = "";
	String savedSchool = "";
	String savedClass = "";
	String savedName = "";
	String savedImagePath = "";
	private Bitmap profileBitmap;

	/**
	 * Creates an "images" folder under the app directory when it is missing; mkdir makes only that
	 * last level. It then writes the bitmap as a JPEG at quality 90 under a timestamped "Picture_"
	 * name. The full path is returned even if the write failed, and "" when the app directory is
	 * null.
	 */
	public static String saveBitmapToFile(Bitmap bitmap) {
		String filePath = AppUtils.getAppDirectory();
		String fileName = "";
		File profileImagesFile = null;
		FileOutputStream out = null;
		if (filePath != null) {
			filePath = filePath + File.separator + "images";
			profileImagesFile = new File(filePath);
			if (!profileImagesFile.exists()) {
				profileImagesFile.mkdir();
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd-hh-mm-ss");
			String currentTimeStamp = dateFormat.format(new Date());
			fileName = "Picture_"+currentTimeStamp+".jpg";
			filePath += File.separator+fileName;
			profileImagesFile = new File(filePath);

			try {
				out = new FileOutputStream(profileImagesFile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return filePath != null ? filePath : "";
	}

	/**
	 * Copies the stream one byte at a time until read() returns -1. It returns null if an
	 * exception is thrown before the array is built, and it leaves the stream open for the caller.
	 */
	public static byte[] readStreamBytes(InputStream is) {
        byte[] byteArray = null;
        try {
        	int val = 0;
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        	val = is.read();
            while (val >= 0) {
            	baos.write(val);
            	val = is.read();
            }
            baos.flush();
            byteArray =  baos.toByteArray();
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return byteArray;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, so the current image and stored path stay as
		// they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The picked content URI is turned into a file path by reading the MediaStore DATA
				// column from the first row of the query.
				Uri targetUri = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				// Get the cursor
				Cursor cursor = getContentResolver().query(targetUri,
						filePathColumn, null, null, null);
				// Move to first row
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String imgDecodableString = cursor.getString(columnIndex);
				cursor.close();

				// decodeFile returns null when the path cannot be decoded.
				Bitmap hdImage =   BitmapFactory.decodeFile(imgDecodableString);

				BitmapHueShifter  shf = new BitmapHueShifter(hdImage);
				profileBitmap = shf.getBitmap();
				profileImage.setImageBitmap(profileBitmap);
				// The same column is queried again to fill imagePath, which is saved under
				// "user_imagepath" so that onCreate can reload the picture later.
				String[] projection = {MediaStore.Images.Media.DATA};
				Cursor cursor1 = managedQuery(data.getData(), projection, null, null, null);
				int column_index = cursor1
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor1.moveToFirst();
				imagePath = cursor1.getString(column_index);
				prefsEditor.putString("user_imagepath", imagePath);
				prefsEditor.commit();
				break;
			case 2:
				// A camera result carries its bitmap under the "data" extra; decoding and display
				// are left to ImageLoadTask.
				Object dataExtra = data.getExtras().get("data");
				Bitmap bitmap = (Bitmap) dataExtra;
				if(bitmap != null) {
					new ImageLoadTask(this).execute(bitmap);
				}
			default:
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userprofile);
		// Writes a trace line to mgh.txt through AppUtils on every create.
		AppUtils.appendToFile("onresume userprofile", this, "mgh.txt");
		prefs = getSharedPreferences("revisewise", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		findViewById(R.id.usertext);
		findViewById(R.id.useremailtext);
		findViewById(R.id.usercitytext);
		findViewById(R.id.userschooltext);
		findViewById(R.id.userclasstext);
		
		app = (ReviseWiseApplication) getApplication();
		profileImage = new ImageView(getApplicationContext());
		profileImage.setScaleType(ScaleType.FIT_XY);
		profileImage.setPadding(2, 2, 2, 2);
		profileImage.setBackgroundResource(R.drawable.profile_image);
		LinearLayout linLayout = (LinearLayout)findViewById(R.id.lin_upload);
		// The image size depends on the exact screen width: 480 gives 80x80, 1080 or more gives
		// 200x200, and widths not listed, such as 540, get 150x150.
		if(AppUtils.getScreenWidth(this) == 240)
			profileImage.setLayoutParams(new LayoutParams(51, 51));
		else if(AppUtils.getScreenWidth(this) == 320)
			profileImage.setLayoutParams(new LayoutParams(68, 68));
		else if(AppUtils.getScreenWidth(this) == 480)
			profileImage.setLayoutParams(new LayoutParams(80, 80));
		else if(AppUtils.getScreenWidth(this) == 600)
			profileImage.setLayoutParams(new LayoutParams(110, 110));
		else if(AppUtils.getScreenWidth(this) == 720)
			profileImage.setLayoutParams(new LayoutParams(130, 130));
		else if(AppUtils.getScreenWidth(this) == 800)
			profileImage.setLayoutParams(new LayoutParams(130, 130));
		else if(AppUtils.getScreenWidth(this) >= 1080)
			profileImage.setLayoutParams(new LayoutParams(200, 200));
		else
			profileImage.setLayoutParams(new LayoutParams(150, 150));

		linLayout.addView(profileImage);

		cityEdit = (EditText) findViewById(R.id.usercity_edit);
		cityText = ((TextView)findViewById(R.id.usercity_text));
		emailEdit = (EditText) findViewById(R.id.useremail_edit);
		emailText = ((TextView)findViewById(R.id.useremail_text));
		nameEdit = (EditText) findViewById(R.id.username_edit);
		nameText = ((TextView)findViewById(R.id.username_text));
		schoolEdit = (EditText) findViewById(R.id.userschool_edit);
		schoolText = ((TextView)findViewById(R.id.userschool_text));

		// Email from the "userEmail" key fills the edit field; the saved profile email is read
		// separately from "user_email" below.
		String userEmail = prefs.getString("userEmail", "");
		if(!userEmail .equalsIgnoreCase(""))
		{
			emailEdit.setText(userEmail);
		}
		classSpinner = (Spinner) findViewById(R.id.userclass_spinner);

		// Spinner Drop down elements
		List<String> categories = new ArrayList<String>();
		// Spinner position 0 to 9 maps to class 1 to 10; that position is what "class_position"
		// holds.
		categories.add("  Class 1");
		categories.add("  Class 2");
		categories.add("  Class 3");
		categories.add("  Class 4");
		categories.add("  Class 5");
		categories.add("  Class 6");
		categories.add("  Class 7");
		categories.add("  Class 8");
		categories.add("  Class 9");
		categories.add("  Class 10");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);

		// Drop down layout style
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		classSpinner.setAdapter(dataAdapter);
		classSpinner.setOnItemSelectedListener(new ClassSpinnerListener(this));
		profileImage.setOnClickListener(new PhotoPickerClickListener(this));

		saveButton = (Button) findViewById(R.id.save);		
		saveButton.setOnClickListener(new ProfileSaveClickListener(this));
		editButton = (Button) findViewById(R.id.edit);		
		editButton.setOnClickListener(new ProfileLoadClickListener(this));

		// Saved values default to "" and the class position defaults to 0 when absent.
		savedEmail = prefs.getString("user_email", "");
		savedCity = prefs.getString("user_city", "");
		savedSchool = prefs.getString("user_school", "");
		savedClass = prefs.getString("user_class", "");
		savedName = prefs.getString("user_name", "");
		savedImagePath = prefs.getString("user_imagepath", "");
		classPosition = prefs.getInt("class_position", 0);

		// A non-empty saved email is the only test for read-only mode: the edit fields are hidden
		// and saved text and image are shown.
		if(!savedEmail.equalsIgnoreCase("")) {
			emailEdit.setVisibility(View.GONE);
			cityEdit.setVisibility(View.GONE);
			nameEdit.setVisibility(View.GONE);
			schoolEdit.setVisibility(View.GONE);
			emailText.setVisibility(View.VISIBLE);
			emailText.setText(savedEmail);
			cityText.setVisibility(View.VISIBLE);
			cityText.setText(savedCity);
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(savedName);
			schoolText.setVisibility(View.VISIBLE);
			schoolText.setText(savedSchool);
			// With no saved path, decodeFile gets "" and the image view is given a null bitmap.
			Bitmap bmp = BitmapFactory.decodeFile(savedImagePath);
			profileImage.setImageBitmap(bmp);
			classSpinner.setSelection(classPosition);
			saveButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Key code 4 starts RWTabHostActivity with flag 0x4000000, closes this screen and reports the
	 * key as handled; every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		if(keyCode == 4)
		{
			android.content.Intent intent = new Intent(this, RWTabHostActivity.class);
			intent.setFlags(0x4000000);
			startActivity(intent);
			finish();
			handled = true;
		} 
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Logs the same trace line as onCreate each time the screen resumes.
	 */
	protected void onResume() {
		super.onResume();
		AppUtils.appendToFile("onresume userprofile", this, "mgh.txt");
	}



}
