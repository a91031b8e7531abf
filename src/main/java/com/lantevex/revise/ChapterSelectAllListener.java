/*
 * Handles the select-all checkbox on the chapter screen. When it toggles, every chapter index is
 * set or cleared in the screen's selected array and chapterSelections map, and chaptersChecked
 * mirrors the checkbox. The list view then gets a fresh ChapterListAdapter so its rows redraw with
 * the new state.
 */
package com.lantevex.revise;

import android.widget.CompoundButton;
import android.widget.ListView;

final class ChapterSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final CreateTestChaptersScreen screen;
    private final ListView listView;

    ChapterSelectAllListener(CreateTestChaptersScreen screen, ListView listView) {
        this.screen = screen;
        this.listView = listView;
    }

    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = 0;
        if (isChecked) {
            this.screen.chaptersChecked = true;

            // Each chapter is stored under its own index as key and value, so
            // StartTestClickListener2 later reads chapterSelections.get(i) back as chapter i.
            for (int chapter = 0; chapter < this.screen.chapterNames.length; ++chapter) {
                this.screen.selected[chapter] = true;
                this.screen.chapterSelections.put(chapter, chapter);
            }
        } else {
            this.screen.chaptersChecked = false;
            for (; i < this.screen.chapterNames.length; ++i) {
                this.screen.selected[i] = false;
                this.screen.chapterSelections.remove(Integer.valueOf(i));
            }
        }

        ChapterListAdapter adapter = new ChapterListAdapter(screen, screen.chapterNames);
        this.listView.setAdapter(adapter);
        this.listView.invalidate();
    }
}
