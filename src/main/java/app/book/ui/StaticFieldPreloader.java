/*
 * Reads one static field of an activity class when run, either directly through preload or through
 * the ads initialization-complete callback. Mode selects the class: 0 Book_Pdf, 1 ListChapterBook,
 * any other value MainActivity.
 */
package app.book.ui;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.ListChapterBook;
import com.lantanix.asrar.lughat.aljasad.MainActivity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class StaticFieldPreloader implements OnInitializationCompleteListener {
    public final int mode;

    public StaticFieldPreloader(int m) {
        this.mode = m;
    }

    @Override
    public final void onInitializationComplete() {
        // Delegating keeps one switch for both entry points.
        preload();
    }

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
