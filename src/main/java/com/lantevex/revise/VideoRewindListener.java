/*
 * Seeks the video view back to the start without changing whether it is playing; a null view is
 * ignored.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoRewindListener
    implements android.view.View.OnClickListener {

    VideoRewindListener(RWPlayVideo rwplayvideo) {
        super();
        video = rwplayvideo;
    }

    @Override
    public final void onClick(View view) {
        if (video.videoView != null) {
            video.videoView.seekTo(0);
        }
    }

    final RWPlayVideo video;
}
