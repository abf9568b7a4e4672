/*
 * Cancels the dialog when its button is clicked; PdfActionListener passes mode 0 for the bookmark
 * dialog and 1 for the page-jump dialog, and both modes cancel alike.
 */
package app.book.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogCancelListener(int m) {
        this.mode = m;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {

            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
