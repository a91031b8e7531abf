/*
 * Opens ReviseWiseProficiency for the result page's current test, passing only its testId.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class ProficiencyClickListener implements View.OnClickListener {
    final ReviseWiseResultPage page;

    ProficiencyClickListener(ReviseWiseResultPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        Intent pro = new Intent(page, ReviseWiseProficiency.class);
        pro.putExtra("testId", page.testId);
        page.startActivity(pro);
    }
}
