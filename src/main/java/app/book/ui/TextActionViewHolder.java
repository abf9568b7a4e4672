/*
 * Row holder for chapter items. It finds its title text view and its action button in the row view
 * as soon as it is built, so both fields are ready before binding.
 */
package app.book.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantanix.asrar.lughat.aljasad.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TextActionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageButton actionButton;

    public TextActionViewHolder(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        this.actionButton = (ImageButton) itemView.findViewById(R.id.btn_copy_note);
    }
}
