/*
 * Holds the views of one quote row. The fields are public and left unset by the constructor, so
 * whoever creates the holder must assign them before binding.
 */
package app.book.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public ImageButton deleteButton;
    public TextView quoteText;
    public TextView sourceText;
    public TextView pageText;
    public ImageButton copyButton;
    public ImageButton shareButton;
    public ImageButton editButton;

    public QuoteViewHolder(View view) {
        super(view);
    }
}
