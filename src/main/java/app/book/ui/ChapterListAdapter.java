/*
 * Shows chapter names in a RecyclerView, one text row per chapter with a button. Binding gives the
 * row and its button the same ItemActionListener in chapter mode, which looks the chapter up in
 * pageMap and opens the PDF screen through the callback's activity.
 */
package app.book.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantanix.asrar.lughat.aljasad.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public final class ChapterListAdapter extends RecyclerView.Adapter {
    /**
     * The context is held through a WeakReference, so it can be null once it has been collected,
     * and readers check for that.
     */
    public final WeakReference contextRef;
    public final List chapters;
    public final Map pageMap;
    public final BookFlowCallback callback;

    public ChapterListAdapter(Context context, List chapters, Map pageMap, BookFlowCallback callback) {
        this.contextRef = new WeakReference(context);
        this.chapters = chapters;
        this.pageMap = pageMap;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return chapters.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextActionViewHolder holder2 = (TextActionViewHolder) holder;
        String chapter = (String) chapters.get(position);
        holder2.titleText.setText(chapter);
        ItemActionListener listener = new ItemActionListener(this, chapter, 3);
        holder2.itemView.setOnClickListener(listener);
        holder2.actionButton.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextActionViewHolder vh;
        Context context = (Context) contextRef.get();
        // If the held context is gone, the parent's context inflates the row instead, so a holder
        // is created either way.
        if (context == null) {
            vh = new TextActionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_item_layout, parent, false));
        } else {
            vh = new TextActionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.chapter_item_layout, parent, false));
        }
        return vh;
    }
}
