/*
 * Plain holder for one bookmark; comment is the only mutable field, so a bookmark can be renamed
 * without replacing it.
 */
package app.book.ui;

/**
 * Saved bookmark: its name (comment), the book it comes from and its 0-based page.
 */
public final class CommentItem {
    public String comment;
    public final String bookName;
    public final int pageNumber;

    public CommentItem(String comment, String bookName, int pageNumber) {
        this.comment = comment;
        this.bookName = bookName;
        this.pageNumber = pageNumber;
    }
}
