/*
 * Handles a dialog button click in one of two ways chosen by mode. Mode 0 reads a page number from
 * the EditText passed as view and moves the owning Book_Pdf's PDF view there. Empty, non-numeric
 * or out-of-range input shows a toast instead. Other modes hand owner, view cast to an Activity,
 * the dialog and the button index to the static method b.
 */
package app.book.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;

// Handles the confirm button of the page-jump dialog, or forwards a OneSignal dialog click
public final class PageJumpListener implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback view;
    public final Object owner;
    public final int mode;

    public PageJumpListener(Object own, KeyEvent.Callback v, int m) {
        this.mode = m;
        this.owner = own;
        this.view = v;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                final EditText input = (EditText) view;
                Book_Pdf bookPdf = (Book_Pdf) owner;
                String inputStr = input.getText().toString().trim();

                if (inputStr.isEmpty()) {
                    Toast.makeText(bookPdf, "الرجاء إدخال رقم الصفحة", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Input above Integer.MAX_VALUE, such as 99999999999, throws
                    // NumberFormatException and gets the invalid-number toast.
                    int pageNum = Integer.parseInt(inputStr);

                    if (pageNum > 0 && pageNum <= bookPdf.pdfView.getPageCount()) // Validate page number
                    {
                        // Users type 1-based numbers while jumpTo takes a 0-based index: entering
                        // 5 in a 10-page file passes 4, and 0 or 11 fail the check above.
                        bookPdf.pdfView.jumpTo(pageNum - 1, true); // Jump to the page
                    } else {
                        Toast.makeText(bookPdf, "الصفحة غير موجودة", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(bookPdf, "أدخل رقم صفحة صحيح", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                com.onesignal.notifications.internal.registration.impl.b_2.b((com.onesignal.notifications.internal.registration.impl.c_2) owner, (Activity) view, dialog, which);
                break;
        }
    }
}
