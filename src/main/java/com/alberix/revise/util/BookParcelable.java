/*
 * Every field starts non-null, with empty strings and zeros, and the setters fill a book before it
 * is put in an Intent. writeToParcel and CREATOR.createFromParcel handle the same nine fields in
 * one fixed order, so the two must always change together.
 */
package com.alberix.revise.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store book handed from the shelf to the book cart screen in an Intent extra.
 */
public final class BookParcelable implements Parcelable {

	private String thumbnail = "";
	private double price = 0;
	private String title = "";
	private String category = "";
	private int pages = 0;
	private String author = "";
	private String isbn = "";
	private String publisher = "";
	private String description = "";

	public static final Parcelable.Creator<BookParcelable> CREATOR = new Parcelable.Creator<BookParcelable>() {
		// The fields are read back in exactly the order writeToParcel wrote them. A change in
		// order or type shifts every later value.
		public BookParcelable createFromParcel(Parcel in) {
			BookParcelable book = new BookParcelable();
			book.thumbnail = in.readString();
			book.price = in.readDouble();
			book.title = in.readString();
			book.category = in.readString();
			book.pages = in.readInt();
			book.author = in.readString();
			book.isbn = in.readString();
			book.publisher = in.readString();
			book.description = in.readString();
			return book;
		}

		// The platform calls this when it unparcels an array of books.
		public BookParcelable[] newArray(int size) {
			return new BookParcelable[size];
		}
	};

	/**
	 * No field holds a file descriptor, so no content flags are reported.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * flags is ignored. A string set to null is written as null and comes back as null, not as the
	 * empty default.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(thumbnail);
		out.writeDouble(price);
		out.writeString(title);
		out.writeString(category);
		out.writeInt(pages);
		out.writeString(author);
		out.writeString(isbn);
		out.writeString(publisher);
		out.writeString(description);
	}

	/**
	 * Each getter returns its field as it was set or unparcelled.
	 */
	public final String getThumbnail() {
		return thumbnail;
	}

	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final double getPrice() {
		return price;
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final int getPages() {
		return pages;
	}

	public final void setPages(int pages) {
		this.pages = pages;
	}

	public final String getAuthor() {
		return author;
	}

	public final void setAuthor(String author) {
		this.author = author;
	}

	public final String getIsbn() {
		return isbn;
	}

	public final void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public final String getPublisher() {
		return publisher;
	}

	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
}
