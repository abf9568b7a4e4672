/*
 * Handles the edit and delete buttons of a comment row. Edit opens a dialog built from the
 * comment_add layout and prefilled with the comment. Its save button goes to an
 * EditSaveClickListener in comment mode, and its cancel button closes the dialog. Delete removes
 * the entry from the activity's comment list, updates the adapter and hands the page to the
 * activity's deleteComment.
 */
package app.book.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lantanix.asrar.lughat.aljasad.CommentListActivity;
import com.lantanix.asrar.lughat.aljasad.R;

import java.util.ArrayList;

public final class CommentRowClickListener implements View.OnClickListener {
    // 0: edit the comment, otherwise: delete it
    public final int actionType;
    public final CommentListAdapter adapter;
    public final int position;

    public CommentRowClickListener(CommentListAdapter adapter, int position, int actionType) {
        this.adapter = adapter;
        this.position = position;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                CommentListAdapter ca = adapter;
                // The item is read from the adapter's list at click time, using the position
                // captured at bind time.
                CommentItem commentItem = (CommentItem) ca.items.get(position);
                AlertDialog.Builder builder = new AlertDialog.Builder(ca.context);
                View createQuoteDialog = LayoutInflater.from(ca.context).inflate(R.layout.comment_add, null);
                EditText editTextNote = (EditText) createQuoteDialog.findViewById(R.id.editTextNote);
                Button buttonCancel = (Button) createQuoteDialog.findViewById(R.id.buttonCancel);
                Button buttonSave = (Button) createQuoteDialog.findViewById(R.id.buttonSave);

                editTextNote.setText(commentItem.comment);
                builder.setView(createQuoteDialog);
                // Both button listeners receive this dialog instance so they can dismiss it.
                AlertDialog create = builder.create();
                create.show();
                buttonSave.setOnClickListener(
                    new EditSaveClickListener(ca, editTextNote, commentItem, position, create, 0));
                buttonCancel.setOnClickListener(new DialogDismissListener(create, 0));
                return;
            }
            default: {
                // Deletion works on the activity's commentList and commentAdapter rather than on
                // this adapter's own fields.
                CommentListActivity ca = (CommentListActivity) adapter.activity;
                ArrayList commentList = ca.commentList;
                int i10 = position;
                // An out-of-range position is logged and changes nothing. For example, position 5
                // in a list of size 5 is rejected.
                if (i10 >= 0 && i10 < commentList.size()) {
                    CommentItem removedItem = (CommentItem) commentList.remove(i10);
                    ca.commentAdapter.notifyItemRemoved(i10);
                    // Notifying the range from the removed index lets the later rows rebind, so
                    // their listeners pick up their shifted positions.
                    ca.commentAdapter.notifyItemRangeChanged(i10, commentList.size());
                    ca.deleteComment(removedItem.pageNumber, null);
                    // When the last comment is removed, the list is hidden and the empty view shown.
                    if (commentList.isEmpty()) {
                        ca.recyclerView.setVisibility(View.GONE);
                        ca.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                Log.e("RemoveCommentError", "Invalid position: " + i10 + ", Size: " + commentList.size());
            }
        }
    }
}
