/*
 * Exercises the video list, the video page, the video player and the audio player under
 * Robolectric. Before each test it writes small placeholder files at fixed sdcard paths and
 * registers the audio path with ShadowMediaPlayer so the shadow player can prepare it. After a
 * test the files are deleted only when both writes succeeded. Player state is read from the
 * Robolectric shadows and from fields the activities expose.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** Videos (list, video page, player) and the audio player, on the device files the code names. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

	private static final String VIDEO = "/sdcard/video.mp4";
	private static final String AUDIO = "/sdcard/audio.mp3";
	/**
	 * True only when both placeholder files were written; cleanup deletes them only in that case.
	 */
	private boolean placed;

	@Before
	public void placeMediaFiles() {
		// The players open fixed device paths; a small file goes there where the host allows it.
		// Robolectric's players do not decode it, so the paths are also made known to the shadow.
		placed = put(VIDEO) & put(AUDIO);
		// MediaInfo(4000, 0) gives the shadow player a 4000 ms duration and no preparation delay,
		// so the audio path prepares without real decoding.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(4000, 0));
	}

	@After
	public void removeMediaFiles() {
		if (placed) {
			new File(VIDEO).delete();
			new File(AUDIO).delete();
		}
	}

	@Test
	public void videoListOpensTheVideoPageWithTheBundledPlayerPage() {
		RWVideoList list = Robolectric.buildActivity(RWVideoList.class).setup().get();
		// The list activity's ListView is the first child of the android.R.id.content frame.
		ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		// row 1 is the first video under the "CBSE/ICSE" header
		listView.performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
		// listvalue carries the clicked row position, 1 here.
		assertEquals(1, next.getIntExtra("listvalue", -1));

		VideoActivity page = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The page loads a bundled asset page and holds a wake lock while it is open.
		assertEquals("file:///android_asset/youtube1.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(5, page.bottomLayout.getChildCount());
		assertEquals(5, page.textLayout.getChildCount());
		// Child index 3 is the fourth of the five bottom items; after its click videoUrl is the
		// empty string.
		page.bottomLayout.getChildAt(3).performClick();
		assertEquals("", page.videoUrl);
	}

	@Test
	public void videoPlayerStartsPausesStopsAndRestarts() {
		RWPlayVideo video = Robolectric.buildActivity(RWPlayVideo.class).setup().get();
		// Work posted to the main looper is run before checking, so the video has started by the
		// assertions.
		ShadowLooper.idleMainLooper();
		ShadowVideoView view = shadowOf(video.videoView);
		assertEquals(VIDEO, view.getVideoPath());
		assertTrue(video.videoView.isPlaying());

		video.findViewById(R.id.pause).performClick();
		assertFalse(video.videoView.isPlaying());

		video.findViewById(R.id.stop).performClick();
		// Stop leaves the view in STOP state and clears videoPath; play then sets the path again
		// and restarts playback.
		assertEquals(ShadowVideoView.STOP, view.getCurrentVideoState());
		assertNull(video.videoPath);

		video.findViewById(R.id.play).performClick();
		assertEquals(VIDEO, video.videoPath);
		assertTrue(video.videoView.isPlaying());
	}

	@Test
	public void audioPlayerPausesWithTheScreenAndIsReleasedWithIt() {
		ActivityController<ReviseWisePlayAudio> controller = Robolectric.buildActivity(ReviseWisePlayAudio.class).setup();
		ReviseWisePlayAudio audio = controller.get();
		// The MediaPlayer is a private field, read by reflection to reach its shadow.
		MediaPlayer player = ReflectionHelpers.getField(audio, "player");
		ShadowMediaPlayer shadow = Shadow.extract(player);
		assertEquals(DataSource.toDataSource(AUDIO), shadow.getDataSource());
		assertTrue(audio.isPlaying());

		audio.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());

		controller.pause().stop();
		// Pausing and stopping the screen leaves the player PAUSED rather than released, so it can
		// carry on afterwards.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());

		controller.restart().start().resume();
		// After restart the kept position is above zero, and start plays on from there.
		assertTrue(audio.getCurrentPosition() > 0);
		audio.start();
		assertTrue(audio.isPlaying());
		controller.pause().stop().destroy();
		// Destroy is the step that releases the player: only then does its shadow reach END.
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
	}

	/**
	 * Creates any missing parent folders and writes a four-byte file; any failure, such as an
	 * unwritable path on the host, returns false instead of failing the test.
	 */
	private static boolean put(String path) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(new byte[] { 0, 0, 0, 0 });
			out.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
