package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.ListChapterBook;
import com.lantanix.asrar.lughat.aljasad.MainActivity;

import java.util.ArrayList;

public final class StaticFieldPreloader {
    public final int mode;

    public StaticFieldPreloader(int m) {
        this.mode = m;
    }

    /**
     * Only reads a static field of the class chosen by mode; the value is discarded and nothing is
     * stored.
     */
    public final void preload() {
        switch (mode) {

            case 0:
                final int DEFAULT_PAGE = Book_Pdf.DEFAULT_PAGE;
                break;
            case 1:
                final int defaultFlag = ListChapterBook.defaultFlag;
                break;
            default:
                // Preload ArrayList
                final ArrayList<?> itemsList = MainActivity.items;
                break;
        }
    }
}
