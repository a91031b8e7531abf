/*
 * Relabels a seek bar's thumb as its progress changes, through the screen's createThumbDrawable
 * and setThumbLabel. Progress 0 to 30 shows "1", 31 to 75 shows "2", and anything higher shows
 * "3". These are the same cut points StartTestClickListener2 uses to choose Easy, Medium or
 * Difficult.
 */
package com.lantevex.revise;

import android.widget.SeekBar;

final class TestDifficultySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CreateTestChaptersScreen screen;

    TestDifficultySeekBarListener(CreateTestChaptersScreen screen) {
        this.screen = screen;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress >= 0 && progress <= 30) {
            seekBar.setThumb(this.screen.createThumbDrawable("1"));
            this.screen.setThumbLabel(seekBar, "1");
        } else if (progress > 30 && progress <= 75) {
            seekBar.setThumb(this.screen.createThumbDrawable("2"));
            this.screen.setThumbLabel(seekBar, "2");
        } else {
            seekBar.setThumb(this.screen.createThumbDrawable("3"));
            this.screen.setThumbLabel(seekBar, "3");
        }
    }

    /**
     * Starting and stopping a touch need no handling; only progress changes update the thumb.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
