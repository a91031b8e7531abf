/*
 * Covers the profile screen of a registered user. The test picks the camera from the photo dialog
 * and feeds a captured bitmap back as the camera's result. It then saves name, city and school to
 * the stub server and reads them back. Both the stored photo and the save complete asynchronously,
 * so waitFor polls first for the image path preference and then for the save button to be hidden.
 */
package com.lantevex.revise;

import static com.lantevex.revise.ScreenSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** The profile tab: a photo from the camera, then the profile saved to the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void savesTheProfileWithACameraPhoto() throws Exception {
		// The server account and the stored email let the profile screen load and save the profile
		// for that user.
		server.addUser("eve@example.com", "secret1");
		TestServer.prefs().edit().putString("userEmail", "eve@example.com").commit();
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();

		profile.profileImage.performClick();
		// Item 0 of the picker dialog is the camera, which the action of the next intent started
		// for a result confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The bitmap is passed under the extra "data", where an ACTION_IMAGE_CAPTURE result
		// without an output URI carries its thumbnail.
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// The photo is written to a file in the background, and its path appears in the
		// preferences once that is done.
		waitFor(() -> !TestServer.prefs().getString("user_imagepath", "").isEmpty());
		File saved = new File(TestServer.prefs().getString("user_imagepath", ""));

		profile.nameEdit.setText("Eve");
		profile.cityEdit.setText("Pune");
		profile.schoolEdit.setText("Hill School");
		profile.findViewById(R.id.save).performClick();
		// The save button turning GONE marks the save as finished and the screen as back in view
		// mode.
		waitFor(() -> profile.findViewById(R.id.save).getVisibility() == View.GONE);

		Map<String, String> stored = server.profile("eve@example.com");
		assertEquals("Eve", stored.get("name"));
		assertEquals("Pune", stored.get("city"));
		assertEquals("Hill School", stored.get("school"));
		assertEquals("JPEG", stored.get("imageType"));
		// The server receives the saved file's bytes in Base64, so decoding them must give exactly
		// the bytes of the file.
		assertArrayEquals(Files.readAllBytes(saved.toPath()), Base64.decode(stored.get("image"), Base64.DEFAULT));
		assertEquals("Eve", TestServer.prefs().getString("user_name", ""));
		assertEquals(saved.getPath(), TestServer.prefs().getString("user_imagepath", ""));
		assertEquals("eve@example.com", profile.emailText.getText().toString());

		// Edit shows the input fields again, filled with the stored values.
		profile.findViewById(R.id.edit).performClick();
		assertEquals(View.VISIBLE, profile.nameEdit.getVisibility());
		assertEquals("Pune", profile.cityEdit.getText().toString());
	}
}
