/*
 * Opens the bundled PDF from the app's assets and reads its table of contents with PdfiumCore. It
 * then hands the outline to the UI thread as a ChapterListUpdater. Any IOException while opening
 * or reading posts an error ChapterSearchTask in mode 1 instead.
 */
package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.ListChapterBook;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the outline of the bundled book off the UI thread and posts it to ChapterListUpdater
 * (mode 1). A book that cannot be read is reported by ChapterSearchTask (mode 1) as a toast.
 */
public final class ChapterLoadTask implements Runnable {
    public final int mode;
    public final ListChapterBook book;

    public ChapterLoadTask(ListChapterBook book, int mode) {
        this.mode = mode;
        this.book = book;
    }

    @Override
    public final void run() {
        ListChapterBook book = this.book;
        try (InputStream inputStream = book.getAssets().open("my_book.pdf")) {
            PdfiumCore core = new PdfiumCore(book);
            // The whole asset is read into memory before parsing, and null is passed as the
            // document password.
            PdfDocument document = core.newDocument(inputStream.readAllBytes(), null);
            // The outline is copied into a new list before the document is closed and the list is
            // posted.
            ArrayList chapters = new ArrayList(core.getTableOfContents(document));
            core.closeDocument(document);
            book.runOnUiThread(new ChapterListUpdater(book, chapters, 1));
        } catch (IOException e) {
            book.runOnUiThread(new ChapterSearchTask(book, "تعذر قراءة الكتاب", 1));
        }
    }
}
