/*
 * Opens the flagged-subject screen for a tapped shelf cell, reading the cell's position from its
 * view tag and passing fields of the matching book summary as extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.TestReportSummary;

final class FlagBookClickListener
    implements android.view.View.OnClickListener {

    FlagBookClickListener(RWFlagBookRack rwflagbookrack) {
        super();
        rack = rwflagbookrack;
    }

    @Override
    public final void onClick(View view) {

        // The tag must hold a decimal index into rack.books; a non-numeric tag throws
        // NumberFormatException.
        int pos = Integer.parseInt(view.getTag().toString());
        // Padding cells are stored as null in rack.books, so tapping one does nothing.
        if (rack.books.get(pos) != null) {

            Intent intent = new Intent(rack, ReviseWiseFlagSubjectscreen.class);

            intent.putExtra("testBookCategory", ((TestReportSummary)rack.books.get(pos)).getRemarks());
            intent.putExtra("testBookId", ((TestReportSummary)rack.books.get(pos)).getCorrectCount());
            intent.putExtra("bookName", ((TestReportSummary)rack.books.get(pos)).getTestDate());
            intent.putExtra("purchaseType", ((TestReportSummary)rack.books.get(pos)).getChapterName());
            rack.startActivity(intent);
        }
    }

    final RWFlagBookRack rack;
}
