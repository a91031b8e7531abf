/*
 * Click handler on the home screen that opens ReviseWiseSFOMyBooksActivity in learning mode,
 * passing "learn" as the createtest extra and a fixed screen title.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final  class LearnTestBankListener implements View.OnClickListener {
    final ReviseWiseHome home;

    LearnTestBankListener(ReviseWiseHome home) {
        this.home = home;
    }

    public final void onClick(View v) {


		Intent intent=new Intent(home, ReviseWiseSFOMyBooksActivity.class);
		intent.putExtra("createtest", "learn");
		intent.putExtra("titleCon","My Test Bank");
home.startActivity(intent);

    }
}
