/*
 * Restarts playback by calling RWPlayVideo.playVideo with the screen it was given.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoResetListener
    implements android.view.View.OnClickListener {

    VideoResetListener(RWPlayVideo rwplayvideo) {
        super();
        video = rwplayvideo;
    }

    @Override
    public final void onClick(View view) {
        RWPlayVideo.playVideo(video);
    }

    final RWPlayVideo video;
}
