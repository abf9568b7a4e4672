/*
 * Mutable quote record: text, its source, and the book page it came from.
 */
package app.book.ui;

public final class QuoteItem {
    public int pageNumber;
    public String source;
    public String text;
}
