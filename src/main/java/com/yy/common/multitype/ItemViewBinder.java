package com.yy.common.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Makes and fills the view holders of one item type for a {@link MultiTypeAdapter}.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    /**
     * Binds with the payloads of a partial change; with none, the whole item is bound.
     */
    protected void onBindViewHolder(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    /** The adapter position of the holder's item. */
    protected final int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /** The adapter this binder is registered with. */
    protected final MultiTypeAdapter getAdapter() {
        if (adapter == null) {
            throw new IllegalStateException(getClass().getName() + " is not registered with a MultiTypeAdapter");
        }
        return adapter;
    }

    protected long getItemId(T item) {
        return RecyclerView.NO_ID;
    }

    protected void onViewRecycled(VH holder) {
    }

    protected boolean onFailedToRecycleView(VH holder) {
        return false;
    }

    protected void onViewAttachedToWindow(VH holder) {
    }

    protected void onViewDetachedFromWindow(VH holder) {
    }
}
