/*
 * One adapter class for two lists: with viewType 0 it binds CommentItem rows, and with any other
 * value it binds QuoteItem rows. The constructor used fixes the mode. onCreateViewHolder,
 * onBindViewHolder and getItemCount all switch on it rather than on the RecyclerView's own view
 * type. Each row wires its buttons to listener classes that take this adapter plus a position or
 * an item and an action code. Those listeners read items, context and activity back from here.
 */
package app.book.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lantanix.asrar.lughat.aljasad.CommentListActivity;
import com.lantanix.asrar.lughat.aljasad.R;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends RecyclerView.Adapter {
    // 0: comments, otherwise: quotes
    public final int viewType;
    /**
     * context, items and activity are set only by the three-argument constructor. The no-argument
     * one leaves them null and sets viewType 1, so a quote adapter needs them assigned before the
     * list is shown.
     */
    public Context context;
    public List items;
    public AppCompatActivity activity;

    public CommentListAdapter() {
        this.viewType = 1;
    }

    public CommentListAdapter(Context context, ArrayList items, CommentListActivity activity) {
        this.viewType = 0;
        this.context = context;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the size of the same list, so the count does not depend on the
        // mode.
        switch (viewType) {
            case 0: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                CommentViewHolder holder2 = (CommentViewHolder) holder;
                CommentItem commentItem = (CommentItem) items.get(position);
                holder2.commentText.setText(commentItem.comment);
                // Pages are stored from zero and shown from one, so a pageNumber of 4 displays as
                // page 5.
                String pageText = "الصفحة: " + (commentItem.pageNumber + 1);
                holder2.pageText.setText(pageText);
                String sourceText = "علامة من: " + commentItem.bookName;
                holder2.sourceText.setText(sourceText);
                // A tap on the row opens the comment's page (action 0). Copy and share use actions
                // 1 and 2 on the same item.
                ItemActionListener listener2 = new ItemActionListener(this, commentItem, 0);
                holder2.itemView.setOnClickListener(listener2);
                // The edit and delete listeners capture the bound position rather than the item,
                // and look the item up in the list when clicked.
                CommentRowClickListener listener =
                    new CommentRowClickListener(this, position, 0);
                CommentRowClickListener listener3 =
                    new CommentRowClickListener(this, position, 1);
                holder2.editButton.setOnClickListener(listener);
                holder2.deleteButton.setOnClickListener(listener3);
                ItemActionListener listener4 = new ItemActionListener(this, commentItem, 1);
                holder2.copyButton.setOnClickListener(listener4);
                ItemActionListener listener5 = new ItemActionListener(this, commentItem, 2);
                holder2.shareButton.setOnClickListener(listener5);
                return;
            }
            default: {
                QuoteViewHolder holder3 = (QuoteViewHolder) holder;
                QuoteItem quote = (QuoteItem) items.get(position);
                holder3.quoteText.setText(quote.text);
                String pageInfo = "الصفحة: " + (quote.pageNumber + 1);
                holder3.pageText.setText(pageInfo);
                holder3.sourceText.setText("اقتباس من: " + quote.source);
                // Quote rows pass the item to QuoteActionListener with codes 0, 1 and 2, and the
                // position to QuoteEditDeleteListener with codes 0 and 1. This is the same
                // item-versus-position split as comment rows.
                QuoteActionListener listener2 = new QuoteActionListener(this, quote, 0);
                holder3.itemView.setOnClickListener(listener2);
                QuoteEditDeleteListener listener = new QuoteEditDeleteListener(this, position, 0);
                holder3.editButton.setOnClickListener(listener);
                QuoteEditDeleteListener listener3 =
                    new QuoteEditDeleteListener(this, position, 1);
                // deleteButton is the ImageButton R.id.cv and carries the type-1
                // QuoteEditDeleteListener.
                holder3.deleteButton.setOnClickListener(listener3);
                QuoteActionListener listener4 = new QuoteActionListener(this, quote, 1);
                holder3.copyButton.setOnClickListener(listener4);
                QuoteActionListener listener5 = new QuoteActionListener(this, quote, 2);
                holder3.shareButton.setOnClickListener(listener5);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter's own viewType field and ignores the parameter, so every row in
        // one adapter gets the same layout.
        switch (this.viewType) {
            case 0: {
                View view =
                    LayoutInflater.from(parent.getContext())
                        .inflate(
                            R.layout.comment_item,
                            parent, false);
                CommentViewHolder holder =
                    new CommentViewHolder(
                        view);
                // The holders do no lookups of their own; every view field is filled here right
                // after inflation, so a holder created elsewhere would have null fields.
                holder.sourceText =
                    (TextView) view.findViewById(R.id.sour);
                holder.commentText =
                    (TextView) view.findViewById(R.id.tv_comment_text);
                holder.pageText =
                    (TextView) view.findViewById(R.id.tv_page_info);
                holder.deleteButton =
                    (ImageButton) view.findViewById(R.id.btn_delete_comment);
                holder.editButton =
                    (ImageButton) view.findViewById(R.id.btn_edit_comment);
                holder.shareButton =
                    (ImageButton) view.findViewById(R.id.btn_share_comment);
                holder.copyButton =
                    (ImageButton) view.findViewById(R.id.btn_copy_comment);
                return holder;
            }
            default: {
                View view =
                    LayoutInflater.from(parent.getContext())
                        .inflate(
                            R.layout.item_quote,
                            parent, false);
                QuoteViewHolder holder =
                    new QuoteViewHolder(
                        view);
                // In the quote layout, the text, page and source views have the ids icon, title
                // and so. These lookups must stay in step with item_quote.
                holder.quoteText =
                    (TextView) view.findViewById(R.id.icon);
                holder.pageText =
                    (TextView) view.findViewById(R.id.title);
                holder.sourceText =
                    (TextView) view.findViewById(R.id.so);
                holder.deleteButton =
                    (ImageButton) view.findViewById(R.id.cv);
                holder.copyButton =
                    (ImageButton) view.findViewById(R.id.cp);
                holder.editButton =
                    (ImageButton) view.findViewById(R.id.ed);
                holder.shareButton =
                    (ImageButton) view.findViewById(R.id.shr);
                return holder;
            }
        }
    }
}
