/*
 * One click listener for several row actions, chosen by actionType. Codes 0 to 2 act on a
 * CommentItem from a CommentListAdapter: open Book_Pdf at its page, copy its text with a signature
 * to the clipboard, or share that text through a chooser. Any other code treats the item as a
 * chapter name from a ChapterListAdapter, looks up its page in pageMap and opens Book_Pdf there.
 * Because of the casts, each code must be paired with the matching adapter and item type.
 */
package app.book.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lantanix.asrar.lughat.aljasad.Book_Pdf;
import com.lantanix.asrar.lughat.aljasad.R;

public final class ItemActionListener implements View.OnClickListener {
    // 0: open the comment's page, 1: copy, 2: share, otherwise: open a chapter
    public final int actionType;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ItemActionListener(RecyclerView.Adapter adapter, Object item, int actionType) {
        this.adapter = adapter;
        this.item = item;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.Adapter cla = adapter;
        Object commentItem = item;
        switch (actionType) {
            case 0: {
                CommentListAdapter ca = (CommentListAdapter) cla;
                Intent intent = new Intent(ca.context, Book_Pdf.class);
                // The stored page goes under the key pageNumber, unlike the chapter branch, which
                // uses EXTRA_PAGE and EXTRA_CHAPTER.
                intent.putExtra("pageNumber", ((CommentItem) commentItem).pageNumber);
                ca.context.startActivity(intent);
                return;
            }
            case 1: {
                CommentListAdapter ca = (CommentListAdapter) cla;
                // Copy and share build the same text: the comment, then a line with the
                // star_name_main string, then a line with the phone_number string.
                String contentToCopy =
                    ((CommentItem) commentItem).comment
                    + "\n"
                    + "من تطبيق"
                    + ca.context.getString(R.string.star_name_main)
                    + "\n"
                    + ": "
                    + ca.context.getString(R.string.phone_number);

                ClipData clip = ClipData.newPlainText("contentToCopy", contentToCopy);
                ((ClipboardManager) ca.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
                Toast.makeText(ca.context, "تم نسخ العلامة إلى الحافظة", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                CommentListAdapter ca = (CommentListAdapter) cla;
                String textToShare =
                    ((CommentItem) commentItem).comment
                    + "\n"
                    + "من تطبيق"
                    + ca.context.getString(R.string.star_name_main)
                    + "\n"
                    + ": "
                    + ca.context.getString(R.string.phone_number);

                // ACTION_SEND with text/plain inside a chooser lets the user pick the receiving
                // app each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                ca.context.startActivity(Intent.createChooser(shareIntent, "مشاركة العلامة"));
                return;
            }
            default: {
                ChapterListAdapter cla2 = (ChapterListAdapter) cla;
                Context context = (Context) cla2.contextRef.get();
                if (context == null) {
                    Context context2 = (Context) cla2.contextRef.get();
                    if (context2 != null) {
                        Toast.makeText(context2, "Context is not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String chapter = (String) commentItem;
                    // pageMap is keyed by chapter name. A missing name gives null, which leads to
                    // a toast naming the chapter instead of opening the PDF.
                    Integer pageNumber = (Integer) cla2.pageMap.get(chapter);
                    if (pageNumber != null) {
                        int pageNum = pageNumber;
                        BookFlowCallback callback = cla2.callback;
                        // The PDF screen is started from the callback's book activity, not from
                        // the weakly held context.
                        Context context3 = callback.book;
                        Intent intent = new Intent(context3, Book_Pdf.class);
                        intent.putExtra("EXTRA_PAGE", pageNum);
                        if (chapter != null) {
                            intent.putExtra("EXTRA_CHAPTER", chapter);
                        }
                        context3.startActivity(intent);
                    } else {
                        String message = "Error: Unable to find page number for chapter '" + chapter + "'.";
                        Context context1 = (Context) cla2.contextRef.get();
                        if (context1 != null) {
                            Toast.makeText(context1, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
