/*
 * Runnable form of the replay action, calling RWPlayVideo.playVideo for its screen.
 */
package com.lantevex.revise;

final class VideoRestartRunnable implements Runnable {

    @Override
    public final void run() {
        RWPlayVideo.playVideo(video);
    }

    VideoRestartRunnable(RWPlayVideo rwplayvideo) {
        super();
        video = rwplayvideo;
    }

    final RWPlayVideo video;
}
