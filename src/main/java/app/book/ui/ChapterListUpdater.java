/*
 * Runnable run on the UI thread to refresh the book screen's chapter list. Mode 0 replaces the
 * visible names with the given list. Any other mode clears names, pages and titles and rebuilds
 * them from the list through collectChapters. Both paths end by notifying the adapter.
 */
package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;

import java.util.ArrayList;
import java.util.List;

public final class ChapterListUpdater implements Runnable {
    // 0: show the given chapters, otherwise: rebuild all chapter data from them
    public final int mode;
    public final ListChapterBook book;
    public final List chapters;

    public ChapterListUpdater(ListChapterBook book, ArrayList chapters, int mode) {
        this.mode = mode;
        this.book = book;
        this.chapters = chapters;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ListChapterBook book = this.book;
                book.chapterNames.clear();
                book.chapterNames.addAll(chapters);
                book.chapterAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                ListChapterBook book = this.book;
                book.chapterNames.clear();
                // All three collections are cleared before collectChapters, so entries from an
                // earlier run are not kept alongside the new ones.
                book.chapterPages.clear();
                book.chapterTitles.clear();
                book.collectChapters(chapters);
                book.chapterAdapter.notifyDataSetChanged();
            }
        }
    }
}
