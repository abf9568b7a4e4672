/*
 * Handles a quote row's edit and delete buttons for CommentListAdapter. Type 0 opens a dialog
 * filled with the quote at the stored position and hands saving and cancelling to
 * EditSaveClickListener and DialogDismissListener. Any other type removes the quote at that
 * position from QuoteActivityBook's list, notifies the adapter, saves, and swaps in the empty view
 * when the list runs out. The position is fixed when the listener is created, so it stays accurate
 * only while rows are rebound after changes.
 */
package app.book.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lantanix.asrar.lughat.aljasad.QuoteActivityBook;
import com.lantanix.asrar.lughat.aljasad.R;

import java.util.ArrayList;

public final class QuoteEditDeleteListener implements View.OnClickListener {
    public final int type;
    public final CommentListAdapter owner;
    public final int position;

    public QuoteEditDeleteListener(CommentListAdapter commentListAdapter, int pos, int i) {
        this.type = i;
        this.owner = commentListAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommentListAdapter commentListAdapter = this.owner;
                Context context = commentListAdapter.context;
                if (context == null) {
                    Log.e("QuoteAdapter", "Context is null when editing quote.");
                    return;
                } else {
                    // The quote is fetched when the button is tapped, not when the listener was
                    // made.
                    QuoteItem currentQuote = (QuoteItem) commentListAdapter.items.get(this.position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // A null root is passed because the dialog supplies the parent once setView is
                    // applied.
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_quote, null);
                    TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_title);
                    EditText editText = (EditText) dialogView.findViewById(R.id.edit_quote_text);
                    Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel_quote);
                    Button saveButton = (Button) dialogView.findViewById(R.id.btn_save_quote);
                    titleTextView.setText("تعديل الاقتباس");
                    editText.setText(currentQuote.text);
                    cancelButton.setText("إلغاء");
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    // Listeners are attached after show(); the button references stay valid
                    // because they come from the same inflated view.
                    dialog.show();
                    saveButton.setOnClickListener(new EditSaveClickListener(commentListAdapter, editText, currentQuote, this.position, dialog, 1));
                    cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
                    return;
                }
            default:
                // Deletion works on the activity's quote list rather than the adapter's items, and
                // the cast requires owner.activity to be a QuoteActivityBook.
                QuoteActivityBook quoteActivityBook = (QuoteActivityBook) this.owner.activity;
                ArrayList<QuoteItem> arrayList = quoteActivityBook.quotes;
                int pos = this.position;
                // For example, with 3 quotes, position 3 or -1 is logged and nothing changes.
                if (pos < 0 || pos >= arrayList.size()) {
                    Log.e("RemoveQuoteError", "Invalid position: " + pos + ", Size: " + arrayList.size());
                    return;
                }
                arrayList.remove(pos);
                // notifyItemRangeChanged from pos to the new size makes later rows rebind, so
                // their listeners pick up the shifted positions; without it, a later tap could act
                // on the wrong quote.
                quoteActivityBook.quotesAdapter.notifyItemRemoved(pos);
                quoteActivityBook.quotesAdapter.notifyItemRangeChanged(pos, arrayList.size());
                // Saved after the list and adapter are updated, so the stored quotes match what is
                // shown.
                quoteActivityBook.saveQuotes();
                if (arrayList.isEmpty()) {
                    // Once the last quote is removed, the empty view replaces the list.
                    quoteActivityBook.recyclerView.setVisibility(View.GONE);
                    quoteActivityBook.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
