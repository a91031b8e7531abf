package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alberix.revise.util.AppUtils;
import com.alberix.revise.util.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

final class LoadFlagBooksTask extends AsyncTask {

    private LoadFlagBooksTask(RWFlagBookRack rwflagbookrack) {
        super();
        rack = rwflagbookrack;
    }

    LoadFlagBooksTask(RWFlagBookRack rwflagbookrack, byte unused) {
        this(rwflagbookrack);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < rack.app.getAccountManager().getTestBookIds().length; i++)
            arraylist.add(rack.app.getAccountManager().getTestBookIds()[i]);

        for (int j = 0; j < rack.app.getTestManager().getTestBookIds().length; j++)
            arraylist.add(rack.app.getTestManager().getTestBookIds()[j]);

        String as[] = new String[arraylist.size()];
        as = (String[]) arraylist.toArray(as);
        String as1[] = rack.app.getSettingsManager().getCategoriesByTestBookIds(as);
        for (int k = 0; k < as1.length; k++) {
            ArrayList arraylist1 = rack.app.getDownloadManager().getBooksByIds(as1[k], as);
            int l = arraylist1.size();
            // pad each category to a full row of three
            int i1 = 0;
            if (l % 3 == 0)
                i1 = l;
            else
            if (l % 3 == 1)
                i1 = 2 + l;
            else
            if (l % 3 == 2)
                i1 = 1 + l;
            Collections.sort(arraylist1, new ItemComparator(Objects.requireNonNull(new AppUtils())));
            rack.books.addAll(arraylist1);
            for (int k1 = l; k1 < i1; k1++)
                rack.books.add(null);

        }

        Object obj;
        int l1 = 0;
        if (!rack.books.isEmpty()) {
            l1 = rack.books.size();
            android.util.DisplayMetrics displaymetrics = new android.util.DisplayMetrics();
            rack.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            rack.selectedIndex = displaymetrics.heightPixels;
            int i2 = rack.selectedIndex / rack.bookLimit;
            l1 = i2 * 3 > l1 ? i2 * 3 - l1 : 0;
        }

        for (int j2 = 0; j2 < l1; j2++)
            rack.books.add(null);

        obj = null;

        return obj;
    }

    @Override
    protected final void onPostExecute(Object void2) {
        super.onPostExecute((Void) void2);
        rack.loadingDialog.dismiss();
        rack.runOnUiThread(new SetAdapterRunnable(this));
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        rack.loadingDialog = new ProgressDialog(rack);
        rack.loadingDialog.setMessage("Loading....");
        rack.loadingDialog.show();
    }

    final RWFlagBookRack rack;
}
