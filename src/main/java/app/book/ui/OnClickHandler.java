/*
 * Routes a click by the mode fixed at construction, so one class serves several buttons of the
 * chapter list.
 */
package app.book.ui;

import android.content.Intent;
import android.view.View;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.ListChapterBook;

/**
 * Buttons of the chapter list: 0 scrolls to the top, 1 to the bottom, otherwise the reader opens
 * with no extras, at the last-read page.
 */
public final class OnClickHandler implements View.OnClickListener {
    public final int mode;
    public final ListChapterBook book;

    public OnClickHandler(ListChapterBook book, int mode) {
        this.mode = mode;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        ListChapterBook book = this.book;
        switch (mode) {
            case 0:
                book.chapterList.smoothScrollToPosition(0);
                break;
            case 1:
                // Math.max keeps the target at 0 when the adapter is empty, where getItemCount() -
                // 1 would be -1; with 40 items it scrolls to position 39.
                book.chapterList.smoothScrollToPosition(Math.max(0, book.chapterAdapter.getItemCount() - 1));
                break;
            default:
                // The intent carries no extras at all, unlike a chapter tap, which adds EXTRA_PAGE
                // and EXTRA_CHAPTER.
                book.startActivity(new Intent(book, Book_Pdf.class));
                break;
        }
    }
}
