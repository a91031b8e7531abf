/*
 * Plays a fixed file on external storage in a VideoView controlled by four image buttons. The
 * static helpers take the activity, so the listener and runnable classes can drive playback
 * through its videoPath and videoView fields. videoPath records which file is already loaded,
 * which lets playVideo choose between resuming and reloading; onCreate wires the buttons and then
 * runs a restart runnable on the UI thread.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.mgh.revise.R;

public class RWPlayVideo extends Activity {
	VideoView videoView;
	private ImageButton playButton;
	private ImageButton pauseButton;
	private ImageButton resetButton;
	private ImageButton stopButton;
	String videoPath;

	// Resumes the current video, or loads and starts it when no path is set yet
	static void playVideo(final RWPlayVideo video) {
		try {
			Log.v("VideoViewDemo", "path: /sdcard/video.mp4");
			// If the stored path is already the fixed file, playback resumes in the existing view.
			// Otherwise the path is stored and the source set first, so the first call after
			// creation or after clearVideoPath always loads the file.
			if ("/sdcard/video.mp4".equals(video.videoPath) && video.videoView != null) {
				video.videoView.start();
				video.videoView.requestFocus();
			} else {
				video.videoPath = "/sdcard/video.mp4";
				video.videoView.setVideoPath("/sdcard/video.mp4");
				video.videoView.start();
				video.videoView.requestFocus();
			}
		} catch (final Exception e) {
			Log.e("VideoViewDemo", "error: " + e.getMessage(), e);
			if (video.videoView != null) {
				video.videoView.stopPlayback();
			}
		}
	}

	/**
	 * With the path cleared, the next playVideo call takes the else branch and sets the video
	 * source again instead of only calling start.
	 */
	static void clearVideoPath(final RWPlayVideo video) {
		video.videoPath = null;
	}

	@Override
	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.video);
		videoView = (VideoView) findViewById(R.id.surface_view);
		playButton = (ImageButton) findViewById(R.id.play);
		pauseButton = (ImageButton) findViewById(R.id.pause);
		resetButton = (ImageButton) findViewById(R.id.reset);
		stopButton = (ImageButton) findViewById(R.id.stop);
		playButton.setOnClickListener(new VideoResetListener(this));
		pauseButton.setOnClickListener(new VideoPauseListener(this));
		resetButton.setOnClickListener(new VideoRewindListener(this));
		stopButton.setOnClickListener(new VideoStopListener(this));
		// Called from the main thread, runOnUiThread runs the runnable at once rather than posting
		// it, so it runs before onCreate returns.
		this.runOnUiThread(new VideoRestartRunnable(this));
	}
}
