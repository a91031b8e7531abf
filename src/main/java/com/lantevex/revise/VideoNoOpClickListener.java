/*
 * Click listener for VideoActivity whose onClick does nothing, so views it is attached to take
 * taps without effect.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoNoOpClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoNoOpClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {

    }
}
