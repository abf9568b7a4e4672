/*
 * Turns every text change in the chapter SearchView into a filtering ChapterSearchTask run on the
 * book's executor, off the UI thread.
 */
package search;

import androidx.appcompat.widget.SearchView;

import app.book.ui.ChapterSearchTask;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;

/**
 * Filters the chapter list on the book's executor each time the query text changes.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ListChapterBook book;

    public SearchQueryListener(ListChapterBook book) {
        this.book = book;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling, since filtering
        // already ran while typing.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        book.executor.submit(new ChapterSearchTask(book, newText, 0));
        // True marks the change as handled; each keystroke queues its own task.
        return true;
    }
}
