/*
 * Binds a list of ListItem objects to card views in a RecyclerView and gives each card a
 * DrawerItemClickListener. Views are looked up once when a holder is created and refilled on every
 * bind. The context for the listeners is held weakly and read at bind time.
 */
package app.book.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantanix.asrar.lughat.aljasad.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Held weakly so the adapter does not keep the context alive; once it is cleared, binds still
     * fill the card text but attach no listener.
     */
    public final WeakReference contextRef;
    public final List items;

    public ItemAdapter(Context context, List list) {
        this.contextRef = new WeakReference(context);
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Items must be ListItem and holders must be CardViewHolder, or the casts throw
        // ClassCastException.
        ListItem listItem = (ListItem) this.items.get(i);
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        cardViewHolder.coverImage.setImageResource(listItem.iconRes);
        cardViewHolder.titleText.setText(listItem.title);
        cardViewHolder.subtitleText.setText(listItem.subtitle);
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return;
        }
        DrawerItemClickListener l = new DrawerItemClickListener(this, context, listItem);

        cardViewHolder.cardView.setOnClickListener(l);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the card's layout params apply.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.card_item, recyclerView, false);
        CardViewHolder cardViewHolder = new CardViewHolder(inflate);
        cardViewHolder.coverImage = (ImageView) inflate.findViewById(R.id.card_icon);
        cardViewHolder.titleText = (TextView) inflate.findViewById(R.id.card_title);
        cardViewHolder.subtitleText = (TextView) inflate.findViewById(R.id.card_subtitle);
        cardViewHolder.cardView = (CardView) inflate.findViewById(R.id.card_view);
        return cardViewHolder;
    }
}
