/*
 * Pauses the screen's video view when clicked, and does nothing if the view has not been set.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoPauseListener
    implements android.view.View.OnClickListener {

    VideoPauseListener(RWPlayVideo rwplayvideo) {
        super();
        video = rwplayvideo;
    }

    @Override
    public final void onClick(View view) {
        if (video.videoView != null) {
            video.videoView.pause();
        }
    }

    final RWPlayVideo video;
}
