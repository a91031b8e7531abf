/*
 * Enables the audio screen's controller and then shows it, as a Runnable that can be posted to a
 * thread.
 */
package com.lantevex.revise;

final class ShowDialogRunnable implements Runnable {
	final ReviseWisePlayAudio audio;

	ShowDialogRunnable(ReviseWisePlayAudio audio){
		this.audio = audio;
	}
	
	@Override
	public final void run() {
		audio.controller.setEnabled(true);
		audio.controller.show();
	}

}
