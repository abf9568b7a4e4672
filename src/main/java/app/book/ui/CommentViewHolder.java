/*
 * Holds one comment row's text views (comment, page and source) and its copy, delete, edit and
 * share buttons. CommentListAdapter.onCreateViewHolder assigns the fields after construction.
 */
package app.book.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public ImageButton copyButton;
    public TextView commentText;
    public TextView sourceText;
    public TextView pageText;
    public ImageButton deleteButton;
    public ImageButton editButton;
    public ImageButton shareButton;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
