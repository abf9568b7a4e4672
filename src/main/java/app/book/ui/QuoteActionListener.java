/*
 * Handles the three buttons of a quote row in CommentListAdapter, chosen by type: 0 opens Book_Pdf
 * at the quote's page, 1 copies the quote to the clipboard, and any other value shares it through
 * a chooser. Copy and share build the same text: the quote, then the app title, then the store
 * link. Every branch reads the adapter's context and, when it is null, only logs an error.
 */
package app.book.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.R;

public final class QuoteActionListener implements View.OnClickListener {
    public final int type;
    public final CommentListAdapter owner;
    public final QuoteItem quote;

    public QuoteActionListener(CommentListAdapter commentListAdapter, QuoteItem quoteItem, int i) {
        this.type = i;
        this.owner = commentListAdapter;
        this.quote = quoteItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Context context = this.owner.context;
                if (context != null) {
                    Intent intent = new Intent(context, Book_Pdf.class);
                    // The page travels as an int extra; the quote's source is not passed.
                    intent.putExtra("pageNumber", this.quote.pageNumber);
                    context.startActivity(intent);
                    break;
                } else {
                    Log.e("QuoteAdapter", "Context is null when creating Intent.");
                    break;
                }
            case 1:
                CommentListAdapter commentListAdapter = this.owner;
                String str = this.quote.text;
                Context context2 = commentListAdapter.context;
                if (context2 != null) {
                    String sourceLink = context2.getString(R.string.store_link);
                    ClipboardManager clipboardManager = (ClipboardManager) context2.getSystemService(Context.CLIPBOARD_SERVICE);
                    // For example, quote text Q, title T and link L give Q, a newline, the Arabic
                    // phrase followed by T, a newline, then a colon and L. The label contentToCopy
                    // only describes the clip and is not copied.
                    ClipData clip = ClipData.newPlainText("contentToCopy", str + "\n" + "من تطبيق" + context2.getString(R.string.app_title) + "\n: " + sourceLink);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(context2, "تم نسخ الاقتباس إلى الحافظة", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Log.e("QuoteAdapter", "Context is null when copying quote.");
                    break;
                }
            // Type 2 and any other unmatched value land here.
            default:
                CommentListAdapter commentListAdapter2 = this.owner;
                String str2 = this.quote.text;
                Context context3 = commentListAdapter2.context;
                if (context3 != null) {
                    String sourceLink2 = context3.getString(R.string.store_link);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, str2 + "\n" + "من تطبيق" + context3.getString(R.string.app_title) + "\n: " + sourceLink2);
                    context3.startActivity(Intent.createChooser(shareIntent, "شارك الاقتباس"));
                    break;
                } else {
                    Log.e("QuoteAdapter", "Context is null when sharing quote.");
                    break;
                }
        }
    }
}
