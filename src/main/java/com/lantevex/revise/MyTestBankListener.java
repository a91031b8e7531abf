/*
 * Click handler on the home screen that opens ReviseWiseSFOMyBooksActivity with an empty
 * createtest extra, rather than "learn", under the same title.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final  class MyTestBankListener implements View.OnClickListener {
    final ReviseWiseHome home;

    MyTestBankListener(ReviseWiseHome home) {
        this.home = home;
    }

    public final void onClick(View v) {

		Intent intent=new Intent(home, ReviseWiseSFOMyBooksActivity.class);
		intent.putExtra("createtest", "");
		intent.putExtra("titleCon","My Test Bank");
		home.startActivity(intent);
    }
}
