/*
 * Starts a custom test from the chapter screen. It turns the two seek bars into a difficulty word
 * and a question count and saves both to preferences. It then collects the selected chapters and
 * their test ids. ExtractTestTask2 is launched only when at least three chapters are selected.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class StartTestClickListener2 implements View.OnClickListener {
    final CreateTestChaptersScreen screen;

    StartTestClickListener2(CreateTestChaptersScreen screen) {
        this.screen = screen;
    }

    public final void onClick(View view) {
        int progress = this.screen.difficultySeekBar.getProgress();
        // Bands: 0 to 30 is Easy, 31 to 75 is Medium, and anything above is Difficult. For
        // example, progress 50 stores Medium in purchaseType.
        if (progress >= 0 && progress <= 30) {
            this.screen.purchaseType = "Easy";
        } else if (progress > 30 && progress <= 75) {
            this.screen.purchaseType = "Medium";
        } else {
            this.screen.purchaseType = "Difficult";
        }

        progress = this.screen.questionsSeekBar.getProgress();
        // The same bands map the questions bar to 10, 15 or 20, stored in testBookId; for example,
        // progress 80 gives 20.
        if (progress >= 0 && progress <= 30) {
            this.screen.testBookId = 10;
        } else if (progress > 30 && progress <= 75) {
            this.screen.testBookId = 15;
        } else {
            this.screen.testBookId = 20;
        }

        this.screen.prefsEditor.putString("difficulty_level", this.screen.purchaseType);
        this.screen.prefsEditor.putInt("number_of_questions", this.screen.testBookId);
        // commit writes synchronously, so both values are saved before the test task starts.
        this.screen.prefsEditor.commit();

        this.screen.chapterIds = new int[this.screen.chapterNames.length];
        this.screen.chapterTestIds = new int[this.screen.chapterNames.length];
        this.screen.chapterList = new ArrayList<Integer>();
        this.screen.selectedList = new ArrayList<Integer>();

        for (int i = 0; i < this.screen.chapterNames.length; ++i) {
            // ChapterSelectAllListener stores chapter i under key i, so this lookup gives the
            // index into chapterNames that is used to find the chapter's test id.
            if (this.screen.chapterSelections.containsKey(i)) {
                this.screen.chapterIds[i] = (Integer) this.screen.chapterSelections.get(i);
                System.out.println("values " + this.screen.chapterIds[i]);
                this.screen.chapterList.add(this.screen.chapterIds[i]);
                this.screen.chapterTestIds[i] = this.screen.getChapterTestId(this.screen.chapterNames[this.screen.chapterIds[i]]);
                this.screen.selectedList.add(this.screen.chapterTestIds[i]);
                System.out.println("test ids " + this.screen.chapterTestIds[i] + this.screen.chapterNames[i]);
            }
        }

        // Slots for unselected chapters in chapterIds and chapterTestIds stay 0; only chapterList
        // and selectedList hold the chosen chapters.
        if (this.screen.chapterList.size() < 3) {
            Toast.makeText(this.screen.getApplicationContext(), "Please select atleat 3 chapters", Toast.LENGTH_LONG).show();
        } else {
            (new ExtractTestTask2(this.screen, (byte) 0)).execute(new String[0]);
        }
    }
}
