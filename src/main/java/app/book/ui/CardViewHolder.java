package app.book.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import x0.W_2;

/**
 * The constructor assigns none of these fields; they stay null until set after creation.
 */
public final class CardViewHolder extends W_2 {
    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public CardView cardView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
