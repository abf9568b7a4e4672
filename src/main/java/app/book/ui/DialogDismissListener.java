/*
 * Click listener for dialog buttons that closes the given dialog; onClick dismisses it whatever
 * actionType was passed.
 */
package app.book.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int actionType;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
