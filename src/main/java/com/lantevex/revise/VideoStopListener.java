/*
 * Clears the screen's stored video path and then stops playback, but only when a video view
 * exists.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoStopListener
    implements android.view.View.OnClickListener {

    VideoStopListener(RWPlayVideo rwplayvideo) {
        super();
        video = rwplayvideo;
    }

    @Override
    public final void onClick(View view) {
        if (video.videoView != null) {
            RWPlayVideo.clearVideoPath(video);
            video.videoView.stopPlayback();
        }
    }

    final RWPlayVideo video;
}
