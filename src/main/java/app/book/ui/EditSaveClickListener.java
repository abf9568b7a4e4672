/*
 * Save button of an edit dialog for a comment or quote row. It trims the typed text and, if the
 * result is empty, shows a toast and leaves the dialog open. Otherwise it writes the text into the
 * item, puts it back at its position, refreshes that one row, saves through the hosting activity
 * and dismisses the dialog.
 */
package app.book.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lantanix.asrar.lughat.aljasad.CommentListActivity;
import com.lantanix.asrar.lughat.aljasad.QuoteActivityBook;

public final class EditSaveClickListener implements View.OnClickListener {
    // 0: save an edited comment, otherwise: save an edited quote
    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final EditText input;
    public final Object item;
    public final int position;
    public final AlertDialog dialog;

    public EditSaveClickListener(RecyclerView.Adapter adapter, EditText editText, Object item, int pos, AlertDialog dialog, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.input = editText;
        this.item = item;
        this.position = pos;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                CommentListAdapter ca = (CommentListAdapter) adapter;
                // Trimming means whitespace-only input, such as three spaces, counts as empty.
                String noteText = input.getText().toString().trim();
                if (!noteText.isEmpty()) {
                    CommentItem commentItem = (CommentItem) item;
                    commentItem.comment = noteText;
                    // set replaces the entry with the same object already edited in place, keeping
                    // its position unchanged.
                    ca.items.set(position, commentItem);
                    ca.notifyItemRangeChanged(position, 1);
                    ((CommentListActivity) ca.activity).deleteComment(commentItem.pageNumber, commentItem);
                    dialog.dismiss();
                } else {
                    Toast.makeText(ca.context, "يرجى إدخال علامة صحيحة", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                CommentListAdapter ca = (CommentListAdapter) adapter;
                String noteText = input.getText().toString().trim();
                if (!noteText.isEmpty()) {
                    QuoteItem quoteItem = (QuoteItem) item;
                    quoteItem.text = noteText;
                    ca.items.set(position, quoteItem);
                    ca.notifyItemRangeChanged(position, 1);
                    ((QuoteActivityBook) ca.activity).saveQuotes();
                    dialog.dismiss();
                } else {
                    Toast.makeText(ca.context, "الاقتباس لا يمكن أن يكون فارغاً", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
