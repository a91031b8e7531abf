/*
 * Holds one test book's details as mutable fields. These include an id and a separate book number,
 * name, author, publisher, edition, ISBN, language, page count, cover image, subject, summary,
 * description and an average score. Values are stored exactly as given, and nothing is computed.
 */
package com.alberix.revise.model2;

public final class TestBookRecord {

    /**
     * bookId and bookNumber are separate ints, both 0 until set, so code that looks books up must
     * use the same one consistently.
     */
    private int bookId;
    private int bookNumber;
    private String bookName = "";
    private String author = "";
    private String publisher = "";
    private String edition = "";
    private String isbn = "";
    private String language = "";
    private int pageCount;
    private String coverImage = "";
    /**
     * subject is the only String field without an initializer, so it is null until setSubject
     * runs, while the others start empty.
     */
    private String subject;
    private String summary = "";
    private String description = "";
    /**
     * averageScore is stored, not calculated from any scores held here, and it defaults to 0.0.
     */
    private double averageScore;

    public final int getBookId() {
        return bookId;
    }

    public final void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public final void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final int getBookNumber() {
        return bookNumber;
    }

    public final void setBookNumber(int bookNumber) {
        this.bookNumber = bookNumber;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getBookName() {
        return bookName;
    }

    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final double getAverageScore() {
        return averageScore;
    }

    public final void setEdition(String edition) {
        this.edition = edition;
    }

    public final String getAuthor() {
        return author;
    }

    /**
     * Stores the ISBN as any string, with no length or check-digit validation.
     */
    public final void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public final String getPublisher() {
        return publisher;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getEdition() {
        return edition;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final String getIsbn() {
        return isbn;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getCoverImage() {
        return coverImage;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

}
