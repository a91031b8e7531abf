/*
 * Plays one fixed file path with a MediaPlayer and also acts as the MediaPlayerControl, so a
 * MediaController drives that same player. onCreate registers the prepared listener, then sets the
 * source, prepares synchronously and starts playback. onPrepared connects the controller to this
 * activity and posts a ShowDialogRunnable, and each touch shows the controller. onStop pauses
 * playback, onDestroy releases the player, and every delegating method calls the player field
 * directly.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.MediaController;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.TextView;

import com.mgh.revise.R;

import java.io.IOException;

public class ReviseWisePlayAudio extends Activity implements OnPreparedListener, MediaPlayerControl{

	private MediaPlayer player;
	MediaController controller;
	/**
	 * The Handler is created in a field initializer while the activity is being constructed, so it
	 * posts to that thread's message queue.
	 */
	private Handler handler = new Handler();
    
	@Override
	public boolean canPause() {
		return true;
	}
	@Override
	public boolean canSeekBackward(){
		return true;
	}
	@Override
	public boolean canSeekForward(){
		return true;
	}
	@Override
	public int getBufferPercentage(){
		return 0;
	}

	
	@Override
	public int getAudioSessionId() {
		return player.getAudioSessionId();
	}
	@Override
	public int getCurrentPosition() {
		return player.getCurrentPosition();
	}
	@Override
	public int getDuration() {
		return player.getDuration();
	}
	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        
        TextView text = (TextView)findViewById(R.id.now_playing_text);
        text.setText("Playing Audio...");
        
        player = new MediaPlayer();
        // The listener is registered before prepare() so that it is in place for the preparation
        // that follows.
        player.setOnPreparedListener(this);
        
        controller = new MediaController(this);
        // An IOException while opening or preparing resets the player and reports on screen that
        // nothing is playing.
        try{
            player.setDataSource("/sdcard/audio.mp3");
            player.prepare();
            player.start();
        }catch (IOException e){
            player.reset();
            text.setText("Unable to play audio");
        }
    }
	@Override
	public void onPrepared(MediaPlayer player) {
        controller.setMediaPlayer(this);
        controller.setAnchorView(findViewById(R.id.main_audio_view));
        // Posting defers the runnable until after the current callback returns, instead of running
        // it inline.
        handler.post(new ShowDialogRunnable(this));
    }
    @Override
    protected void onStop() {
        // The player is paused here and released in onDestroy, so returning to this activity
        // leaves playback paused.
        super.onStop();
        controller.hide();
        if (player.isPlaying()) {
            player.pause();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        controller.show();
        return false;
    }
    
	@Override
	public void pause() {
		player.pause();
	}
	@Override
	public void seekTo(int i) {
		player.seekTo(i);
	}
	@Override
	public void start() {
		player.start();
	}
}
