/*
 * Row holder with slots for a cover image, a title, a subtitle and a card view. Its constructor
 * only passes the row view up, so callers must fill the fields before use.
 */
package app.book.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public CardView cardView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
