/*
 * Opens the book cart for a tapped course cover. The view's tag holds the book's position in the
 * activity's books list. That TestBookRecord is copied getter by getter into a BookParcelable. The
 * parcelable, together with a list of selected book ids, is passed to ReviseWiseBookCart as intent
 * extras.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.TestBookRecord;
import com.alberix.revise.util.BookParcelable;

final class CourseBookClickListener implements View.OnClickListener {
    final CoursesActivity activity;

    CourseBookClickListener(CoursesActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // The tag must be the string form of an integer inside books; CoursesLayoutRunnable sets
        // it to each cover's loop index. A non-numeric tag throws NumberFormatException here.
        int position = Integer.parseInt(view.getTag().toString());
        // Null placeholder entries, which CoursesLoadTask adds when it finds no book ids, lead to
        // no navigation.
        if (this.activity.books.get(position) != null) {
            BookParcelable parcelable = new BookParcelable();
            parcelable.setThumbnail(((TestBookRecord) this.activity.books.get(position)).getIsbn());
            parcelable.setPrice(((TestBookRecord) this.activity.books.get(position)).getAverageScore());
            parcelable.setTitle(((TestBookRecord) this.activity.books.get(position)).getBookName());
            parcelable.setCategory(((TestBookRecord) this.activity.books.get(position)).getLanguage());
            parcelable.setPages(((TestBookRecord) this.activity.books.get(position)).getBookNumber());
            parcelable.setAuthor(((TestBookRecord) this.activity.books.get(position)).getAuthor());
            parcelable.setIsbn(((TestBookRecord) this.activity.books.get(position)).getEdition());
            parcelable.setPublisher(((TestBookRecord) this.activity.books.get(position)).getPublisher());
            parcelable.setDescription(((TestBookRecord) this.activity.books.get(position)).getCoverImage());
            parcelable.setTitle(((TestBookRecord) this.activity.books.get(position)).getBookName());
            Intent intent = new Intent(this.activity, ReviseWiseBookCart.class);
            intent.putExtra("com.alberix.revise.util.BookParcelable", parcelable);
            // The ids under virtualTestBookIds come from the settings manager, looked up by the
            // record's book number.
            intent.putExtra("virtualTestBookIds", this.activity.app.getSettingsManager().getSelectedBooksIds(((TestBookRecord) this.activity.books.get(position)).getBookNumber()));
            this.activity.startActivity(intent);
        }
    }
}
