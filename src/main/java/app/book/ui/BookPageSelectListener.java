/*
 * Reacts to a chapter chosen in a dropdown on the PDF screen. It looks up the chosen title's page
 * in the chapter-to-page map, records it as the last-read place and scrolls the PDF there, or
 * shows a toast when the title has no page.
 */
package app.book.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;

import java.util.HashMap;
import java.util.Map;

public final class BookPageSelectListener implements AdapterView.OnItemSelectedListener {
    public final Book_Pdf book;
    public final Map chapterPages;

    public BookPageSelectListener(Book_Pdf book, HashMap chapterPages) {
        this.book = book;
        this.chapterPages = chapterPages;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        Book_Pdf book = this.book;
        String title = (String) book.chapterTitles.get(position);
        book.selectedChapter = title;
        // -1 marks "not found". The loop stops at the first key equal to the title, so a title
        // missing from the map keeps -1.
        Integer pageNumber = -1;
        for (Object element : chapterPages.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (((String) entry.getKey()).equals(title)) {
                pageNumber = (Integer) entry.getValue();
                break;
            }
        }

        if (pageNumber != -1) {
            // The last-read position is saved with the selected chapter's page and title.
            book.saveLastRead(pageNumber, book.selectedChapter);
            // The jump is skipped when the viewer already shows that page. For example, choosing a
            // chapter at page 12 while on page 12 only saves the position.
            if (pageNumber != book.pdfView.getCurrentPage()) {
                book.currentPage = pageNumber;
                book.pdfView.jumpTo(pageNumber, true);
            }
        } else {
            Toast.makeText(book, "لم يتم العثور على الصفحة", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
