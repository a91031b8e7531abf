/*
 * Builds the course shelves on the UI thread after CoursesLoadTask has filled the activity's books
 * list. The four category layouts (ieo, nco, nso and imo) are cleared first. Then each non-null
 * record whose getLanguage value matches one of those names, ignoring case, becomes a vertical
 * card of cover image, two fixed labels and a button, added to that category's layout. Each cover
 * is tagged with its index in books, added to bookList and given the activity's shared
 * clickListener, so a tap can be traced back to its record.
 */
package com.lantevex.revise;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.revise.model2.TestBookRecord;
import com.mgh.revise.R;

/**
 * Keeps the load task only to reach its activity; CoursesLoadTask.onPostExecute posts this
 * runnable.
 */
final class CoursesLayoutRunnable implements Runnable {
    final CoursesLoadTask task;

    CoursesLayoutRunnable(CoursesLoadTask task) {
        this.task = task;
    }

    public final void run() {
        // skipped counts books that produce no cover, whether null placeholders or unmatched
        // categories, so index - skipped is the current cover's slot in bookList when bookList
        // starts empty. Example: for books [ieo, null, nco], covers land at bookList 0 and 1; at
        // index 2, skipped is 1, and 2 - 1 = 1 selects the nco cover.
        int skipped = 0;
        // Clearing the four layouts first means each run rebuilds the shelves from books alone.
        this.task.activity.ieoLayout.removeAllViews();
        this.task.activity.ncoLayout.removeAllViews();
        this.task.activity.nsoLayout.removeAllViews();
        this.task.activity.imoLayout.removeAllViews();

        for (int index = 0; index < this.task.activity.books.size(); ++index) {
            if (this.task.activity.books.get(index) != null) {
                // The record's getLanguage value chooses the shelf, compared ignoring case, so
                // "IEO" and "ieo" land on the same layout.
                String category = ((TestBookRecord) this.task.activity.books.get(index)).getLanguage();
                System.out.println(new StringBuilder(String.valueOf(index)).append(" : ").append(category).toString());
                if (category.equalsIgnoreCase("ieo")) {
                    LinearLayout ieoBookLayout = new LinearLayout(this.task.activity);
                    ieoBookLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView ieoCover = new ImageView(this.task.activity);
                    // The tag carries the index into books, which CourseBookClickListener parses
                    // back to find the record.
                    ieoCover.setTag(index);
                    // The cover is loaded by bookImageLoader from the record's getAuthor value,
                    // passed with the source string "my".
                    this.task.activity.bookImageLoader.setImageWithSource(((TestBookRecord) this.task.activity.books.get(index)).getAuthor(), ieoCover, "my");
                    TextView ieoName = new TextView(this.task.activity);
                    // Name and description are fixed strings, not values read from the record.
                    ieoName.setText("Book Name");
                    TextView ieoDescription = new TextView(this.task.activity);
                    ieoDescription.setText("Dummy Text");
                    Button ieoButton = new Button(this.task.activity);
                    // No click listener is attached to the button here; on each card, only the
                    // cover responds to taps.
                    ieoButton.setText("Free");
                    ieoBookLayout.addView(ieoCover);
                    ieoBookLayout.addView(ieoName);
                    ieoBookLayout.addView(ieoDescription);
                    ieoBookLayout.addView(ieoButton);

                    // MATCH_PARENT in both directions plus a 20-pixel right margin keeps
                    // neighbouring cards apart.
                    LinearLayout.LayoutParams ieoParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    ieoParams.setMargins(0, 0, 20, 0);

                    ieoBookLayout.setLayoutParams(ieoParams);
                    this.task.activity.ieoLayout.addView(ieoBookLayout);
                    // The cover just appended is fetched back at index - skipped, which is that
                    // same slot, and the shared clickListener is attached to it.
                    this.task.activity.bookList.add(ieoCover);
                    ((ImageView) this.task.activity.bookList.get(index - skipped)).setOnClickListener(this.task.activity.clickListener);
                } else if (category.equalsIgnoreCase("nco")) {
                    // The nco, nso and imo branches repeat the ieo card layout, each adding its
                    // card to its own category layout.
                    LinearLayout ncoBookLayout = new LinearLayout(this.task.activity);
                    ncoBookLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView ncoCover = new ImageView(this.task.activity);
                    ncoCover.setTag(index);
                    this.task.activity.bookImageLoader.setImageWithSource(((TestBookRecord) this.task.activity.books.get(index)).getAuthor(), ncoCover, "my");
                    TextView ncoName = new TextView(this.task.activity);
                    ncoName.setText("Book Name");
                    TextView ncoDescription = new TextView(this.task.activity);
                    ncoDescription.setText("Dummy Text");
                    Button ncoButton = new Button(this.task.activity);
                    // Only the nco card's button gets the buynow_button background; buttons in the
                    // other three categories keep the default look.
                    ncoButton.setBackgroundResource(R.drawable.buynow_button);
                    ncoButton.setText("Free");
                    ncoBookLayout.addView(ncoCover);
                    ncoBookLayout.addView(ncoName);
                    ncoBookLayout.addView(ncoDescription);
                    ncoBookLayout.addView(ncoButton);
                    LinearLayout.LayoutParams ncoParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    ncoParams.setMargins(0, 0, 20, 0);
                    ncoBookLayout.setLayoutParams(ncoParams);
                    this.task.activity.ncoLayout.addView(ncoBookLayout);
                    this.task.activity.bookList.add(ncoCover);
                    ((ImageView) this.task.activity.bookList.get(index - skipped)).setOnClickListener(this.task.activity.clickListener);
                } else if (category.equalsIgnoreCase("nso")) {
                    LinearLayout nsoBookLayout = new LinearLayout(this.task.activity);
                    nsoBookLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView nsoCover = new ImageView(this.task.activity);
                    nsoCover.setTag(index);
                    this.task.activity.bookImageLoader.setImageWithSource(((TestBookRecord) this.task.activity.books.get(index)).getAuthor(), nsoCover, "my");
                    TextView nsoName = new TextView(this.task.activity);
                    nsoName.setText("Book Name");
                    TextView nsoDescription = new TextView(this.task.activity);
                    nsoDescription.setText("Dummy Text");
                    Button nsoButton = new Button(this.task.activity);
                    nsoButton.setText("Free");
                    nsoBookLayout.addView(nsoCover);
                    nsoBookLayout.addView(nsoName);
                    nsoBookLayout.addView(nsoDescription);
                    nsoBookLayout.addView(nsoButton);
                    LinearLayout.LayoutParams nsoParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    nsoParams.setMargins(0, 0, 20, 0);
                    nsoBookLayout.setLayoutParams(nsoParams);
                    this.task.activity.nsoLayout.addView(nsoBookLayout);
                    this.task.activity.bookList.add(nsoCover);
                    ((ImageView) this.task.activity.bookList.get(index - skipped)).setOnClickListener(this.task.activity.clickListener);
                } else if (category.equalsIgnoreCase("imo")) {
                    LinearLayout imoBookLayout = new LinearLayout(this.task.activity);
                    imoBookLayout.setOrientation(LinearLayout.VERTICAL);
                    ImageView imoCover = new ImageView(this.task.activity);
                    imoCover.setTag(index);
                    this.task.activity.bookImageLoader.setImageWithSource(((TestBookRecord) this.task.activity.books.get(index)).getAuthor(), imoCover, "my");
                    TextView imoName = new TextView(this.task.activity);
                    imoName.setText("Book Name");
                    TextView imoDescription = new TextView(this.task.activity);
                    imoDescription.setText("Dummy Text");
                    Button imoButton = new Button(this.task.activity);
                    imoButton.setText("Free");
                    imoBookLayout.addView(imoCover);
                    imoBookLayout.addView(imoName);
                    imoBookLayout.addView(imoDescription);
                    imoBookLayout.addView(imoButton);
                    LinearLayout.LayoutParams imoParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    imoParams.setMargins(0, 0, 20, 0);
                    imoBookLayout.setLayoutParams(imoParams);
                    this.task.activity.imoLayout.addView(imoBookLayout);
                    this.task.activity.bookList.add(imoCover);
                    ((ImageView) this.task.activity.bookList.get(index - skipped)).setOnClickListener(this.task.activity.clickListener);
                } else {
                    // A record with any other category gets no card but still counts toward
                    // skipped.
                    ++skipped;
                }
            } else {
                // Null placeholders from CoursesLoadTask's empty case count toward skipped in the
                // same way.
                ++skipped;
            }
        }

    }
}
