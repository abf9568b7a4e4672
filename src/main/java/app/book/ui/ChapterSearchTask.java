/*
 * Runnable that either filters chapter titles by a query or shows the query text as a long toast.
 * In filter mode, the result goes to the UI thread as a mode-0 ChapterListUpdater.
 */
package app.book.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;

import java.util.ArrayList;

public final class ChapterSearchTask implements Runnable {
    // 0: filter the chapters by the query, otherwise: show the query as a toast
    public final int mode;
    public final ListChapterBook book;
    public final String query;

    public ChapterSearchTask(ListChapterBook book, String query, int mode) {
        this.mode = mode;
        this.book = book;
        this.query = query;
    }

    @Override
    public final void run() {
        String query = this.query;
        ListChapterBook book = this.book;
        switch (mode) {
            case 0: {
                ArrayList list = new ArrayList();
                // An empty or null query keeps every title. Otherwise matching is a
                // case-insensitive substring test, so the query "BAB" matches the title "Al-Bab".
                if (TextUtils.isEmpty(query)) {
                    list.addAll(book.chapterTitles);
                } else {
                    for (String title : (ArrayList<String>) book.chapterTitles) {
                        if (title.toLowerCase().contains(query.toLowerCase())) {
                            list.add(title);
                        }
                    }
                }
                // The filtered list is handed to the UI thread, where the adapter is notified.
                book.runOnUiThread(new ChapterListUpdater(book, list, 0));
                return;
            }
            default: {
                Toast.makeText(book, query, Toast.LENGTH_LONG).show();
            }
        }
    }
}
