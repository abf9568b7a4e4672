package app.book.ui;

import android.view.View;

/**
 * Closes the given dialog. actionType is stored but never changes the behaviour.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int actionType;
    public final j.i_2 dialog;

    public DialogDismissListener(j.i_2 dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
