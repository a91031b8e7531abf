/*
 * When a video item is tapped, clears the activity's videoUrl, shows its progress bar and loads a
 * bundled asset HTML page through loadPage. The same page loads whichever item is tapped.
 */
package com.lantevex.revise;

import android.view.View;

final class VideoItemClickListener2 implements View.OnClickListener {
    final VideoActivity activity;

    VideoItemClickListener2(VideoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.bottomLayout.indexOfChild(view);
        System.out.println("on video item");
        this.activity.videoUrl = "";
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.loadPage("file:///android_asset/youtube1.html");
    }
}
